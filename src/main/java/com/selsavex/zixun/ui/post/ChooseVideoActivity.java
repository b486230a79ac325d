/*
 * Shows local videos in a four-column grid. The file list is loaded off the main thread and
 * swapped in on the main thread. A tap passes the chosen file and the launching intent's extras to
 * the video post editor, then broadcasts two close events and finishes.
 */
package com.selsavex.zixun.ui.post;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selsavex.core.bean.VideoFileEntity;
import com.selsavex.zixun.ActionEvent;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.post.adapter.ChooseVideoAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the device's videos; the one picked is posted from the video post editor, with the
 * community and entry the recording screen was opened for, and the recording and preview
 * screens behind are closed.
 */
public class ChooseVideoActivity extends BaseActivity {

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;
    @BindView(R.id.nav_icon)
    public ImageView mNavIcon;
    @BindView(android.R.id.title)
    public TextView mTitle;
    @BindView(R.id.title_bar)
    public RelativeLayout mTitleBar;

    /**
     * Shared by the adapter and the click listener. The listener reads videos.get(position), so
     * the list must change only together with a notify to the adapter.
     */
    private final List<VideoFileEntity> videos = new ArrayList<>();
    private ChooseVideoAdapter adapter;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_choose_video;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.local_video);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new ChooseVideoAdapter(videos);
        adapter.setOnItemClickListener((adapter, view, position) -> choose(videos.get(position)));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void initData() {
        // The file scan runs on a plain thread and only its result is handed back. The list is
        // cleared and refilled on the UI thread, so the adapter never sees it mid-update, and a
        // second load replaces rather than appends.
        new Thread(() -> {
            List<VideoFileEntity> found = VideoFileLoader.getInstance(this).loadVideoFiles();
            runOnUiThread(() -> {
                videos.clear();
                videos.addAll(found);
                adapter.notifyDataSetChanged();
            });
        }).start();
    }

    @OnClick(R.id.nav_icon)
    public void onViewClicked() {
        finish();
    }

    private void choose(VideoFileEntity video) {
        Bundle extras = getIntent().getExtras();
        // Extras fall back when absent: with no extras at all the editor gets (video, true, null,
        // null, 1). getBooleanExtra and getIntExtra need no null check because they return the
        // default when the bundle is missing.
        startActivity(WritePostVideoActivity.createVideoIntent(this, video,
                getIntent().getBooleanExtra("isimprot", true),
                extras == null ? null : extras.getString("communityId"),
                extras == null ? null : extras.getString("communityTitle"),
                getIntent().getIntExtra("extra_from_type", 1)));
        // Both events are posted after the editor has been started and before this screen
        // finishes, ACTION_CLOSE first.
        EventBus2.getInstance().post(new ActionEvent(ActionEvent.ACTION_CLOSE));
        EventBus2.getInstance().post(new ActionEvent(ActionEvent.ACTION_FINISH));
        finish();
    }
}
