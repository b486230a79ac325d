package com.selsavex.zixun.ui.share;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.selsavex.zixun.BaseDialogFragment5;
import com.selsavex.zixun.CommentChangeEvent2;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.GiftRefreshEvent;
import com.selsavex.zixun.LiveEndEvent;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.share.adapter.ShareSimpleAdapter;
import com.quavavo.o2o.R;

import java.util.Arrays;
import java.util.List;

@Instrumented
public class ShareDialogFragment extends BaseDialogFragment5 implements View.OnClickListener {
    public ShareActionListener listener;
    public boolean hideSnapShot;
    public boolean posterMode;
    public boolean saveImageMode;
    public boolean showBottom;
    /**
     * Each icon array is paired by index with the title array of the same mode, so both must keep
     * the same length and order or the adapter will show mismatched icons.
     */
    public final static Integer[] shareIcons = {R.mipmap.wx_common_picshare, R.mipmap.wx_friends_picshare, R.mipmap.share_icon_wechat, R.mipmap.share_icon_pyquan, R.mipmap.share_icon_qq, R.mipmap.share_icon_qqkj, R.mipmap.share_icon_weibo, R.mipmap.share_icon_copuy};
    public final static Integer[] posterShareIcons = {R.mipmap.share_icon_pyquan, R.mipmap.share_icon_wechat, R.mipmap.share_icon_copuy, R.mipmap.share_icon_poster, R.mipmap.share_icon_qqkj, R.mipmap.share_icon_weibo, R.mipmap.share_icon_qq};
    public final static Integer[] saveShareIcons = {R.mipmap.share_icon_wechat, R.mipmap.share_icon_pyquan, R.mipmap.share_icon_qq, R.mipmap.share_icon_weibo, R.mipmap.share_icon_large_save};
    /**
     * Click handling matches these exact strings, so renaming a title here also needs the same
     * change in onShareItemClicked.
     */
    public final static String[] shareTitles = {"微信快照", "朋友圈快照", "微信", "朋友圈", "QQ", "QQ空间", "新浪微博", "复制链接"};
    public final static String[] posterShareTitles = {"朋友圈", "微信", "复制链接", "保存海报", "QQ空间", "新浪微博", "QQ"};
    public final static String[] saveShareTitles = {"微信", "朋友圈", "QQ", "新浪微博", "保存图片"};

    @BindView(R.id.recycler_view)
    public RecyclerView mRecyclerView;

    @Override
    public void initViews() {
        // Paired with the CommentChangeEvent2(false) posted in onDestroy, so listeners see the
        // dialog open and close as a matching pair.
        EventBus2.getInstance().post(new CommentChangeEvent2(true));
        List<String> titles = Arrays.asList(shareTitles);
        List<Integer> iconList = Arrays.asList(shareIcons);
        // hideSnapShot takes priority over posterMode and saveImageMode: when it is set, the two
        // snapshot entries are dropped (8 items become 6) and the other modes are ignored.
        if (hideSnapShot) {
            // subList returns a view of the fixed-size Arrays.asList list, so the shared static
            // arrays must not be changed through it.
            titles = titles.subList(2, titles.size());
            iconList = iconList.subList(2, iconList.size());
        } else {
            if (posterMode) {
                titles = Arrays.asList(posterShareTitles);
                iconList = Arrays.asList(posterShareIcons);
            } else if (saveImageMode) {
                titles = Arrays.asList(saveShareTitles);
                iconList = Arrays.asList(saveShareIcons);
            }
        }
        mRecyclerView.setHasFixedSize(true);
        ShareSimpleAdapter adapter = new ShareSimpleAdapter(titles, iconList);
        adapter.setOnItemClickListener((baseQuickAdapter, view, position) -> onShareItemClicked(adapter, baseQuickAdapter, view, position));
        mRecyclerView.setAdapter(adapter);
    }

    @OnClick(R.id.text_view)
    public void close() {
        dismiss();
    }

    /**
     * Dispatch goes by the clicked title text rather than by position, because the item order
     * differs between the three modes.
     */
    private void onShareItemClicked(ShareSimpleAdapter adapter, BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // With no listener, a click does nothing, and the dialog stays open as well.
        if (listener != null) {
            String item = (String) adapter.getItem(position);
            if ("微信快照".equals(item)) {
                listener.shareSnapShotToWechat();
            } else if ("朋友圈快照".equals(item)) {
                listener.shareSnapShotToTimeLine();
            } else if ("微信".equals(item)) {
                listener.shareToWechat();
            } else if ("朋友圈".equals(item)) {
                listener.shareToMoment();
            } else if ("QQ".equals(item)) {
                listener.shareToQQ();
            } else if ("QQ空间".equals(item)) {
                listener.shareToQQZone();
            } else if ("新浪微博".equals(item)) {
                listener.shareToWeibo();
            } else if ("复制链接".equals(item)) {
                listener.copyLink();
            } else if ("保存海报".equals(item)) {
                listener.savePoster();
            } else if ("保存图片".equals(item)) {
                listener.saveImage();
            }
            // In poster mode every click, including an unmatched one, posts LiveEndEvent; the
            // share reward flag is set and GiftRefreshEvent is posted only the first time.
            if (posterMode) {
                EventBus2.getInstance().post(new LiveEndEvent());
                if (!UserManager.isShareRewardReceived()) {
                    UserManager.setShareRewardReceived(true);
                    EventBus2.getInstance().post(new GiftRefreshEvent());
                }
                // Saving a poster keeps the dialog open; every other action in poster mode closes
                // it.
                if (!"保存海报".equals(item)) {
                    dismiss();
                }
            } else if (saveImageMode) {
                // Likewise, saving an image keeps the dialog open in save-image mode.
                if (!"保存图片".equals(item)) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }


    /**
     * Only the listener is set here; the mode flags must be set through their setters before the
     * view is built, because initViews reads them once.
     */
    public static ShareDialogFragment newInstance(ShareActionListener listener) {
        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
        shareDialogFragment.setListener(listener);
        return shareDialogFragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_post_share_new;
    }

    @Override
    public void initData() {
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogStyle;
    }


    @Override
    public void onClick(View v) {
        // MethodInfo enter and end calls bracket the click so the instrumentation records it; keep
        // dismiss between them.
        MethodInfo.onClickEventEnter(v, ShareDialogFragment.class);
        dismiss();
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus2.getInstance().post(new CommentChangeEvent2(false));
    }

    @Override
    public void onStart() {
        super.onStart();
        if (showBottom && getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setGravity(Gravity.BOTTOM);
        }
        try {
            // Full-screen layout with a translucent status bar is applied only in the poster and
            // save-image modes.
            if (posterMode || saveImageMode) {
                Dialog dialog = getDialog();
                if (dialog != null) {
                    if (dialog.getWindow() != null) {
                        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                    }
                }
                // This line runs outside the null checks above, so a null dialog or window throws
                // here; the empty catch swallows that exception and nothing else in the method is
                // affected.
                dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        } catch (Exception e) {
        }
    }

    public void setHideSnapShot(boolean hideSnapShot) {
        this.hideSnapShot = hideSnapShot;
    }

    public void setPosterMode(boolean posterMode) {
        this.posterMode = posterMode;
    }

    public void setSaveImageMode(boolean saveImageMode) {
        this.saveImageMode = saveImageMode;
    }

    /** Places the dialog at the bottom of the screen. */
    public void setShowBottom(boolean showBottom) {
        this.showBottom = showBottom;
    }

    public void setListener(ShareActionListener listener) {
        this.listener = listener;
    }

    public interface ShareActionListener {

        void shareToWechat();
        void shareToMoment();
        void shareToQQ();
        void shareToQQZone();
        void shareToWeibo();
        void shareSnapShotToWechat();
        void shareSnapShotToTimeLine();
        void copyLink();
        void savePoster();

        void saveImage();
    }
}
