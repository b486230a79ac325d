package com.selsavex.zixun.activity.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.selsavex.zixun.activity.base.HeadActivity;
import com.quavavo.o2o.R;

/**
 * Screen that links out to other apps' web pages, opened in the system browser.
 */
public class AppRecommendationActivity extends HeadActivity {

    private void onBackClick(View view) {
        finish();
    }

    public final void initView() {
        initHeaderViews();

        titleText.setText("应用推荐");
        leftImg.setVisibility(View.VISIBLE);
        headerLayout.setBackgroundColor(getResources().getColor(R.color.color_white));

        leftImg.setOnClickListener(view -> onBackClick(view));
    }

    public void onClickItem(View view){

        String url = null;
        switch (view.getId()){
            case R.id.app_2:
                url = "http://h5.m.housing.example/app/qjtk";
                break;
            case R.id.app_3:
                url = "http://h5.m.housing.example/shanghai";
                break;
        }

        // Ids other than app_2 and app_3 leave url null, so the click does nothing instead of
        // firing an empty ACTION_VIEW.
        if(!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The trace start and end calls bracket the whole creation, including layout inflation and
        // initView.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_recommendation);

        initView();
        ActivityInfo.endTraceActivity(getClass().getName());
    }
}
