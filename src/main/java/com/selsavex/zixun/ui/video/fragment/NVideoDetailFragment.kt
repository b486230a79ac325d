/*
 * Plays one video as a page of a vertical pager. newInstance stores the position, id, entity and a
 * fallback cover in the arguments, and lazy properties read them back on first use. onViewCreated
 * fills in the title, source, cover, head image and labels, and prepares the player with the video
 * URL. onResume hides the cover and plays, onPause pauses, and onDestroyView releases the player
 * and unbinds the views. click sends a tap on the head or the source name to the designer page,
 * and a tap on the reserve views to a PlayEvent(1) on EventBus2.
 */
package com.selsavex.zixun.ui.video.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.PlayEvent
import com.selsavex.zixun.model.video.VideoListEntity
import com.selsavex.zixun.ui.designer.DesignerPageActivity
import com.selsavex.zixun.widget.jia.JiaVideoView3
import com.quavavo.o2o.R

/**
 * One page of the vertical video player: it plays its video while shown and pauses when left, and
 * shows the title, the labels and the designer; the designer opens his page, the reserve button
 * and the tip ask the player for a reservation.
 */
class NVideoDetailFragment : Fragment() {

    companion object {
        private const val KEY_POSITION = "position"
        private const val KEY_ID = "id"
        private const val KEY_ENTITY = "entity"
        private const val KEY_COVER = "cover_url"

        fun newInstance(position: Int, id: String?, entity: VideoListEntity, coverUrl: String?): NVideoDetailFragment {
            return NVideoDetailFragment().apply {
                arguments = Bundle().apply {
                    putInt(KEY_POSITION, position)
                    putString(KEY_ID, id)
                    putParcelable(KEY_ENTITY, entity)
                    putString(KEY_COVER, coverUrl)
                }
            }
        }
    }

    /**
     * Each lazy value reads the arguments once. A missing bundle or key gives 0, an empty string
     * or null instead of failing.
     */
    val position: Int by lazy { arguments?.getInt(KEY_POSITION) ?: 0 }
    val videoId: String by lazy { arguments?.getString(KEY_ID) ?: "" }
    val entity: VideoListEntity? by lazy { arguments?.getParcelable<VideoListEntity>(KEY_ENTITY) }
    val coverUrl: String by lazy { arguments?.getString(KEY_COVER) ?: "" }

    var videoView: JiaVideoView3? = null
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_nvideo_detail, container, false)
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        videoView = view.findViewById(R.id.video_view)
        // Without an entity only videoView is kept: the texts and images stay as laid out, no
        // player is set up, and onResume's check on entity?.videoUrl is empty, so nothing plays.
        val item = entity ?: return
        view.findViewById<TextView>(R.id.tv_title).text = item.title
        view.findViewById<TextView>(R.id.text_view1).text = item.source
        // The entity's own cover wins, and the cover passed to newInstance is used only when the
        // entity has none.
        val cover = if (TextUtils.isEmpty(item.coverImg)) coverUrl else item.coverImg
        view.findViewById<JiaSimpleDraweeView>(R.id.img_cover).setImageUrl(cover)
        view.findViewById<JiaSimpleDraweeView>(R.id.img_head).setImageUrl(item.sourcePhotoUrl)
        val labels = view.findViewById<RecyclerView>(R.id.rv_labels)
        labels.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A null tag list gives no labels, and each label is shown with a leading "#", so "modern"
        // becomes "#modern".
        labels.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_video_label, item.tagList ?: emptyList()) {
            override fun convert(helper: BaseViewHolder, label: String) {
                helper.setText(R.id.tv_name, "#$label")
            }
        }
        // The condition matches the one in onResume, so play is only called on a view that setUp
        // has prepared.
        if (!TextUtils.isEmpty(item.videoUrl)) {
            videoView?.setUp(item.videoUrl)
        }
    }

    override fun onResume() {
        super.onResume()
        // The pager resumes only the page on screen, so only that page plays.
        if (!TextUtils.isEmpty(entity?.videoUrl)) {
            // The cover is hidden once playback starts and stays hidden after a pause.
            view?.findViewById<View>(R.id.img_cover)?.visibility = View.GONE
            videoView?.playWhenIdleOrPause()
        }
    }

    override fun onPause() {
        super.onPause()
        // After onDestroyView videoView is null, so the safe call skips the pause.
        videoView?.pauseWhenPlaying()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing before clearing the field frees the player of the old view; the next
        // onViewCreated takes the new view's player.
        videoView?.release()
        videoView = null
        unbinder?.unbind()
        unbinder = null
    }

    fun click(view: View) {
        when (view.id) {
            R.id.img_head, R.id.text_view1 -> {
                val designerId = entity?.sourceId
                // A missing or empty designer id opens nothing.
                if (!TextUtils.isEmpty(designerId)) {
                    startActivity(DesignerPageActivity.createIntent(context, designerId))
                }
            }
            // The fragment only posts PlayEvent(1); whoever listens on EventBus2 handles the
            // reservation.
            R.id.text_view3, R.id.tip_click -> EventBus2.getInstance().post(PlayEvent(1))
        }
    }
}
