package com.selsavex.zixun.ui.qa;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.common.viewpager.BounceViewPager;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.AnswerDetailPresenter;
import com.selsavex.zixun.AnswerDetailView;
import androidx.fragment.app.FragmentManager;
import com.selsavex.zixun.model.wenda.ReplyIdsEntity;
import androidx.fragment.app.FragmentPagerAdapter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.qa.fragment.AnswerDetailFragment;
import com.quavavo.o2o.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AnswerDetailActivity extends BaseActivity<AnswerDetailPresenter> implements ViewPager.OnPageChangeListener, AnswerDetailView, AnswerDetailFragment.OnNextClickListener {

    @BindView(R.id.view_pager)
    public BounceViewPager mViewPager;
    public AnswerPagerAdapter pagerAdapter;
    public List<String> idList;
    public String questionId, answerId;
    public int currentPosition;
    public Option loadMode = Option.whole;
    public boolean hasMorePrevious = true;

    public static Intent createIntent(Context context, String answerId, String questionId) {
        Intent intent = new Intent(context, AnswerDetailActivity.class);
        intent.putExtra("extra_answer_id", answerId);
        intent.putExtra("extra_question_id", questionId);
        return intent;
    }

    @Override
    public String getObjectId() {
        return answerId;
    }

    @Override
    public String getObjectType() {
        return String.valueOf(11);
    }



    @Override
    public String getPageId() {
        return "page_answer_detail";
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_answer_detail;
    }

    @Override
    public void initData() {
        presenter = new AnswerDetailPresenter(this);
        // Both ids are required; without either, no ids load and the pager stays empty.
        if (TextUtils.isEmpty(answerId) || TextUtils.isEmpty(questionId)) return;
        loadReplyIds(answerId);
    }

    @Override
    public void initViews() {
        idList = new ArrayList<>();
        // The ids are read before setupViewPager so the adapter is built with the shared idList,
        // which loadReplyIds later fills in place.
        answerId = getIntent().getStringExtra("extra_answer_id");
        questionId = getIntent().getStringExtra("extra_question_id");
        setupViewPager();
    }


    @Override
    public void onBackPressed() {
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void onPageSelected(int i) {
        MethodInfo.onPageSelectedEnter(i,this);
        // The player in the page being left is released before currentPosition moves to the new
        // page.
        if (currentPosition >= 0) {
            Fragment fragment = pagerAdapter.getFragmentAt(currentPosition);
            if (fragment != null && fragment instanceof AnswerDetailFragment) {
                if (((AnswerDetailFragment) fragment).getVideoView() != null) {
                    ((AnswerDetailFragment) fragment).getVideoView().release();
                }
            }
        }
        currentPosition = i;
        // Reaching the second-to-last page fetches ids after the last one, so the next page is
        // ready before the end is reached.
        if (i == idList.size() - 2) {
            loadMode = Option.next;
            // loadMode is a single shared field, so if both fetches start close together, the
            // later one decides how every reply is handled.
            loadReplyIds(idList.get(idList.size() - 1));
        }
        // Reaching page 1 fetches ids before the first one until a fetch reports nothing earlier.
        if (i == 1 && hasMorePrevious) {
            loadMode = Option.previous;
            loadReplyIds(idList.get(0));
        }

        MethodInfo.onPageSelectedEnd();
    }

    @Override
    public void onNextClick() {
        if (currentPosition < idList.size() - 1) {
            mViewPager.setCurrentItem(currentPosition + 1);
        }
    }

    public final void loadReplyIds(final String startId) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", startId);
        params.put("question_id", questionId);
        // The page size is meant to return everything in one call; a shorter previous list is
        // taken to mean nothing remains before it.
        params.put("page_size", 10000);
        presenter.getReplyIds(params, new RemoteRequest.ResultCallback2<ReplyIdsEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultSuccess(ReplyIdsEntity entity) {
                if (loadMode == Option.whole) {
                    //加载之后和之前所有
                    idList.add(startId);
                    if (entity.getPreList() != null && !entity.getPreList().isEmpty()) {
                        idList.addAll(0, entity.getPreList());
                        if (entity.getPreList().size() < 10000) {
                            hasMorePrevious = false;
                        }
                    } else {
                        hasMorePrevious = false;
                    }
                    if (entity.getNextList() != null && !entity.getNextList().isEmpty()) {
                        idList.addAll(entity.getNextList());
                    }
                    pagerAdapter.notifyDataSetChanged();
                    // The pager jumps to the start id, which sits after the prepended ids. For
                    // example, with 3 earlier ids it lands on index 3.
                    mViewPager.setCurrentItem(idList.indexOf(startId), false);
                } else if (loadMode == Option.previous) {
                    //加载之前的
                    if (entity.getPreList() != null && !entity.getPreList().isEmpty()) {
                        idList.addAll(0, entity.getPreList());
                        pagerAdapter.notifyDataSetChanged();
                        // Items were added in front, so the current index moves by the number
                        // added. For example, 4 new ids move page 1 to page 5.
                        mViewPager.setCurrentItem(currentPosition + entity.getPreList().size(), false);
                    } else {
                        hasMorePrevious = false;
                    }
                } else if (loadMode == Option.next) {
                    //加载之后的
                    if (entity.getNextList() != null && !entity.getNextList().isEmpty()) {
                        idList.addAll(entity.getNextList());
                        // Items added at the end leave the current index unchanged.
                        pagerAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onRemoteResultFail(java.lang.Error error) {
            }
        });
    }

    public final void setupViewPager() {
        pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), mViewPager, idList);
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.addOnPageChangeListener(this);
    }

    public static class AnswerPagerAdapter extends FragmentPagerAdapter {

        public final List<String> ids;
        public final FragmentManager fragmentManager;
        public final ViewPager pager;

        public AnswerPagerAdapter(FragmentManager fragmentManager, ViewPager pager, List<String> list) {
            super(fragmentManager);
            ids = list;
            this.fragmentManager = fragmentManager;
            this.pager = pager;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every existing page rebuild on notifyDataSetChanged, which is
            // needed because inserting ids at the front shifts each page's position.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int i) {
            // Only the final id gets false for the second flag; since it depends on the list size,
            // it changes as more ids arrive.
            return i < ids.size() ? AnswerDetailFragment.newInstance(ids.get(i), i != (ids.size() - 1)) : null;
        }

        @Override
        public int getCount() {
            return ids.size();
        }

        @Override
        public long getItemId(int position) {
            return ids.get(position).hashCode();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return (Fragment) super.instantiateItem(container, position);
        }

        public Fragment getFragmentAt(int position) {
            if (fragmentManager != null) {
                // The tag has the form "android:switcher:<pager id>:<item id>". This lookup only
                // works if the adapter tags fragments this way.
                return fragmentManager.findFragmentByTag("android:switcher:" + pager.getId() + ":" + getItemId(position));
            }
            return null;
        }

    }

    public enum Option {
        whole, previous, next
    }
}
