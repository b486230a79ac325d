package com.quavavo.o2o.scanner.executor;

/**
 * Supplies an AsyncTaskExecInterface, with DefaultAsyncTaskExecInterface as the fallback instance.
 */
public final class AsyncTaskExecManager extends PlatformSupportManager<AsyncTaskExecInterface>
{
  public AsyncTaskExecManager()
  {
    super(AsyncTaskExecInterface.class, new DefaultAsyncTaskExecInterface());
  }
}
