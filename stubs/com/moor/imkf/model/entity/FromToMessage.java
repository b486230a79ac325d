package com.moor.imkf.model.entity;

/** Stand-in for the 7moor customer-service IM SDK's chat message (customer-service SDK, not on Maven Central). */
public class FromToMessage {
    public String _id;
    public String message;
    public String msgType;
    public String userType;
    public String flowList;
    public Long when;
    public boolean isRobot;
}
