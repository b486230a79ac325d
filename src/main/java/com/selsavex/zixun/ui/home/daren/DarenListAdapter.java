/*
 * Binds one recommended user to a list row. Each row gets an avatar, a name and a description with
 * the first match of the current keyword tinted, four count blocks that hide when not positive,
 * type-based label icons, a follow button and a tap that opens the user's profile. The keyword is
 * adapter-wide state set through setKeyword and read on every bind. The follow listener writes
 * back into the bound item, so a later rebind of that row shows the updated count and state.
 */
package com.selsavex.zixun.ui.home.daren;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.selsavex.zixun.util.CountFormat;
import com.quavavo.o2o.R;

import java.util.List;

public class DarenListAdapter extends BaseQuickAdapter<RecmdUserBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, RecmdUserBean item) {
        convertUser(helper, item);
    }

    public DarenListAdapter(int layoutResId, List<RecmdUserBean> data) {
        super(layoutResId, data);
    }

    /**
     * Null or empty means no highlighting; names and descriptions are then shown plain.
     */
    private String keyword;

    protected void convertUser(final BaseViewHolder helper, final RecmdUserBean item) {
        JiaSimpleDraweeView photo = helper.getView(R.id.avatar);
        photo.setImageUrl(item.getPhotoUrl(), 300, 300);
        if (!TextUtils.isEmpty(keyword)) {
            TextView name = helper.getView(R.id.user_name);
            String title = item.getAccountName();
            SpannableString highlightTitle = new SpannableString(title);
            ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#ee2d1b"));
            // indexOf is case-sensitive and finds only the first match. For the name "HomeDesign"
            // and the keyword "Design", start is 4 and the span covers characters 4 to 10. If the
            // keyword is absent, the name is shown untinted.
            int start = title.indexOf(keyword);
            if (start >= 0)
                highlightTitle.setSpan(foregroundSpan, start, start + keyword.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            name.setText(highlightTitle);
        } else {
            helper.setText(R.id.user_name, item.getAccountName());
        }
        int fansCount = item.getFansCount();
        helper.setText(R.id.fan_count, CountFormat.abbreviate(fansCount));
        // setGone shows the view when the flag is true, so each count block appears only for a
        // positive count.
        helper.setGone(R.id.fan_lay, fansCount > 0);
        int articleCount = item.getArticleCount();
        helper.setText(R.id.article_count, CountFormat.abbreviate(articleCount));
        helper.setGone(R.id.article_lay, articleCount > 0);
        int videoCount = item.getVideoCount();
        helper.setText(R.id.video_count, CountFormat.abbreviate(videoCount));
        helper.setGone(R.id.video_lay, videoCount > 0);
        int noteCount = item.getNoteCount();
        helper.setText(R.id.note_count, CountFormat.abbreviate(noteCount));
        helper.setGone(R.id.note_lay, noteCount > 0);
        // The whole stats row is hidden only when all four counts are zero or less.
        helper.setGone(R.id.linear_layout, !(item.getFansCount() <= 0 && item.getArticleCount() <= 0 && item.getVideoCount() <= 0 && item.getNoteCount() <= 0));
        helper.setGone(R.id.iv_vip_icon, item.getType() != 2);
        AttentionBtn attentionBtn = helper.getView(R.id.attention_btn);
        final TextView desc = helper.getView(R.id.tv_desc);
        // Visibility is reset because the row view is recycled and a previous item may have hidden
        // it.
        desc.setVisibility(View.VISIBLE);
        // Types 5 and 8 replace the text with a label drawable, and every other type clears any
        // drawable.
        if (item.getType() == 5) {
            desc.setText("");
            desc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_company_label, 0, 0, 0);
        } else if (item.getType() == 8) {
            desc.setText("");
            desc.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_designer_label, 0, 0, 0);
        } else {
            String descText = item.getDescription();
            if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(descText)) {
                SpannableString highlightTitle = new SpannableString(descText);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(Color.parseColor("#ee2d1b"));
                int start = descText.indexOf(keyword);
                if (start >= 0)
                    highlightTitle.setSpan(foregroundSpan, start, start + keyword.length(),
                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                desc.setText(highlightTitle);
            } else {
                desc.setText(descText);
                // This branch is reached whenever the description is empty, keyword or not, so an
                // empty description always hides the view.
                if (TextUtils.isEmpty(descText)) {
                    desc.setVisibility(View.GONE);
                }
            }
            // A recycled row may still carry a label drawable from a type 5 or type 8 item.
            desc.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        attentionBtn.setFollowData(item.getUserId(), item.isHasAttention() ? 1 : 0);
        attentionBtn.setNeedCheck(true);
        attentionBtn.setAttentionChangeListener(new AttentionBtn.AttentionStateListener() {
            @Override
            public void onFollowStateChanged(int state) {
                int fans = item.getFansCount();
                // State 0 counts as unfollowed and removes one fan; any other state adds one.
                // Updating the item as well keeps the change when the row is rebound.
                if (state == 0) {
                    helper.setText(R.id.fan_count, "" + (--fans));
                    item.setFansCount(fans);
                    item.setHasAttention(false);
                } else {
                    helper.setText(R.id.fan_count, "" + (++fans));
                    item.setFansCount(fans);
                    item.setHasAttention(true);
                }
            }
        });
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = InfoUserActivity.createIntent(mContext, item.getUserId());
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Takes effect on the next bind; the caller must notify the adapter to redraw rows already
     * shown.
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
