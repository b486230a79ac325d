package com.selsavex.zixun.ui.cases;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds the fragment's views and click handlers to the source view, and undoes both in unbind().
 * Every lookup is "required", so a layout missing any of these ids fails in the constructor.
 */
public class LeftMsgFragment_ViewBinding<T extends LeftMsgFragment> implements Unbinder {
  protected T target;

  private View viewEditText;

  private View viewSendButton;

  private View viewEditInclude;

  private View viewCloseButton;

  private View viewFragmentLayout;

  public LeftMsgFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'mRecyclerView'", RecyclerView.class);
    // The edit text view is both stored as a field and wired to editContent(), so the one lookup
    // serves both and is kept in viewEditText for unbind().
    view = Utils.findRequiredView(source, R.id.editText, "field 'mLeftEd' and method 'editContent'");
    target.mLeftEd = Utils.castView(view, R.id.editText, "field 'mLeftEd'", TextView.class);
    viewEditText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.editContent();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_3, "field 'mSendBtn' and method 'submit'");
    target.mSendBtn = Utils.castView(view, R.id.button_3, "field 'mSendBtn'", TextView.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.submit(v);
      }
    });
    // linear_layout3, close_btn and fragment_layout all route to back(v), so tapping any of the
    // three dismisses the same way.
    view = Utils.findRequiredView(source, R.id.linear_layout3, "field 'edit_include' and method 'back'");
    target.edit_include = view;
    viewEditInclude = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    target.groupLeave = Utils.findRequiredView(source, R.id.group_leave, "field 'groupLeave'");
    target.editText = Utils.findRequiredViewAsType(source, R.id.customer_view1, "field 'editText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'back'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_layout, "method 'back'");
    viewFragmentLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back(v);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws instead of silently doing nothing, because target is cleared at the
    // end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLeftEd = null;
    target.mSendBtn = null;
    target.edit_include = null;
    target.groupLeave = null;
    target.editText = null;

    // Listeners are removed before the references are dropped, so the anonymous listeners no
    // longer hold the target after unbind.
    viewEditText.setOnClickListener(null);
    viewEditText = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewEditInclude.setOnClickListener(null);
    viewEditInclude = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewFragmentLayout.setOnClickListener(null);
    viewFragmentLayout = null;

    this.target = null;
  }
}
