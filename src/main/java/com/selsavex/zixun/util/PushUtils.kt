package com.selsavex.zixun.util

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.net.Uri
import android.app.PendingIntent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bonree.sdk.agent.engine.external.BitmapFactoryInstrumentation
import com.igexin.sdk.PushManager
import com.igexin.sdk.message.GTTransmitMessage
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.LogUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.putChannel
import com.selsavex.zixun.receiver.NotificationReceiver
import com.selsavex.zixun.ui.splash.SplashActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.net.URL
import java.util.Locale

class PushUtils {
    companion object {
        suspend fun applyImageUrl(
            resources: Resources,
            url: String
        ): Bitmap {
            return withContext(Dispatchers.IO) {
                // Only URLs starting with "http" (any case) are fetched. Any other value, or an
                // IOException while reading, falls back to the bundled push drawable.
                if (url.isNotEmpty() && url.startsWith("http", true)) {
                    try {
                        BitmapFactoryInstrumentation.decodeStream(URL(url).openStream())
                    } catch (e: IOException) {
                        BitmapFactoryInstrumentation.decodeResource(resources, R.drawable.push)
                    }
                } else {
                    BitmapFactoryInstrumentation.decodeResource(resources, R.drawable.push)
                }
            }
        }

        /**
         * Calls through the companion are serialized. The coroutine launched below runs after the
         * lock is released, so icon download and posting are not serialized.
         */
        @Synchronized
        fun processPushMsg(ctx: Context, data: String, msg: GTTransmitMessage) {
            // These defaults stay only when the JSON cannot be parsed. A missing key still
            // overwrites them, because optString returns an empty string.
            var title = "悦居"
            var content = "悦居"
            var targetUrl = ""
            var pushId = ""
            var isTransmission = 0
            var androidIcon = 0
            var icon = ""
            var isCustomAlert = false
            var pushChannelNotificaiton = ""
            try {
                val json = JSONObject(data)
                targetUrl = json.optString("target_page")
                LogUtils.log("Using url: $targetUrl")
                targetUrl = Uri.parse(targetUrl).buildUpon().apply {
                    appendQueryParameter("from", "push")
                }.build().toString()
                isTransmission = json.optInt("is_transmission")
                title = json.optString("title")
                content = json.optString("context")
                pushId = json.optString("apppush")
                androidIcon = json.optInt("android_icon")
                icon = json.optString("icon")
                isCustomAlert = json.optBoolean("is_costom_alert")
                try {
                    pushChannelNotificaiton = json.optString("push_channel")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } catch (e: JSONException) {
                // Only the JSONObject constructor can throw here, so nothing was assigned.
                // isTransmission stays 0 and targetUrl stays empty, so no link is opened and no
                // notification is posted.
                isCustomAlert = false
                e.printStackTrace()
            }
            if (isTransmission == 1) {
                val app = MyApp.getInstance();
                app.getTracker().trackEventWithLabel(
                    "push_receive_track", targetUrl, ObjectInfo().apply {
                        putChannel(pushChannelNotificaiton)
                    }
                )
            }
            // When the app is in the background and the payload asks for a custom alert, only that
            // alert is shown and no notification is posted.
            if (!MyApp.getInstance().isAppInForeground() && isCustomAlert && isTransmission == 1) {
                MyApp.getInstance().showCustomAlert(content, targetUrl)
                return
            }
            var intent: Intent? = null
            // is_transmission 0 opens the target right away instead of posting a notification.
            if (isTransmission == 0 && targetUrl.isNotEmpty()) {
                if (MyApp.getInstance() != null) {
                    val properties = ObjectInfo()
                    if (pushId.isNotEmpty()) {
                        properties.put("push_id", pushId)
                    }
                    val app = MyApp.getInstance();
                    app.getTracker().trackEvent(targetUrl, properties)
                    if (MyApp.getInstance().isRunning()) {
                        LinkOpener.openLink(ctx, targetUrl)
                    } else {
                        MyApp.getInstance().openUrl(targetUrl)
                    }
                } else {
                    intent = SplashActivity.newIntentWithUrl(ctx, targetUrl, true)
                }
                if (intent != null) {
                    val app = MyApp.getInstance();
                    app.getTracker().trackEvent(
                        "push_alert_click",
                        ObjectInfo().putValue("type", "auto_open")
                    )
                    intent.apply {
                        this.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    ctx.startActivity(intent)
                }
            } else if (isTransmission == 1 && targetUrl.isNotEmpty()) {
                // Building runs off the caller's thread because the large icon may be downloaded
                // over the network. The scope is cancelled once the notification is posted.
                CoroutineScope(SupervisorJob().plus(Dispatchers.Default)).launch {
                    // The large icon is only attached on the brands listed in pushBrands. Other
                    // brands still decode the default drawable, but it is never used.
                    val pushImage = if (pushBrands.contains(Build.BRAND.lowercase(Locale.getDefault()))
                        ) {
                        val bitmap: Bitmap? = if (androidIcon == 1
                            && icon.isNotEmpty()
                        ) {
                            applyImageUrl(
                                ctx.resources,
                                icon,
                            )
                        } else {
                            BitmapFactoryInstrumentation.decodeResource(ctx.resources, R.drawable.push)
                        }
                        bitmap
                    } else BitmapFactoryInstrumentation.decodeResource(ctx.resources, R.drawable.push)
                    val taskId = msg.taskId
                    val messageId = msg.messageId
                    PushManager.getInstance().sendFeedbackMessage(
                        ctx,
                        taskId,
                        messageId,
                        90013
                    )
                    // A random request code from 1000 to 9999 keeps PendingIntents apart. Without
                    // it, FLAG_UPDATE_CURRENT would overwrite the extras of an earlier
                    // notification's intent.
                    val key = IntRange(1000, 9999).random()
                    val intent = Intent(ctx, NotificationReceiver::class.java).apply {
                        putExtra("extra_url", targetUrl)
                        putExtra("push_id", pushId)
                        putExtra("task_id", taskId)
                        putExtra("msg_id", messageId)
                        putExtra("push_channel", pushChannelNotificaiton)
                    }
                    val pendingIntent = PendingIntent.getBroadcast(
                        ctx,
                        key,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT
                    )
                    val notificationManager = NotificationManagerCompat.from(ctx)
                    val notification = NotificationCompat.Builder(ctx, "default").apply {
                        this.setContentTitle(title)
                        this.setContentText(content)
                        this.setAutoCancel(true)
                        this.setOnlyAlertOnce(true)
                        this.setColor(ContextCompat.getColor(ctx, R.color.color_white))
                        this.setSmallIcon(R.drawable.push_small)
                        this.setDefaults(-1)
                        this.setContentIntent(pendingIntent)
                        if (pushBrands.contains(Build.BRAND.lowercase(Locale.getDefault()))) {
                            this.setLargeIcon(pushImage)
                        }
                    }.build()
                    // The current time truncated to Int is used as the notification id, so each
                    // push gets its own entry instead of replacing the last one.
                    notificationManager.notify(System.currentTimeMillis().toInt(), notification)
                    this@launch.cancel()
                }
            }
        }

        /**
         * Entries must be lowercase, because Build.BRAND is lowercased before the lookup.
         */
        private val pushBrands: ArrayList<String> = arrayListOf("xiaomi", "vivo", "oppo", "meizu")
    }
}
