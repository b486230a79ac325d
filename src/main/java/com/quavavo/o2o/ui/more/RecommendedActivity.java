package com.quavavo.o2o.ui.more;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.ui.common.WebBrowserActivity;

/**
 * Static list of recommended apps. Each item opens an external URL or an in-app web page.
 */
public class RecommendedActivity extends HeadActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_recommended);
        initBar();
        titleBar.setText(R.string.more_recommended);
        titleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecommendedActivity.this.finish();
            }
        });
    }

    /**
     * 打开所选推荐应用的页面
     */
    public void onClickItem(View v) {
        // One VIEW intent is shared by the cases that open in an external browser. app_2 instead
        // opens WebBrowserActivity, passing the URL and title as extras.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        switch (v.getId()) {
            case R.id.app_1:
                Uri content_url = Uri.parse("http://h5.shop.example/app/huoban");
                intent.setData(content_url);
                startActivity(intent);

                break;
            case R.id.app_2:
                Bundle bundle = new Bundle();
                bundle.putString(
                        "quavavo_webview_url",
                        "http://h5.shop.example/app/qjtk");
                bundle.putString(
                        "quavavo_title",
                        getResources().getString(R.string.more_app2)
                );
                Intent i = new Intent(RecommendedActivity.this,
                        WebBrowserActivity.class);
                i.putExtras(bundle);
                startActivity(i);
                break;
            case R.id.app_3:
                Uri content_url1 = Uri.parse("http://h5.shop.example/shanghai");
                intent.setData(content_url1);
                startActivity(intent);
                break;
            case R.id.app_4:
                Uri content_url2 = Uri
                        .parse("http://h5.shop.example/zixun/downloadApp");
                intent.setData(content_url2);
                startActivity(intent);

                break;
            default:
                break;
        }

    }
}
