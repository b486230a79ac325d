/*
 * Wires NMeFragment's layout for clicks only, and no view is stored in the fragment's fields.
 * Eighteen views get a debouncing listener. iv_scan and iv_setting call onClickCommon, and the
 * other sixteen call onClickLoginCheck, each passing the tapped view so the handler can branch on
 * its id. The constructor needs the fragment's inflated root, and unbind must follow once to
 * remove all eighteen listeners; a second call throws.
 */
package com.selsavex.zixun.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavavo.o2o.R;

public class NMeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; clearing it in unbind marks this binding as spent.
   */
  private NMeFragment target;

  /**
   * One field per clickable view, in the same order as the constructor and unbind. Adding a click
   * source means adding a field here, a block in the constructor and a pair of lines in unbind, or
   * its listener outlives the binding.
   */
  private View view_iv_scan;
  private View view_iv_setting;
  private View view_sdv_avatar;
  private View view_tv_name;
  private View view_v_personal_homepage;
  private View view_cl_works_count;
  private View view_cl_attention_count;
  private View view_cl_comment_count;
  private View view_cl_collect_count;
  private View view_tv_coins;
  private View view_tv_sign_in;
  private View view_tv_level;
  private View view_iv_message;
  private View view_tv_my_service_subtitle;
  private View view_tv_welfare_zone_subtitle;
  private View view_tv_more_service_subtitle;
  private View view_tv_all_order;
  private View view_v_user_header;

  /**
   * source is the view the ids are looked up under. Each lookup is required, so a layout missing
   * any of these ids throws IllegalStateException naming the handler method, and the fragment's
   * view creation fails at that point.
   */
  public NMeFragment_ViewBinding(final NMeFragment target, View source) {
    this.target = target;

    View view;
    // Which handler a view reaches is fixed here, not in the fragment, so moving a view between
    // the two handler groups means changing the method called in its block.
    view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onClickCommon'");
    view_iv_scan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      // The listener holds the final target parameter and calls the fragment directly.
      // ButterKnife's debouncing ignores a second tap that arrives before the first one's
      // re-enable has run, across all eighteen listeners.
      @Override
      public void doClick(View p0) {
        target.onClickCommon(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onClickCommon'");
    view_iv_setting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCommon(p0);
      }
    });
    // From here to the end, the avatar and name, the homepage entry, the four count blocks, coins,
    // sign-in, level, message, the three subtitles, the order entry and the header all route to
    // onClickLoginCheck.
    view = Utils.findRequiredView(source, R.id.sdv_avatar, "method 'onClickLoginCheck'");
    view_sdv_avatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_name, "method 'onClickLoginCheck'");
    view_tv_name = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.v_personal_homepage, "method 'onClickLoginCheck'");
    view_v_personal_homepage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_works_count, "method 'onClickLoginCheck'");
    view_cl_works_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_attention_count, "method 'onClickLoginCheck'");
    view_cl_attention_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_comment_count, "method 'onClickLoginCheck'");
    view_cl_comment_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_collect_count, "method 'onClickLoginCheck'");
    view_cl_collect_count = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coins, "method 'onClickLoginCheck'");
    view_tv_coins = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sign_in, "method 'onClickLoginCheck'");
    view_tv_sign_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_level, "method 'onClickLoginCheck'");
    view_tv_level = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickLoginCheck'");
    view_iv_message = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_service_subtitle, "method 'onClickLoginCheck'");
    view_tv_my_service_subtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_welfare_zone_subtitle, "method 'onClickLoginCheck'");
    view_tv_welfare_zone_subtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_service_subtitle, "method 'onClickLoginCheck'");
    view_tv_more_service_subtitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onClickLoginCheck'");
    view_tv_all_order = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
    // v_user_header shares its handler with sdv_avatar and tv_name, so onClickLoginCheck can tell
    // these taps apart only by view id.
    view = Utils.findRequiredView(source, R.id.v_user_header, "method 'onClickLoginCheck'");
    view_v_user_header = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickLoginCheck(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target check makes unbind single-use: the field is cleared before any listener is
    // touched, so a repeat call throws before reaching the nulled view fields below.
    NMeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener is removed before its reference is dropped; the anonymous listeners capture
    // the fragment, so a view left with one would still reach the fragment after unbind.
    view_iv_scan.setOnClickListener(null);
    view_iv_scan = null;
    view_iv_setting.setOnClickListener(null);
    view_iv_setting = null;
    view_sdv_avatar.setOnClickListener(null);
    view_sdv_avatar = null;
    view_tv_name.setOnClickListener(null);
    view_tv_name = null;
    view_v_personal_homepage.setOnClickListener(null);
    view_v_personal_homepage = null;
    view_cl_works_count.setOnClickListener(null);
    view_cl_works_count = null;
    view_cl_attention_count.setOnClickListener(null);
    view_cl_attention_count = null;
    view_cl_comment_count.setOnClickListener(null);
    view_cl_comment_count = null;
    view_cl_collect_count.setOnClickListener(null);
    view_cl_collect_count = null;
    view_tv_coins.setOnClickListener(null);
    view_tv_coins = null;
    view_tv_sign_in.setOnClickListener(null);
    view_tv_sign_in = null;
    view_tv_level.setOnClickListener(null);
    view_tv_level = null;
    view_iv_message.setOnClickListener(null);
    view_iv_message = null;
    view_tv_my_service_subtitle.setOnClickListener(null);
    view_tv_my_service_subtitle = null;
    view_tv_welfare_zone_subtitle.setOnClickListener(null);
    view_tv_welfare_zone_subtitle = null;
    view_tv_more_service_subtitle.setOnClickListener(null);
    view_tv_more_service_subtitle = null;
    view_tv_all_order.setOnClickListener(null);
    view_tv_all_order = null;
    view_v_user_header.setOnClickListener(null);
    view_v_user_header = null;
  }
}
