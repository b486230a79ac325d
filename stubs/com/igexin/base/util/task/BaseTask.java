package com.igexin.base.util.task;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the Getui (igexin) push SDK's task base class (device/server push SDK, not on Maven Central). It records the
 * schedule it is given; the SDK's task engine that would run the tasks is not here, so none runs.
 */
public abstract class BaseTask {
    protected final int priority;
    protected boolean periodic;
    protected volatile boolean cancelled;
    protected long dueTime;

    public BaseTask(int priority) {
        this.priority = priority;
        initialize();
    }

    protected abstract void initialize();

    public abstract int getType();

    public void schedule(long delay, TimeUnit unit) {
        dueTime = System.currentTimeMillis() + unit.toMillis(delay);
    }

    public void execute() {
    }

    public void afterExecute() {
    }

    public void cancel() {
        cancelled = true;
    }

    public void dispose() {
    }
}
