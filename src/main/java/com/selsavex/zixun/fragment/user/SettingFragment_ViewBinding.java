/*
 * Wires SettingFragment's settings layout to the fragment. The constructor looks up sixteen
 * clickable rows and eleven display views, stores the display views on the target and sends every
 * row's click to the target's single onClick. Each clickable view is also kept in a field of this
 * binding, because unbind needs it to remove the listener and the target holds only two of them.
 * The constructor runs once per inflated view. unbind must be called once when that view goes
 * away, after which the binding is spent.
 */
package com.selsavex.zixun.fragment.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

/**
 * Butter Knife binding for SettingFragment: finds the rows and labels of the settings layout,
 * stores them on the target and routes the rows' clicks to onClick.
 */
public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a second unbind is detected.
   */
  public SettingFragment target;

  /**
   * These fields keep the row views only so unbind can detach their listeners; nothing else here
   * reads them.
   */
  public View headeLeftImgView;

  public View layoutItemCleanCacheView;

  public View layoutItemLogoutView;

  public View layoutItemScoreView;

  public View layoutItemPrivacyView;

  public View layoutItemShareView;

  public View layoutItemVersionView;

  public View layoutItemPmsView;

  public View layoutAboutDalderixView;

  public View layoutFeedbackView;

  public View layoutJoinUsView;

  public View layoutItemEditSelfDataView;

  public View layoutItemForemanView;

  public View layoutItemKolView;

  public View layoutItemNolaView;

  public View layoutItemResumeDeliveryView;

  /**
   * source is the inflated root; every id below must exist in it, because the required lookups
   * throw an IllegalStateException naming the quoted field or method when a view is missing.
   */
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.heade_left_img, "method 'onClick'");
    headeLeftImgView = view;
    // The debouncing listener ignores a click that arrives before the main thread has run the
    // re-enable posted after the previous click, so a fast double tap on any of these rows reaches
    // onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every row forwards to the same onClick with the clicked view, so the fragment must tell
        // rows apart by the view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_clean_cache, "method 'onClick'");
    layoutItemCleanCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike most rows, this lookup's description names a field too, since the target keeps the
    // logout row.
    view = Utils.findRequiredView(source, R.id.layout_item_logout, "field 'layoutItemLogout' and method 'onClick'");
    // castView throws if the layout puts a view other than a LinearLayout under this id.
    target.layoutItemLogout = Utils.castView(view, R.id.layout_item_logout, "field 'layoutItemLogout'", LinearLayout.class);
    layoutItemLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_score, "method 'onClick'");
    layoutItemScoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_privacy, "method 'onClick'");
    layoutItemPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_share, "method 'onClick'");
    layoutItemShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_version, "method 'onClick'");
    layoutItemVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_pms, "method 'onClick'");
    layoutItemPmsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_dalderix, "method 'onClick'");
    layoutAboutDalderixView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'onClick'");
    layoutFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_join_us, "method 'onClick'");
    layoutJoinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_edit_self_data, "method 'onClick'");
    layoutItemEditSelfDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_foreman, "method 'onClick'");
    layoutItemForemanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_kol, "method 'onClick'");
    layoutItemKolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_nola, "method 'onClick'");
    layoutItemNolaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_resume_delivery, "field 'layoutItemResumeDelivery' and method 'onClick'");
    // Stored on the target as a plain View, unlike the logout row, so any view type is accepted
    // here.
    target.layoutItemResumeDelivery = view;
    layoutItemResumeDeliveryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These display views get no listener, so they are stored on the target only and need no field
    // of their own here.
    target.tvVersionDesc = Utils.findRequiredViewAsType(source, R.id.tv_version_desc, "field 'tvVersionDesc'", TextView.class);
    target.tvAuthDesc = Utils.findRequiredViewAsType(source, R.id.tv_auth_desc, "field 'tvAuthDesc'", TextView.class);
    target.tvKolAuthDesc = Utils.findRequiredViewAsType(source, R.id.tv_kol_auth_desc, "field 'tvKolAuthDesc'", TextView.class);
    target.tvPmsDesc = Utils.findRequiredViewAsType(source, R.id.tv_pms_desc, "field 'tvPmsDesc'", TextView.class);
    target.tvHintMsgNotice = Utils.findRequiredViewAsType(source, R.id.tv_hint_msg_notice, "field 'tvHintMsgNotice'", TextView.class);
    // The only ImageView among them; a different view type under this id makes the lookup throw.
    target.pmsArrow = Utils.findRequiredViewAsType(source, R.id.pms_arrow, "field 'pmsArrow'", ImageView.class);
    target.tvRedPoint = Utils.findRequiredViewAsType(source, R.id.tv_red_point, "field 'tvRedPoint'", TextView.class);
    target.tvCacheSize = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tvCacheSize'", TextView.class);
    target.tvResumeDelivery = Utils.findRequiredViewAsType(source, R.id.tv_resume_delivery, "field 'tvResumeDelivery'", TextView.class);
    // Looked up without a cast, so any view type works for this divider.
    target.vDividerResumeDelivery = Utils.findRequiredView(source, R.id.v_divider_resume_delivery, "field 'vDividerResumeDelivery'");
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is cleared so the rest of the method can still reach the
    // fragment.
    SettingFragment target = this.target;
    // A second unbind finds the field already null and fails here instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's fields lets the fragment outlive its view without holding on to it.
    target.layoutItemLogout = null;
    target.tvVersionDesc = null;
    target.tvAuthDesc = null;
    target.tvKolAuthDesc = null;
    target.tvPmsDesc = null;
    target.tvHintMsgNotice = null;
    target.pmsArrow = null;
    target.tvRedPoint = null;
    target.tvCacheSize = null;
    target.tvResumeDelivery = null;
    target.vDividerResumeDelivery = null;
    target.layoutItemResumeDelivery = null;

    // Each listener captures the target, so removing it breaks the link from the view back to the
    // fragment; the view fields are then nulled for the same reason.
    headeLeftImgView.setOnClickListener(null);
    headeLeftImgView = null;
    layoutItemCleanCacheView.setOnClickListener(null);
    layoutItemCleanCacheView = null;
    layoutItemLogoutView.setOnClickListener(null);
    layoutItemLogoutView = null;
    layoutItemScoreView.setOnClickListener(null);
    layoutItemScoreView = null;
    layoutItemPrivacyView.setOnClickListener(null);
    layoutItemPrivacyView = null;
    layoutItemShareView.setOnClickListener(null);
    layoutItemShareView = null;
    layoutItemVersionView.setOnClickListener(null);
    layoutItemVersionView = null;
    layoutItemPmsView.setOnClickListener(null);
    layoutItemPmsView = null;
    layoutAboutDalderixView.setOnClickListener(null);
    layoutAboutDalderixView = null;
    layoutFeedbackView.setOnClickListener(null);
    layoutFeedbackView = null;
    layoutJoinUsView.setOnClickListener(null);
    layoutJoinUsView = null;
    layoutItemEditSelfDataView.setOnClickListener(null);
    layoutItemEditSelfDataView = null;
    layoutItemForemanView.setOnClickListener(null);
    layoutItemForemanView = null;
    layoutItemKolView.setOnClickListener(null);
    layoutItemKolView = null;
    layoutItemNolaView.setOnClickListener(null);
    layoutItemNolaView = null;
    layoutItemResumeDeliveryView.setOnClickListener(null);
    layoutItemResumeDeliveryView = null;
  }
}
