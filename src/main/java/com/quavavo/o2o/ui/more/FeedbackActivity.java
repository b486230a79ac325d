/*
 * Sets up the title bar with a history link and places the feedback form fragment in the content
 * area. The link opens the history screen with its type extra set to "all".
 */
package com.quavavo.o2o.ui.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;

/**
 * 意见反馈: the form to write a feedback; the title bar leads to the feedback already sent and
 * its answers.
 */
public class FeedbackActivity extends HeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        initBar();
        titleBar.setText(R.string.feedback);
        titleComplete.setText(R.string.o2oui_feedback_history);
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FeedbackActivity.this, HistoryFeedbackActivity.class);
                intent.putExtra("history.show.type", "all");
                startActivity(intent);
            }
        });
        // On recreation the fragment manager restores the existing form, and replacing it here
        // would discard the restored form and its typed text.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_layout, new CreateFeedbackFragment()).commit();
        }
    }
}
