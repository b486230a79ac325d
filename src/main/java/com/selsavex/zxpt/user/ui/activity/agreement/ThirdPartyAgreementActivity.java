package com.selsavex.zxpt.user.ui.activity.agreement;

import android.content.Context;
import android.content.Intent;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.agrrement.ThirdPartyAgrrementFragment;

/**
 * One activity for two agreements; the supervision flag picks the title.
 */
public class ThirdPartyAgreementActivity extends CommonActivity {
    /**
     * Also passes the customer address and a session token, but no stage id.
     */
    public static Intent MineOpen(Context context, String customerId, String customerAddress,String sessionToken) {
        Intent intent = new Intent(context, ThirdPartyAgreementActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("intent.extra.CUSTOMER_ADDRESS", customerAddress);
        intent.putExtra("intent.PREF_SESSION_ID", sessionToken);
        return intent;
    }

    public static Intent getCallingIntent(Context context, String customerId, String orderId) {
        Intent intent = new Intent(context, ThirdPartyAgreementActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("intent.extra.STAGE_ID", orderId);
        return intent;
    }

    /**
     * Unlike getCallingIntent, this sets the supervision flag, so the page gets the supervision
     * agreement title.
     */
    public static void open(Context context, String customerId, String orderId) {
        Intent intent = new Intent(context, ThirdPartyAgreementActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("intent.extra.STAGE_ID", orderId);
        intent.putExtra("boolean-isSupervision", true);
        context.startActivity(intent);
    }

    @Override
    public BaseFragment getShowFragment() {
        return ThirdPartyAgrrementFragment.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
    }

    @Override
    public void initView() {
        // Defaults to false, so intents from the two factory methods get the third-party title.
        boolean isSupervision = getIntent().getBooleanExtra("boolean-isSupervision", false);
        if (isSupervision) {
            //监理服务协议
            setToolbarTitle("监理服务协议");
        } else {
            setToolbarTitle(ResourceUtils.getString(R.string.toolbar_third_party_agrrement));
        }
        setToolbarBackView();
    }
}
