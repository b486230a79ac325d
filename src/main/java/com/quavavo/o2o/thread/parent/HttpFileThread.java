package com.quavavo.o2o.thread.parent;

import android.app.Activity;

import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.listener.DefaultListener;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP 多文件上传线程
 * 
 */
public class HttpFileThread extends HttpMultiFileThread
{
  private DefaultListener         listener;
  private DataManager             dataManager;
  private String                  url;
  private HashMap<String, Object> params;
  private HashMap<String, File>   fileParams;

  public HttpFileThread(Activity activity, DataManager dataManager)
  {
    super(activity, dataManager);
    this.dataManager = dataManager;
  }

  public void setListener(DefaultListener listener)
  {
    this.listener = listener;
  }

  public void setParam(String url, HashMap<String, Object> params,
      HashMap<String, File> fileParams)
  {
    this.url = url;
    this.params = params;
    this.fileParams = fileParams;
  }

  @Override
  public String getUrl()
  {
    return url;
  }

  /**
   * A response_code of "000" counts as success and the whole JSON goes to the listener; any other
   * code is passed on alone. A missing response_code throws JSONException, which the caller logs
   * and drops.
   */
  @Override
  public void setResult(String value) throws JSONException
  {
    // Throws JSONException when value is null or not a JSON object, so neither listener method is
    // called.
    JSONObject jsonObject = NBSJSONObjectInstrumentation.init(value);
    String responseCode = jsonObject.getString("response_code");
    if ("000".equals(responseCode))
    {
      listener.onResponse(!(jsonObject instanceof JSONObject)?jsonObject.toString():NBSJSONObjectInstrumentation.toString( (JSONObject) jsonObject ));
    }
    else
    {
      listener.onErrorString(responseCode);
    }
  }

  /**
   * Shown only after the base class has used up its retries.
   */
  @Override
  public void setTimeOut(String val)
  {
    dataManager.showToast(R.string.time_out, false);
  }

  @Override
  public void threadStart()
  {
    super.threadStart();
  }

  /**
   * Always true, so every upload shows the blocking progress dialog.
   */
  @Override
  public boolean isProgress()
  {
    return true;
  }

  @Override
  public HashMap<String, Object> getParam()
  {
    return params;
  }

  @Override
  public HashMap<String, File> getFileParam()
  {
    return fileParams;
  }
}
