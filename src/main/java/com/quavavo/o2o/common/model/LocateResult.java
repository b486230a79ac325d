/*
 * Pairs a located City with its matching Area row.
 */
package com.quavavo.o2o.common.model;

public class LocateResult {
    public City city;
    public Area area;
}
