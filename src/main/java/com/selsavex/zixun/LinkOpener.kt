/*
 * open turns a link into an ACTION_VIEW intent and starts it, preferring the app itself, and
 * openLink is the same call under another name. The nested ArticleView only declares what an
 * article page implements and holds no logic.
 */
package com.selsavex.zixun

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.selsavex.zixun.model.article.ArticleDetailInfo

/**
 * Opens a link of the app (a page address or a quavavo:// route): an activity of the app that
 * declares the link takes it, else any app that can show it. From a context that is no activity
 * (a receiver, the application) the screen starts in a new task.
 */
object LinkOpener {

    /** Returns whether a screen was started. */
    @JvmStatic
    fun open(context: Context?, url: String?): Boolean {
        if (context == null || TextUtils.isEmpty(url)) {
            return false
        }
        // Surrounding blanks are trimmed before parsing. url cannot be null here, because the
        // empty check above also rejects null.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url!!.trim()))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // A copy limited to this package is tried first. Only when no activity of the app resolves
        // it does the unrestricted intent go out, which the system may hand to another app or a
        // chooser.
        val own = Intent(intent).setPackage(context.packageName)
        val target = if (own.resolveActivity(context.packageManager) != null) own else intent
        return try {
            context.startActivity(target)
            true
        } catch (e: ActivityNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun openLink(context: Context?, url: String?): Boolean = open(context, url)

    /**
     * A page showing an article and its comments: the steps it goes through as it opens (its
     * params, the body, the article's detail, the comments) and what it shows (the collected state,
     * the stub when the detail cannot load), each of which a page may do its own way.
     */
    interface ArticleView {
        fun parseOpenParams()

        fun showDetailFragment()

        fun showStubView()

        fun onArticleInfoLoaded(articleDetailInfo: ArticleDetailInfo?)

        fun onLoadComments(pageIndex: String?)

        fun onCommentClick()

        fun setCollected(isCollected: Boolean)
    }
}
