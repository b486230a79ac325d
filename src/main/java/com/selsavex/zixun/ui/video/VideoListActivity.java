/*
 * Shows VideoListFragment in fragment_container under a title bar whose back button finishes the
 * screen. The fragment is created with "video_list", the same string that getPageName returns.
 */
package com.selsavex.zixun.ui.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

/** The video list on a screen of its own, under a title bar (the home feed shows the same list as a tab). */
public class VideoListActivity extends BaseActivity<BasePresenter> {

    public static Intent newIntent(Context context) {
        return new Intent(context, VideoListActivity.class);
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_video_list;
    }

    @Override
    public void initViews() {
        setTitleText("视频");
        setLeftClickListener((View v) -> finish());
        // replace removes any fragment already in the container, so the container holds a single
        // list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, VideoListFragment.newInstance("video_list"))
                .commit();
    }

    @Override
    public String getPageName() {
        return "video_list";
    }
}
