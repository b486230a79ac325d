package com.selsavex.zixun.ui.home

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DismissListener
import com.selsavex.zixun.R
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.segment.analytics.ObjectInfo

/**
 * Popup dialog that shows an ad image; clicking the image opens the ad link.
 */
class AdPopupDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * Missing arguments or a missing key yield an empty string, so an empty URL reaches the image
     * loader instead of failing here.
     */
    private val mImageUrl: String by lazy {
        arguments?.getString(AD_ITEM_IMAGE_KEY) ?: ""
    }

    private val mLink: String by lazy {
        arguments?.getString(AD_ITEM_LINK_KEY) ?: ""
    }

    private val mAdId: String by lazy {
        arguments?.getString(AD_ID) ?: ""
    }

    /**
     * Defaults to -1 only when arguments are null; a bundle without the key gives 0 from getInt.
     */
    private val mIndex: Int by lazy {
        arguments?.getInt(AD_INDEX) ?: -1
    }

    private var listener: DismissListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? DismissListener
    }

    override fun getObjectId(): String {
        return mAdId
    }

    override fun getEntityId(): String {
        return 0.toString()
    }

    override fun getAnalyticsPage(): String {
        // Only indexes 0 to 3 get a page name, e.g. 2 gives "page_2_tab_ad"; any other index
        // reports an empty page.
        return  if (mIndex in 0..3) {
            "page_${mIndex}_tab_ad"
        }else {
            ""
        }
    }
    fun buildObjectInfo(): ObjectInfo {
        return ObjectInfo().apply {
                // Empty ids are left out of the tracking payload rather than sent as blank values.
                if (getObjectId().isNotEmpty()) putObjectId(getObjectId())
                if (getEntityId().isNotEmpty()) putEntity(getEntityId())
        }
    }

    override fun initData() {
    }

    override fun initViews() {
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_ad_popup_dialog
    override fun getAnimation(): Int {
        return R.style.DialogFragmentAnimation
    }

    @OnClick(R.id.close_icon, R.id.image_view)
    fun onClick(v: View) {
        when (v.id) {
            R.id.image_view -> {
                tracker.track("ad_click", analyticsPage, buildObjectInfo())
                Router.openLink(context, mLink)
                dismiss()
            }
            R.id.close_icon -> {
                tracker.track("ad_close_click", analyticsPage, buildObjectInfo())
                dismiss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The host activity is notified on every dismissal, whether by the close icon, the image
        // click or back navigation.
        listener?.onDialogDismiss(this@AdPopupDialogFragment)
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onStart() {
        super.onStart()
        // The dialog stays hidden until showAdImage has sized the image; it is shown again only
        // when arguments exist, otherwise it stays hidden.
        dialog?.hide()

        val height = ViewGroup.LayoutParams.WRAP_CONTENT

        val window = dialog?.window
        val params = window?.attributes

        // Dims the content behind the dialog to 40 percent, with a transparent window background
        // so only the image area is visible.
        params?.dimAmount = 0.4.toFloat()
        params?.height = height

        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = params

        showAdImage()
    }

    private fun showAdImage() {
        if (arguments == null) {
            return
        }
        val ratio = 0.75f// 宽高比
        // Image width is 288/360 of the screen width and height is width divided by 0.75; on a
        // 1080 px screen that is 864 by 1152.
        val width = (ScreenUtils2.getScreenWidth() * 288f / 360f).toInt()
        val height = (width / ratio).toInt()
        val layout = view?.findViewById<JiaSimpleDraweeView>(R.id.image_view)
        val layoutParams = layout?.layoutParams
        layoutParams?.height = (height)
        layoutParams?.width = (width)
        layout?.layoutParams = layoutParams
        // Any URL ending in "gif" is passed a flag so it loads as an animation.
        layout?.setImageUrlWithSizeAndFlag(mImageUrl, width, height, mImageUrl.endsWith("gif"))
        dialog?.show()
        // Listener is told only after show, so a dialog without arguments never reports being
        // shown.
        listener?.onDialogShow(this)
    }

    companion object {

        private const val AD_ITEM_IMAGE_KEY = "imageUrl"

        private const val AD_ITEM_LINK_KEY = "link"

        private const val AD_ID = "AD_ID"

        private const val AD_INDEX = "AD_INDEX"


        fun newInstance(imageUrl: String, link: String, adId: String, index: Int): AdPopupDialogFragment {
            val fragment = AdPopupDialogFragment()
            val arg = Bundle()
            arg.putString(AD_ITEM_IMAGE_KEY, imageUrl)
            arg.putString(AD_ITEM_LINK_KEY, link)
            arg.putString(AD_ID, adId)
            arg.putInt(AD_INDEX, index)
            fragment.arguments = arg

            return fragment
        }
    }
}
