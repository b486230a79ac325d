package com.moor.imkf;

import com.moor.imkf.model.entity.FromToMessage;

/**
 * Stand-in for the 7moor customer-service IM SDK's chat (customer-service SDK talking to a server,
 * not on Maven Central): keeps what is set; with no service here a message sent reaches no one and
 * its listener hears that it failed.
 */
public class IMChat {
    private static final IMChat INSTANCE = new IMChat();
    private String newinvestigate = "";

    public static IMChat getInstance() { return INSTANCE; }

    public String getNewinvestigate() { return newinvestigate; }

    public void setNewinvestigate(String value) { newinvestigate = value; }

    public void sendMessage(FromToMessage message, ChatListener listener) {
        if (listener != null) {
            listener.onFailed();
        }
    }
}
