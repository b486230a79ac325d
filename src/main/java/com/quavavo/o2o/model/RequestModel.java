package com.quavavo.o2o.model;

/**
 * Empty base type that request models extend.
 */
public class RequestModel
{
}
