/*
 * A single shared instance that opens a complaint's detail screen in the generic fragment host,
 * with the toolbar title taken from a string resource.
 */
package com.selsavex.zixun;

import android.content.Context;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.FragmentHostActivity;
import com.selsavex.zxpt.user.ui.fragment.complain.ComplaintDetailFragment;

/** Opens the complaint screens from the complaint list. */
public final class NavigationManager {

    private static final NavigationManager INSTANCE = new NavigationManager();

    private NavigationManager() {
    }

    public static NavigationManager getInstance() {
        return INSTANCE;
    }

    public void openComplaintDetail(Context context, int complaintId, String complaintNo) {
        // The complaint id goes in as an int extra and the complaint number as a string extra,
        // under the intent.extra keys.
        context.startActivity(FragmentHostActivity.getCallingIntent(context, ComplaintDetailFragment.class,
                ResourceUtils.getString(R.string.toolbar_complaint_detail))
                .putExtra("intent.extra.COMPLAINT_ID", complaintId)
                .putExtra("intent.extra.COMPLAINT_NO", complaintNo));
    }
}
