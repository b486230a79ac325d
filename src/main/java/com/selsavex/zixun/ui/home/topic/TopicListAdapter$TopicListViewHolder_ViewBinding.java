package com.selsavex.zixun.ui.home.topic;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.quavavo.o2o.R;

/**
 * Looks up each view of TopicListViewHolder by id and assigns it to the matching field.
 */
public class TopicListAdapter$TopicListViewHolder_ViewBinding<T extends TopicListAdapter.TopicListViewHolder> implements Unbinder {
    protected T target;

    public TopicListAdapter$TopicListViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with a message naming the field if the id is absent or the
        // view has another type.
        target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", JiaSimpleDraweeView.class);
        target.mLayoutNews = Utils.findRequiredViewAsType(source, R.id.layout_news, "field 'mLayoutNews'", LinearLayout.class);
        target.mLayoutNews1 = Utils.findRequiredViewAsType(source, R.id.layout_news_1, "field 'mLayoutNews1'", LinearLayout.class);
        target.mTvNews1 = Utils.findRequiredViewAsType(source, R.id.tv_news_1, "field 'mTvNews1'", TextView.class);
        target.mLayoutNews2 = Utils.findRequiredViewAsType(source, R.id.layout_news_2, "field 'mLayoutNews2'", LinearLayout.class);
        target.mTvNews2 = Utils.findRequiredViewAsType(source, R.id.tv_news_2, "field 'mTvNews2'", TextView.class);
        // The divider needs only a plain View, so no type check is made.
        target.mViewNewsLine = Utils.findRequiredView(source, R.id.v_news_line, "field 'mViewNewsLine'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Unbind may run once. A second call throws because target is already cleared.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        target.mIvImg = null;
        target.mLayoutNews = null;
        target.mLayoutNews1 = null;
        target.mTvNews1 = null;
        target.mLayoutNews2 = null;
        target.mTvNews2 = null;
        target.mViewNewsLine = null;

        this.target = null;
    }
}
