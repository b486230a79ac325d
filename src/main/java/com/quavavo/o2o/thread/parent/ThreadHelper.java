package com.quavavo.o2o.thread.parent;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

/**
 * Runs onBeforeEvent on a new thread and then onCallBack on the thread that created this object,
 * since the field-initialised Handler binds to that thread's Looper.
 */
public class ThreadHelper
{
  private ThreadHelperListener listener;
  public ThreadHelper(ThreadHelperListener listener)
  {
    this.listener = listener;
  }
  
  /**
   * Each call starts a new thread; calls can overlap, and nothing stops two runs at once.
   */
  public void start()
  {
    new Thread(runnable).start();
  }

  @SuppressLint("HandlerLeak")
  private Handler handler = new Handler() 
  {
    public void handleMessage(Message msg) 
    {
      super.handleMessage(msg);
      listener.onCallBack(msg.getData());
    }
  };
  private Runnable runnable = new Runnable()
  {
    @Override
    public void run() 
    {
      Bundle bundle = listener.onBeforeEvent();
      Message msg = new Message();
      Bundle b = new Bundle();
      // A null Bundle from onBeforeEvent gives an empty one, so onCallBack never receives null.
      if(bundle!=null){
        b.putAll(bundle);
      }
      msg.setData(b);
      handler.sendMessage(msg);
    }
  };
}
