package com.quavavo.o2o.ui.share;

/**
 * Runnable that shares with the WXShare bitmap field using the task's timeline choice.
 */
class WXShareClosure1x1 implements Runnable {
    final WXShareClosure task;

    WXShareClosure1x1(WXShareClosure task) {
        this.task = task;
    }

    @Override
    public void run() {
        this.task.wxShare.share(this.task.isTimeline, this.task.wxShare.bitmap);
    }
}
