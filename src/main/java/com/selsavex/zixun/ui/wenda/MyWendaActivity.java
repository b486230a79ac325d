/*
 * Shows the user's Q&A card above a three-tab pager. initData loads the ask info, and showAskInfo
 * fills the card and keeps the bean for the portrait tap. The waiting tab's fragment reports its
 * scroll state through setScrollIdle, which shows the search button only while the list is idle.
 * When a reply screen started with REQUEST_WRITE_REPLY returns RESULT_OK, the activity tells that
 * fragment to remove its selected item. retainAnswerFragment is the link between the two and
 * follows the fragment instance the pager actually shows.
 */
package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.wenda.AskInfoBean;
import com.selsavex.zixun.model.wenda.AskInfoEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.ui.wenda.fragment.MyAnswerFragment;
import com.selsavex.zixun.ui.wenda.fragment.MyQuestionFragment;
import com.selsavex.zixun.ui.wenda.fragment.RetainAnswerFragment;
import com.selsavex.zixun.widget.JiaLoadingView;
import com.quavavo.o2o.R;

/**
 * My questions and answers: the user's Q&A card (portrait, level, counts) over three tabs, the
 * questions asked, the questions answered and the questions waiting for an answer. The search
 * button hides while the waiting list scrolls; an answer written from that list takes the
 * question off it.
 */
public class MyWendaActivity extends BaseActivity<AskInfoPresenter> implements AskInfoContract.View2,
        RetainAnswerFragment.ScrollListener {

    /**
     * onActivityResult acts only on this request code with RESULT_OK; the constant is
     * package-visible so other screens in this package can start the reply screen with it.
     */
    static final int REQUEST_WRITE_REPLY = 2001;

    @BindView(R.id.portrait)
    JiaSimpleDraweeView mPortrait;
    @BindView(R.id.icon_right)
    ImageView mLvIcon;
    @BindView(R.id.nick_name)
    TextView mNickTv;
    @BindView(R.id.text_view1)
    TextView mTv1;
    @BindView(R.id.text_view2)
    TextView mTv2;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.bottom_btn)
    TextView mSearchBtn;
    @BindView(R.id.loading_view)
    JiaLoadingView mLoadingView;

    /**
     * This field is null until the info loads, so a portrait tap before then does nothing.
     */
    private AskInfoBean askInfo;
    private RetainAnswerFragment retainAnswerFragment;

    public static Intent newIntent(Context context) {
        return new Intent(context, MyWendaActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_my_wenda;
    }

    @Override
    public String getPageId() {
        return "page_my_wenda";
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.my_wenda));
        setLeftClickListener(v -> finish());
        retainAnswerFragment = RetainAnswerFragment.newInstance(getString(R.string.wait_answer));
        // The page order is fixed, and titles is indexed the same way, so the string array needs
        // at least as many entries as there are pages.
        final Fragment[] pages = {MyQuestionFragment.newInstance(), MyAnswerFragment.newInstance(), retainAnswerFragment};
        final String[] titles = getResources().getStringArray(R.array.my_wenda_tabs);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment already held by the FragmentManager, for
                // example one restored after recreation, without calling getItem, so the field is
                // updated from the instance actually returned.
                Object item = super.instantiateItem(container, position);
                if (item instanceof RetainAnswerFragment) {
                    retainAnswerFragment = (RetainAnswerFragment) item;
                }
                return item;
            }

            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tabs take their text from getPageTitle.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void initData() {
        presenter = new AskInfoPresenter(this);
        presenter.loadAskInfo(new TaskSource.ResultCallback<AskInfoEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(AskInfoEntity result) {
                // The loading view is hidden on success and on failure alike.
                mLoadingView.setVisibility(View.GONE);
                // With no info the card stays as laid out and askInfo stays null.
                if (result.getInfo() != null) {
                    showAskInfo(result.getInfo());
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                mLoadingView.setVisibility(View.GONE);
            }
        });
    }

    private void showAskInfo(AskInfoBean info) {
        askInfo = info;
        mPortrait.setImageUrl(info.getPhotoUrl());
        mNickTv.setText(info.getAccountName());
        mTv1.setText(getString(R.string.question_count_format, info.getQuestionCount()));
        mTv2.setText(getString(R.string.answer_count_format, info.getAnswerCount()));
        // Level n uses icon n - 1; level 0 shows none.
        if (info.getLevel() > 0) {
            TypedArray icons = getResources().obtainTypedArray(R.array.replier_level_icons);
            mLvIcon.setImageResource(icons.getResourceId(info.getLevel() - 1, 0));
            icons.recycle();
            mLvIcon.setVisibility(View.VISIBLE);
        } else {
            mLvIcon.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.portrait)
    void toUserHomePage() {
        if (askInfo != null) {
            UrlRouter.openUrl(this, askInfo.getUserLink());
        }
    }

    @OnClick(R.id.bottom_btn)
    void doSearch() {
        startActivity(QuestionSearchActivity.createIntent(this));
    }

    @Override
    public void setScrollIdle(boolean isIdle) {
        // The button is hidden while the list scrolls and comes back when scrolling stops.
        mSearchBtn.setVisibility(isIdle ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WRITE_REPLY && resultCode == RESULT_OK) {
            retainAnswerFragment.removeSelectedItem();
        }
    }
}
