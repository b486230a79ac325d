/*
 * Opens the screen for filing a new complaint against one node. getCallingIntent writes the node
 * id, node name, stage name and customer id as extras, initData reads them back under the same
 * keys, and getShowFragment passes all four to the creation fragment. The keys written and read
 * must match exactly, or the fragment gets default values.
 */
package com.selsavex.zxpt.user.ui.activity.complain;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.complain.CreateComplainFragment;

public class CreateComplainActivity extends CommonActivity {
    private int mNodeId;
    private String mNodeName;
    private String mStageName;
    private String mCustomerId;
    public static Intent getCallingIntent(Context context, int nodeId, String nodeName, String stageName, String customerId) {
        Intent intent = new Intent(context,CreateComplainActivity.class);
        intent.putExtra("intent.extra.NODE_ID",nodeId);
        intent.putExtra("intent.extra.NODE_NAME",nodeName);
        intent.putExtra("intent.extra.STAGE_NAME",stageName);
        intent.putExtra("intent.extra.CUSTOMER_ID",customerId);
        return  intent;
    }

    @Override
    public BaseFragment getShowFragment() {
        return CreateComplainFragment.getInstance(mNodeId,mNodeName,mStageName,mCustomerId);
    }

    @Override
    public void initData(Intent intent) {
        // A missing node id reads as 0 instead of failing, while the missing string extras read as
        // null.
        mNodeId = intent.getIntExtra("intent.extra.NODE_ID",0);
        mNodeName = intent.getStringExtra("intent.extra.NODE_NAME");
        mStageName = intent.getStringExtra("intent.extra.STAGE_NAME");
        mCustomerId = intent.getStringExtra("intent.extra.CUSTOMER_ID");
    }

    @Override
    public void initView() {
        setToolbarTitle(R.string.toolbar_complain_create);
        setToolbarBackView();
    }

}
