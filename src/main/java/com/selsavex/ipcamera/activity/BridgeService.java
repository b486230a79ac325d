/*
 * In onCreate the native camera library is given this service as its callback context, and the
 * public on... methods take the reports it sends back. Each report is forwarded to one static
 * listener slot per interface. A screen fills a slot with its setter, and a later setter replaces
 * the earlier screen, so only one listener of each kind hears reports. A report whose slot is
 * empty is dropped. The slots are static and outlive the service; setting null empties a slot.
 */
package com.selsavex.ipcamera.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.selsavex.ipcamera.R;

import vstc2.nativecaller.NativeCaller;

/**
 * Receives what the camera SDK reports (connection states, snapshots, video and audio, camera
 * parameters, TF-card records and playback) and hands each report on to the screen registered
 * for it. It runs as a foreground service while the camera list is open, so that the camera
 * connections stay up.
 */
public class BridgeService extends Service {
    /**
     * Id of the low-importance channel for the ongoing notification; the channel is created only
     * on Android 8.0 and later, where channels exist.
     */
    private static final String CHANNEL_ID = "ipcamera_bridge";
    /**
     * Id of the foreground notification; stopForeground in onDestroy removes it.
     */
    private static final int NOTIFICATION_ID = 0x1C;

    /**
     * Static slots, one listener each. The setters write them, and every report reads them on
     * whatever thread the SDK calls from, with no locking.
     */
    private static IpcamClientInterface ipcamClientInterface;
    private static CallBackMessageInterface callBackMessageInterface;
    private static PlayInterface playInterface;
    private static onCamaraP cameraP;
    private static CameraLightInterfaceInterface cameraLightInterface;
    private static PlayBackTFInterface playBackTFInterface;
    private static PlayBackInterface playBackInterface;
    private static DateTimeInterface dateTimeInterface;
    private static SDCardInterface sdCardInterface;

    /**
     * Each setter replaces any earlier listener of its kind; passing null empties the slot.
     */
    public static void setIpcamClientInterface(IpcamClientInterface listener) {
        ipcamClientInterface = listener;
    }

    public static void setCallBackMessage(CallBackMessageInterface listener) {
        callBackMessageInterface = listener;
    }

    public static void setPlayInterface(PlayInterface listener) {
        playInterface = listener;
    }

    public static void setCameraP(onCamaraP listener) {
        cameraP = listener;
    }

    public static void setCameraLightInterface(CameraLightInterfaceInterface listener) {
        cameraLightInterface = listener;
    }

    public static void setPlayBackTFInterface(PlayBackTFInterface listener) {
        playBackTFInterface = listener;
    }

    public static void setPlayBackInterface(PlayBackInterface listener) {
        playBackInterface = listener;
    }

    public static void setDateTimeInterface(DateTimeInterface listener) {
        dateTimeInterface = listener;
    }

    public static void setSDCardInterface(SDCardInterface listener) {
        sdCardInterface = listener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers this instance with the native library, so its reports reach the forwarding
        // methods below.
        NativeCaller.PPPPSetCallbackContext(this);
        // Notification channels exist from API 26 only; on older versions NotificationCompat
        // ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.ipc_bridge_channel), NotificationManager.IMPORTANCE_LOW));
        }
        // Makes the service foreground, so the system keeps it running while camera connections
        // are open; the notification shows the running text with the app icon.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.app)
                .setContentTitle(getString(R.string.ipc_bridge_running))
                .build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; screens reach it only through the static setters.
        return null;
    }

    @Override
    public void onDestroy() {
        // Removes the notification along with the foreground state; the listener slots are not
        // cleared here.
        stopForeground(true);
        super.onDestroy();
    }

    // Reports of the camera SDK, each handed on to the screen registered for it.

    public void onCallBackMessage(String did, String usid, int type, int param) {
        // All five connection reports go to the same IpcamClientInterface slot, so one screen
        // hears connection messages, snapshots, status, device info and play state together.
        if (ipcamClientInterface != null) {
            ipcamClientInterface.onCallBackMessage(did, usid, type, param);
        }
    }

    public void onImageReceived(String did, byte[] image, int len) {
        // The image array is passed on as the same array, not a copy.
        if (ipcamClientInterface != null) {
            ipcamClientInterface.onImageReceived(did, image, len);
        }
    }

    public void onDeviceStatus(String did, int status) {
        if (ipcamClientInterface != null) {
            ipcamClientInterface.onDeviceStatus(did, status);
        }
    }

    public void onDeviceInfo(String did, String name, String firmware, String model, String mac, String ip, String time) {
        if (ipcamClientInterface != null) {
            ipcamClientInterface.onDeviceInfo(did, name, firmware, model, mac, ip, time);
        }
    }

    public void onPlayStatus(String did, int status, int param) {
        if (ipcamClientInterface != null) {
            ipcamClientInterface.onPlayStatus(did, status, param);
        }
    }

    /**
     * There are two onSystemParams overloads: this one, with a string of params, goes to
     * CallBackMessageInterface; the one with channel, value and time goes to DateTimeInterface.
     */
    public void onSystemParams(String did, String params, int type) {
        if (callBackMessageInterface != null) {
            callBackMessageInterface.onSystemParams(did, params, type);
        }
    }

    public void onCameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int mirror, int mode) {
        // Camera picture settings and live video and audio all share the PlayInterface slot.
        if (playInterface != null) {
            playInterface.onCameraParams(did, resolution, brightness, contrast, hue, saturation, mirror, mode);
        }
    }

    public void onVideoFrame(byte[] videobuf, int videoType, int size, int width, int height) {
        // Frame buffers are handed over as the same arrays the SDK passed in.
        if (playInterface != null) {
            playInterface.onVideoFrame(videobuf, videoType, size, width, height);
        }
    }

    public void onH264Data(byte[] h264, int type, int size) {
        if (playInterface != null) {
            playInterface.onH264Data(h264, type, size);
        }
    }

    public void onAudioPlaybackData(byte[] buf, int size) {
        if (playInterface != null) {
            playInterface.onAudioPlaybackData(buf, size);
        }
    }

    public void onVolumeStatus(String params) {
        // Volume state goes to the onCamaraP slot as the raw string.
        if (cameraP != null) {
            cameraP.onVolumeStatus(params);
        }
    }

    public void onCameraLightStatus(String did, String param1, String param2, String sirenStatus, String lightStatus) {
        // Siren and light state are passed through as strings, unparsed.
        if (cameraLightInterface != null) {
            cameraLightInterface.onCameraLightStatus(did, param1, param2, sirenStatus, lightStatus);
        }
    }

    public void onRecordFileSearchResult(String did, String filename, int filesize, int recordcount, int pagecount, int pageindex, int pagesize, int bEnd) {
        // Search results go to the TF-card list screen's slot; the paging fields and bEnd are
        // passed through unchanged for the listener to read.
        if (playBackTFInterface != null) {
            playBackTFInterface.onRecordFileSearchResult(did, filename, filesize, recordcount, pagecount, pageindex, pagesize, bEnd);
        }
    }

    public void onFrameData(byte[] data, int frameType, int length, int width, int height, int timestamp, int dataType, int frameSize, float leftValue, float rightValue) {
        // Playback frames from the TF card, with their timestamp and the two float values, go to
        // the PlayBackInterface slot.
        if (playBackInterface != null) {
            playBackInterface.onFrameData(data, frameType, length, width, height, timestamp, dataType, frameSize, leftValue, rightValue);
        }
    }

    public void onSystemParams(String did, int type, int channel, int value, String time) {
        // Date and time parameters go to their own slot, separate from the string-params overload.
        if (dateTimeInterface != null) {
            dateTimeInterface.onSystemParams(did, type, channel, value, time);
        }
    }

    public void onSdCardEvent(String did, int evt, int param) {
        // SD card events and the recording schedule share the SDCardInterface slot.
        if (sdCardInterface != null) {
            sdCardInterface.onSdCardEvent(did, evt, param);
        }
    }

    public void onRecordScheduleData(String did, int device_type, int channel, int utc_start, int time_span, int channel_mask, int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2, int record_schedule_mon_0, int record_schedule_mon_1, int record_schedule_mon_2, int record_schedule_tue_0, int record_schedule_tue_1, int record_schedule_tue_2, int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2, int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2, int record_schedule_fri_0, int record_schedule_fri_1, int record_schedule_fri_2, int record_schedule_sat_0, int record_schedule_sat_1, int record_schedule_sat_2, int record_schedule_en, int record_schedule_sdfull_event, int record_schedule_cycle) {
        // The schedule arrives as flat ints, three per weekday from Sunday, and is forwarded in
        // the same order.
        if (sdCardInterface != null) {
            sdCardInterface.onRecordScheduleData(did, device_type, channel, utc_start, time_span, channel_mask, record_schedule_sun_0, record_schedule_sun_1, record_schedule_sun_2, record_schedule_mon_0, record_schedule_mon_1, record_schedule_mon_2, record_schedule_tue_0, record_schedule_tue_1, record_schedule_tue_2, record_schedule_wed_0, record_schedule_wed_1, record_schedule_wed_2, record_schedule_thu_0, record_schedule_thu_1, record_schedule_thu_2, record_schedule_fri_0, record_schedule_fri_1, record_schedule_fri_2, record_schedule_sat_0, record_schedule_sat_1, record_schedule_sat_2, record_schedule_en, record_schedule_sdfull_event, record_schedule_cycle);
        }
    }

    /**
     * The camera list's slot, for connection-level reports.
     */
    public interface IpcamClientInterface {
        void onCallBackMessage(String did, String usid, int type, int param);

        void onImageReceived(String did, byte[] bImage, int len);

        void onDeviceStatus(String did, int msg);

        void onDeviceInfo(String did, String name, String firmware, String model, String mac, String ip, String time);

        void onPlayStatus(String did, int status, int param);
    }

    public interface CallBackMessageInterface {
        void onSystemParams(String did, String params, int type);
    }

    /**
     * The live view's slot, for picture settings, decoded frames, raw H.264 and audio.
     */
    public interface PlayInterface {
        void onCameraParams(String did, int resolution, int brightness, int contrast, int hue, int saturation, int mirror, int mode);

        void onVideoFrame(byte[] videobuf, int videoType, int size, int width, int height);

        void onH264Data(byte[] h264, int type, int size);

        void onAudioPlaybackData(byte[] buf, int size);
    }

    public interface onCamaraP {
        void onVolumeStatus(String callBackMessage);
    }

    public interface CameraLightInterfaceInterface {
        void onCameraLightStatus(String did, String param1, String param2, String sirenStatus, String lightStatus);
    }

    /**
     * The TF-card file list's slot.
     */
    public interface PlayBackTFInterface {
        void onRecordFileSearchResult(String did, String filename, int filesize, int recordcount, int pagecount, int pageindex, int pagesize, int bEnd);
    }

    /**
     * The TF-card player's slot.
     */
    public interface PlayBackInterface {
        void onFrameData(byte[] data, int frameType, int length, int width, int height, int timestamp, int dataType, int frameSize, float leftValue, float rightValue);
    }

    public interface DateTimeInterface {
        void onSystemParams(String did, int type, int channel, int value, String time);
    }

    /**
     * The SD card settings slot, which also receives the recording schedule.
     */
    public interface SDCardInterface {
        void onSdCardEvent(String did, int evt, int param);

        void onRecordScheduleData(String did, int device_type, int channel, int utc_start, int time_span, int channel_mask, int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2, int record_schedule_mon_0, int record_schedule_mon_1, int record_schedule_mon_2, int record_schedule_tue_0, int record_schedule_tue_1, int record_schedule_tue_2, int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2, int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2, int record_schedule_fri_0, int record_schedule_fri_1, int record_schedule_fri_2, int record_schedule_sat_0, int record_schedule_sat_1, int record_schedule_sat_2, int record_schedule_en, int record_schedule_sdfull_event, int record_schedule_cycle);
    }
}
