package com.m7.imkfsdk.chat;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.emotion.EmotionPagerView;
import com.m7.imkfsdk.view.ChatListView;

/**
 * Butter Knife binding for ChatActivity: fills its view fields from the layout and clears them
 * again on unbind. Every lookup is required, so a missing id or wrong view type throws at bind
 * time.
 */
public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  public ChatActivity_ViewBinding(ChatActivity target) {
    // Binding to the decor view searches the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChatActivity_ViewBinding(ChatActivity target, View source) {
    this.target = target;

    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    target.tv_queue_number = Utils.findRequiredViewAsType(source, R.id.tv_queue_number, "field 'tv_queue_number'", TextView.class);
    target.view_handler_break = Utils.findRequiredView(source, R.id.view_handler_break, "field 'view_handler_break'");
    target.mChatListView = Utils.findRequiredViewAsType(source, R.id.chat_list, "field 'mChatListView'", ChatListView.class);
    target.mChatSend = Utils.findRequiredViewAsType(source, R.id.chat_send, "field 'mChatSend'", Button.class);
    // The field is named chat_iv_back but binds the id chat_tv_back as an ImageView; renaming
    // either side changes which view is found or makes the cast fail.
    target.chat_iv_back = Utils.findRequiredViewAsType(source, R.id.chat_tv_back, "field 'chat_iv_back'", ImageView.class);
    target.chat_tv_convert = Utils.findRequiredViewAsType(source, R.id.chat_tv_convert, "field 'chat_tv_convert'", TextView.class);
    target.mChatInput = Utils.findRequiredViewAsType(source, R.id.chat_input, "field 'mChatInput'", EditText.class);
    target.mChatEtLayout = Utils.findRequiredViewAsType(source, R.id.chat_et_layout, "field 'mChatEtLayout'", RelativeLayout.class);
    target.mOtherName = Utils.findRequiredViewAsType(source, R.id.other_name, "field 'mOtherName'", TextView.class);
    target.chat_queue_ll = Utils.findRequiredViewAsType(source, R.id.chat_queue_ll, "field 'chat_queue_ll'", LinearLayout.class);
    target.chat_queue_tv = Utils.findRequiredViewAsType(source, R.id.chat_queue_tv, "field 'chat_queue_tv'", TextView.class);
    // Typed as ViewGroup, so the layout may use any container for bar_bottom.
    target.bar_bottom = Utils.findRequiredViewAsType(source, R.id.bar_bottom, "field 'bar_bottom'", ViewGroup.class);
    target.ll_hintView = Utils.findRequiredViewAsType(source, R.id.ll_hintView, "field 'll_hintView'", LinearLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", LinearLayout.class);
    target.mChatMore = Utils.findRequiredViewAsType(source, R.id.chat_more, "field 'mChatMore'", Button.class);
    target.pagerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'pagerView'", EmotionPagerView.class);
  }

  @Override
  public void unbind() {
    ChatActivity target = this.target;
    // A second unbind call fails fast here instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first makes this binding unusable even if a later line throws.
    this.target = null;

    // Nulling the fields releases the views so the destroyed layout is not kept alive through the
    // activity.
    target.tv_status = null;
    target.tv_queue_number = null;
    target.view_handler_break = null;
    target.mChatListView = null;
    target.mChatSend = null;
    target.chat_iv_back = null;
    target.chat_tv_convert = null;
    target.mChatInput = null;
    target.mChatEtLayout = null;
    target.mOtherName = null;
    target.chat_queue_ll = null;
    target.chat_queue_tv = null;
    target.bar_bottom = null;
    target.ll_hintView = null;
    target.rl_bottom = null;
    target.mChatMore = null;
    target.pagerView = null;
  }
}
