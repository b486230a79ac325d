package com.igexin.push.task;

import com.igexin.base.util.task.BaseTask;

import java.util.concurrent.TimeUnit;

public abstract class BaseTimerTask extends BaseTask {
    long delay;

    public BaseTimerTask(long interval) {
        this(0, interval);
    }

    public BaseTimerTask(long first, long interval) {
        super(5);
        // a positive first value is an absolute start time; the interval is counted from it
        delay = first <= 0L ? interval : first - System.currentTimeMillis() + interval;
        schedule(delay, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void initialize() {
    }

    protected abstract void doTask();

    @Override
    public final void execute() {
        super.execute();
        doTask();
    }
}
