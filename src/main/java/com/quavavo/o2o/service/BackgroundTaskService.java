package com.quavavo.o2o.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.selsavex.common.qopenengine.SignInfo;
import com.quavavo.o2o.common.QOPENService;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.util.HttpUtil;

import java.util.concurrent.PriorityBlockingQueue;

/**
 * 后台延迟任务执行服务
 */
public class BackgroundTaskService extends Service {

  private BTSDispatcher[] dispatchers;
  private PriorityBlockingQueue<BTSTask> btsTasks;
  private boolean mQuit = false;

  public static <T extends BTSRunnable> void scheduleTask(Context context, Class<T> task,
      Bundle extra) {
    scheduleTask(context, task, extra, 0);
  }

  /**
   * Lower priority values run first because the queue orders by ascending priority. For example,
   * -100 runs before 0.
   */
  public static <T extends BTSRunnable> void scheduleTask(Context context, Class<T> task,
      Bundle extra, int priority) {
    Intent intent = new Intent("com.quavavo.o2o.action_bts");
    // Restricting the intent to this package keeps the service intent from resolving to another
    // app.
    intent.setPackage(context.getPackageName());
    intent.putExtra("com.quavavo.o2o.pro.extra_data", extra);
    intent.putExtra("com.quavavo.o2o.pro.extra_priority", priority);
    intent.putExtra("com.quavavo.o2o.extra_task", task.getName());
    context.startService(intent);
  }

  @Override
  public void onCreate() {
    super.onCreate();

    mQuit = false;
    btsTasks = new PriorityBlockingQueue<>();

    dispatchers = new BTSDispatcher[2];
    for (int i = 0; i < 2; i++) {
      dispatchers[i] = new BTSDispatcher("BTSD-" + i);
      dispatchers[i].start();
    }
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      // Every action other than the scheduling action is only logged.
      switch (intent.getAction()) {
        case "com.quavavo.o2o.action_bts":
          scheduleTask(intent);
          break;
        default:
          Log.wtf("BTS", "UNKNOWN ACTION:" + intent.getAction());
      }
    } else {
      Log.wtf("BTS", "INTENT IS NULL");
    }

    // A task queued before the process died is not re-run after a restart.
    return START_NOT_STICKY;//服务挂掉重启也不执行该任务
  }

  private void scheduleTask(Intent intent) {
    String task = intent.getStringExtra("com.quavavo.o2o.extra_task");
    if (!TextUtils.isEmpty(task)) {
      Log.d("BTS", "schedule task:" + task);
      btsTasks.add(new BTSTask(task, intent.getBundleExtra("com.quavavo.o2o.pro.extra_data"),
          intent.getIntExtra("com.quavavo.o2o.pro.extra_priority", 0)));
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The flag is set before interrupting, so a dispatcher blocked in take() sees it and leaves
    // its loop.
    mQuit = true;
    for (BTSDispatcher dispatcher : dispatchers) {
      dispatcher.interrupt();
    }
  }

  @Override public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * BTS要得到执行的Task必须实现当前接口
   */
  public interface BTSRunnable {
    void run(Context ctx, Bundle extra);
  }

  private class BTSDispatcher extends Thread {

    public BTSDispatcher(String name) {
      super(name);
    }

    @Override public void run() {
      while (!mQuit) {
        BTSTask tsk;
        try {
          tsk = btsTasks.take();
        } catch (InterruptedException e) {
          // An interrupt without the quit flag is ignored and the thread goes back to waiting.
          if (mQuit) break;
          else continue;
        }
        // Measures thread CPU time, not wall time, so the logged figure leaves out time spent
        // blocked on network calls.
        long start = SystemClock.currentThreadTimeMillis();
        Log.d("BTS", "begin :" + tsk.task);
        tsk.run();
        Log.d("BTS", (SystemClock.currentThreadTimeMillis() - start) + ":" + tsk.task);
      }
    }
  }

  private class BTSTask implements Comparable<BTSTask>, Runnable {
    private final String task;
    private final Bundle extra;
    private final int priority;

    public BTSTask(String task, Bundle extra, int priority) {
      this.task = task;
      this.extra = extra;
      this.priority = priority;
    }

    /**
     * The task class must be loadable and have a no-argument constructor. It runs only if it
     * implements BTSRunnable. Every error is caught and logged, so one bad task cannot stop its
     * dispatcher.
     */
    @Override public void run() {
      try {
        Class<BTSRunnable> c = BTSRunnable.class;
        Class<?> theClass = Class.forName(task);
        if (c.isAssignableFrom(theClass)) {
          invokeRun((BTSRunnable) theClass.newInstance(), getApplicationContext(), extra);
        }
        theClass.newInstance();
      } catch (Throwable throwable) {
        Log.e("BTS", throwable.getMessage(), throwable);
      }

    }

    private void invokeRun(BTSRunnable btsRunnable, Context context, Bundle extra) {
      // Double-checked under a lock on the application context, so only one dispatcher fetches the
      // key at a time and the others reuse it.
      if (QOPENService.needGetKey()) {
        synchronized (context) {
          if (QOPENService.needGetKey()) {
            checkKey();
          }
        }
      }
      btsRunnable.run(context, extra);
    }

    /**
     * 申请新的盐并保存
     */
    private void checkKey() {
      // Fetching is skipped when offline. The task then runs without a fresh key.
      if (QOPENService.needGetKey() && HttpUtil.isNetworkConnected(getApplicationContext())) {
        SignInfo result = QOPENService.getSignInfoSync();
        if (result != null) {
          QOPENService.saveKey(result);
          Log.d("BTS", "盐值过期时间:" + DateUtil
              .dateToString("yyyy-MM-dd HH:mm:ss", QOPENService.getSignInfo().getExpireDate()));
        }
      }
    }

    @Override
    public int compareTo(BTSTask another) {
      // Gives ascending order by priority, the order the queue hands tasks to dispatchers.
      return priority - another.priority;
    }
  }
}
