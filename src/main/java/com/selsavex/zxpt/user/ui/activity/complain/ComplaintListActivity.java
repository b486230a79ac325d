/*
 * Hosts the complaint list for one customer. initData reads the customer id and address extras,
 * getShowFragment passes both to the container fragment, and initView adds a toolbar add button
 * that starts complaint creation for the same customer id. Of the two getCallingIntent overloads,
 * the one taking only a context puts no extras, so both fields end up null and the add button then
 * passes a null id.
 */
package com.selsavex.zxpt.user.ui.activity.complain;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.complain.MyComplaintContainerFragment;
import com.selsavex.zxpt.user.ui.widget.toolbar.ToolbarView;

public class ComplaintListActivity extends CommonActivity {
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, ComplaintListActivity.class);
    }

    private String mCustomId;
    private String mAddress;

    @Override
    public BaseFragment getShowFragment() {
        return MyComplaintContainerFragment.getInstance(mCustomId,mAddress);
    }

    @Override
    public void initData(Intent intent) {
        // Unlike the other complaint screens, this one forwards the intent to the base class
        // before reading its own extras.
        super.initData(intent);
        mCustomId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
        mAddress = intent.getStringExtra("intent.extra.CUSTOMER_ADDRESS");
    }

    @Override
    public void initView() {
        setToolbarBackView();
        setToolbarTitle(R.string.toolbar_my_complaint);
        setToolbarRight(R.drawable.ic_add, new ToolbarView.OnToolbarRightClickListener() {
            @Override
            public void onToolbarRightClick() {
                ComplaintEvaluationNavigator.getInstance().navToCreateComplain(ComplaintListActivity.this,mCustomId);
            }
        });
    }


    public static Intent getCallingIntent(Context context, String customerId, String customerAddress) {
        Intent intent=new Intent(context, ComplaintListActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("intent.extra.CUSTOMER_ADDRESS", customerAddress);
        return intent;
    }
}
