package com.selsavex.zixun.ui.diary.adapters;

import android.graphics.drawable.Animatable;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.diary.DiaryDetailBean;
import com.selsavex.zixun.model.diary.DiarySectionBean;
import com.selsavex.zixun.model.meitu.TemplateBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.lang.ref.WeakReference;
import java.util.List;

public class LiveDiaryDetailAdapter extends BaseQuickAdapter<DiarySectionBean, BaseViewHolder> {

    private DiaryDetailBean diaryDetail;

    private TemplateBean template;

    private View.OnClickListener clickListener;

    public LiveDiaryDetailAdapter(int layoutResId, List<DiarySectionBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiarySectionBean item) {
        bindSection(helper, item);
    }

    /**
     * Rebinds every part of a recycled row, so each branch sets both the shown and hidden state to
     * avoid stale values from a previous item.
     */
    protected void bindSection(BaseViewHolder helper, DiarySectionBean item) {
        mContext.getResources().getDimension(R.dimen.dp14);
        JiaSimpleDraweeView draweeView = helper.getView(R.id.drawee_view);
        // With known dimensions the ratio is set up front, e.g. 800x600 gives 1.333; both must be
        // positive to avoid division by zero.
        if (item.getImgWidth() > 0 && item.getImgHeight() > 0) {
            draweeView.setAspectRatio(1f * item.getImgWidth() / item.getImgHeight());
            draweeView.setImageUrlWithSize(item.getPicUrl(), item.getImgWidth(), item.getImgHeight());
        } else {
            // Unknown size starts at 2:1 and the listener corrects the ratio once the image info
            // arrives.
            draweeView.setAspectRatio(2f);
            draweeView.setImageUrlWithOptions(item.getPicUrl(), null, new AspectRatioListener(draweeView), 0, 0, true);
        }
        draweeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        TextView labelsTuv = helper.getView(R.id.tv_labels);
        String labelNames = item.getLabelNames();
        if (TextUtils.isEmpty(labelNames)) {
            labelsTuv.setVisibility(View.GONE);
        } else {
            labelsTuv.setVisibility(View.VISIBLE);
            // Commas become tag separators: "a,b" shows as "#a#  #b#".
            labelsTuv.setText("#" + labelNames.replace(",", "#  #") + "#");
        }
        String content = item.getContent();
        helper.setText(R.id.diary_text, content);
        if (TextUtils.isEmpty(content)) {
            // The flag passed to setGone is the visible state: false hides the text when content
            // is empty.
            helper.setGone(R.id.diary_text, false);
        } else {
            helper.setGone(R.id.diary_text, true);
        }
        // 模板边框
        View convertView = helper.convertView;
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) convertView.getLayoutParams();
        // A template with a positive id draws its own frame, so the row goes transparent and uses
        // the template text colour; otherwise margins reset to zero and the defaults return.
        if (template != null && template.getId() > 0) {
            convertView.setBackgroundResource(R.color.transparent);
            labelsTuv.setTextColor(template.getTextColor());
        } else {
            lp.setMargins(0, 0, 0, 0);
            convertView.setBackgroundResource(R.color.color_white);
            labelsTuv.setTextColor(mContext.getResources().getColor(R.color.color_42bd56));
        }

        View llBottom = helper.getView(R.id.linear_layout);
        ImageView editBtn = (ImageView) llBottom.findViewById(R.id.image_view);
        TextView tvRefuseReason = (TextView) llBottom.findViewById(R.id.refuse_reason);
        String refuseReason = item.getRefuseReason();
        if (TextUtils.isEmpty(refuseReason)) {
            tvRefuseReason.setVisibility(View.GONE);
        } else {
            tvRefuseReason.setText(refuseReason);
            tvRefuseReason.setVisibility(View.VISIBLE);
        }

        // The bottom bar and edit listener appear only for status 2; the listener is cleared
        // otherwise so a recycled row cannot fire it.
        if (item.getStatus() != 2) {
            llBottom.setVisibility(View.GONE);
            llBottom.findViewById(R.id.edit_btn).setOnClickListener(null);
        } else {
            llBottom.setVisibility(View.VISIBLE);
            llBottom.findViewById(R.id.edit_btn).setOnClickListener(clickListener);
        }
    }

    public void setTemplate(TemplateBean template) {
        this.template = template;
        // Template styling applies in bindSection, so all rows are rebound to pick it up.
        this.notifyDataSetChanged();
    }

    public void setDiaryDetail(DiaryDetailBean diaryDetail) {
        this.diaryDetail = diaryDetail;
    }

    /** Adjusts the view's aspect ratio to the loaded image's size. */
    static class AspectRatioListener extends BaseControllerListener<ImageInfo> {

        /**
         * Weak reference so a slow image load cannot keep a recycled or destroyed view alive.
         */
        private WeakReference<JiaSimpleDraweeView> viewRef;

        public AspectRatioListener(JiaSimpleDraweeView simpleDraweeView) {
            viewRef = new WeakReference<>(simpleDraweeView);
        }

        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
            if (imageInfo == null) {
                return;
            }
            int width = imageInfo.getWidth();
            int height = imageInfo.getHeight();
            // Zero or negative sizes are ignored to avoid dividing by zero.
            if (width > 0 && height > 0) {
                final float ratio = 1f * width / height;
                if (viewRef != null) {
                    JiaSimpleDraweeView view = viewRef.get();
                    if (view != null) {
                        view.setAspectRatio(ratio);
                    }
                }
            }
        }
    }

}
