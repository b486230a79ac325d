package com.selsavex.zixun.ui.home.quanzi.adapter;

import android.graphics.drawable.Animatable;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.model.post.ActivityBean;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.List;

/**
 * Post list that also shows hot activity rows as item type 10.
 */
public class PostListAdapter extends BasePostListAdapter {

    public PostListAdapter(List<PostItemBean> data) {
        super(data);
        addItemType(10, R.layout.list_row_hot_activity_item_layout);

    }

    @Override
    void bindActivityItem(BaseViewHolder helper, PostItemBean item) {

        if (item.getItemType() == 10) {
            final JiaSimpleDraweeView imageView = helper.getView(R.id.image_view);
            // Only the first hot activity is shown; the list must not be empty.
            final ActivityBean activityBean = (ActivityBean) item.getHotActivity().get(0);
            imageView.setImageUrlWithListener(activityBean.getImageUrl(), null, new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    // Sets the view's aspect ratio from the loaded image so the banner is not
                    // cropped.
                    float aspectRatio = (float) imageInfo.getWidth() / imageInfo.getHeight();
                    imageView.setAspectRatio(aspectRatio);                }
            });

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    UrlRouter.openUrl(mContext, activityBean.getTargetPage());

                    ObjectInfo objectInfo = new ObjectInfo();
                    // The activity id is sent as an empty string.
                    objectInfo.put("activity_id", "");
                    MyApp.getInstance().getSessionManager()
                            .trackEvent("new_note_activity_click", objectInfo);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }


}
