package com.selsavex.share.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.share.R;
import com.selsavex.share.R2;
import com.selsavex.zixun.BaseShareDialogFragment;

import java.util.Arrays;
import java.util.List;

/**
 * Description ： 分享对话框
 */
@Instrumented
public class ShareDialogFragment extends BaseShareDialogFragment implements View.OnClickListener {

    /**
     * Icons match TITLES by index, so both arrays must keep the same order and length.
     */
    public static final Integer[] ICONS = {
            R.mipmap.wx_common_picshare,
            R.mipmap.wx_friends_picshare,
            R.mipmap.share_icon_wechat,
            R.mipmap.share_icon_pyquan,
            R.mipmap.share_icon_qq,
            R.mipmap.share_icon_qqkj,
            R.mipmap.share_icon_weibo,
            R.mipmap.share_icon_copuy
    };

    /**
     * These labels are also the keys the click handler matches, so renaming one here also requires
     * changing the matching string check.
     */
    public static final String[] TITLES = {
            "微信快照", "朋友圈快照",
            "微信", "朋友圈",
            "QQ", "QQ空间",
            "新浪微博",
            "复制链接"
    };
    @BindView(R2.id.recycler_view)
    public RecyclerView mRecyclerView;

    public ShareListener listener;
    public boolean skipSnapShots;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_post_share_new;
    }

    public static ShareDialogFragment newInstance(ShareListener listener) {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setListener(listener);
        return dialogFragment;
    }

    @Override
    public void initViews() {
        List<String> titleList = titles();
        List<Integer> iconList = icons();
        // Dropping the first two entries removes both snapshot options from titles and icons
        // together, keeping the index pairing.
        if (skipSnapShots) {
            titleList = titleList.subList(2, titleList.size());
            iconList = iconList.subList(2, iconList.size());
        }

        mRecyclerView.setHasFixedSize(true);
        BaseQuickAdapter<String, BaseViewHolder> shareGridAdapter = new ShareGridAdapter(titleList, iconList);
        mRecyclerView.setAdapter(shareGridAdapter);
        shareGridAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                if (listener != null) {
                    // Items are dispatched by label text, not by position, so the trimmed list
                    // still routes correctly.
                    String text = (String) adapter.getItem(position);
                    if ("微信快照".equals(text)) {
                        listener.shareSnapShotToWechat();
                    } else if ("朋友圈快照".equals(text)) {
                        listener.shareSnapShotToTimeLine();
                    } else if ("微信".equals(text)) {
                        listener.shareToWechat();
                    } else if ("朋友圈".equals(text)) {
                        listener.shareToMoment();
                    } else if ("QQ".equals(text)) {
                        listener.shareToQQ();
                    } else if ("QQ空间".equals(text)) {
                        listener.shareToQQZone();
                    } else if ("新浪微博".equals(text)) {
                        listener.shareToWeibo();
                    }else if ("复制链接".equals(text)) {
                        listener.copyLink();
                    }
                    // The dialog is dismissed only when a listener is set; without one a tap
                    // leaves it open.
                    dismiss();
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /** The channels this dialog offers, paired by index with {@link #icons()}. */
    protected List<String> titles() {
        return Arrays.asList(TITLES);
    }

    protected List<Integer> icons() {
        return Arrays.asList(ICONS);
    }

    @OnClick(R2.id.text_view)
    public void close() {
        dismiss();
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogStyle;
    }

    /**
     * Dismisses on any click routed to this listener, wrapped in the monitoring enter and end
     * calls.
     */
    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, ShareDialogFragment.class);
        dismiss();
        MethodInfo.onClickEventEnd();
    }

    public void setSkipSnapShots(boolean skipSnapShots) {
        this.skipSnapShots = skipSnapShots;
    }

    public void setListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        /**
         * 分享到微信
         */
        void shareToWechat();

        /**
         * 分享到朋友圈
         */
        void shareToMoment();

        /**
         * 分享快照到微信
         */
        void shareSnapShotToWechat();

        /**
         * 分享快照到朋友圈
         */
        void shareSnapShotToTimeLine();

        /**
         * 复制链接
         */
        void copyLink();

        /**
         * 分享到QQ好友
         */
        void shareToQQ();

        /**
         * 分享到QQ空间
         */
        void shareToQQZone();

        /**
         * 分享到微博
         */
        void shareToWeibo();

    }

    /**
     * Grid adapter that takes the label from the data list and the icon from a parallel list at
     * the same position.
     */
    public static class ShareGridAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        public final List<Integer> iconIds;

        public ShareGridAdapter(List<String> data, List<Integer> iconIds) {
            super(R.layout.grid_row_post_share_item_layout, data);
            this.iconIds = iconIds;
        }


        @Override
        public void convert(BaseViewHolder helper, String item) {
            helper.setText(R.id.row_name, item);
            ImageView imageView = helper.getView(R.id.row_icon);
            imageView.setPadding(25, 25, 25, 25);
            // The icon list is indexed by layout position, so it must be at least as long as the
            // data list.
            helper.setImageResource(R.id.row_icon, iconIds.get(helper.getLayoutPosition()));
        }
    }
}
