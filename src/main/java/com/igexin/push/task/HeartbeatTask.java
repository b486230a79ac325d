package com.igexin.push.task;

import com.igexin.base.util.log.Logger;
import com.igexin.push.core.HeartbeatConfig;
import com.igexin.push.core.PushCore;
import com.igexin.push.core.PushState;
import com.igexin.push.core.action.ActionManager;

import java.util.concurrent.TimeUnit;

/**
 * Timer task that fires a heartbeat and then reschedules itself using the interval currently held
 * by HeartbeatConfig.
 */
public class HeartbeatTask extends BaseTimerTask {
    private static HeartbeatTask instance;

    public HeartbeatTask() {
        super(HeartbeatConfig.getInstance().getInterval());
        periodic = true;
    }

    /**
     * Lazy singleton without synchronization, so two threads calling at the same time could each
     * build an instance, and each would schedule itself.
     */
    public static HeartbeatTask getInstance() {
        if (instance == null) {
            instance = new HeartbeatTask();
        }

        return instance;
    }

    @Override
    public final int getType() {
        return -2147483642;
    }

    @Override
    protected void doTask() {
        ActionManager.getInstance().onHeartbeat();
        // The time is recorded before the online check, so it moves forward even when no heartbeat
        // is actually sent.
        PushState.lastHeartbeatTime = System.currentTimeMillis();
        if (PushState.isOnline) {
            Logger.log("heartbeatReq");
            PushCore.getInstance().getConnection().sendHeartbeat();
        } else {
            Logger.log("HeartBeatTimerTask doTaskMethod isOnline = false, refresh wait time !!!!!!");
            scheduleHeartbeat();
        }
    }

    public void reset() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public void afterExecute() {
        super.afterExecute();
        // A cancelled task is not rescheduled, so cancelling ends the heartbeat loop.
        if (!cancelled) {
            scheduleHeartbeat();
        }
    }

    public void scheduleHeartbeat() {
        schedule(HeartbeatConfig.getInstance().getInterval(), TimeUnit.MILLISECONDS);
    }
}
