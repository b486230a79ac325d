package com.selsavex.zixun.ui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.view.View
import android.widget.ImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.zixun.BasePresenter
import `in`.srain.cube.views.ptr.PtrHandler
import com.selsavex.zixun.receiver.NotificationReceiver
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.activity_test.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException
import java.net.URL

class TestActivity : BaseActivity<BasePresenter<*, *>>(), CoroutineScope by MainScope() {
    companion object {
        val ROM_BRANDS = arrayOf("xiaomi", "meizu", "oppo", "vivo")
    }

    @BindView(R.id.add_btn)
    lateinit var addBtn: ImageView


    override fun initViews() {
        refresh_layout.resistance = 2.5f
        refresh_layout.setDurationToCloseHeader(3000)
        refresh_layout.setPtrHandler(object : PtrHandler {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // The refresh simulates work and closes the header after 2200 ms.
                refresh_layout.postDelayed({
                    refresh_layout.refreshComplete()
                }, 2200)
            }

            // Always true, so pull to refresh is allowed at any scroll position.
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // 默认实现，根据实际情况做改动
                return true
            }

        })
    }


    override fun getContentViewLayoutId(): Int = R.layout.activity_test

    override fun initData() {
    }


    @OnClick(R.id.expand_btn)
    fun expandBtn() {
        showNotification()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    suspend fun applyImageUrl(resources: Resources, url: String): Bitmap {
        return withContext(Dispatchers.IO) {
            // Non-http urls and IOException both fall back to the bundled push drawable; other
            // exceptions still propagate.
            if (url.isNotEmpty() && url.startsWith("http", true)) {
                try {
                    // decodeStream can return null for undecodable data even though the declared
                    // return type is non-null.
                    val byteArrayOutputStream = BitmapFactory.decodeStream(URL(url).openStream())
                    byteArrayOutputStream
                } catch (e: IOException) {
                    BitmapFactory.decodeResource(resources, R.drawable.push)
                }
            } else {
                BitmapFactory.decodeResource(resources, R.drawable.push)
            }
        }
    }

    fun showNotification() {
        // Notifications are only posted when the device brand, lowercased, is one of ROM_BRANDS.
        if (ROM_BRANDS.contains(Build.BRAND.toLowerCase())) {
            val url = "http://images.example/121/382/21382265.jpg"
            val intent = Intent(context, NotificationReceiver::class.java)
            intent.putExtra("extra_url", "http://www.baidu.com")
            //点击通知后，执行的跳转操作
            val contentIntent = PendingIntent.getBroadcast(context, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val notificationManager = NotificationManagerCompat.from(context)
            // Channels only exist from API 26 (O); the same "dalderix_channel" id must be passed to
            // the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //为了保证通知弹出，需要增加通道
                val key = "dalderix_channel"
                val group = NotificationChannel(key, "Acme推送", NotificationManager.IMPORTANCE_DEFAULT)
                // VISIBILITY_SECRET hides the notification on a secure lock screen.
                group.lockscreenVisibility = Notification.VISIBILITY_SECRET
                group.enableVibration(true)
                notificationManager.createNotificationChannel(group)
            }
            // This scope is separate from the activity's MainScope, so onDestroy's cancel() does
            // not stop it; it cancels itself after posting.
            CoroutineScope(SupervisorJob() + Dispatchers.Main).launch {
                val builder = NotificationCompat.Builder(context, "dalderix_channel")
                // Suspends on Dispatchers.IO for the download, then resumes on Main before the
                // builder is used further.
                val largeIcon = applyImageUrl(resources, url)
                builder.priority = NotificationCompat.PRIORITY_HIGH
                builder.setTicker("简单的通知")
                builder.setContentTitle("推送测试")
                builder.setContentText("收到我的推送通知了吗？")
                builder.setAutoCancel(true)
                builder.setShowWhen(true)
                builder.color = ContextCompat.getColor(context, R.color.color_white)
                builder.setSmallIcon(R.drawable.push_small, 10000)
                builder.setLargeIcon(largeIcon)
                builder.setDefaults(NotificationCompat.DEFAULT_ALL)
                builder.setContentIntent(contentIntent)
                val notification = builder.build()
                // Fixed id 1 makes each new notification replace the previous one.
                notificationManager.notify(1, notification)
                this.cancel()
            }
        }
    }
}
