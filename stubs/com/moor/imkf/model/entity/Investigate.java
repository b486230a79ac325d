package com.moor.imkf.model.entity;

import java.util.List;

/** Stand-in for the 7moor customer-service IM SDK's satisfaction survey option (customer-service SDK, not on Maven Central). */
public class Investigate {
    public String name;
    public String value;
    public List<String> reason;
}
