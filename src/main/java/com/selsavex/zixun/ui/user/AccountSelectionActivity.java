/*
 * Lets the user pick, from the accounts carried in the starting intent, the one a verified phone
 * number is bound to, and submits that choice. createIntent stores the MergeAccountEntity and the
 * phone under the keys that initData reads back. initData builds one pager page per account, with
 * tabs titled by nickname. A page's confirm button calls onConfirm, which stores the account in
 * chosen before calling presenter.merge. merge takes only a callback, so the request fields come
 * from getMergeParams, which reads chosen and phone.
 */
package com.selsavex.zixun.ui.user;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.flyco.tablayout.SlidingTabLayout;
import com.selsavex.zixun.AccountMergedEvent;
import com.selsavex.zixun.EventBus;
import com.selsavex.zixun.ResourceHelper;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.model.account.AccountEntity;
import com.selsavex.zixun.model.account.MergeAccountEntity;
import com.selsavex.zixun.model.account.MergeResultEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.user.contract.MergeAccountContract;
import com.selsavex.zixun.ui.user.fragment.AccountSelectionFragment;
import com.selsavex.zixun.ui.user.presenter.MergeAccountPresenter;
import com.selsavex.zixun.widget.viewpager.JiaViewPager;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The phone number the user verified belongs to another account: the accounts it could be bound to
 * side by side (one tab each), and the binding of the one the user confirms.
 */
public class AccountSelectionActivity extends BaseActivity<MergeAccountPresenter>
        implements MergeAccountContract.MergeAccountView, AccountSelectionFragment.OnConfirmClickListener {

    public SlidingTabLayout mTabLayout;
    public JiaViewPager mViewPager;

    private String phone;
    private AccountEntity chosen;

    /**
     * The extra keys "merge_account" and "phone" must stay equal to the ones initData reads; a
     * mismatch leaves the list empty and the phone null.
     */
    public static Intent createIntent(Context context, MergeAccountEntity entity, String phone) {
        return new Intent(context, AccountSelectionActivity.class)
                .putExtra("merge_account", entity)
                .putExtra("phone", phone);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_account_selection;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.zmine_choose_account));
        setLeftIcon(ResourceHelper.getDrawable(this, R.drawable.ic_back_nav));
        setLeftClickListener(v -> finish());
    }

    @Override
    public void initData() {
        // The presenter is created here, and onConfirm uses it, so a confirm can only work once
        // initData has run.
        presenter = new MergeAccountPresenter(this);
        phone = getIntent().getStringExtra("phone");
        MergeAccountEntity entity = getIntent().getParcelableExtra("merge_account");
        // A missing entity or a null account list both become an empty list, so the adapter
        // reports zero pages instead of failing.
        final List<AccountEntity> accounts = entity == null || entity.getAccounts() == null
                ? new ArrayList<>() : entity.getAccounts();
        // Titles are index-aligned with the pages: tab i shows the nickname of accounts.get(i),
        // which is also the account page i is built from.
        String[] titles = new String[accounts.size()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = accounts.get(i).getNickName();
        }
        // With this behaviour only the page on screen is resumed, and the other pages stop at
        // STARTED.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return AccountSelectionFragment.newInstance(accounts.get(position));
            }

            @Override
            public int getCount() {
                return accounts.size();
            }
        });
        // The tab strip takes no empty title list: with no account to choose the page stays empty.
        if (titles.length > 0) {
            mTabLayout.setViewPager(mViewPager, titles);
        }
    }

    @Override
    public HashMap getMergeParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("mobile", phone);
        // Before any confirm, chosen is null and an empty user id is sent.
        params.put("user_id", chosen == null ? "" : chosen.getUserId());
        return params;
    }

    /** The user confirmed the account the phone number is bound to from now on. */
    @Override
    public void onConfirm(AccountEntity account) {
        // The account is stored first because getMergeParams reads chosen when the merge request
        // is built.
        chosen = account;
        showProgress();
        presenter.merge(new TaskSource.ResultCallback<MergeResultEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MergeResultEntity result) {
                // A result that reports failure shows the server's message and keeps the screen
                // open so another account can be chosen; a null result does nothing.
                if (result != null && result.isSuccess()) {
                    ToastUtils3.showSuccessToast(getString(R.string.zmine_bind_done));
                    // The event is posted before finish, so listeners elsewhere learn of the
                    // binding while this screen is still closing.
                    EventBus.getInstance().post(new AccountMergedEvent());
                    finish();
                } else if (result != null) {
                    ToastUtils3.show(result.getMessage());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    @Override
    public String getPageId() {
        return "page_account_selection";
    }
}
