/*
 * Reuses the HomeMsg screen and overrides only the message kind, the unread index and the title
 * text, which is set after super.onCreate.
 */
package com.quavavo.o2o.index.message;

import android.os.Bundle;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * The decoration-class messages ("/zxkt"), shown in the message list of the message box: the
 * message kind "2", counted under its own index, under the title 装修课堂.
 */
public class HomeTextImgMsg extends HomeMsg {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.title_bar)).setText(R.string.o2o_class_messages);
    }

    @Override
    protected String msgShowType() {
        return "2";
    }

    @Override
    protected int msgIndex() {
        return MsgMenuActivity.MsgIndex.TEXT_IMG;
    }
}
