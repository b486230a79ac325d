/*
 * create puts the picture's url into a new CaseImageFragment's arguments, and the fragment reads
 * it back in onCreateView, so the url comes back when the fragment is re-created. The fragment
 * builds its view in code: a full-size photo view on black. A tap listener is set only when the
 * host is an NCaseImageActivity.
 */
package com.selsavex.zixun

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selsavex.common.fresco.drawee_view.JiaPhotoDraweeView
import com.selsavex.zixun.model.cases.NCaseDetailBean
import com.selsavex.zixun.ui.cases.NCaseImageActivity

/**
 * Makes the pages of a case's large-picture pager: one picture each, its image url (or its image's
 * url when that is empty), and a tap on it shows or hides the screen's bars.
 */
object CaseImageFragmentFactory {

    fun create(info: NCaseDetailBean.ImageInfo): Fragment {
        val fragment = CaseImageFragment()
        fragment.arguments = Bundle().apply {
            // The image url is used when it is non-empty. Otherwise the nested image's url is
            // used, or an empty string when that is null.
            putString("url", info.imageUrl.ifEmpty { info.image?.url.orEmpty() })
        }
        return fragment
    }

    class CaseImageFragment : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val view = JiaPhotoDraweeView(inflater.context)
            view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            view.setBackgroundColor(Color.BLACK)
            (activity as? NCaseImageActivity)?.let { view.setOnPhotoTapListener(it.createTapListener()) }
            view.load(arguments?.getString("url"), this, null)
            return view
        }
    }
}
