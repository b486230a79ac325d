package com.selsavex.zixun.ui.qa.adapter;

import android.os.Build;
import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.wenda.AnswerEntity;
import com.selsavex.zixun.model.wenda.AnswerUser;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.component.VoteBtn;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.List;

public class QAListAdapter extends BaseMultiItemQuickAdapter<AnswerEntity, BaseViewHolder> {

    private final int itemWidth;

    public QAListAdapter(List<AnswerEntity> data) {
        super(data);
        // Three thumbnails share the screen width after 38dp of padding and gaps; on a 1080px-wide
        // screen at density 3 this gives (1080 - 114) / 3 = 322px each.
        itemWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(38.0f)) / 3;
        // Types 0 and 2 use the same layout; bindAnswer tells them apart with the row_icon1 and
        // row_subName branches.
        addItemType(0, R.layout.layout_answer_type1);
        addItemType(2, R.layout.layout_answer_type1);
        addItemType(5, R.layout.layout_answer_type2);
        addItemType(8, R.layout.layout_answer_type3);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerEntity item) {
        bindAnswer(helper, item);
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        switch (layoutResId) {
            case R.layout.layout_answer_type1:
            case R.layout.layout_answer_type2:
            case R.layout.layout_answer_type3:
                // All three answer layouts share one outer row; the type-specific part is inflated
                // into its ViewStub, so ids in the outer row exist for every type.
                View itemView = mLayoutInflater.inflate(R.layout.list_row_answer_item_layout, parent, false);
                final ViewStub viewStub = (ViewStub) itemView.findViewById(R.id.view_stub);
                viewStub.setLayoutResource(layoutResId);
                viewStub.inflate();
                return itemView;
        }
        return super.getItemView(layoutResId, parent);
    }

    protected void bindAnswer(final BaseViewHolder helper, final AnswerEntity entity) {

        /*头像*/
        helper.addOnClickListener(R.id.row_portrait);
        ((JiaSimpleDraweeView) helper.getView(R.id.row_portrait)).setImageUrl(entity.getUser().getPhotoUrl());

        helper.setText(R.id.row_name, entity.getUser().getAccountName());

        /*标识*/
        helper.setGone(R.id.row_icon1, entity.getItemType() != 2);
        helper.setGone(R.id.row_icon2, entity.isQuality());

        /*回答*/
        final TextView desText = helper.getView(R.id.row_des);
        desText.setText(entity.getContent());
        desText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ViewTreeObserver observer = desText.getViewTreeObserver();
                // Below API 16 the listener is never removed here and runs again before every
                // draw, so the line count is re-checked each time.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    observer.removeOnPreDrawListener(this);
                }
                /*超过5行时截断，末尾追加“全文”*/
                if (desText.getLineCount() > 5) {
                    int endIndex = desText.getLayout().getLineEnd(4);
                    if (endIndex > 10) {
                        endIndex = endIndex - 4;
                    }
                    // Truncation keeps the first five lines, minus four characters when the cut
                    // point is past index 10, so that "..." plus the two-character "全文" tail fits
                    // in about the same room. Example: a fifth line ending at index 120 keeps
                    // characters 0 to 115.
                    String ellipsizeText = desText.getText().toString().substring(0, endIndex) + "..." + "全文";
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    builder.append(ellipsizeText);
                    builder.setSpan(new ClickableSpan() {
                        @Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(ContextCompat.getColor(desText.getContext(), R.color.color_007fd7));
                            ds.setUnderlineText(false);
                        }

                        @Override
                        public void onClick(View widget) {
                            NBSActionInstrumentation.onClickEventEnter(widget, this);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, builder.length() - 2, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    desText.setText(builder);
                    desText.setMovementMethod(LinkMovementMethod.getInstance());
                    // Returning false cancels this frame's draw so the shortened text is laid out
                    // before it is first shown; the listener has already been removed, so this
                    // runs once per bind on API 16 and above.
                    return false;
                }
                // Five lines or fewer: leave the text as set and let the draw go ahead.
                return true;
            }
        });

        /*图片*/
        if (entity.getImageList() != null && !entity.getImageList().isEmpty()) {
            helper.setGone(R.id.row_container, true);
            LinearLayout imageContainer = helper.getView(R.id.row_container);
            // Rows are recycled, so thumbnails from an earlier binding are cleared before new ones
            // are added.
            imageContainer.removeAllViews();
            for (int i = 0; i < entity.getImageList().size(); i++) {
                // At most three thumbnails are shown; further images in the list are skipped.
                if (i <= 2) {
                    JiaSimpleDraweeView imageView = new JiaSimpleDraweeView(mContext);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
                    if (i > 0) {
                        // The 5dp gap goes before every thumbnail except the first, so the row
                        // starts flush with the container.
                        params.leftMargin = ScreenUtils.dp2px(5.0f);
                    }
                    imageView.setLayoutParams(params);
                    imageView.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small);
                    imageView.setAspectRatio(1.67f);
                    imageView.setImageUrl(((ImageEntity) entity.getImageList().get(i)).getUrl());
                    imageContainer.addView(imageView);
                }
            }
        } else {
            helper.setGone(R.id.row_container, false);
        }

        /*关注*/
        helper.addOnClickListener(R.id.row_btn1);
        ((AttentionBtn) helper.getView(R.id.row_btn1)).setFollowData(entity.getUser().getUserId(), entity.getUser().isHasAttention() ? 1 : 0);

        /*点赞*/
        helper.addOnClickListener(R.id.row_btn2);
        VoteBtn voteBtn = helper.getView(R.id.row_btn2);
        voteBtn.setVoteData(entity.getId(), 11, entity.getSupportCount(), entity.isHasSupport());
        voteBtn.setVoteChangeListener(new VoteBtn.VoteChangeListener() {
            @Override
            public void onVoteChanged(int oldCount, int newCount) {
                // The count and the vote are written back into the entity so a recycled row shows
                // them when it is bound again; each call reports one flip of the vote.
                entity.setSupportCount(newCount);
                entity.setHasSupport(!entity.isHasSupport());
            }
        });

        // row_subName is only touched for types 0 and 2; the other layouts are not updated here.
        if (entity.getItemType() == 2 || entity.getItemType() == 0) {
            if (!TextUtils.isEmpty(entity.getUser().getDescription())) {
                helper.setGone(R.id.row_subName, true);
                helper.setText(R.id.row_subName, entity.getUser().getDescription());
            } else {
                helper.setGone(R.id.row_subName, false);
            }
        }

        /*设计师回答*/
        if (entity.getItemType() == 8) {
            AnswerUser user = entity.getUser();
            // Html.fromHtml turns the markup in the formatted string resource into styled text.
            helper.setText(R.id.row_count2, Html.fromHtml(mContext.getString(R.string.designer_answer_format, user.getWorkingTimes(), user.getCaseCount())));
        }

        /*口碑、公司回答*/
        if (entity.getItemType() == 5) {
            AnswerUser user = entity.getUser();
            helper.setText(R.id.row_count1, Html.fromHtml(mContext.getString(R.string.praise_format, user.getPublicPraise())));
            helper.setText(R.id.row_count2, Html.fromHtml(mContext.getString(R.string.company_answer_format, user.getCaseCount(), user.getDesignerCount(), user.getWorkerCount())));
        }

    }
}
