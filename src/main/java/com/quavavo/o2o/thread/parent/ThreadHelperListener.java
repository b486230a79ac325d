package com.quavavo.o2o.thread.parent;

import android.os.Bundle;

/**
 * onBeforeEvent does the background work; its Bundle arrives in onCallBack on the Handler's
 * thread.
 */
public interface ThreadHelperListener
{
  Bundle onBeforeEvent();

  void onCallBack(Bundle bundle);
}
