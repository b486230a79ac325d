/*
 * Plain holder for the province, city and district names of one place.
 */
package com.quavavo.o2o.common.model;

public class City {
    public String province;
    public String city;
    public String district;
}
