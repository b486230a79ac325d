/*
 * Reads the customer id from its own launch intent in initData and passes it straight into the
 * fragment it shows. initData must run before getShowFragment, or the fragment gets a null id.
 */
package com.selsavex.zxpt.user.ui.activity.construction;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.new_home.ConstructionFragment;

/** The construction progress of a customer's project (the screen has its own toolbar). */
public class ConstructionActivity extends CommonActivity {

    private String mCustomerId;

    public static Intent getCallingIntent(Context context, String customerId) {
        Intent intent = new Intent(context, ConstructionActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        return intent;
    }

    @Override
    public void initData(Intent intent) {
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
    }

    @Override
    public BaseFragment getShowFragment() {
        return ConstructionFragment.getInstance(mCustomerId);
    }

    /**
     * Left empty, since no toolbar title or back view is set from the activity.
     */
    @Override
    public void initView() {
    }
}
