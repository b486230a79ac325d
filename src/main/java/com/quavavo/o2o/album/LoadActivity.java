package com.quavavo.o2o.album;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.model.ImageItem;

import java.io.File;

/**
 * 打开相机页面
 */
public class LoadActivity extends HeadActivity {
    private File capFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.load);
        if (savedInstanceState != null && savedInstanceState.getString("capFile") != null) {
            capFile = new File(savedInstanceState.getString("capFile"));
            return;
        }
        // Starts the camera as soon as the screen first opens; this screen only relays the captured
        // photo back.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A millisecond timestamp in the name keeps each capture from overwriting the previous
        // one.
        String fileName = (System.currentTimeMillis()) + "_tmp";
        capFile = new File(dataManager.getmImageDir(), fileName);
        // The camera writes the full image to capFile, which is why the result is read from that
        // file and not from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(capFile));
        startActivityForResult(intent, 1);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (capFile != null) {
            outState.putString("capFile", capFile.getPath());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    // Passes the photo back with result code 22 as an already selected ImageItem
                    // whose id is 2.
                    case RESULT_OK:
                        ImageItem imageItem = new ImageItem();
                        imageItem.imagePath = capFile.getPath();
                        imageItem.isSelected = true;
                        imageItem.id = 2;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("image", imageItem);
                        Intent intent = new Intent();
                        intent.putExtras(bundle);
                        setResult(22, intent);
                        finish();
                        break;
                    // Any result other than OK or cancelled leaves this screen open.
                    case RESULT_CANCELED:
                        finish();
                        break;
                }
                break;
        }
    }
}
