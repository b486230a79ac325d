package com.m7.imkfsdk.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.m7.imkfsdk.R;
import com.m7.imkfsdk.chat.emotion.EmotionPagerView;
import com.m7.imkfsdk.view.ChatListView;
import com.selsavex.m7.model.RobotQueryBean;

import butterknife.ButterKnife;

/**
 * Stand-in for the 7moor customer-service UI kit's chat screen (IM UI kit talking to 7moor's
 * server, not on Maven Central): it shows the chat layout with its views bound; there is no IM
 * service here, so nothing is sent or received, and a tapped robot menu or case asks nothing.
 */
public class ChatActivity extends AppCompatActivity {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kf_activity_chat);
        ButterKnife.bind(this);
        chat_iv_back.setOnClickListener(v -> finish());
    }

    public void onRobotCaseClick(RobotQueryBean.MenuBean menuBean) {
    }

    public void onRobotMenusClick(RobotQueryBean.MenuBean menuBean) {
    }
}
