package com.selsavex.zixun.ui.share;

import android.os.Bundle;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.quavavo.o2o.R;

import java.util.Arrays;
import java.util.List;

@NBSInstrumented
public class ShareBottomSheetFragment extends BottomSheetDialogFragment implements View.OnClickListener {

    /**
     * Order must match shareIcons index for index; the adapter pairs a title and an icon by list
     * position.
     */
    private final static String[] shareTitles = new String[]{
            "微信快照",
            "朋友圈快照",
            "微信",
            "朋友圈",
            "QQ",
            "QQ空间",
            "新浪微博",
            "复制链接"};

    /**
     * Parallel to shareTitles; adding or reordering an entry here requires the same change there.
     */
    private final static Integer[] shareIcons = new Integer[]{
            R.mipmap.wx_common_picshare,
            R.mipmap.wx_friends_picshare,
            R.mipmap.share_icon_wechat,
            R.mipmap.share_icon_pyquan,
            R.mipmap.share_icon_qq,
            R.mipmap.share_icon_qqkj,
            R.mipmap.share_icon_weibo,
            R.mipmap.share_icon_copuy
    };

    public interface ShareCallback {
        void onWxSnapshotClick();

        void onMomentsSnapshotClick();

        void onWxShareClick();

        void onMomentsShareClick();

        void onQqShareClick();

        void onQzoneShareClick();

        void onWeiboShareClick();

        void onCopyLink();
    }

    private RecyclerView mRecyclerView;
    private TextView mCancelTv;
    private ShareCallback mCallback;
    private boolean simpleMode;

    public ShareBottomSheetFragment() {

    }

    /**
     * The callback is kept only in a field, not in arguments, so a fragment recreated by the
     * system has no callback and clicks do nothing.
     */
    public static ShareBottomSheetFragment newInstance(ShareCallback callback) {
        ShareBottomSheetFragment fragment = new ShareBottomSheetFragment();
        fragment.setCallback(callback);
        return fragment;
    }

    public void setSimpleMode(boolean simpleMode) {
        this.simpleMode = simpleMode;
    }

    public void setCallback(ShareCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_post_share_new, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        List<String> titles = Arrays.asList(shareTitles);
        List<Integer> icons = Arrays.asList(shareIcons);
        // Simple mode drops the two snapshot entries
        if (simpleMode) {
            // Both lists are cut at the same offset so titles and icons stay paired.
            titles = titles.subList(2, titles.size());
            icons = icons.subList(2, icons.size());
        }

        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // With no callback a tap neither dispatches nor dismisses the sheet.
                if (mCallback != null) {
                    String type = (String) adapter.getItem(position);
                    // Dispatch compares the visible title text, so renaming an entry in
                    // shareTitles without updating these comparisons silently breaks that action.
                    if ("微信快照".equals(type)) {
                        mCallback.onWxSnapshotClick();
                    } else if ("朋友圈快照".equals(type)) {
                        mCallback.onMomentsSnapshotClick();
                    } else if ("微信".equals(type)) {
                        mCallback.onWxShareClick();
                    } else if ("朋友圈".equals(type)) {
                        mCallback.onMomentsShareClick();
                    } else if ("QQ".equals(type)) {
                        mCallback.onQqShareClick();
                    } else if ("QQ空间".equals(type)) {
                        mCallback.onQzoneShareClick();
                    } else if ("新浪微博".equals(type)) {
                        mCallback.onWeiboShareClick();
                    } else if ("复制链接".equals(type)) {
                        mCallback.onCopyLink();
                    }
                    dismiss();
                }
            }
        });

        ShareGridAdapter adapter = new ShareGridAdapter(titles, icons);
        adapter.bindToRecyclerView(mRecyclerView);

        mCancelTv = (TextView) view.findViewById(R.id.text_view);
        mCancelTv.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dismiss();
        NBSActionInstrumentation.onClickEventExit();
    }

    static class ShareGridAdapter extends BaseQuickAdapter {

        private final List<Integer> iconIds;

        public ShareGridAdapter(List<String> data, List<Integer> icons) {
            super(R.layout.grid_row_post_share_item_layout, data);
            iconIds = icons;
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            bindItem(helper, (String) item);
        }

        protected void bindItem(BaseViewHolder holder, String name) {
            holder.setText(R.id.row_name, name);

            ImageView imageView = holder.getView(R.id.row_icon);
            // Padding is given in raw pixels, so the icon's visual size varies with screen
            // density.
            imageView.setPadding(25, 25, 25, 25);

            // The icon is looked up by layout position, which matches the title only when no
            // header is added to the adapter.
            holder.setImageResource(R.id.row_icon, iconIds.get(holder.getLayoutPosition()));
        }
    }
}
