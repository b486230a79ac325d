/*
 * executeOnExecutor with THREAD_POOL_EXECUTOR bypasses AsyncTask's default serial executor, which
 * would run one task at a time.
 */
package com.quavavo.o2o.scanner.executor;

import android.os.AsyncTask;

/**
 * Starts the task on the thread pool, so several tasks run side by side.
 */
public final class DefaultAsyncTaskExecInterface implements AsyncTaskExecInterface
{
  @SafeVarargs
  @Override
  public final <T> void execute(AsyncTask<T, ?, ?> task, T... args)
  {
    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, args);
  }
}
