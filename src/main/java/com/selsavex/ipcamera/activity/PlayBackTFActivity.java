package com.selsavex.ipcamera.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.ipcamera.R;
import com.selsavex.ipcamera.adapter.PlayBackAdapter;
import com.selsavex.ipcamera.bean.PlayBackBean;
import com.selsavex.ipcamera.utils.MyRender;
import com.selsavex.ipcamera.utils.Tools;
import com.selsavex.ipcamera.utils.WSPUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import vstc2.nativecaller.NativeCaller;

@Instrumented
public class PlayBackTFActivity extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, BridgeService.PlayBackTFInterface, BridgeService.PlayBackInterface, BridgeService.DateTimeInterface, BridgeService.SDCardInterface {

    public GLSurfaceView surfaceView;
    public ImageView videoView;
    public String cameraId = null;
    public String filePath;
    public int fileSize;
    public MyRender myRender;
    public String cameraName;
    public PlayCommonManager commonManager = null;
    public ProgressDialog progressDialog;
    public int year, month, day;
    public ListView listView;
    public TextView playText, timeText, dateText;
    public TextView noVideoText;
    public EditText beginDateEdit,endDateEdit;
    public int delayMillis = 2000;
    public View footerView;
    public Button loadMoreButton;
    public PlayBackAdapter adapter;
    public boolean loading = false;
    public Handler mainHandler = new Handler();
    public ArrayList<PlayBackBean> allBeans = new ArrayList();
    public ArrayList<PlayBackBean> dayBeans = new ArrayList();
    public String selectedDate;
    public String timeZone = "GMT+08:00";
    public long currentTime, timeMillis;
    public boolean firstFrame = true;
    public byte[] frameData = null;
    public int frameLength = 0, frameIndex = 0, frameKey = 0;
    public float playPos, cachePos;
    public boolean preparing;
    public boolean downloadDone;

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.back) {
            finish();
            overridePendingTransition(R.anim.out_to_right, R.anim.in_from_left);
        } else if (id == R.id.edit_date_begin) {
            showDatePicker(this.beginDateEdit.getText().toString(), true);
        } else if (id == R.id.edit_date_end) {
            showDatePicker(this.endDateEdit.getText().toString(), false);
        } else if (id == R.id.tv_bofang) {
            // playPos below 1.0 means playback is still inside the file, so the tap toggles
            // pause/resume. At exactly 1.0 the file has ended, and the only way to play again is
            // to start it over.
            if (this.playPos < 1.0F) {
                // The pause flag sent is the inverse of paused: 0 when paused is true, 1 when it
                // is false.
                NativeCaller.PausePlayBack(this.cameraId, paused ? 0 : 1);
            } else if (this.playPos == 1.0F) {
                restartPlayback();
            }
            // updatePlayButton sets paused to the negation of its argument, so each tap flips
            // paused.
            this.updatePlayButton(paused);
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        this.readIntentExtras();
        setContentView(R.layout.playbacktf);
        Calendar c = Calendar.getInstance();
        this.year = c.get(Calendar.YEAR);
        this.month = c.get(Calendar.MONTH);
        this.day = c.get(Calendar.DAY_OF_MONTH);
        this.initViews();
        this.surfaceView = findViewById(R.id.mysurfaceview1);
        int width = this.getWindowManager().getDefaultDisplay().getWidth();
        int height = width * 2 / 4;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        this.surfaceView.setLayoutParams(layoutParams);
        this.myRender = new MyRender(this.surfaceView);
        this.surfaceView.setRenderer(this.myRender);
        this.commonManager = new PlayCommonManager(this, this.videoView, 1, this.cameraId);
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setProgressStyle(0);
        this.progressDialog.setMessage(this.getString(R.string.remote_video_getparams));
        this.progressDialog.show();
        // If no search result has arrived after delayMillis (2000 ms), loadingCheckRunnable
        // dismisses the dialog and shows either the list or the "no video" text.
        this.loadHandler.postDelayed(this.loadingCheckRunnable, (long) this.delayMillis);
        this.setListeners();
        this.initDateRange();
        this.adapter = new PlayBackAdapter(this, this);
        BridgeService.setPlayBackTFInterface(this);
        NativeCaller.Init();
        // Requests page 0 with up to 500 records. Results arrive through onRecordFileSearchResult.
        NativeCaller.PPPPGetSDCardRecordFileList(this.cameraId, 0, 500);
        this.listView.setAdapter(this.adapter);
        BridgeService.setSDCardInterface(this);
        Calendar begin = Calendar.getInstance();
        begin.set(2013, 0, 23);
        Calendar end = Calendar.getInstance();
        end.set(2029, 11, 28);
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    public final void readIntentExtras() {
        Intent intent = this.getIntent();
        this.cameraName = intent.getStringExtra("camera_name");
        this.cameraId = intent.getStringExtra("cameraid");
        String strPwd = intent.getStringExtra("camera_pwd");
        String strUser = intent.getStringExtra("camera_user");
        String info = "PlayBackTFActivity  strName:" + this.cameraName + " strDID:" + this.cameraId + " strPwd:" + strPwd + " strUser:" + strUser;
    }

    public final void initDateRange() {
        Calendar c1 = Calendar.getInstance();
        int year = c1.get(Calendar.YEAR);
        int month = c1.get(Calendar.MONTH);
        int day = c1.get(Calendar.DAY_OF_MONTH);
        int startYear;
        int startMonth;
        int startDay;
        // The range runs from yesterday to today. On the first of a month, "yesterday" is the last
        // day of the previous month. In January, month − 1 is −1, which the lenient
        // GregorianCalendar rolls over to December of the previous year.
        if (day == 1) {
            Calendar c = new GregorianCalendar(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH) - 1, 1);
            startYear = c.get(Calendar.YEAR);
            startMonth = c.get(Calendar.MONTH);
            startDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        } else {
            startYear = year;
            startMonth = month;
            startDay = day - 1;
        }

        Calendar calendar1 = new GregorianCalendar(startYear, startMonth, startDay);
        Calendar calendar2 = new GregorianCalendar(year, month, day);
        Date date1 = calendar1.getTime();
        Date date2 = calendar2.getTime();
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String minDate = simpleDateFormat.format(date1);
        String maxDate = simpleDateFormat.format(date2);
        this.beginDateEdit.setText(minDate);
        this.endDateEdit.setText(maxDate);
    }

    public final void setListeners() {
        this.listView.setOnItemClickListener(this);
        this.beginDateEdit.setOnClickListener(this);
        this.endDateEdit.setOnClickListener(this);
        this.progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consumes the back key so the dialog cannot be dismissed while records are
                // loading; all other keys pass through.
                return keyCode == KeyEvent.KEYCODE_BACK;
            }
        });
    }

    /**
     * strPath must begin with a 14-digit yyyyMMddHHmmss stamp followed by one separator, and be at
     * least 15 characters long; a shorter path throws StringIndexOutOfBoundsException. For
     * example, "yyyyMMddHHmmss" digits become "yyyy-MM-dd" in dateText and "HH:mm:ss" in timeText.
     */
    public void showRecordTime(String strPath) {
        String str = strPath.substring(0, 14);
        String result = strPath.substring(15, strPath.length());
        String year = str.substring(0, 4);
        String month = str.substring(4, 6);
        String day = str.substring(6, 8);
        String hour = str.substring(8, 10);
        String minute = str.substring(10, 12);
        String second = str.substring(12, 14);
        this.dateText.setText(year + "-" + month + "-" + day);
        this.timeText.setText(hour + ":" + minute + ":" + second);
    }

    public void showMessage(int id) {
        Toast.makeText(this, this.getResources().getString(id), Toast.LENGTH_LONG).show();
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.commonManager.destroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MethodInfo.onItemClickEnter(view, position, this);
        String info = "!!!!!!!!!!" + position;
        if (position < this.adapter.dataList.size()) {
            PlayBackBean bean = this.adapter.getBean(position);
            String date = bean.getPath().substring(0, 14);
            this.filePath = bean.getPath();
            this.fileSize = bean.getVideofilesize();
            this.startPlayback();
            String clickInfo = "onItemClick" + this.filePath + "--";
        } else if (this.totalRecords - this.adapter.getCount() > 0) {
            this.mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayBackTFActivity.this.loadMoreRecords();
                }
            }, 2000L);
        } else {
            this.footerView.setVisibility(View.GONE);
        }
        MethodInfo.onItemClickEnd();
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
        this.commonManager.pause();
        // paused is saved as the string "true" or "false", and onResume reads it back.
        WSPUtil.getInstance(this).putString("shipinstate", paused + "");
        ActivityInfo.endPauseActivity(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName());
        super.onResume();
        this.commonManager.resume();
        // A saved "true" restarts the current file from the beginning; any other non-empty value
        // stops playback. When nothing has been saved yet, neither happens.
        if (!TextUtils.isEmpty(WSPUtil.getInstance(this).getString("shipinstate"))) {
            if (WSPUtil.getInstance(this).getString("shipinstate").equals("true")) {
                restartPlayback();
            } else {
                NativeCaller.StopPlayBack(cameraId);
            }
        }
        ActivityInfo.endResumeTrace(getClass().getName());

    }

    public final void startFirstPlayback(String path, int size) {
        if (this.needInit) {
            this.filePath = path;
            this.fileSize = size;
            this.startPlayback();
            String info = "startFirst" + this.filePath + "--";
            this.needInit = false;
        }

    }

    /**
     * Steps run in this order. Message 3 shows the record time parsed from filePath.
     * restartPlayback then starts a background thread, so the flags set below are assigned on this
     * thread and may land before or after that thread sets paused.
     */
    public final void startPlayback() {
        String info = this.filePath + "--";
        BridgeService.setPlayBackInterface(this);
        this.frameHandler.sendEmptyMessage(3);
        this.restartPlayback();
        this.paused = true;
        this.seeking = false;
        this.preparing = false;
        this.downloadDone = false;
        BridgeService.setDateTimeInterface(this);
        NativeCaller.PPPPGetSystemParams(this.cameraId, 4);
        this.commonManager.start();
    }

    /**
     * Runs on a new thread each call. It does nothing unless both filePath and the password are
     * non-empty. When it does run, it stops any current playback and then starts filePath from
     * offset 0 with its full fileSize.
     */
    public final void restartPlayback() {
        (new Thread(new Runnable() {
            @Override
            public void run() {
                String password = PlayBackTFActivity.this.commonManager.getPassword(PlayBackTFActivity.this);
                String commond = PlayBackTFActivity.this.filePath + "--" + password;
                if (!TextUtils.isEmpty(PlayBackTFActivity.this.filePath) && !TextUtils.isEmpty(password)) {
                    NativeCaller.StopPlayBack(PlayBackTFActivity.this.cameraId);
                    PlayBackTFActivity.this.paused = true;
                    NativeCaller.StartPlayBack(PlayBackTFActivity.this.cameraId, PlayBackTFActivity.this.filePath, 0, PlayBackTFActivity.this.fileSize, password, Tools.getPlaybackMode(), Tools.getPlaybackFlag());
                }

            }
        })).start();
    }

    public final void updatePlayButton(boolean playing) {
        if (playing) {
            this.playText.setText("播放");
        } else {
            this.playText.setText("暂停");
        }

        this.paused = !playing;
    }

    @Override
    public void onRecordFileSearchResult(String did, String filename, int filesize, int recordcount, int pagecount, int pageindex, int pagesize, int bEnd) {
        String info = "CallBack_RecordFileSearchResult did: " + did + " filename: " + filename + " size: " + filesize + " recordcount :" + recordcount + "pagecount: " + pagecount + "pageindex:" + pageindex + "pagesize: " + pagesize + "bEnd:" + bEnd;
        if (this.cameraId.equals(did)) {
            this.totalRecords = recordcount;

            this.pageIndex = pageindex;
            this.pageSize = pagesize;
            PlayBackBean bean = new PlayBackBean();
            bean.setDid(did);
            bean.setPath(filename);
            bean.setVideofilesize(filesize);
            // The file name must start with a 14-character timestamp. The date built from it,
            // "yyyy-MM-dd", is the same format dateSetListener compares against.
            String date = filename.substring(0, 14);
            String result = filename.substring(15, filename.length());
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            String hour = date.substring(8, 10);
            String minute = date.substring(10, 12);
            String second = date.substring(12, 14);
            bean.setDate(year + "-" + month + "-" + day);
            // Only the first file reported ever starts playback, because startFirstPlayback clears
            // needInit after its first run.
            this.startFirstPlayback(filename, filesize);
            // skip files whose path is already in the list
            boolean exists = false;
            // The scan is linear, so adding n files costs O(n²) comparisons in total.
            for (PlayBackBean item : this.allBeans) {
                if (item != null && TextUtils.equals(item.getPath(), bean.getPath())) {
                    exists = true;
                    break;
                }
            }
            if (!exists) {
                this.allBeans.add(bean);
            }

            int remainder = this.pageSize % 500;
            // bEnd == 1 marks the last file of this search. Only then is the collected list pushed
            // to the adapter, through loadHandler.
            if (bEnd == 1) {
                this.loadHandler.sendEmptyMessage(1);
            }
        }

    }

    @Override
    public void onSdCardEvent(String did, int evt, int param) {
    }

    @Override
    public void onFrameData(byte[] data, int frameType, int length, int width, int height, int timestamp, int dataType, int frameSize, float leftValue, float rightValue) {
        // Only frameType 1 is handled, so every frame that reaches line 403 is rendered with
        // message 1.
        if (frameType == 1) {
            // type 6 carries audio data
            if (dataType == 6) {
                if (!this.commonManager.isAudioEnabled()) {
                    return;
                }
                this.commonManager.addAudioData(data, length);
                Message msg = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("oneFramesize", frameSize);
                msg.setData(bundle);
                return;
            }
            this.currentTime = (long) timestamp;
            this.playPos = leftValue;
            this.cachePos = this.cachePos;
            // The device timestamp is in seconds; Date and updateTime need milliseconds. For
            // example, 1000 becomes 1,000,000 ms.
            this.timeMillis = this.currentTime * 1000L;
            String temp = "";
            temp = "temp = " + (new Date(this.timeMillis).toString());

            this.frameData = data;
            this.frameLength = length;
            // The frame width and height are stored in frameIndex and frameKey, and writeFrame
            // receives them in that order.
            this.frameIndex = width;
            this.frameKey = height;
            this.commonManager.updateTime(this.timeMillis, this.timeZone);
            if (frameType == 1) {
                this.frameHandler.sendEmptyMessage(1);
            } else {
                this.frameHandler.sendEmptyMessage(2);
            }
        }

    }

    @Override
    public void onRecordScheduleData(String did, int device_type, int channel, int utc_start, int time_span, int channel_mask, int record_schedule_sun_0, int record_schedule_sun_1, int record_schedule_sun_2, int record_schedule_mon_0, int record_schedule_mon_1, int record_schedule_mon_2, int record_schedule_tue_0, int record_schedule_tue_1, int record_schedule_tue_2, int record_schedule_wed_0, int record_schedule_wed_1, int record_schedule_wed_2, int record_schedule_thu_0, int record_schedule_thu_1, int record_schedule_thu_2, int record_schedule_fri_0, int record_schedule_fri_1, int record_schedule_fri_2, int record_schedule_sat_0, int record_schedule_sat_1, int record_schedule_sat_2, int record_schedule_en, int record_schedule_sdfull_event, int record_schedule_cycle) {
        Log.e("ytyu", "录像计划:record_schedule_sun_0=" + channel_mask + ",record_schedule_sun_1=" + record_schedule_sun_0
                + ",record_schedule_sun_2=" + record_schedule_sun_1 + ",record_schedule_mon_0=" + record_schedule_sun_2 + ",record_schedule_mon_1="
                + record_schedule_mon_0 + ",record_schedule_mon_2=" + record_schedule_mon_1);
    }

    @Override
    public void onSystemParams(String did, int type, int channel, int value, String time) {
        // The device timezone replaces the default GMT+08:00 only when getTimeZone returns
        // non-null for this channel.
        String tempTimeZone = this.commonManager.getTimeZone(channel);
        if (tempTimeZone != null) {
            this.timeZone = tempTimeZone;
        }
    }

    public void loadMoreRecords() {
        // This is the last-page branch, taken when fewer than 500 records remain or the page index
        // would pass pageSize. For example, with totalRecords 1200 and 1000 items shown, 1500 >
        // 1200, so only the remaining 200 are requested. The pre-increment advances pageIndex
        // before the request.
        if (this.adapter.getCount() + 500 > this.totalRecords || this.pageIndex + 1 > this.pageSize) {
            int i = totalRecords - adapter.getCount();
            NativeCaller.PPPPGetSDCardRecordFileList(cameraId, ++this.pageIndex, i);
            this.adapter.notifyDataSetChanged();
            this.loadMoreButton.setText("已经加载完毕");
            this.loadMoreButton.setVisibility(View.GONE);
            return;
        }
        // The pre-increment requests the next full page of 500.
        ++this.pageIndex;
        NativeCaller.PPPPGetSDCardRecordFileList(this.cameraId, this.pageIndex, 500);
        this.adapter.notifyDataSetChanged();
        this.loadMoreButton.setText("获取更多视频文件...");
    }



    public DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
            PlayBackTFActivity.this.year = year;
            PlayBackTFActivity.this.month = month;
            PlayBackTFActivity.this.day = dayOfMonth;
            String date;
            // DatePicker months are 0-based, hence the + 1. Month and day are zero-padded so the
            // string matches the bean dates, e.g. month 2, day 5 becomes "-03-05".
            if (PlayBackTFActivity.this.month + 1 < 10) {
                date = PlayBackTFActivity.this.day < 10
                        ? (new StringBuffer()).append(PlayBackTFActivity.this.year).append("-").append("0").append(PlayBackTFActivity.this.month + 1).append("-").append("0").append(PlayBackTFActivity.this.day).toString()
                        : (new StringBuffer()).append(PlayBackTFActivity.this.year).append("-").append("0").append(PlayBackTFActivity.this.month + 1).append("-").append(PlayBackTFActivity.this.day).toString();
            } else {
                date = PlayBackTFActivity.this.day < 10
                        ? (new StringBuffer()).append(PlayBackTFActivity.this.year).append("-").append(PlayBackTFActivity.this.month + 1).append("-").append("0").append(PlayBackTFActivity.this.day).toString()
                        : (new StringBuffer()).append(PlayBackTFActivity.this.year).append("-").append(PlayBackTFActivity.this.month + 1).append("-").append(PlayBackTFActivity.this.day).toString();
            }

            PlayBackTFActivity.this.dateText.setText(date);
            PlayBackTFActivity.this.selectedDate = date;
            if (!PlayBackTFActivity.this.dayBeans.isEmpty()) {
                PlayBackTFActivity.this.dayBeans.clear();
            }

            // Shows only the beans whose date equals the picked day, and an empty list if none
            // match. Beans with a null or empty date are skipped.
            for (int i = 0; i < PlayBackTFActivity.this.allBeans.size(); ++i) {
                PlayBackBean bean = PlayBackTFActivity.this.allBeans.get(i);
                if (bean != null && !TextUtils.isEmpty(bean.getDate()) && bean.getDate().equals(PlayBackTFActivity.this.selectedDate)) {
                    PlayBackTFActivity.this.dayBeans.add(PlayBackTFActivity.this.allBeans.get(i));
                }
            }

            PlayBackTFActivity.this.adapter.setData(PlayBackTFActivity.this.dayBeans);
            // Picking a new day stops whatever is playing.
            NativeCaller.StopPlayBack(PlayBackTFActivity.this.cameraId);
            PlayBackTFActivity.this.paused = false;
        }
    };
    public Handler loadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // Setting loading to true stops loadingCheckRunnable from later replacing the list
                // with the "no video" state.
                PlayBackTFActivity.this.loading = true;
                if (PlayBackTFActivity.this.progressDialog.isShowing()) {
                    PlayBackTFActivity.this.progressDialog.cancel();
                }

                PlayBackTFActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        PlayBackTFActivity.this.adapter.setData(PlayBackTFActivity.this.allBeans);
                        PlayBackTFActivity.this.listView.setVisibility(View.VISIBLE);
                        PlayBackTFActivity.this.noVideoText.setVisibility(View.GONE);
                    }
                });
            }

        }
    };
    public Runnable loadingCheckRunnable = new Runnable() {
        @Override
        public void run() {
            // Does something only if no final search result has arrived yet.
            if (!PlayBackTFActivity.this.loading) {
                PlayBackTFActivity.this.progressDialog.dismiss();
                if (PlayBackTFActivity.this.adapter.getCount() > 0) {
                    PlayBackTFActivity.this.listView.setVisibility(View.VISIBLE);
                    PlayBackTFActivity.this.noVideoText.setVisibility(View.GONE);
                } else {
                    PlayBackTFActivity.this.noVideoText.setVisibility(View.VISIBLE);
                    PlayBackTFActivity.this.listView.setVisibility(View.GONE);
                }
            }

        }
    };
    public boolean paused;
    public int totalRecords = 0;
    public int pageIndex = 0;
    public int pageSize = 0;
    public boolean needInit = true;


    public boolean seeking;
    // 1: render a frame on the surface, 2: show a picture frame, 3: show the record time
    @SuppressLint({"HandlerLeak"})
    public Handler frameHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // firstFrame is cleared by the first frame of either kind and is never set back to
            // true here.
            if ((msg.what == 1 || msg.what == 2) && PlayBackTFActivity.this.firstFrame) {
                PlayBackTFActivity.this.firstFrame = false;
            }

            switch (msg.what) {
                case 0:
                    PlayBackTFActivity.this.seeking = false;
                    break;
                case 1:
                    if (!PlayBackTFActivity.this.seeking) {
                        String temp = "";
                        temp = "#pos = " + PlayBackTFActivity.this.playPos + " cachePos = " + PlayBackTFActivity.this.cachePos;
                    }

                    if (PlayBackTFActivity.this.preparing) {
                        ;
                    }

                    // A playPos of exactly 1.0 means the file has played to the end.
                    // updatePlayButton(true) then sets paused to false, and the next tap on
                    // tv_bofang takes the restart branch.
                    if (PlayBackTFActivity.this.playPos == 1.0F) {
                        PlayBackTFActivity.this.updatePlayButton(true);
                    }

                    // downloadDone keeps the completion toast and the onDownloadComplete call to
                    // once per playback; startPlayback resets it.
                    if (PlayBackTFActivity.this.cachePos == 1.0F && PlayBackTFActivity.this.preparing && !PlayBackTFActivity.this.downloadDone) {
                        PlayBackTFActivity.this.downloadDone = true;
                        PlayBackTFActivity.this.showToast("messageDownloadVideoSuccess");
                        PlayBackTFActivity.this.commonManager.onDownloadComplete();
                    }

                    PlayBackTFActivity.this.myRender.writeFrame(PlayBackTFActivity.this.frameData, PlayBackTFActivity.this.frameIndex, PlayBackTFActivity.this.frameKey);
                    PlayBackTFActivity.this.videoView.setVisibility(View.GONE);
                    int width = PlayBackTFActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                    // Height is half the screen width, e.g. 1080 px wide gives 540 px high.
                    int height = width * 2 / 4;
                    ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
                    PlayBackTFActivity.this.surfaceView.setLayoutParams(layoutParams);
                    break;
                case 2:
                    // Decodes the raw frame as an image. If the bytes do not decode, the frame is
                    // dropped and the view is left unchanged.
                    Bitmap bitmap = BitmapFactoryInstrumentation.decodeByteArray(PlayBackTFActivity.this.frameData, 0, PlayBackTFActivity.this.frameLength);
                    if (bitmap == null) {
                        return;
                    }

                    Bitmap bmp = null;
                    int picWidth = PlayBackTFActivity.this.getWindowManager().getDefaultDisplay().getWidth();
                    int picHeight = PlayBackTFActivity.this.getWindowManager().getDefaultDisplay().getHeight();
                    int height8 = picWidth * 2 / 4;
                    ConstraintLayout.LayoutParams parms = new ConstraintLayout.LayoutParams(picWidth, height8);
                    PlayBackTFActivity.this.videoView.setLayoutParams(parms);
                    // Portrait scales the image to a 2:1 strip. Landscape scales it to the full
                    // display size.
                    if (PlayBackTFActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                        bmp = Bitmap.createScaledBitmap(bitmap, picWidth, height8, true);
                    } else if (PlayBackTFActivity.this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        bmp = Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, true);
                    }

                    PlayBackTFActivity.this.videoView.setVisibility(View.VISIBLE);
                    PlayBackTFActivity.this.videoView.setImageBitmap(bmp);
                    break;
                case 3:
                    PlayBackTFActivity.this.showRecordTime(PlayBackTFActivity.this.filePath);
            }

        }
    };

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getName());
        super.onStart();
        ActivityInfo.endStartTrace(getClass().getName());
    }

    @Override
    public void onRestart() {
        ActivityInfo.onReStartTrace(getClass().getName());
        super.onRestart();
        ActivityInfo.endReStartTrace(getClass().getName());

    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());

    }

    public final void showDatePicker(String dateFrom, final boolean flagStart) {
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            // dateFrom must be in yyyy-MM-dd format. If it does not parse, no picker is shown.
            date = sdf.parse(dateFrom);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        Calendar now = Calendar.getInstance();
        now.setTime(date);
        android.app.DatePickerDialog datePicker = new android.app.DatePickerDialog(this, new android.app.DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                GregorianCalendar calendar = new GregorianCalendar(year, month, day);
                Date d = calendar.getTime();
                String nowDate = sdf.format(d);
                if (flagStart) {
                    // Lexicographic comparison works as date order here because both strings are
                    // zero-padded yyyy-MM-dd. A begin date later than the end date is rejected
                    // with a message and the field is not changed.
                    int result = nowDate.compareTo(endDateEdit.getText().toString());
                    String info = "\ue78a result:" + result;

                    if (result > 0) {
                        showMessage(R.string.remote_start_prompt);
                    } else {
                        long dateLong = d.getTime();
                        beginDateEdit.setText(nowDate);
                    }
                } else {
                    // Likewise, an end date earlier than the begin date is rejected.
                    int result = nowDate.compareTo(beginDateEdit.getText().toString());
                    if (result < 0) {
                        showMessage(R.string.remote_end_prompt);
                    } else {
                        long dateLong = d.getTime();
                        endDateEdit.setText(nowDate);
                    }
                }
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        datePicker.show();
    }


    public final void initViews() {
        this.videoView = this.findViewById(R.id.vedioview);
        this.findViewById(R.id.cl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlayBackTFActivity.class);
                finish();
                MethodInfo.onClickEventEnd();
            }
        });

        this.playText = this.findViewById(R.id.tv_bofang);
        playText.setOnClickListener(this);
        this.timeText = this.findViewById(R.id.tv_time);
        this.dateText = this.findViewById(R.id.tv_date);
        this.listView = this.findViewById(R.id.listview);
        this.noVideoText = this.findViewById(R.id.no_video);
        this.beginDateEdit = this.findViewById(R.id.edit_date_begin);
        this.endDateEdit = this.findViewById(R.id.edit_date_end);
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeResource(this.getResources(), R.drawable.top_bg);
        BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmapDrawable.setDither(true);
        // The footer is added hidden. A tap on it either loads more records or hides it again once
        // all totalRecords are shown.
        this.footerView = XMLParseInstrumentation.inflate(getLayoutInflater(), R.layout.loadmorecount, null);
        this.loadMoreButton = this.footerView.findViewById(R.id.btn_load);
        this.footerView.setVisibility(View.GONE);
        System.out.println("!1111111111111111111111111111111");
        this.listView.addFooterView(this.footerView);
        this.loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlayBackTFActivity.class);
                if (totalRecords - adapter.getCount() > 0) {
                    PlayBackTFActivity.this.loadMoreRecords();
                } else {
                    footerView.setVisibility(View.GONE);
                }
                MethodInfo.onClickEventEnd();
            }
        });
        findViewById(R.id.cl_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, PlayBackTFActivity.class);
                new DatePickerDialog(PlayBackTFActivity.this, dateSetListener, year, month, day).show();
                MethodInfo.onClickEventEnd();
            }
        });
    }
}
