package com.m7.imkfsdk.chat;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.chatrow.BaseChatRow;
import com.m7.imkfsdk.chat.chatrow.ChatRowType;
import com.m7.imkfsdk.chat.emotion.EmotionPagerView;
import com.m7.imkfsdk.chat.holder.BaseHolder;
import com.m7.imkfsdk.view.ChatListView;
import com.moor.imkf.ChatListener;
import com.moor.imkf.IMChat;
import com.moor.imkf.IMMessage;
import com.moor.imkf.model.entity.FromToMessage;
import com.selsavex.core.model.TBaseEntity;
import com.selsavex.m7.api.respo.SimpleRepository;
import com.selsavex.m7.model.OrderNeedListBean;
import com.selsavex.m7.model.RobotQueryBean;
import com.selsavex.m7.ui.chatrow.RobotCaseMsgChatRow;
import com.selsavex.m7.ui.chatrow.RobotMenusMsgChatRow;
import com.selsavex.m7.ui.chatrow.RobotTextMsgChatRow;
import com.selsavex.m7.ui.dialog.IMOrderListDialogFragment;
import com.selsavex.m7.ui.presenter.IChatActivityContract;
import com.selsavex.m7.ui.presenter.IMChatActivityPresenter;
import com.selsavex.zixun.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import butterknife.ButterKnife;

/**
 * The customer-service chat: the robot's menu when it opens, the robot's answer to a menu or case
 * the user taps, the messages the user types (listed, and handed to the 7moor IM service), and the
 * user's decoration orders, one of which the user may send into the chat.
 */
public class ChatActivity extends AppCompatActivity implements IChatActivityContract.View {
    public TextView tv_status;
    public TextView tv_queue_number;
    public View view_handler_break;
    public ChatListView mChatListView;
    public Button mChatSend;
    public ImageView chat_iv_back;
    public TextView chat_tv_convert;
    public EditText mChatInput;
    public RelativeLayout mChatEtLayout;
    public TextView mOtherName;
    public LinearLayout chat_queue_ll;
    public TextView chat_queue_tv;
    public ViewGroup bar_bottom;
    public LinearLayout ll_hintView;
    public LinearLayout rl_bottom;
    public Button mChatMore;
    public EmotionPagerView pagerView;

    /** The kinds of an answer's children (children_type): a text, a case; any other, menus. */
    private static final int CHILDREN_TEXT = 2;
    private static final int CHILDREN_CASE = 3;
    /** The view type of the user's own text messages, after the robot rows' types. */
    private static final int TYPE_TEXT_TX = ChatRowType.values().length;

    private final BaseChatRow rowMenus = new RobotMenusMsgChatRow(ChatRowType.TAB_ROBOT_MENUS.ordinal());
    private final BaseChatRow rowText = new RobotTextMsgChatRow(ChatRowType.TAB_ROBOT_TEXT.ordinal());
    private final BaseChatRow rowCase = new RobotCaseMsgChatRow(ChatRowType.TAB_ROBOT_CASE.ordinal());
    private final List<FromToMessage> descFromToMessage = new ArrayList<>();
    private ChatAdapter chatAdapter;
    private IMChatActivityPresenter presenter;
    /** The robot menu asked for: "0" is the one the chat opens with, else the tapped item's id. */
    private String robotParentId = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kf_activity_chat);
        ButterKnife.bind(this);
        chat_iv_back.setOnClickListener(v -> finish());
        mChatSend.setOnClickListener(v -> sendTextMsg(mChatInput.getText().toString()));
        chatAdapter = new ChatAdapter();
        mChatListView.setAdapter(chatAdapter);

        presenter = new IMChatActivityPresenter(this);
        presenter.getRobotMenu();
        presenter.getOrderNeedList(new SimpleRepository.RemoteResult<TBaseEntity<OrderNeedListBean>, Error>() {
            @Override
            public void onRemoteResultSuccess(TBaseEntity<OrderNeedListBean> data) {
                showOrderList(data);
            }

            @Override
            public void onRemoteResultFail(Error error) {
            }
        });
    }

    /** A user with orders picks the one to ask about; the order is sent as a text message. */
    private void showOrderList(TBaseEntity<OrderNeedListBean> data) {
        if (data == null || !data.getSuccess() || data.getResult() == null
                || data.getResult().getNeedInfoList() == null || data.getResult().getNeedInfoList().isEmpty()) {
            return;
        }
        IMOrderListDialogFragment dialog = IMOrderListDialogFragment.Companion.newInstance(
                data.getResult().getMobile(), data.getResult().getNeedInfoList());
        dialog.setClickListener((text, links) -> sendTextMsg(text));
        dialog.show(getSupportFragmentManager(), "order_list");
    }

    /** Lists the text and hands it to the IM service; blank text is not sent. */
    private void sendTextMsg(String text) {
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        FromToMessage fromToMessage = IMMessage.createTxtMessage(text);
        showMessage(fromToMessage);
        mChatInput.setText("");
        IMChat.getInstance().sendMessage(fromToMessage, new ChatListener() {
            @Override
            public void onSuccess() {
                chatAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed() {
                chatAdapter.notifyDataSetChanged();
            }
        });
    }

    private void showMessage(FromToMessage message) {
        descFromToMessage.add(message);
        chatAdapter.notifyDataSetChanged();
        mChatListView.setSelection(descFromToMessage.size());
    }

    /** The robot's answer: its title over its children, in the row for their kind. */
    @Override
    public void updateRobotMenuUI(RobotQueryBean data) {
        if (data == null) {
            return;
        }
        BaseChatRow row = data.getChildren_type() == CHILDREN_TEXT ? rowText
                : data.getChildren_type() == CHILDREN_CASE ? rowCase : rowMenus;
        FromToMessage message = new FromToMessage();
        message.message = data.getTitle();
        message.flowList = new Gson().toJson(data.getChildren());
        message.msgType = String.valueOf(row.getChatViewType());
        message.userType = "1";
        message.isRobot = true;
        message.when = System.currentTimeMillis();
        showMessage(message);
    }

    @Override
    public HashMap<String, Object> getRobotMenuParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("parent_id", robotParentId);
        return params;
    }

    /** The robot is asked for what lies under the tapped menu item. */
    public void onRobotMenusClick(RobotQueryBean.MenuBean menuBean) {
        robotParentId = menuBean.getId();
        presenter.getRobotMenu();
    }

    /** A case's details: its page when it has one, else the robot's answer about it. */
    public void onRobotCaseClick(RobotQueryBean.MenuBean menuBean) {
        if (TextUtils.isEmpty(menuBean.getLink_url())) {
            onRobotMenusClick(menuBean);
        } else {
            Router.open(this, menuBean.getLink_url());
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /** The chat shows no progress: an answer is listed when it comes. */
    @Override
    public void showProgress() {
    }

    @Override
    public void dismissProgress() {
    }

    @Override
    protected void onDestroy() {
        presenter.onDestroy();
        super.onDestroy();
    }

    /** The messages: the user's texts, and the robot's answers in their rows. */
    private class ChatAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return descFromToMessage.size();
        }

        @Override
        public FromToMessage getItem(int position) {
            return descFromToMessage.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return TYPE_TEXT_TX + 1;
        }

        @Override
        public int getItemViewType(int position) {
            FromToMessage message = getItem(position);
            return "0".equals(message.userType) ? TYPE_TEXT_TX : Integer.parseInt(message.msgType);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            FromToMessage message = getItem(position);
            LayoutInflater inflater = LayoutInflater.from(ChatActivity.this);
            int type = getItemViewType(position);
            if (type == TYPE_TEXT_TX) {
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.kf_chat_row_text_tx, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.chat_content_tv)).setText(message.message);
                return convertView;
            }
            BaseChatRow row = type == rowText.getChatViewType() ? rowText
                    : type == rowCase.getChatViewType() ? rowCase : rowMenus;
            convertView = row.buildChatView(inflater, convertView);
            row.buildChattingData(ChatActivity.this, (BaseHolder) convertView.getTag(), message, position);
            return convertView;
        }
    }
}
