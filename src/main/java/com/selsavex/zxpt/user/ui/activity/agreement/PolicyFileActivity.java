package com.selsavex.zxpt.user.ui.activity.agreement;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.zxpt.user.ui.activity.CommonActivity;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;
import com.selsavex.zxpt.user.ui.fragment.agrrement.PolicyFileFragment;

/**
 * Shows a policy file, either from a direct URL or from JSON open params that carry a contract
 * file and a title.
 */
public class PolicyFileActivity extends CommonActivity {

    private String mTitle;
    private boolean fromRN;
    private String contractFile;
    private String mCurrentTitle;

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, PolicyFileActivity.class);
        intent.putExtra("policy_file_url", url);
        context.startActivity(intent);
    }

    public static void open(Context context, String url, String title, boolean isFromBankOpenAccount) {
        Intent intent = new Intent(context, PolicyFileActivity.class);
        intent.putExtra("policy_file_url", url);
        intent.putExtra("title", title);
        intent.putExtra("is_from_bank_open_account", isFromBankOpenAccount);
        context.startActivity(intent);
    }

    @Override
    public BaseFragment getShowFragment() {
        return PolicyFileFragment.getInstance();
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        mTitle = getIntent().getStringExtra("title");
        fromRN = getPushParamsData(intent);
        // When open params are present, the contract file from the JSON replaces any URL extra,
        // and the from_rn flag marks the intent for the fragment.
        if (fromRN) {
            intent.putExtra("from_rn", true);
            intent.putExtra("policy_file_url", contractFile);
        }
    }

    @Override
    public void initView() {
        if (TextUtils.isEmpty(mTitle)) {
            setToolbarTitle("安居平安保");
        } else {
            setToolbarTitle(mTitle);
        }
        // For open-params launches this title replaces the one set just above, with a fixed
        // fallback when the JSON has none.
        if (fromRN) {
            if (TextUtils.isEmpty(mCurrentTitle)) {
                mCurrentTitle = "安居保三方解除协议";
            }
            setToolbarTitle(mCurrentTitle);
        }
        setToolbarBackView();
    }

    // Reads the JSON open params; returns whether any were passed.
    private boolean getPushParamsData(Intent intent) {
        String url = intent.getStringExtra("open_params_key");
        if (!TextUtils.isEmpty(url)) {
            // Throws if the extra is not valid JSON; missing keys leave the fields null.
            JSONObject jsonObject = JSON.parseObject(url);
            contractFile = jsonObject.getString("contract_file");
            mCurrentTitle = jsonObject.getString("title");
        }
        // True whenever the extra is non-empty, even if the JSON lacks both keys.
        return !TextUtils.isEmpty(url);
    }
}
