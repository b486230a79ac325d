package com.selsavex.zixun.ui.wenda;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds picture section, content editor, list, length label and switch, plus a click handler on
 * the picker button.
 */
public class WriteQuestionContentActivity_ViewBinding<T extends WriteQuestionContentActivity> implements Unbinder {
  protected T target;

  private View viewPickerBtn;

  public WriteQuestionContentActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.picSection = Utils.findRequiredView(source, R.id.pics_section, "field 'picSection'");
    target.mContextEditText = Utils.findRequiredViewAsType(source, R.id.edit_text2, "field 'mContextEditText'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextLength = Utils.findRequiredViewAsType(source, R.id.text_view1, "field 'mTextLength'", TextView.class);
    target.switchBtn = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchBtn'", ImageView.class);
    View view;
    // The picker button has no field; it is stored only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.picker_btn, "method 'onPicker'");
    viewPickerBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPicker();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.picSection = null;
    target.mContextEditText = null;
    target.mRecyclerView = null;
    target.mTextLength = null;
    target.switchBtn = null;

    // The listener references the target, so it is removed before the target is dropped.
    viewPickerBtn.setOnClickListener(null);
    viewPickerBtn = null;

    this.target = null;
  }
}
