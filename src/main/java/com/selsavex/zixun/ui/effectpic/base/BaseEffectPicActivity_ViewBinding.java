package com.selsavex.zixun.ui.effectpic.base;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Binds five views of the activity layout to one click handler, OnClickView$app_commonRelease,
 * which receives the clicked view and has to tell them apart. Every id is required, so a layout
 * without any of them fails in the constructor.
 */
public class BaseEffectPicActivity_ViewBinding implements Unbinder {

    public BaseEffectPicActivity target;

    public View clickContainer;

    public View textView3;

    public View imgHead;

    public View textView1;

    public View tipClick;

    public BaseEffectPicActivity_ViewBinding(final BaseEffectPicActivity activity, View source) {
        this.target = activity;

        View view;
       // findRequiredView throws if the id is absent; the string only names the binding in that
       // error message.
       view = Utils.findRequiredView(source, R.id.click_container, "method 'OnClickView$app_commonRelease'");
        clickContainer = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a double
        // tap reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.OnClickView$app_commonRelease(p0);
          }
        });
       view = Utils.findRequiredView(source, R.id.text_view3, "method 'OnClickView$app_commonRelease'");
        textView3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.OnClickView$app_commonRelease(p0);
          }
        });
       view = Utils.findRequiredView(source, R.id.img_head, "method 'OnClickView$app_commonRelease'");
        imgHead = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.OnClickView$app_commonRelease(p0);
          }
        });
       view = Utils.findRequiredView(source, R.id.text_view1, "method 'OnClickView$app_commonRelease'");
        textView1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.OnClickView$app_commonRelease(p0);
          }
        });
       view = Utils.findRequiredView(source, R.id.tip_click, "method 'OnClickView$app_commonRelease'");
        tipClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            activity.OnClickView$app_commonRelease(p0);
          }
        });
    }

    /**
     * Calling unbind twice throws, because target is already null. Listeners are cleared so the
     * views no longer hold the activity.
     */
    @Override
    public void unbind() {
    
        if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        clickContainer.setOnClickListener(null);
        this.clickContainer = null;

        textView3.setOnClickListener(null);
        this.textView3 = null;

        imgHead.setOnClickListener(null);
        this.imgHead = null;

        textView1.setOnClickListener(null);
        this.textView1 = null;

        tipClick.setOnClickListener(null);
        this.tipClick = null;
    
    }
}
