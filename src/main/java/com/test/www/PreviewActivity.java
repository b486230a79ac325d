package com.test.www;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Logger;

/**
 * Shows a bitmap passed as encoded bytes in the "bitmap" extra.
 */
public class PreviewActivity extends Activity {
    ImageView previewView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.preview);
        Intent intent = this.getIntent();
        Bitmap bitmap = null;

        if (intent != null) {
            // 字节数组获取intent中的数据
            byte[] byteArray = intent.getByteArrayExtra("bitmap");
            // 字节数组解码成位图
            if (byteArray != null) {
                // Returns null for bytes that are not a decodable image format.
                bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);
            }
        }

        previewView = (ImageView) findViewById(R.id.preview);
        // With no extra or undecodable data the view stays empty and only an error is logged.
        if (bitmap == null) {
            Logger.error("11", "bitmap is NULL !");
            return;
        }
        previewView.setImageBitmap(bitmap);
    }
}
