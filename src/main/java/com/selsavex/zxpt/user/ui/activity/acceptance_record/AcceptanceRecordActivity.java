/*
 * Opens the record list for one customer. The id travels in the intent under
 * "intent.extra.CUSTOMER_ID", which this class does not read itself, and the toolbar gets a fixed
 * title and a back button.
 */
package com.selsavex.zxpt.user.ui.activity.acceptance_record;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.acceptance_record.AcceptanceRecordFragment;

/** The acceptance records of a customer's project. */
public class AcceptanceRecordActivity extends CommonActivity {

    public static Intent getCallingIntent(Context context, String customerId) {
        Intent intent = new Intent(context, AcceptanceRecordActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        return intent;
    }

    @Override
    public BaseFragment getShowFragment() {
        // Returns a new fragment each time the host asks, and passes it no arguments from here.
        return AcceptanceRecordFragment.getInstance();
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_acceptance_record);
        setToolbarBackView();
    }
}
