package com.selsavex.zixun.util.jpush

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import cn.jpush.android.api.JPushInterface
import com.bonree.sdk.agent.engine.external.ActivityInfo
import com.bonree.sdk.agent.engine.external.Instrumented
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.NotificationRouter
import com.selsavex.zixun.ui.splash.SplashActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * 用户点击通知栏中的消息后打开的 Activity，
 * 解析消息携带的数据并跳转到对应页面。
 */
@Instrumented
class OpenClickActivity : Activity() {
    private val TAG = "OpenClickActivity"

    /**
     * 通知消息 JSON 中的字段名
     */
    private val KEY_MSGID = "msg_id"
    private val KEY_ROM_TYPE = "rom_type"
    private val KEY_TITLE = "n_title"
    private val KEY_CONTENT = "n_content"
    private val KEY_EXTRAS = "n_extras"

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityInfo.startTraceActivity(OpenClickActivity::class.java.name)
        super.onCreate(savedInstanceState)

        handleIntent()
        ActivityInfo.endTraceActivity(OpenClickActivity::class.java.name)
    }

    /**
     * 用于处理 Intent：先取 data，为空时再取 extras 中的消息内容
     */
    private fun handleIntent() {
        // Intent data is tried first; the "JMessageExtra" extra is read only when data is missing
        // or empty.
        var messageContent: String? = if (intent.data != null) intent.data!!.toString() else null
        if (TextUtils.isEmpty(messageContent) && intent.extras != null) {
            messageContent = intent.extras!!.getString("JMessageExtra")
        }
        // With no message content at all, the app is simply opened at the splash screen.
        if (TextUtils.isEmpty(messageContent)) {
            goToSplash()
            return
        }
        try {
            val jsonObject = JSONObject(messageContent)
            val msgId = jsonObject.optString(KEY_MSGID)
            val romType = jsonObject.optInt(KEY_ROM_TYPE)
            val tile = jsonObject.optString(KEY_TITLE)
            val content = jsonObject.optString(KEY_CONTENT)
            val extras = jsonObject.optString(KEY_EXTRAS)
            val msg = StringBuilder()
                    .append("msgId:").append(msgId).append("\n")
                    .append("title:").append(tile).append("\n")
                    .append("content:").append(content).append("\n")
                    .append("extras:").append(extras).append("\n")
                    .append("platform:").append(platformName(romType))
            // An empty or missing n_extras means there is no route target, so the splash screen
            // opens instead.
            if (!TextUtils.isEmpty(extras)) {
                // In the foreground, the router navigates at once. Otherwise the splash screen
                // gets the extras so it can route after start-up.
                if (MyApp.getInstance().isAppInForeground) {
                    NotificationRouter.handler.route(this, extras, null)
                    finish()
                } else {
                    startActivity(SplashActivity.newIntentWithExtras(this, extras))
                    finish()
                }
            } else {
                goToSplash()
            }
            // The open is reported only after a successful parse, so the JSON error path never
            // reports it. The rom_type is narrowed to a byte, and a missing field reports as 0.
            JPushInterface.reportNotificationOpened(this, msgId, romType.toByte())
        } catch (e: JSONException) {
            // Malformed JSON still opens the app rather than leaving this screen blank.
            goToSplash()
        }
    }

    private fun goToSplash() {
        startActivity(SplashActivity.newIntent(this))
        finish()
    }

    /**
     * The trace call runs after super.finish(), so it records the finish once the activity has
     * begun finishing.
     */
    override fun finish() {
        super.finish()
        com.bonree.sdk.agent.engine.external.ActivityInfo.finishActivity(javaClass.name)
    }

    override fun onPause() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.pauseActivity(javaClass.name)
        super.onPause()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endPauseActivity(javaClass.name)
    }

    override fun onRestart() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.onReStartTrace(javaClass.name)
        super.onRestart()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endReStartTrace(javaClass.name)
    }

    override fun onResume() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.resumeActivity(javaClass.name)
        super.onResume()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endResumeTrace(javaClass.name)
    }

    override fun onStart() {
        com.bonree.sdk.agent.engine.external.ActivityInfo.onStartTrace(javaClass.name)
        super.onStart()
        com.bonree.sdk.agent.engine.external.ActivityInfo.endStartTrace(javaClass.name)
    }

    override fun onStop() {
        super.onStop()
        com.bonree.sdk.agent.engine.external.ActivityInfo.stopActivity()
    }


    /**
     * Maps a rom_type code to a label for the log text. Any unlisted code, including 0 and 7,
     * falls back to "jpush".
     */
    private fun platformName(romType: Int): String {
        var platform = "jpush"
        when (romType) {
            2 -> platform = "huawei"
            1 -> platform = "xiaomi"
            3 -> platform = "meizu"
            4 -> platform = "oppo"
            5 -> platform = "vivo"
            6 -> platform = "asus"
            8 -> platform = "fcm"
        }
        return platform
    }

}
