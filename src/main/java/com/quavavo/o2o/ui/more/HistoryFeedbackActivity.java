package com.quavavo.o2o.ui.more;

import android.os.Bundle;
import android.view.View;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;

/*历史反馈*/

public class HistoryFeedbackActivity extends HeadActivity {

	/**
	 * A single instance is created with the activity and handed to the container in onCreate.
	 */
	private final HistoryFeedbackFragment fragment = new HistoryFeedbackFragment();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history_feedback);
        initBar();
        titleBar.setText(getResources().getString(R.string.feedback));
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        
        Bundle bundle = new Bundle();
        // The intent extras are copied into the fragment's arguments. If the extras are null,
        // putAll throws, so this activity expects to be started with extras.
        bundle.putAll(getIntent().getExtras());
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_layout,
        		fragment).commit();
    }
}
