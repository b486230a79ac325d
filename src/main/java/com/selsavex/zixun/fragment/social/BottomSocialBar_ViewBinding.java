package com.selsavex.zixun.fragment.social;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Butter Knife binding for BottomSocialBar: finds the zan, collect and bottom button views in
 * source, stores them on the target and routes their clicks to clickView.
 */
public class BottomSocialBar_ViewBinding implements Unbinder {
  public BottomSocialBar target;

  public View zanBtnView;

  public View collectBtnView;

  public View buttonView;

  public BottomSocialBar_ViewBinding(final BottomSocialBar target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so every layout used by a subclass must
    // contain zan_btn, collect_btn and button.
    view = Utils.findRequiredView(source, R.id.zan_btn, "field 'mZanBtn' and method 'clickView'");
    target.mZanBtn = Utils.castView(view, R.id.zan_btn, "field 'mZanBtn'", TextView.class);
    zanBtnView = view;
    // DebouncingOnClickListener drops a second click posted before the first one is handled, so
    // fast double taps reach clickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.collect_btn, "field 'mCollectBtn' and method 'clickView'");
    target.mCollectBtn = Utils.castView(view, R.id.collect_btn, "field 'mCollectBtn'", TextView.class);
    collectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'mBottomBtn' and method 'clickView'");
    target.mBottomBtn = Utils.castView(view, R.id.button, "field 'mBottomBtn'", Button.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickView(v);
      }
    });
  }

  @Override
  public void unbind() {
    BottomSocialBar target = this.target;
    // unbind may run only once; a second call throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZanBtn = null;
    target.mCollectBtn = null;
    target.mBottomBtn = null;

    // Clearing the listeners drops the anonymous classes that hold the target, so the fragment is
    // not kept alive through its views.
    zanBtnView.setOnClickListener(null);
    zanBtnView = null;
    collectBtnView.setOnClickListener(null);
    collectBtnView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
