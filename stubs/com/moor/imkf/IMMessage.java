package com.moor.imkf;

import com.moor.imkf.model.entity.FromToMessage;

/** Stand-in for the 7moor customer-service IM SDK's message factory (customer-service SDK, not on Maven Central). */
public class IMMessage {

    /** A text message the user sends (userType "0"), of the text kind (msgType "0"). */
    public static FromToMessage createTxtMessage(String text) {
        FromToMessage message = new FromToMessage();
        message.message = text;
        message.msgType = "0";
        message.userType = "0";
        message.when = System.currentTimeMillis();
        return message;
    }
}
