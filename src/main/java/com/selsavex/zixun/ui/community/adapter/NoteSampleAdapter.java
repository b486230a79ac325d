package com.selsavex.zixun.ui.community.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.post.PostItemBean;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Binds post cards into a BaseQuickAdapter list and replaces the default load-more footer with
 * NoteLoadMoreFooter.
 */
public class NoteSampleAdapter extends BaseQuickAdapter<PostItemBean, BaseViewHolder> {

    @Override
    protected void convert(final BaseViewHolder holder, PostItemBean item) {
        bindCard(holder, item);
    }

    public NoteSampleAdapter(int layoutResId, List<PostItemBean> data) {
        super(layoutResId, data);

        this.setLoadMoreView(new NoteLoadMoreFooter());
    }

    /**
     * Load-more footer whose three view ids must all exist inside quick_view_load_more1, or the
     * footer states cannot be switched.
     */
    static class NoteLoadMoreFooter extends LoadMoreView {


        @Override
        public int getLayoutId() {
            return R.layout.quick_view_load_more1;
        }

        @Override
        protected int getLoadingViewId() {
            return R.id.load_more_loading_view;
        }

        @Override
        protected int getLoadFailViewId() {
            return R.id.load_more_load_fail_view;
        }

        @Override
        protected int getLoadEndViewId() {
            return R.id.load_more_load_end_view;
        }
    }

    protected void bindCard(BaseViewHolder helper, final PostItemBean postItem) {
        helper.addOnClickListener(R.id.del_btn);
        // The delete button shows only when a user is logged in and their id equals the post's
        // user id, so other users' posts never show it.
        helper.setVisible(R.id.del_btn, UserManager.isLoggedIn() && UserManager.getUserInfo().getId().equals(postItem.getUserId()));
        JiaSimpleDraweeView coverImg = helper.getView(R.id.cover);
        // Ratio 2 matches the 600x300 request size used for both image sources below.
        coverImg.setAspectRatio(2.f);
        // The cover URL wins; the first image of imgList is the fallback, and the view is hidden
        // when both are missing.
        if (!TextUtils.isEmpty(postItem.getCoverImageUrl())){
            coverImg.setVisibility(View.VISIBLE);
            coverImg.setImageUrl(postItem.getCoverImageUrl(), 600, 300);
        }else {
            if (postItem.getImgList() == null || postItem.getImgList().isEmpty()){
                coverImg.setVisibility(View.GONE);
            }else{
                coverImg.setVisibility(View.VISIBLE);
                List<ImageEntity> imgUrls = postItem.getImgList();
                if (imgUrls != null && !imgUrls.isEmpty()) {
                    coverImg.setImageUrl(imgUrls.get(0).getUrl(), 600, 300);
                }
            }
        }
        helper.setText(R.id.title, postItem.getTitle());
        // Counts are capped through CountFormat.capCount with 4 before they are formatted into the
        // string resources.
        helper.setText(R.id.read_count, mContext.getString(R.string.browse_format1, CountFormat.capCount( postItem.getBrowseCount(), 4) ));
        helper.setText(R.id.discuss_count, mContext.getString(R.string.discuss_count, CountFormat.capCount(postItem.getCommentCount(), 4)));
    }



}
