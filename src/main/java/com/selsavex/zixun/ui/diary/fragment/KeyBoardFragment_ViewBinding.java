package com.selsavex.zixun.ui.diary.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaKeyBoardView;
import com.quavavo.o2o.R;

/**
 * Binds the keyboard view into the fragment's mKeyboardView field.
 */
public final class KeyBoardFragment_ViewBinding implements Unbinder {
  public KeyBoardFragment target;

  public KeyBoardFragment_ViewBinding(KeyBoardFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or not a JiaKeyBoardView.
    target.mKeyboardView = Utils.findRequiredViewAsType(source, R.id.keyboard_view, "field 'mKeyboardView'", JiaKeyBoardView.class);
  }

  @Override
  public void unbind() {
    // Held in a local so the field can be cleared before the fragment's view reference is
    // released.
    KeyBoardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeyboardView = null;
  }
}
