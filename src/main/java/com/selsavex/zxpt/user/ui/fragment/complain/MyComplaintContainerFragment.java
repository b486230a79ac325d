package com.selsavex.zxpt.user.ui.fragment.complain;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Shows the house address and places the complaint list as a child fragment.
 */
public class MyComplaintContainerFragment extends BaseFragment {
    @BindView(R.id.tv_house_address)
    public TextView tvHouseAddress;

    private String mCustomId;
    private String mAddress;

    /**
     * The bundle is attached as the fragment arguments.
     */
    public static MyComplaintContainerFragment getInstance(String customId , String address) {
        Bundle bundle = new Bundle();
        bundle.putString("intent.extra.CUSTOMER_ID", customId);
        bundle.putString("intent.extra.CUSTOMER_ADDRESS", address);

        MyComplaintContainerFragment fragment = new MyComplaintContainerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_my_complaint;
    }

    @Override
    public void initData(Intent arguments) {
        super.initData(arguments);
        // Values come from the Intent passed in, not from the fragment arguments; a missing extra
        // gives null.
        mCustomId = arguments.getStringExtra("intent.extra.CUSTOMER_ID");
        mAddress = arguments.getStringExtra("intent.extra.CUSTOMER_ADDRESS");
    }


    @Override
    public void initView(View view) {
        // A null address shows empty text.
        tvHouseAddress.setText(mAddress);
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // replace() keeps one list in the container even if initView runs again.
        fragmentTransaction.replace(R.id.layout_my_complaint_list, MyComplaintListFragment.getInstance());
        fragmentTransaction.commit();
    }

    @Override
    public boolean isOpenUmengPageStatistics() {
        return true;
    }
}
