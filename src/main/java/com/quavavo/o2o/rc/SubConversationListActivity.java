package com.quavavo.o2o.rc;

import android.os.Bundle;
import android.view.View;

import com.quavavo.o2o.R;

import info.zenrovik.toolkit.inject.ViewInjector;

/**
 * Host screen for the layout that holds a sub-conversation list; it only wires up the back button.
 */
public class SubConversationListActivity extends IMRcActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rc_activity_sub_conversation_list_activtiy);
        // Injection must run after setContentView, or title_bar stays null.
        ViewInjector.inject(this);
        title_bar.setBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
