package com.quavavo.o2o.ui.share;

import android.content.Intent;
import android.os.Bundle;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Shares the intent's title, description, link and image to QQ or QZone, then closes on any
 * result.
 */
public class ShareActivity extends HeadActivity {
    private BaseUiListener mListener;
    private String title,description,shareUrl,imageUrl;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        description = intent.getStringExtra("description");
        shareUrl = intent.getStringExtra("shareUrl");
        imageUrl = intent.getStringExtra("imageUrl");

        mListener =new BaseUiListener();
        TencentShare share = new TencentShare(this,mListener);
        share.title = title;
        share.description = description;
        share.target = shareUrl;
        share.imageUrl = imageUrl;
        // False or absent sends to a QQ chat; true sends to QZone.
        share.shareZone(intent.getBooleanExtra("shareToQZone",false));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs the result; outcomes reach BaseUiListener.
        Log.d(TAG, "requestCode: "+requestCode + ",resultCode: " + resultCode);
    }


    public class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object o) {
            // Fails with NullPointerException if the SDK ever passes null here.
            Log.d(TAG, o.toString());
            Toaster.show("分享成功");
            finish();
        }

        @Override
        public void onError(UiError uiError) {
            Log.d(TAG,"errorMessage: "+ uiError.errorMessage+",errorDetail: "+ uiError.errorDetail+ ",errorCode: "+ uiError.errorCode);
            Toaster.show("分享错误");
            finish();
        }

        @Override
        public void onCancel() {
            Toaster.show("分享取消");
            finish();
        }

    }
}
