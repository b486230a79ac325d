package com.moor.imkf;

/** Stand-in for the 7moor customer-service IM SDK's chat state (customer-service SDK talking to a server, not on Maven Central): keeps what is set. */
public class IMChat {
    private static final IMChat INSTANCE = new IMChat();
    private String newinvestigate = "";

    public static IMChat getInstance() { return INSTANCE; }

    public String getNewinvestigate() { return newinvestigate; }

    public void setNewinvestigate(String value) { newinvestigate = value; }
}
