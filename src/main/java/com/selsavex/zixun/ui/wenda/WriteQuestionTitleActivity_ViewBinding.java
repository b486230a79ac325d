package com.selsavex.zixun.ui.wenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;

/**
 * Binds the title editor, related list and divider; any missing id makes construction throw.
 */
public class WriteQuestionTitleActivity_ViewBinding<T extends WriteQuestionTitleActivity> implements Unbinder {
  protected T target;

  public WriteQuestionTitleActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mTitleEditText'", ClearEditText.class);
    target.mRelevantListView = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'mRelevantListView'", RecyclerView.class);
    target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding a second time throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTitleEditText = null;
    target.mRelevantListView = null;
    target.mDivider = null;

    this.target = null;
  }
}
