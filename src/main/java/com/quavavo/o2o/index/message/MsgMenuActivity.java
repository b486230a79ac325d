/*
 * Shows the message-box menu. onCreate wires the two entries and the back button. onResume
 * refreshes the unread badges from MessageNewNumberUtils, so the counts are current whenever the
 * user returns from a list. Each entry starts its own screen, HomeMsg or HomeTextImgMsg.
 */
package com.quavavo.o2o.index.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.index.message.msgUtil.MessageNewNumberUtils;

/**
 * The message box: its kinds of messages, each with the count not yet read, each opening its
 * list.
 */
public class MsgMenuActivity extends HeadActivity implements View.OnClickListener {

    /** The kinds of messages, as the read and unread counts are kept. */
    public static class MsgIndex {
        /**
         * These ints key the unread counts: CheckNewMsgTask stores text messages under TEXT, and
         * HomeTextImgMsg reports TEXT_IMG.
         */
        public static final int TEXT = 0;
        public static final int TEXT_IMG = 1;
        /**
         * FEED_BACK and WANGPU_SERVICE have no entry and no badge on this screen.
         */
        public static final int FEED_BACK = 2;
        public static final int WANGPU_SERVICE = 3;
    }

    private TextView textCount;
    private TextView textImgCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.msg_menu_activity);
        findViewById(R.id.msg_text).setOnClickListener(this);
        findViewById(R.id.msg_text_img).setOnClickListener(this);
        findViewById(R.id.title_back).setOnClickListener(this);
        textCount = (TextView) findViewById(R.id.msg_text_count);
        textImgCount = (TextView) findViewById(R.id.msg_text_img_count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showCount(textCount, MessageNewNumberUtils.getUnReadCount(MsgIndex.TEXT));
        showCount(textImgCount, MessageNewNumberUtils.getUnReadCount(MsgIndex.TEXT_IMG));
    }

    private void showCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        // A count of zero or less hides the badge; for example, 3 shows "3" and 0 hides it.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.msg_text) {
            startActivity(new Intent(this, HomeMsg.class));
        } else if (id == R.id.msg_text_img) {
            startActivity(new Intent(this, HomeTextImgMsg.class));
        } else if (id == R.id.title_back) {
            finish();
        }
    }
}
