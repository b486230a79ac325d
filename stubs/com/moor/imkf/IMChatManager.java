package com.moor.imkf;

import com.moor.imkf.listener.SubmitInvestigateListener;
import com.moor.imkf.model.entity.Investigate;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the 7moor customer-service IM SDK's manager (customer-service SDK talking to a server, not on Maven Central). With no
 * service here there are no satisfaction survey options, and submitting a survey fails through its
 * listener.
 */
public class IMChatManager {
    private static final IMChatManager INSTANCE = new IMChatManager();

    public static IMChatManager getInstance() { return INSTANCE; }

    public List<Investigate> getInvestigate() { return new ArrayList<>(); }

    /** Service messages not read yet: none arrive without the service. */
    public int getMsgUnReadCount() { return 0; }

    public void submitInvestigate(String sessionId, String connectionId, String way, String name, String value,
                                  List<String> labels, String proposal, SubmitInvestigateListener listener) {
        if (listener != null) {
            listener.onFailed();
        }
    }
}
