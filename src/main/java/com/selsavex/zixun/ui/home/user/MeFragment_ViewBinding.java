package com.selsavex.zixun.ui.home.user;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selsavex.zixun.widget.jia.JiaPortraitView;
import com.selsavex.zixun.widget.scrollview.MyScrollView;
import com.quavavo.o2o.R;

/**
 * Binds MeFragment's views and click handlers from the given root; unbind() undoes both and can
 * run only once.
 */
public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  protected T target;

  private View viewToolbarSetting;

  private View viewNotLoginHeader;

  private View viewReservation;

  private View viewUserName;

  private View viewProtection;

  private View viewEditIcon;

  private View viewPublishDemand;

  private View viewJoinUs;

  private View viewFeedback;

  private View viewAboutDalderix;

  private View viewMessage;

  private View viewItemCard;

  private View viewItemOrder;

  private View viewItemReservation;

  private View viewItemQuestion;

  private View viewItemForum;

  private View viewItemFavourites;

  private View viewItemFollow;

  private View viewItemComment;

  private View viewTaskCenter;

  /**
   * Each findRequiredView call throws if the id is missing from source, so the layout must hold
   * every id below.
   */
  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // This view is both stored on the target and given a click handler, so it is also kept here so
    // unbind() can clear the listener.
    view = Utils.findRequiredView(source, R.id.iv_setting, "field 'mIvToolbarSetting' and method 'clickToolbarSetting'");
    target.mIvToolbarSetting = Utils.castView(view, R.id.iv_setting, "field 'mIvToolbarSetting'", ImageView.class);
    viewToolbarSetting = view;
    // The debouncing listener drops further taps that arrive before the current click has been
    // handled, which keeps an action from firing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToolbarSetting();
      }
    });
    // Views bound to fields without a handler need no private copy, since unbind() only nulls the
    // field.
    target.mLayoutLoginHeader = Utils.findRequiredView(source, R.id.layout_login_header, "field 'mLayoutLoginHeader'");
    view = Utils.findRequiredView(source, R.id.layout_not_login_header, "field 'mLayoutNotLoginHeader' and method 'clickNotLoginHeader'");
    target.mLayoutNotLoginHeader = view;
    viewNotLoginHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNotLoginHeader();
      }
    });
    target.mLayoutPublishDemand = Utils.findRequiredView(source, R.id.layout_publish_demand, "field 'mLayoutPublishDemand'");
    target.mLayoutItemParentCard = Utils.findRequiredView(source, R.id.layout_item_parent_card, "field 'mLayoutItemParentCard'");
    target.mLayoutItemParentQuestion = Utils.findRequiredView(source, R.id.layout_item_parent_question, "field 'mLayoutItemParentQuestion'");
    target.mLayoutItemParentJoinUs = Utils.findRequiredView(source, R.id.layout_item_parent_join_us, "field 'mLayoutItemParentJoinUs'");
    view = Utils.findRequiredView(source, R.id.layout_reservation, "field 'mLayoutReservation' and method 'clickMoreReservation'");
    target.mLayoutReservation = view;
    viewReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreReservation();
      }
    });
    target.mLayoutSite = Utils.findRequiredView(source, R.id.layout_site, "field 'mLayoutSite'");
    // findRequiredViewAsType throws if the view found is not of the given class.
    target.mPortraitView = Utils.findRequiredViewAsType(source, R.id.portrait, "field 'mPortraitView'", JiaPortraitView.class);
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName' and method 'clickUserName'");
    target.mTvUserName = Utils.castView(view, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    viewUserName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickUserName();
      }
    });
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", MyScrollView.class);
    target.mTvTagBalance = Utils.findRequiredViewAsType(source, R.id.tv_tag_balance, "field 'mTvTagBalance'", TextView.class);
    target.mTvTagConstructionLaon = Utils.findRequiredViewAsType(source, R.id.tv_tag_construction_loan, "field 'mTvTagConstructionLaon'", TextView.class);
    target.mTvTagFitmentLoan = Utils.findRequiredViewAsType(source, R.id.tv_tag_fitment_loan, "field 'mTvTagFitmentLoan'", TextView.class);
    target.mTvUnreadMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_me_unread_message_count, "field 'mTvUnreadMsgCount'", TextView.class);
    target.mTvCardDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_desc, "field 'mTvCardDesc'", TextView.class);
    target.mTvOrderDesc = Utils.findRequiredViewAsType(source, R.id.tv_order_desc, "field 'mTvOrderDesc'", TextView.class);
    target.mTvReservationDesc = Utils.findRequiredViewAsType(source, R.id.tv_reservation_desc, "field 'mTvReservationDesc'", TextView.class);
    target.mTvForumCount = Utils.findRequiredViewAsType(source, R.id.tv_forum_count, "field 'mTvForumCount'", TextView.class);
    target.mTvFavouritesDesc = Utils.findRequiredViewAsType(source, R.id.tv_favourites_desc, "field 'mTvFavouritesDesc'", TextView.class);
    target.mTvFollowDesc = Utils.findRequiredViewAsType(source, R.id.tv_follow_desc, "field 'mTvFollowDesc'", TextView.class);
    target.mTvCommentDesc = Utils.findRequiredViewAsType(source, R.id.tv_comment_desc, "field 'mTvCommentDesc'", TextView.class);
    target.mTvQuestionDesc = Utils.findRequiredViewAsType(source, R.id.tv_my_question_desc, "field 'mTvQuestionDesc'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.layout_toolbar, "field 'mToolbar'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.layout_protection, "field 'mLayoutProtection' and method 'clickProtection'");
    target.mLayoutProtection = view;
    viewProtection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickProtection();
      }
    });
    target.mMyReservationItemView = Utils.findRequiredViewAsType(source, R.id.my_reservation_item, "field 'mMyReservationItemView'", MyReservationItemView.class);
    // Handler-only views are kept just in this class, since the target has no field for them.
    view = Utils.findRequiredView(source, R.id.layout_edit_icon, "method 'clickEditIcon'");
    viewEditIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEditIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_publish_demand, "method 'clickPublishDemand'");
    viewPublishDemand = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPublishDemand();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_join_us, "method 'clickJoinUs'");
    viewJoinUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickJoinUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_feedback, "method 'clickFeedback'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFeedback();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_about_dalderix, "method 'clickAboutDalderix'");
    viewAboutDalderix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAboutDalderix();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_me_message, "method 'clickMessage'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_card, "method 'clickItemCard'");
    viewItemCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_order, "method 'clickItemOrder'");
    viewItemOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_reservation, "method 'clickItemReservation'");
    viewItemReservation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemReservation();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_question, "method 'clickItemQuestion'");
    viewItemQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_my_forum, "method 'clickItemForum'");
    viewItemForum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemForum();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_my_favourites, "method 'clickItemFavourites'");
    viewItemFavourites = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemFavourites();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_my_follow, "method 'clickItemFollow'");
    viewItemFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemFollow();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_item_my_comment, "method 'clickItemComment'");
    viewItemComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemComment();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_task_center, "method 'clickItemTaskCenter'");
    viewTaskCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickItemTaskCenter();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws, because target is set to null at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvToolbarSetting = null;
    target.mLayoutLoginHeader = null;
    target.mLayoutNotLoginHeader = null;
    target.mLayoutPublishDemand = null;
    target.mLayoutItemParentCard = null;
    target.mLayoutItemParentQuestion = null;
    target.mLayoutItemParentJoinUs = null;
    target.mLayoutReservation = null;
    target.mLayoutSite = null;
    target.mPortraitView = null;
    target.mTvUserName = null;
    target.mScrollView = null;
    target.mTvTagBalance = null;
    target.mTvTagConstructionLaon = null;
    target.mTvTagFitmentLoan = null;
    target.mTvUnreadMsgCount = null;
    target.mTvCardDesc = null;
    target.mTvOrderDesc = null;
    target.mTvReservationDesc = null;
    target.mTvForumCount = null;
    target.mTvFavouritesDesc = null;
    target.mTvFollowDesc = null;
    target.mTvCommentDesc = null;
    target.mTvQuestionDesc = null;
    target.mToolbar = null;
    target.mLayoutProtection = null;
    target.mMyReservationItemView = null;

    // Listeners are removed before the references are dropped; each inner listener holds the
    // target.
    viewToolbarSetting.setOnClickListener(null);
    viewToolbarSetting = null;
    viewNotLoginHeader.setOnClickListener(null);
    viewNotLoginHeader = null;
    viewReservation.setOnClickListener(null);
    viewReservation = null;
    viewUserName.setOnClickListener(null);
    viewUserName = null;
    viewProtection.setOnClickListener(null);
    viewProtection = null;
    viewEditIcon.setOnClickListener(null);
    viewEditIcon = null;
    viewPublishDemand.setOnClickListener(null);
    viewPublishDemand = null;
    viewJoinUs.setOnClickListener(null);
    viewJoinUs = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewAboutDalderix.setOnClickListener(null);
    viewAboutDalderix = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewItemCard.setOnClickListener(null);
    viewItemCard = null;
    viewItemOrder.setOnClickListener(null);
    viewItemOrder = null;
    viewItemReservation.setOnClickListener(null);
    viewItemReservation = null;
    viewItemQuestion.setOnClickListener(null);
    viewItemQuestion = null;
    viewItemForum.setOnClickListener(null);
    viewItemForum = null;
    viewItemFavourites.setOnClickListener(null);
    viewItemFavourites = null;
    viewItemFollow.setOnClickListener(null);
    viewItemFollow = null;
    viewItemComment.setOnClickListener(null);
    viewItemComment = null;
    viewTaskCenter.setOnClickListener(null);
    viewTaskCenter = null;

    // Marks the binding as cleared so another unbind() fails instead of running twice.
    this.target = null;
  }
}
