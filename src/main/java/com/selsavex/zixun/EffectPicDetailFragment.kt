/*
 * Each page is a full-screen photo view made in code. onViewCreated shows the launch or cover
 * picture, marks progress for its position on the host EffectPicActivity, and fetches the detail
 * off the main thread. onDetailLoaded swaps in the detail's picture, registers the entity with the
 * host once per position, and refreshes the host only when this page is the current one. The
 * pending request is disposed with the view.
 */
package com.selsavex.zixun

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView
import com.selsavex.zixun.api.MeituApi
import com.selsavex.zixun.model.effectpic.EffectPicDetailEntity
import com.selsavex.zixun.ui.effectpic.EffectPicActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * One page of the rendering detail pager: the picture of one rendering, which loads its detail
 * and hands it to the screen. The first load of a page adds its entity to the screen, shows it
 * when the page is the one on screen, and appends the next rendering as a new page; a tap on the
 * picture shows or hides the screen's bars.
 */
class EffectPicDetailFragment : Fragment() {

    private val api: MeituApi by lazy { RetrofitHolder.get().create(MeituApi::class.java) }
    private var disposable: Disposable? = null
    private var photoView: JiaPhotoDraweeView? = null

    /**
     * getInt already gives 0 for a missing key; the fallback covers a fragment with no arguments,
     * where position becomes -1.
     */
    private val entityId get() = arguments?.getInt("id") ?: 0
    private val position get() = arguments?.getInt("position") ?: -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = JiaPhotoDraweeView(inflater.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        view.setBackgroundColor(Color.BLACK)
        photoView = view
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Outside EffectPicActivity the page shows only its black background.
        val host = activity as? EffectPicActivity ?: return
        photoView?.setOnPhotoTapListener(host.toggleListener)
        // The launch picture shows at once; the detail's own picture replaces it when it loads.
        photoView?.load(arguments?.getString("url")?.takeIf { it.isNotEmpty() }
                ?: arguments?.getString("cover_url"), this, null)
        host.showProgress1(position)
        val params = mutableMapOf<Any, Any?>("id" to entityId, "is_from_collection" to host.getFromCollection())
        disposable = api.getEffectPicDetail(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onDetailLoaded(it) }, { host.dismissProgressIfCurrent(position) })
    }

    private fun onDetailLoaded(entity: EffectPicDetailEntity) {
        val host = activity as? EffectPicActivity ?: return
        val detail = entity.detailEntity
        // A detail without an image URL keeps the launch picture.
        if (detail != null && !detail.imgUrl.isNullOrEmpty()) {
            photoView?.load(detail.imgUrl, this, null)
        }
        // A position the host already holds is not added again, so reloading a page does not call
        // addEntity or scrollToPosition twice.
        if (detail != null && host.getEntityAt(position) == null) {
            host.addEntity(entity)
            // A nextId of 0 or less is never passed to scrollToPosition.
            if (entity.nextId > 0) {
                host.scrollToPosition(entity.nextId)
            }
        }
        // Pages other than the current one load too; only the current one sets currentEntity and
        // refreshes the host.
        if (position == host.getCurrentPosition()) {
            host.currentEntity = host.getEntityAt(position)
            host.refresh(detail, position)
        }
        host.dismissProgressIfCurrent(position)
    }

    override fun onDestroyView() {
        // Disposing stops a late answer from calling onDetailLoaded after the view is gone.
        disposable?.dispose()
        photoView = null
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(id: Int, position: Int, url: String?, coverUrl: String?): EffectPicDetailFragment {
            val fragment = EffectPicDetailFragment()
            fragment.arguments = Bundle().apply {
                putInt("id", id)
                putInt("position", position)
                putString("url", url)
                putString("cover_url", coverUrl)
            }
            return fragment
        }
    }
}
