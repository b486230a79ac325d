package com.quavavo.o2o.thread.parent;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.selsavex.network.microvolley.JsonObjectRequest;
import com.selsavex.network.microvolley.RequestQueue;
import com.selsavex.network.microvolley.Response;
import com.selsavex.network.microvolley.VolleyError;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.Const;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.listener.DefaultListener;
import com.quavavo.o2o.model.ErrorCode;
import com.quavavo.o2o.model.LogEntity;
import com.quavavo.o2o.service.LogService;
import com.quavavo.o2o.track.Tracker;
import com.quavavo.o2o.util.LoadingDialog;

import java.util.Date;

import org.json.JSONObject;

/**
 * <p/>
 *
 * @category 通过volley实现Get请求
 */
@Deprecated
public class Volley implements Const
{
  private        LoadingDialog pd;
  /**
   * One shared queue for every instance, created lazily under the class lock.
   */
  private static RequestQueue  currentQueue;
  private        boolean       isProgress;
  private        LogEntity     logEntity;

  private static synchronized RequestQueue getRequestQueue(Context context)
  {
    if (currentQueue == null)
    {
      currentQueue = com.selsavex.network.microvolley.Volley.newRequestQueue(true);
    }
    return currentQueue;
  }

  /**
   * Logs only failures, and never for the log upload endpoint itself, to keep log reporting from
   * looping back into itself.
   */
  private void trackEnd(String url, String resultCode, String remark)
  {
    Tracker.trackUrlEnd(url, resultCode, remark);

    // 日志信息：日志上报接口本身及成功的请求不上报
    if (url.contains("cs/app/feedback/log") || "200".equals(resultCode))
    {
      return;
    }
    logEntity.endTime = new Date();
    // Uses logEntity from trackStart; calling this before trackStart throws NullPointerException.
    logEntity.timeSpan = (logEntity.endTime.getTime() - logEntity.startTime.getTime());
    logEntity.result = resultCode;
    logEntity.description = remark;
    LogService.sendLog(CrashApplication.getInstance().getApplicationContext(), logEntity);
  }

  /**
   * Replaces logEntity each time, so overlapping requests on one instance share the newest entity.
   */
  private void trackStart(String url)
  {
    Tracker.trackUrlStart(url, "GET");

    Context context = CrashApplication.getInstance().getApplicationContext();
    logEntity = new LogEntity();
    logEntity.startTime = new Date();
    logEntity.networkType = NetUtil.getNetworkType(context);
    logEntity.url = url;
    logEntity.type = "API_REQUEST";

  }

  @Deprecated
  public void httpGetRequest(Activity context, final String url, final DefaultListener listener)
  {
    Log.d("volley request ", url);
    try
    {
      setProgressDialog(context);
      JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(0,
          url, null, new Response.Listener<JSONObject>()
      {
        @Override
        public void onResponse(JSONObject response)
        {
          // A successful response is always recorded as "200", whatever status the server
          // returned.
          trackEnd(url, "200", !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) response));
          Log.d("volley response ",  !(response instanceof JSONObject) ? response.toString() : NBSJSONObjectInstrumentation.toString((JSONObject) response));
          cancelProgressDialog();
          try
          {
            if (listener != null)
            {
              listener.onResponse(response);
            }
          }
          catch (Exception e)
          {
            Log.e("Thread.Volley", e.getMessage(), e);
            if (listener != null)
            {
              ErrorCode error = new ErrorCode();
              error.setErrorDesc(e.getMessage());
              listener.onError(error);
            }
          }
        }
      }, new Response.ErrorListener()
      {
        @Override
        public void onErrorResponse(VolleyError error)
        {
          // "600" marks failures that had no HTTP response, such as no connection or a timeout.
          trackEnd(url, error.networkResponse == null ? "600" : String.valueOf(error.networkResponse.statusCode), error.getMessage());
          Log.e("Thread.Volley", error.getMessage(), error);
          if (listener != null)
          {
            listener.onErrorResponse(error);
          }
          cancelProgressDialog();
        }
      });
      // trackStart runs after add, so logEntity is filled in only once the request is already
      // queued.
      RequestQueue queue = getRequestQueue(context);
      queue.add(jsonObjectRequest);
      trackStart(url);
    }
    catch (Throwable e)
    {
      Log.e("Thread.Volley", "" + Log.getStackTraceString(e));
      if (listener != null)
      {
        ErrorCode error = new ErrorCode();
        error.setErrorDesc(e.getMessage());
        listener.onError(error);
      }
    }
  }

  private void setProgressDialog(Context context)
  {
    // Returns early when the activity is finishing, since showing a dialog then fails.
    if (context != null && context instanceof Activity && isProgress())
    {
      if (((Activity) context).isFinishing())
        return;
      {
        pd = createDialog((Activity) context, context.getString(R.string.waiting));
        pd.setCanceledOnTouchOutside(false);
        // Any key, including Back, dismisses the dialog; returning false lets the activity still
        // handle the key.
        pd.setOnKeyListener(new DialogInterface.OnKeyListener()
        {
          @Override
          public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
          {
            cancelProgressDialog();
            return false;
          }
        });
        pd.show();
      }
    }
  }

  /**
   * An old dialog is reused only if its activity is still live; otherwise a new one is built for
   * this context.
   */
  private LoadingDialog createDialog(final Activity context, String text)
  {
    if (pd != null)
    {
      if (pd.getContext() instanceof Activity)
      {
        Activity activity = (Activity) pd.getContext();
        if (activity.isFinishing())
        {
          pd = null;
        }
      }
      else
      {
        pd = null;
      }
    }
    if (pd == null)
    {
      pd = new LoadingDialog(context, text);
    }
    return pd;
  }

  private void cancelProgressDialog()
  {
    if (isProgress())
    {
      try
      {
        if (pd != null)
        {
          pd.dismiss();
        }
      }
      catch (Exception e)
      {
        Log.e("Thread.Volley", e.getMessage(), e);
      }
    }
  }

  public boolean isProgress()
  {
    return isProgress;
  }

  public void setProgress(boolean isProgress)
  {
    this.isProgress = isProgress;
  }
}
