/*
 * Turns a push message's payload into a link and opens it. linkOf reads target_page from a JSON
 * payload; a payload that is not JSON is trimmed and used as the link itself. Either way from=push
 * is appended. route opens web links in the in-app web page and hands other links to LinkOpener.
 * It falls back to the app's launch intent when there is no link or LinkOpener does not open it.
 */
package com.selsavex.zixun

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import cn.jpush.android.api.NotificationMessage
import com.selsavex.zixun.activity.WebActivity
import com.selsavex.zixun.ui.router.UrlRouter
import org.json.JSONException
import org.json.JSONObject

/**
 * Where a push message leads: its payload (the message's extras, JSON with the page under
 * "target_page", or the address itself) opens that page, marked as coming from a push
 * (from=push), a web address in the app's web page; a message without a page opens the app.
 */
object NotificationRouter {

    @JvmField
    val handler = Handler()

    class Handler {
        /** The link the payload leads to (with from=push), or null when it names none. */
        fun linkOf(payload: String?): String? {
            if (TextUtils.isEmpty(payload)) {
                return null
            }
            val target = try {
                // A JSON payload without target_page gives an empty string here. That empty string
                // becomes null below; the raw payload is not used as the link.
                JSONObject(payload!!).optString("target_page")
            } catch (e: JSONException) {
                payload!!.trim()
            }
            if (TextUtils.isEmpty(target)) {
                return null
            }
            return Uri.parse(target).buildUpon().appendQueryParameter("from", "push").build().toString()
        }

        fun route(context: Context, payload: String?, message: NotificationMessage?) {
            val link = linkOf(payload)
            // A web address opens in the app's web page, as Router.open opens it.
            if (link != null && !UrlRouter.isNotWebUrl(Uri.parse(link))) {
                val web = WebActivity.newIntentByUrl(context, link)
                if (context !is Activity) {
                    // Starting an activity from a context that is not an activity, such as a
                    // receiver, needs a new task.
                    web.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(web)
            } else if (link == null || !LinkOpener.openLink(context, link)) {
                // When the package has no launch intent, nothing is opened.
                val launch = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
                launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                context.startActivity(launch)
            }
        }
    }
}
