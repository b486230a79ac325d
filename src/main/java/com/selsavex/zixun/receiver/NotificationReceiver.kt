package com.selsavex.zixun.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.putChannel
import com.segment.analytics.ObjectInfo

class NotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        // Missing extras fall back to empty strings, so a bare intent still tracks and launches
        // with an empty url.
        val url = bundle?.getString("extra_url") ?: ""
        val pushId = bundle?.getString("push_id") ?: ""
        val taskId = bundle?.getString("task_id") ?: ""
        val msgId = bundle?.getString("msg_id") ?: ""
        val channel = bundle?.getString("push_channel") ?: ""
        // properties gets push_id but is never passed to the tracker; only info is sent.
        val properties: MutableMap<String, Any> = ObjectInfo()
        if (pushId.isNotEmpty()) {
            properties["push_id"] = pushId
        }
        val tracker = MyApp.getInstance().tracker
        val info = ObjectInfo().putValue("type", "click")
        info.putChannel(channel)
        tracker.trackEvent("push_alert_click", url, info)
        //确认App是否在当前界面
        if (MyApp.getInstance().isAppInForeground) {
            LinkOpener.open(context, url)
        } else {
            val packageManager = context.packageManager
            val launchIntent = packageManager?.getLaunchIntentForPackage(context.packageName)
            // NEW_TASK is required because a receiver context has no activity task to start into.
            launchIntent?.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
            launchIntent?.putExtra("extra_url", url)
            // If no launch intent exists, launchIntent is null and is passed through unchanged.
            context.startActivity(launchIntent)
        }
    }
}
