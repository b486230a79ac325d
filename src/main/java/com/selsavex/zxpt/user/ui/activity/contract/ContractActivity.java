/*
 * Shows a customer's contract in a tabbed pager. initData reads whether a supervision payment page
 * is wanted, and initView builds the page list and a matching title list, then attaches both to
 * the pager and its indicator. getCallingIntent leaves the flag unset, so only contract info and
 * payment details appear. open also sets the flag and starts the activity itself, which adds the
 * supervision page between those two.
 */
package com.selsavex.zxpt.user.ui.activity.contract;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.selsavex.zixun.ResourceUtils;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.R2;
import com.selsavex.zxpt.user.ui.activity.BaseActivity;
import com.selsavex.zxpt.user.ui.fragment.contract.ContractInfoFragment;
import com.selsavex.zxpt.user.ui.fragment.contract.PaymentDetailsFragment;
import com.selsavex.zxpt.user.ui.fragment.contract.SupervisionPaymentFragment;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomFragmentPagerAdapter;
import com.selsavex.zxpt.user.ui.widget.viewpager.CustomViewPager;
import com.selsavex.zxpt.user.ui.widget.viewpager.ViewPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class ContractActivity extends BaseActivity {


    @BindView(R2.id.viewpager)
    public CustomViewPager mViewPager;
    @BindView(R2.id.viewpager_indicator)
    public ViewPagerIndicator mPageIndicator;

    /**
     * Read from the intent in initData and checked twice in initView, so it must be set before
     * initView runs.
     */
    public boolean hasSupervision;

    public static Intent getCallingIntent(Context context, String customerId) {
        Intent intent = new Intent(context, ContractActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        return intent;
    }


    @Override
    public int getLayoutViewId() {
        return R.layout.activity_contract;
    }

    public static void open(Context context, String customerId) {
        Intent intent = new Intent(context, ContractActivity.class);
        intent.putExtra("intent.extra.CUSTOMER_ID", customerId);
        intent.putExtra("boolean-has-supervision", true);
        context.startActivity(intent);
    }

    @Override
    public void initData(Intent intent) {
        super.initData(intent);
        hasSupervision = intent.getBooleanExtra("boolean-has-supervision", false);
    }

    @Override
    public void initView() {
        setToolbarTitle(ResourceUtils.getString(R.string.toolbar_contract));
        setToolbarBackView();

        // Fragments and titles are built in two separate lists guarded by the same flag, so their
        // order and count agree: with the flag set both lists have three entries, otherwise two.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(ContractInfoFragment.getInstance());
        if (hasSupervision) {
            fragments.add(SupervisionPaymentFragment.getInstance());
        }
        fragments.add(PaymentDetailsFragment.getInstance());

        CustomFragmentPagerAdapter adapter = new CustomFragmentPagerAdapter(getSupportFragmentManager(), fragments, null);
        mViewPager.setAdapter(adapter);

        List<String> titleList = new ArrayList<>();
        titleList.add(ResourceUtils.getString(R.string.contract_info_t0));
        if (hasSupervision) {
            titleList.add("监理服务款");
        }
        titleList.add(ResourceUtils.getString(R.string.payment_detail_t0));
        // The visible tab count follows the title count, 3 with supervision and 2 without, and the
        // indicator starts on position 0, the contract info page.
        mPageIndicator.setVisibleTabCount(titleList.size());
        mPageIndicator.setTabItemTitles(titleList, null);
        mPageIndicator.setViewPager(mViewPager, 0);
    }
}
