package com.selsavex.zixun.ui.post;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.selsavex.zixun.ActionEvent;
import com.selsavex.zixun.event.PosterSendEvent;
import com.selsavex.zixun.ui.post.video.OrientationHandler;
import com.selsavex.zixun.ui.post.video.OrientationListener;
import com.selsavex.zixun.PermissionDialogHelper;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.widget.VideoControlView;
import com.selsavex.zixun.StatusBarUtils;
import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;
import com.quavavo.o2o.R;
import com.tencent.rtmp.ugc.TXRecordCommon;
import com.tencent.rtmp.ugc.TXUGCRecord;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;

public class VideoActivity extends BaseActivity implements  EasyPermissions.PermissionCallbacks {

    public TXUGCRecord record;
    public TXRecordCommon.TXUGCSimpleConfig simpleConfig;
    public TXCloudVideoView previewView;
    public VideoControlView controlView;

    public String communityId;
    public String communityTitle;
    public TXRecordCommon.TXRecordResult recordResult;
    public OrientationHandler orientationDetector;
    public boolean frontCamera = false;
    public float recordTime;
    public int from;
    public int fromType;
    public int direction = 4;
    public boolean firstStart = true;
    private SensorManager sensorManager;
    private OrientationListener sensorHandler;

    public static Intent createIntent(Context context) {
        return new Intent(context, VideoActivity.class);
    }

    public static Intent createIntentWithFrom(Context context, int from) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("from", from);
        return intent;
    }

    public static Intent createIntentWithCommunity(Context context, String communityId,
                                                   String communityTitle, int fromType) {
        Intent intent = VideoActivity.createIntent(context);
        intent.putExtra("communityId", communityId);
        intent.putExtra("communityTitle", communityTitle);
        intent.putExtra("extra_from_type", fromType);
        return intent;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_viedo_record;
    }

    @Override
    public void initStatusBarColor() {
        StatusBarUtils.setColor(this, Color.BLACK);
        if (Build.VERSION.SDK_INT >= 23) {
            if (null != getWindow()) {
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void initViews() {
        // Community values are read from the intent only when they are still empty, so values that
        // are already set are kept.
        if (TextUtils.isEmpty(communityId)) {
            this.communityId = getIntent().getStringExtra("communityId");
        }
        if (TextUtils.isEmpty(communityTitle)) {
            this.communityTitle = getIntent().getStringExtra("communityTitle");
        }
        // fromType defaults to 1 and from to 0 when the launching intent lacks them; from 0 makes
        // a finished result start the returned intent itself.
        fromType = getIntent().getIntExtra("extra_from_type", 1);
        this.from = getIntent().getIntExtra("from", 0);
        previewView = findViewById(R.id.video_show);
        controlView = findViewById(R.id.video_control);
        // Recorder, listeners and sensor are set up only once camera and audio access is
        // confirmed; refusing closes the screen.
        checkCameraAndAudioPermission();
    }

    private void requestStoragePermission() {
        EasyPermissions.requestPermissions(this,getString(R.string.rationale_phone_storage),
                120, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private void onStorageDenied() {
        VideoActivity.this.finish();
    }

    /**
     * Code 120 ties this method to the storage request made in requestStoragePermission.
     */
    @AfterPermissionGranted(120)
    private void chooseVideo() {
        Intent intent = new Intent(this, ChooseVideoActivity.class);
        intent.putExtra("communityId", communityId);
        intent.putExtra("communityTitle", communityTitle);
        intent.putExtra("isimprot", true);
        intent.putExtra("from", from);
        intent.putExtra("extra_from_type", fromType);
        startActivityForResult(intent, 1002);
    }

    private void requestCameraAndAudioPermission(String[] perms) {
        EasyPermissions.requestPermissions(this,getString(R.string.rationale_camera_and_record_audio),
                125, perms);
    }

    private void onCameraAudioDenied() {
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from both the picker and the preview screen arrive here under request code 1002.
        // With from 0 the returned intent is launched as the next screen; with from 1 it is handed
        // back to the caller. Other from values only play the transition.
        if (resultCode == RESULT_OK && data != null) {
            if (this.from == 0) {
                startActivity(data);
                finish();
            } else if (this.from == 1) {
                setResult(RESULT_OK, data);
                finish();
            }
            overridePendingTransition(R.anim.fade_out, R.anim.fade_in);
        } else if (resultCode == RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseRecord();
        if (sensorManager != null && sensorHandler != null) {
            sensorManager.unregisterListener(sensorHandler);
        }
    }

    @Override
    public void onResume() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Each return to this screen puts the control view back in type 0.
        controlView.setType(0);
        com.bonree.sdk.agent.engine.external.ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only the first permission that is still not held produces a dialog; the loop returns
        // after showing it so several dialogs never stack.
        for (String perm : perms) {
            getContext();
            boolean granted = EasyPermissions.hasPermissions(this, perm);
            if (!granted) {
                String tip = getString(R.string.permissions_need_prompt);
                switch (perm) {
                    case Manifest.permission.READ_EXTERNAL_STORAGE:
                        tip = "存储空间读取权限已被您拒绝";
                        break;
                    case Manifest.permission.RECORD_AUDIO:
                        tip = "麦克风权限已被您拒绝";
                        break;
                    case Manifest.permission.CAMERA:
                        tip = "相机权限已被您拒绝";
                        break;
                    default:
                        break;
                }
                new AppSettingsDialog.Builder(this)
                        .setRationale(tip)
                        .setTitle(R.string.permissions_need_prompt)
                        .build().show();
                return;
            }
        }
    }

    @Override
    public void dealRxBusEvent(Object event) {
        if (event instanceof PosterSendEvent) {
            finish();
        }
        // Finishing is posted with a 100 ms delay on the control view, which lets the event's
        // sender complete its own work before this activity goes away.
        if (event instanceof ActionEvent && ((ActionEvent) event).getAction() == ActionEvent.ACTION_FINISH) {
            controlView.postDelayed(() -> {
                finishDelayed();
            }, 100);
        }
    }

    private void finishDelayed() {
        finish();
    }

    public final void checkAndChooseVideo() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            chooseVideo();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_storage,
                    () -> {
                        requestStoragePermission();
                    }, () -> {
                        onStorageDenied();
                    });
        }
    }

    public final void checkCameraAndAudioPermission() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        if (EasyPermissions.hasPermissions(this, perms)) {
            init();
        } else {
            PermissionDialogHelper.showPermissionDialog(this, R.string.permission_request_tips_photo_and_audio,
                    () -> {
                        requestCameraAndAudioPermission(perms);
                    }, () -> {
                        onCameraAudioDenied();
                    });
        }
    }

    /**
     * Code 125 ties this method to the camera and audio request, so it runs once both are granted.
     */
    @AfterPermissionGranted(125)
    private void init() {
        initRecord();
        initControlListener();
        initSensor();
    }

    /**
     * Preview is stopped before recording and the listener cleared, so a late completion callback
     * cannot open the preview screen after the activity is destroyed.
     */
    public final void releaseRecord() {
        if (record != null) {
            record.stopCameraPreview();
            record.stopRecord();
            record.setVideoRecordListener(null);
            record = null;
        }
    }

    public final void initRecord() {
        try {
            // The application context is passed to getInstance, so the shared recorder does not
            // hold a reference to this activity.
            record = TXUGCRecord.getInstance(this.getApplicationContext());
            previewView.enableHardwareDecode(true);
            simpleConfig = new TXRecordCommon.TXUGCSimpleConfig();
            // Any recording already in progress on the shared recorder is stopped before a new
            // preview starts on this view.
            record.stopRecord();
            // videoQuality 1 and the current camera side are set before the preview starts, since
            // they are read when the preview begins.
            simpleConfig.videoQuality = 1;
            simpleConfig.isFront = frontCamera;
            record.startCameraSimplePreview(simpleConfig, previewView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化重力传感器
     */
    public final void initSensor() {
        // Readings from the accelerometer feed the detector at UI rate; startVideo reads the
        // orientation from it when a take begins.
        orientationDetector = new OrientationHandler(this);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        sensorHandler = new OrientationListener(orientationDetector);
        sensorManager.registerListener(sensorHandler, sensor, SensorManager.SENSOR_DELAY_UI);
    }

    public final void initControlListener() {
        controlView.setOnViewControlListener(new VideoControlView.OnViewControlListener() {
            @Override
            public void closeActivity() {
                finish();
            }

            @Override
            public void importVideo() {
                checkAndChooseVideo();
            }

            @Override
            public void startVideo() {
                // The listener is attached only when recording starts, which keeps record
                // callbacks from arriving while only the preview is running.
                record.setVideoRecordListener(recordListener);
                int result = record.startRecord();
                // Orientation is captured once per take, at the first start; onRecordComplete sets
                // firstStart back to true so each new take records its own direction.
                if (firstStart) {
                    direction = orientationDetector.getOrientation();
                    firstStart = false;
                }
                // A nonzero startRecord result means recording did not begin, so the listener is
                // detached before stopping to keep a stray completion callback from reaching
                // onRecordComplete.
                if (result != 0) {
                    Toast.makeText(VideoActivity.this, "录制失败，错误码：" + result,
                            Toast.LENGTH_SHORT).show();
                    record.setVideoRecordListener(null);
                    record.stopRecord();
                }
            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void delReturnRecord() {

            }

            @Override
            public void switchVideo() {
                switchCamera();
            }

            @Override
            public void finishRecord(float time) {
                // The stored time is sent to the preview screen; onRecordComplete opens that
                // screen after stopRecord finishes.
                recordTime = time;
                Log.e("time", "time:" + recordTime);
                if (record != null) {
                    record.stopRecord();
                }
            }

            @Override
            public void submitVideo() {

            }
        });
    }

    public TXRecordCommon.ITXVideoRecordListener recordListener =
            new TXRecordCommon.ITXVideoRecordListener() {
        @Override
        public void onRecordEvent(int event, Bundle bundle) {
            Log.e("video", "Bundle:");
        }

        @Override
        public void onRecordProgress(long milliSecond) {

        }

        @Override
        public void onRecordComplete(TXRecordCommon.TXRecordResult result) {
            recordResult = result;
            firstStart = true;
            // A failed result resets the control view and rebuilds the recorder so the next
            // attempt starts from a fresh preview; firstStart was already reset above, so the next
            // startVideo samples orientation again.
            if (recordResult.retCode != 0) {
                controlView.setType(0);
                Toast.makeText(VideoActivity.this, "录制失败，原因：" + recordResult.descMsg,
                        Toast.LENGTH_SHORT).show();

                record.setVideoRecordListener(null);
                record.stopRecord();
                record = null;
                // initRecord catches its own exceptions and may leave record unset.
                initRecord();
            } else {
                Log.e("video", "code:" + result.retCode + "   msg" + result.descMsg
                        + "   path:" + result.videoPath);
                navigateToPreview();
            }
        }
    };

    /**
     * Only a successful result opens the preview; it is started for result under 1002 so its
     * outcome comes back through onActivityResult.
     */
    public void navigateToPreview() {
        if (recordResult == null) {
            return;
        }
        if (recordResult.retCode == 0) {
            Intent intent = new Intent(getApplicationContext(), VideoPreviewActivity2.class);
            intent.putExtra("result", recordResult.retCode);
            intent.putExtra("descmsg", recordResult.descMsg);
            intent.putExtra("path", recordResult.videoPath);
            intent.putExtra("coverpath", recordResult.coverPath);
            intent.putExtra("from", from);
            intent.putExtra("time", recordTime);
            intent.putExtra("communityId", communityId);
            intent.putExtra("communityTitle", communityTitle);
            intent.putExtra("direction", direction);
            intent.putExtra("direction", direction);
            intent.putExtra("extra_from_type", fromType);
            startActivityForResult(intent, 1002);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * The flag is flipped even when no recorder exists, so a later initRecord opens the preview on
     * the chosen side.
     */
    public final void switchCamera() {
        this.frontCamera = !frontCamera;
        if (record != null) {
            record.switchCamera(frontCamera);
        }
    }
}
