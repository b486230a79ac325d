package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zxpt.user.ui.activity.complain.ComplaintDetailActivity;

/** Opens the complaint screens from the complaint list. */
public final class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    public void openComplaintDetail(Context context, int complaintId, String complaintNo) {
        context.startActivity(ComplaintDetailActivity.getCallingIntent(context, complaintId, complaintNo));
    }
}
