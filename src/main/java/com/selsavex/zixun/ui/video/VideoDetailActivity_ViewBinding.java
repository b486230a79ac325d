package com.selsavex.zixun.ui.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ui.component.AttentionBtn;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.jia.JiaSimpleCommentsView;
import com.selsavex.zixun.widget.jia.JiaVideoView2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Butter Knife binder for VideoDetailActivity. The constructor assigns every bound field on the
 * target, and unbind() clears them. An instance can be unbound only once, and the target must not
 * use these fields after that.
 */
public class VideoDetailActivity_ViewBinding implements Unbinder {
  private VideoDetailActivity target;

  /**
   * References to the five views that got click listeners. unbind() needs them to detach those
   * listeners after the target's fields have been cleared.
   */
  private View ivBackView;

  private View ivShareView;

  private View tvDescView;

  private View ivAvatarView;

  private View tvUnameView;

  /**
   * Every lookup here is required. If an id is missing from source, or the view there has a
   * different type, construction throws instead of leaving the field null. The string passed with
   * each lookup names the field, and the method too for the clickable views, so such a failure
   * points at the binding it came from.
   */
  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    View view;
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", JiaLoadingView.class);
    // This id backs both a field and a click handler, so the view is fetched once as a plain View.
    // It is then cast for the field and kept in ivBackView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All five clickable views send their clicks to the same target.onViewClicked, which must tell
    // them apart by the clicked view. DebouncingOnClickListener drops a second click that arrives
    // while an earlier one is still being dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The enter and exit calls bracket the handler so the instrumentation can attribute the
        // click. An exception from onViewClicked skips the exit call.
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.toolbarConstraint = Utils.findRequiredViewAsType(source, R.id.toolbarConstraint, "field 'toolbarConstraint'", ConstraintLayout.class);
    target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.ivTopBg, "field 'ivTopBg'", ImageView.class);
    target.tvSubscribe = Utils.findRequiredViewAsType(source, R.id.attention_btn, "field 'tvSubscribe'", AttentionBtn.class);
    // titleBarHolder and titleFrame are bound as plain View with no cast, so any view type in the
    // layout satisfies them.
    target.titleBarHolder = Utils.findRequiredView(source, R.id.titlebarHolder, "field 'titleBarHolder'");
    target.titleFrame = Utils.findRequiredView(source, R.id.titleFrame, "field 'titleFrame'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_desc, "field 'tvDesc' and method 'onViewClicked'");
    target.tvDesc = Utils.castView(view, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    tvDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JiaVideoView2.class);
    // The layout id is iv_avatar but the target field is ivAviator. The error text uses the field
    // name, so both names must stay in step with the activity.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAviator' and method 'onViewClicked'");
    target.ivAviator = Utils.castView(view, R.id.iv_avatar, "field 'ivAviator'", JiaSimpleDraweeView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    // The id iv_uname is bound to a TextView field, tvUname. The cast to TextView fails if the
    // layout puts a different view type at this id.
    view = Utils.findRequiredView(source, R.id.iv_uname, "field 'tvUname' and method 'onViewClicked'");
    target.tvUname = Utils.castView(view, R.id.iv_uname, "field 'tvUname'", TextView.class);
    tvUnameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        NBSActionInstrumentation.onClickEventEnter(clicked, this);
        target.onViewClicked(clicked);
        NBSActionInstrumentation.onClickEventExit();
      }
    });
    target.tvFormatTime = Utils.findRequiredViewAsType(source, R.id.tv_formatTime, "field 'tvFormatTime'", TextView.class);
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_videoTitle, "field 'tvVideoTitle'", TextView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ConvenientBanner.class);
    target.tvSelectionTitle = Utils.findRequiredViewAsType(source, R.id.tv_sectionTitle, "field 'tvSelectionTitle'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
    target.tvVideoDesc = Utils.findRequiredViewAsType(source, R.id.tv_videoDesc, "field 'tvVideoDesc'", TextView.class);
    target.topicList = Utils.findRequiredViewAsType(source, R.id.topicList, "field 'topicList'", RecyclerView.class);
    target.commentView = Utils.findRequiredViewAsType(source, R.id.comment_view, "field 'commentView'", JiaSimpleCommentsView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second unbind() hits the
    // null check and throws rather than clearing things twice.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingView = null;
    target.ivBack = null;
    target.ivShare = null;
    target.appBarLayout = null;
    target.toolbarLayout = null;
    target.toolbarConstraint = null;
    target.ivTopBg = null;
    target.tvSubscribe = null;
    target.titleBarHolder = null;
    target.titleFrame = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.videoView = null;
    target.ivAviator = null;
    target.tvUname = null;
    target.tvFormatTime = null;
    target.tvPlayCount = null;
    target.tvVideoTitle = null;
    target.ivBanner = null;
    target.tvSelectionTitle = null;
    target.tvMore = null;
    target.tvVideoDesc = null;
    target.topicList = null;
    target.commentView = null;
    target.nestedScrollView = null;

    // Listeners are detached through the stored views because the target's fields are already null
    // by this point. This also drops the anonymous listeners, which hold a reference to the
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvDescView.setOnClickListener(null);
    tvDescView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUnameView.setOnClickListener(null);
    tvUnameView = null;
  }
}
