package com.selsavex.zixun.ui.article

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.article.ArticleDetailInfo
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity

/**
 * Tags the click with BrandVideoDetailActivity rather than this class; onClickEventEnter and
 * onClickEventEnd must stay paired around the body.
 */
@Instrumented
class AvatarClickListener(private val info: ArticleDetailInfo, private val callback: RemoteResultCallback) : View.OnClickListener {
    override fun onClick(view: View?) {
        MethodInfo.onClickEventEnter(view, BrandVideoDetailActivity::class.java)
        val activity = callback.activity
        activity.getContext()
        // Opens the profile of the article's author, using the userId captured when the listener
        // was built.
        activity.startActivity(InfoUserActivity.createIntent(activity, info.userId))
        MethodInfo.onClickEventEnd()
    }
}
