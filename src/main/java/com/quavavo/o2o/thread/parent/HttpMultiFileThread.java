package com.quavavo.o2o.thread.parent;

import android.app.Activity;
import android.os.Bundle;

import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.util.LoadingDialog;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Runs one multi-file upload on a worker thread and delivers the result on the thread that created
 * httpThread, which needs a Looper, normally the UI thread.
 */
public abstract class HttpMultiFileThread
{
  public  Activity activity;
  private LoadingDialog           pd;
  /**
   * Retry budget: with totalCount 0 a timeout is retried while count is 0, then setTimeOut fires
   * on the next timeout after count reaches 1, so two retries in total.
   */
  private int                     totalCount = 0;
  private int                     count;
  private DataManager             dataManager;

  public HttpMultiFileThread(Activity activity, DataManager dataManager)
  {
    this.activity = activity;
    this.dataManager = dataManager;
  }

  /**
   * The dialog is shown after the thread starts; the response comes back through the Handler, so
   * the callback cannot run before the dialog exists.
   */
  protected void threadStart()
  {
    Log.i("HttpMultiFileThread","start_thread");
    httpThread.start();
    setProgressDialog();
  }

  /**
   * Errors from dismiss are swallowed, since the activity may already be gone.
   */
  private void cancelProgressDialog()
  {
    if (isProgress())
    {
      try
      {
        pd.dismiss();
        pd = null;
      }
      catch (Exception e)
      {
      }
    }
  }

  private void setProgressDialog()
  {
    if (isProgress())
    {
      try
      {
        pd = createDialog();
        // Not cancelable, so the user cannot dismiss it while the upload is running.
        pd.setCancelable(false);
        if (!pd.isShowing())
        {
          pd.show();
        }
      }
      catch (Exception e)
      {
      }
    }

  }

  private LoadingDialog createDialog()
  {
    if (pd == null)
    {
        pd = new LoadingDialog(activity, "\u6b63\u5728\u4e0a\u4f20\u6587\u4ef6");

    }
    return pd;
  }

  public abstract String getUrl();

  public abstract HashMap<String, Object> getParam();

  public abstract HashMap<String, File> getFileParam();

  public abstract void setResult(String value) throws JSONException;

  public abstract void setTimeOut(String val);

  public abstract boolean isProgress();

  /**
   * @category 开启HTTP线程回调监听
   */
  private ThreadHelper httpThread = new ThreadHelper(new ThreadHelperListener()
  {
    public void onCallBack(Bundle b)
    {
      String val = b.getString("value");
      // The dialog is dismissed before the retry, and the retry does not show it again.
      cancelProgressDialog();
      // val is null when onBeforeEvent put a null result in the Bundle; that failure has already
      // been reported there.
      if (val == null)
      {
        return;
      }
      if (val.equals("Time_Out"))
      {
        if (count > totalCount)
        {
          setTimeOut(val);
        }
        else
        {
          httpThread.start();
        }
        count++;
      }
      else
      {
        try
        {
          setResult(val);

        }
        catch (JSONException e)
        {
          Log.e("HttpMultiFileThread",e.getMessage(), e );
          e.printStackTrace();
        }
      }
    }

    // Runs on the worker thread, so the getters and sendFile must not touch views.
    public Bundle onBeforeEvent()
    {
      String url = getUrl();
      HashMap<String, Object> params = getParam();
      HashMap<String, File> filemap = getFileParam();
      String result = HttpworkTask.sendFile(url, params, filemap);
      Bundle data = new Bundle();
      data.putString("value", result);
      // The toast is shown from the worker thread, so it depends on Toaster handling calls from
      // off the UI thread.
      if (result == null || "null".equals(result))
      {
        Toaster.show("\u4e0a\u4f20\u56fe\u7247\u5931\u8d25");
      }
      Log.i("HttpMultiFileThread","result="+result);
      return data;
    }
  });

}
