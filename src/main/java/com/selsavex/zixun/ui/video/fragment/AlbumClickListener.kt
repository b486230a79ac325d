package com.selsavex.zixun.ui.video.fragment

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.model.video.VideoTopicEntity
import com.selsavex.zixun.ui.video.NVideoAlbumActivity

@Instrumented
internal class AlbumClickListener(private val entity: VideoTopicEntity, private val fragment: NVideoDetailFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The enter and end calls bracket the click for the monitoring agent, so keep
        // startActivity between them.
        MethodInfo.onClickEventEnter(view, NVideoDetailFragment::class.java)
        // Needs the fragment attached; a null context throws here.
        fragment.startActivity(NVideoAlbumActivity.createIntent(fragment.context!!, entity.id.toLong()))
        MethodInfo.onClickEventEnd()
    }

}
