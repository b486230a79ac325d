package com.selsavex.zixun.ui.wenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.wxapi.ClearEditText;
import com.quavavo.o2o.R;

/**
 * Binds title and content editors, lists, layout containers and two click handlers for the toolbar
 * cancel and bottom-left views.
 */
public class WriteQuestionActivity_ViewBinding<T extends WriteQuestionActivity> implements Unbinder {
  protected T target;

  private View viewToolbarCancel;

  private View viewBottomLeft;

  public WriteQuestionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mTvToolbarRight = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_right, "field 'mTvToolbarRight'", TextView.class);
    // The title editor must be a ClearEditText; the content editor below only needs to be an
    // EditText.
    target.mTitleEditText = Utils.findRequiredViewAsType(source, R.id.edit_text1, "field 'mTitleEditText'", ClearEditText.class);
    target.mTvTitleCount = Utils.findRequiredViewAsType(source, R.id.tv_title_count, "field 'mTvTitleCount'", TextView.class);
    // recycle_view1 and recycler_view are distinct ids: the first fills mRelevantListView, the
    // second mRecyclerView.
    target.mRelevantListView = Utils.findRequiredViewAsType(source, R.id.recycle_view1, "field 'mRelevantListView'", RecyclerView.class);
    target.mLayoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mLayoutContent'", ViewGroup.class);
    target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", ViewGroup.class);
    target.mContextEditText = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mContextEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTextLength'", TextView.class);
    // These two views have handlers only, so they are held in private fields solely to detach
    // listeners later.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_cancel, "method 'clickToolbarCancel'");
    viewToolbarCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickToolbarCancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'clickBottomLeft'");
    viewBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBottomLeft();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvToolbarRight = null;
    target.mTitleEditText = null;
    target.mTvTitleCount = null;
    target.mRelevantListView = null;
    target.mLayoutContent = null;
    target.mLayoutBottom = null;
    target.mContextEditText = null;
    target.mRecyclerView = null;
    target.mTextLength = null;

    // Clearing listeners after the fields keeps the target unreachable from the views once
    // unbound.
    viewToolbarCancel.setOnClickListener(null);
    viewToolbarCancel = null;
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;

    this.target = null;
  }
}
