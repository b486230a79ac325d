/*
 * Starts the chat screen with the site's customer id, house address, session id and stage id as
 * extras. The extras use the public key constants below, so the chat side reads them by the same
 * names. A null context does nothing.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.Intent;

import com.m7.imkfsdk.chat.ChatActivity;

/**
 * Opens the customer-service chat about one decoration site: the site's customer and address,
 * the consult session, and the payment stage asked about (empty: none).
 */
public final class ConsultLauncher {

    public static final String EXTRA_CUSTOMER_ID = "customer_id";
    public static final String EXTRA_HOUSE_ADDRESS = "house_address";
    public static final String EXTRA_SESSION_ID = "qopen_session_id";
    public static final String EXTRA_STAGE_ID = "stage_id";

    /**
     * A single instance that holds no state, so launch keeps nothing between calls.
     */
    private static final ConsultLauncher INSTANCE = new ConsultLauncher();

    private ConsultLauncher() {
    }

    public static ConsultLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * Every value is put as given, null included; the stage id is empty when no stage is asked
     * about.
     */
    public void launch(Context context, String customerId, String houseAddress, String sessionId, String stageId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_CUSTOMER_ID, customerId);
        intent.putExtra(EXTRA_HOUSE_ADDRESS, houseAddress);
        intent.putExtra(EXTRA_SESSION_ID, sessionId);
        intent.putExtra(EXTRA_STAGE_ID, stageId);
        context.startActivity(intent);
    }
}
