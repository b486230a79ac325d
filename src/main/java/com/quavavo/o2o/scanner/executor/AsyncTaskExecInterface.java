package com.quavavo.o2o.scanner.executor;

import android.os.AsyncTask;

/**
 * Abstraction over how an AsyncTask is started, so the execution strategy can be swapped.
 */
public interface AsyncTaskExecInterface
{
  @SuppressWarnings("unchecked")
  <T> void execute(AsyncTask<T, ?, ?> task, T... args);
}
