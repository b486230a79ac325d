/*
 * Wires SettingsActivity's views to its handlers. Seventeen views send clicks to the single
 * onClick, which must tell them apart by the view passed in. The title alone sends long presses to
 * onLongClick. The constructor looks up each view in source, fails at once if one is missing, and
 * stores it in a field so unbind can detach the same listener later. unbind clears the target,
 * then every listener, and a second call throws.
 */
package com.selsavex.zixun.ui.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; being null is how a repeated unbind is detected.
   */
  private SettingsActivity target;

  /**
   * Each of these fields keeps one bound view only so that unbind can remove its listener later.
   */
  private View view_iv_back;
  private View view_tv_logout;
  private View view_cl_msg_notice;
  private View view_cl_nola_join;
  private View view_cl_about_qj;
  private View view_cl_privacy;
  private View view_cl_feedback;
  private View view_cl_score;
  private View view_cl_clear_cache;
  private View view_cl_version;
  private View view_cl_share_friend;
  private View view_cl_edit_personal_info;
  private View view_cl_want_live;
  private View view_cl_decoration_company_settled;
  private View view_cl_designer_resume_delivery;
  private View view_cl_create_designer_card_free;
  private View view_cl_auth_foreman;
  /**
   * The only view bound for long press rather than click.
   */
  private View view_tv_title;

  /**
   * Every lookup uses the same source, and target must provide both onClick and onLongClick.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    // One local is reused for every lookup, and each view is copied to its own field before the
    // next lookup overwrites it.
    View view;
    // The description string is what findRequiredView puts in its error if R.id.iv_back is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view_iv_back = view;
    // In ButterKnife the debounce is global across these listeners. A second tap on any of the
    // rows, not just this one, is dropped until the first click's frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. onClick can only tell the seventeen views apart by it, so any new
        // row bound here needs matching handling in onClick.
        target.onClick(p0);
      }
    });
    // Logout takes the same debounced onClick path as the back button.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    view_tv_logout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_msg_notice, "method 'onClick'");
    view_cl_msg_notice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_nola_join, "method 'onClick'");
    view_cl_nola_join = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each block must assign its own field; otherwise unbind would call setOnClickListener on a
    // null field.
    view = Utils.findRequiredView(source, R.id.cl_about_qj, "method 'onClick'");
    view_cl_about_qj = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_privacy, "method 'onClick'");
    view_cl_privacy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_feedback, "method 'onClick'");
    view_cl_feedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_score, "method 'onClick'");
    view_cl_score = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clear cache is bound like every other row, so all of its behaviour lives in onClick.
    view = Utils.findRequiredView(source, R.id.cl_clear_cache, "method 'onClick'");
    view_cl_clear_cache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_version, "method 'onClick'");
    view_cl_version = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_share_friend, "method 'onClick'");
    view_cl_share_friend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_edit_personal_info, "method 'onClick'");
    view_cl_edit_personal_info = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_want_live, "method 'onClick'");
    view_cl_want_live = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_decoration_company_settled, "method 'onClick'");
    view_cl_decoration_company_settled = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_designer_resume_delivery, "method 'onClick'");
    view_cl_designer_resume_delivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_create_designer_card_free, "method 'onClick'");
    view_cl_create_designer_card_free = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_auth_foreman, "method 'onClick'");
    view_cl_auth_foreman = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description names onLongClick, matching the listener attached below.
    view = Utils.findRequiredView(source, R.id.tv_title, "method 'onLongClick'");
    view_tv_title = view;
    // A plain OnLongClickListener with no debouncing, so every long press reaches the target.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // Returns true whatever onLongClick does, so the long press is always consumed and not
        // treated as a click.
        return true;
      }
    });
  }

  @Override
  public void unbind() {
    // This guard makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field marks the binding spent. The listeners captured the constructor's target
    // parameter, so they are cut off only by the setOnClickListener(null) calls below.
    target = null;

    // Each listener is removed and its field dropped, so the views stop holding the activity
    // through an anonymous listener.
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_tv_logout.setOnClickListener(null);
    view_tv_logout = null;
    view_cl_msg_notice.setOnClickListener(null);
    view_cl_msg_notice = null;
    view_cl_nola_join.setOnClickListener(null);
    view_cl_nola_join = null;
    view_cl_about_qj.setOnClickListener(null);
    view_cl_about_qj = null;
    view_cl_privacy.setOnClickListener(null);
    view_cl_privacy = null;
    view_cl_feedback.setOnClickListener(null);
    view_cl_feedback = null;
    view_cl_score.setOnClickListener(null);
    view_cl_score = null;
    view_cl_clear_cache.setOnClickListener(null);
    view_cl_clear_cache = null;
    view_cl_version.setOnClickListener(null);
    view_cl_version = null;
    view_cl_share_friend.setOnClickListener(null);
    view_cl_share_friend = null;
    view_cl_edit_personal_info.setOnClickListener(null);
    view_cl_edit_personal_info = null;
    view_cl_want_live.setOnClickListener(null);
    view_cl_want_live = null;
    view_cl_decoration_company_settled.setOnClickListener(null);
    view_cl_decoration_company_settled = null;
    view_cl_designer_resume_delivery.setOnClickListener(null);
    view_cl_designer_resume_delivery = null;
    view_cl_create_designer_card_free.setOnClickListener(null);
    view_cl_create_designer_card_free = null;
    view_cl_auth_foreman.setOnClickListener(null);
    view_cl_auth_foreman = null;
    // tv_title had a long-click listener, so that is the listener cleared here; clearing a click
    // listener instead would leave the activity reachable.
    view_tv_title.setOnLongClickListener(null);
    view_tv_title = null;
  }
}
