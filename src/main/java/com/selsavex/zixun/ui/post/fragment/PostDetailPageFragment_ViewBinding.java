package com.selsavex.zixun.ui.post.fragment;

import android.view.View;

import butterknife.internal.Utils;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ui.post.fragment.base.BasePostPageFragment_ViewBinding;
import com.quavavo.o2o.R;

/**
 * Adds the bonus image binding on top of the base post page bindings; the base constructor runs
 * first so its fields are bound before this one.
 */
public class PostDetailPageFragment_ViewBinding<T extends PostDetailPageFragment> extends BasePostPageFragment_ViewBinding<T> {
    public PostDetailPageFragment_ViewBinding(T t, View view) {
        super(t, view);
        t.mBonusIv = Utils.findRequiredViewAsType(view, R.id.bonus_image, "field 'mBonusIv'", JiaSimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        // The target is read before super.unbind(), since the base unbind may clear its reference
        // to it.
        PostDetailPageFragment t = (PostDetailPageFragment) this.target;
        super.unbind();
        t.mBonusIv = null;
    }
}
