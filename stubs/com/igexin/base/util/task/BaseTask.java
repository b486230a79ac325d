package com.igexin.base.util.task;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Getui push SDK (push needs its service): a task that runs on the SDK's scheduler after a delay: initialize, execute, then
 * afterExecute. A cancelled task does not run.
 */
public abstract class BaseTask {
    private static final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "getui-task");
        t.setDaemon(true);
        return t;
    });

    protected final int priority;
    protected boolean periodic;
    protected volatile boolean cancelled;
    private ScheduledFuture<?> future;

    public BaseTask(int priority) {
        this.priority = priority;
    }

    public synchronized void schedule(long delay, TimeUnit unit) {
        if (future != null) {
            future.cancel(false);
        }
        future = scheduler.schedule(() -> {
            if (cancelled) {
                return;
            }
            initialize();
            execute();
            afterExecute();
        }, Math.max(0, delay), unit);
    }

    public synchronized void cancel() {
        cancelled = true;
        if (future != null) {
            future.cancel(false);
        }
    }

    protected abstract void initialize();

    public void execute() {
    }

    public void afterExecute() {
    }

    public void dispose() {
    }

    public abstract int getType();
}
