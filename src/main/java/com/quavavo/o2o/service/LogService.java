package com.quavavo.o2o.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.LogEntity;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.HttpUtil;

import info.zenrovik.orm.SimpleOrmSQLiteHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 日志上传服务
 *
 */
public class LogService extends IntentService {

    public static final String PRODUCT = Build.MANUFACTURER + "(" + Build.MODEL + ")";

    private static final String ACTION_SEND_LOG = "com.tg.com.digitalfield.ACTION_SEND_LOG";

    private static final Object syncObj = new Object();
    private static SimpleOrmSQLiteHelper logOrmHelper;
    private static Thread sendThread;

    public LogService() {
        super("Log Service");
    }

    public synchronized static void sendLog(Context context, LogEntity logEntity) {
        Intent intent = new Intent(context, LogService.class);
        intent.setAction(ACTION_SEND_LOG);
        intent.putExtra("LogEntity", logEntity);
        context.startService(intent);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (ACTION_SEND_LOG.equals(intent.getAction())) {
            if (logOrmHelper == null) {
                logOrmHelper = getLogOrmHelper(this.getApplicationContext());
            }
            try {
                LogEntity logEntity = (LogEntity) intent.getSerializableExtra("LogEntity");
                if (logEntity != null) {
                    // Version, channel and device id are stamped here on the service thread, so
                    // callers only fill the log content.
                    logEntity.appVersion = "2.8.4";
                    logEntity.channel = AppUtil.getAppChannel(CrashApplication.getInstance());
                    logEntity.deviceId = AppUtil.getDeviceId(this.getApplicationContext());
                    logOrmHelper.insert(logEntity);
                }
                // The static lock makes the check-and-create step atomic, so only one SendThread
                // exists at a time.
                synchronized (syncObj) {
                    if (sendThread == null) {
                        Log.d("LogService", "启动新SendThread.");
                        sendThread = new SendThread();
                        sendThread.start();
                    } else {
                        Log.d("LogService", "已存在SendThread.");
                    }
                }
            } catch (Throwable exp) {
                Log.e("LogService", exp.getMessage(), exp);
            }
        }
    }

    private synchronized static SimpleOrmSQLiteHelper getLogOrmHelper(Context context) {
        if (logOrmHelper == null) {
            logOrmHelper = new SimpleOrmSQLiteHelper(
                    context.getApplicationContext(), "api_logs.db", 3, new Class[]{LogEntity.class}
            );
        }
        return logOrmHelper;
    }

    class SendThread extends Thread {

        private final Object syncObj = new Object();

        public SendThread() {
            super("LOG SEND THREAD:" + System.currentTimeMillis());
        }

        @Override
        public void run() {
            if (QPIManager.checkKey(null, false)) {
                try {
                    long waitTime = 0;
                    do {
                        // Only rows with send_status 0 are picked; rows left at 1 by a crash
                        // between marking and resetting are never selected again by this query.
                        ArrayList<LogEntity> logEntities = logOrmHelper.query(LogEntity.class)
                                .where("send_status", 0, "=")
                                .limit(0, 2).toList();
                        if (logEntities != null && logEntities.size() > 0) {
                            Log.d("LogService", "本次待发送日志数量为" + logEntities.size());
                            waitTime = 0;
                            long sendTime = System.currentTimeMillis();
                            Log.d("LogService", "修改日志状态为发送中");
                            for (LogEntity logEntity : logEntities) {
                                logEntity.sendStatus = 1;
                                logEntity.product = PRODUCT;
                            }
                            // Rows are marked as sending (1) before the upload, so a second query
                            // in this loop cannot pick the same rows again.
                            logOrmHelper.insertOrUpdateAll(logEntities.toArray(new LogEntity[logEntities.size()]));

                            //发送日志
                            try {
                                Log.d("LogService", "组装日志数据");
                                Log.d("LogService", "发送日志....");
                                HashMap<String, Object> requestContent = new HashMap<>();
                                requestContent.put("request_content", logEntities);
                                int responseCode = syncLog(JSON.toJSONString(requestContent));
                                Log.d("LogService", "发送结果:" + responseCode);
                                // Both 200 and 0 count as success; any other code, including the
                                // initial 800 placeholder, puts the batch back to status 0 and
                                // ends the thread.
                                if (responseCode == 200 || responseCode == 0) {
                                    //发送成功, 删除日志
                                    Log.d("LogService", "删除本地已发送日志");
                                    for (LogEntity logEntity : logEntities) {
                                        try {
                                            logOrmHelper.delete(logEntity);
                                        } catch (Exception exp) {
                                            Log.d("LogService", "RL:" + exp.getMessage(), exp);
                                        }
                                    }
                                } else {
                                    //服务器错误, 退出线程
                                    Log.d("LogService", "修改日志状态为待发送");
                                    for (LogEntity logEntity : logEntities) {
                                        logEntity.sendStatus = 0;
                                    }
                                    logOrmHelper.insertOrUpdateAll(logEntities.toArray(new LogEntity[logEntities.size()]));
                                    Log.d("LogService", "服务错误,退出发送线程");
                                    break;
                                }
                            } catch (Exception exp) {
                                Log.d("LogService", "SL:" + exp.getMessage(), exp);
                                //发送失败, 修改待发送
                                Log.d("LogService", "修改日志状态为待发送");
                                for (LogEntity logEntity : logEntities) {
                                    logEntity.sendStatus = 0;
                                }
                                logOrmHelper.insertOrUpdateAll(logEntities.toArray(new LogEntity[logEntities.size()]));
                                // On an exception the batch is reset to 0, and the loop continues
                                // only while the network is reported as connected.
                                boolean isNetworkConnected = HttpUtil.isNetworkConnected(LogService.this.getApplicationContext());
                                if (!isNetworkConnected) {
                                    Log.d("LogService", "没有网络,退出发送线程");
                                    break;
                                }
                            }
                            long costTime = System.currentTimeMillis() - sendTime;
                            Log.d("LogService", "耗时:" + costTime);
                            // Keeps at least 30 seconds between batch starts. If sending took
                            // 12000 ms, the thread sleeps 18000 ms; if it took 30 s or more, it
                            // goes straight to the next query.
                            if (costTime < 30 * 1000) {
                                try {
                                    Log.d("LogService", "等待:" + (30 * 1000 - costTime));
                                    Thread.sleep(30 * 1000 - costTime);
                                } catch (InterruptedException ignored) {
                                    break;
                                }
                            }
                        } else {
                            // Idle exit: after four empty 30-second sleeps (120000 ms in total),
                            // the thread stops; a new sendLog call starts a fresh one.
                            if (waitTime >= 30 * 4 * 1000) {
                                Log.d("LogService", 30 * 4 * 1000 + "毫秒内无日志发送请求，发送线程退出");
                                break;
                            }
                            Log.d("LogService", "待发送日志数量为0");
                            try {
                                Thread.sleep(30 * 1000);
                                waitTime += 30 * 1000;
                            } catch (InterruptedException ignored) {
                                break;
                            }
                        }
                    } while (true);
                } catch (Throwable exp) {
                    Log.e("LogService", exp.getMessage(), exp);
                }
            } else {
                Log.w("LogService", "无API签名信息,发送线程退出");
            }
            // Cleared on every exit path, including a failed key check, so the next onHandleIntent
            // can start a new thread. This write is outside syncObj.
            sendThread = null;
        }

        private int syncLog(String postData) throws Exception {
            Log.d("LogService", postData);
            // 800 is returned if the callback never writes a code before wait returns.
            final int[] result = {800};
            final boolean[] done = {false};
            QPIManager.callSignService(null, "cs/app/feedback/log", postData, new ApiResultListener<Object>() {
                @Override
                public void onResult(QOpenResult<Object> result1) {
                    if (result1.success()) {
                        String signRespCode = result1.rawJsonObject.optString("response_code");
                        try {
                            if ("000".equals(signRespCode)) {
                                result[0] = result1.rawJsonObject.optJSONObject("msg_plaintext")
                                        .optInt("statusCode", 600);
                            } else {
                                result[0] = Integer.parseInt(signRespCode);
                            }
                        } catch (Exception exp) {
                            Log.e("LogService", exp.getMessage(), exp);
                            result[0] = 600;
                        }
                    } else {
                        result[0] = result1.responseCode;
                    }
                    // This is SendThread's own syncObj, which shadows the outer static lock; it
                    // must be the same object syncLog waits on.
                    synchronized (syncObj) {
                        done[0] = true;
                        syncObj.notifyAll();
                    }
                }
            }, null, false);
            // Blocks until onResult calls notifyAll. If the callback runs before wait is entered,
            // the done flag is already set and no wait happens.
            synchronized (SendThread.this.syncObj) {
                while (!done[0]) {
                    SendThread.this.syncObj.wait();
                }
            }
            return result[0];
        }

    }

}
