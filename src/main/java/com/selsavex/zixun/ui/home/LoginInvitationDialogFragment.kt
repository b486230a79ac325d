package com.selsavex.zixun.ui.home

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import butterknife.Optional
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.FailureResult
import com.selsavex.zixun.ImageLoadCallback
import com.selsavex.zixun.ImageLoader
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.ResponseData
import com.selsavex.zixun.ResponseWrapper
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.UserManager
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_login_invitation_dialog.*

class LoginInvitationDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    companion object {
        fun newInstance(imageUrl: String, link: String) =
            LoginInvitationDialogFragment().apply {
                this.arguments = Bundle().apply {
                    this.putString("imageUrl", imageUrl)
                    this.putString("link", link)
                }
            }
    }

    // A missing argument yields an empty string rather than null, so the loader and router always
    // get a non-null value.
    internal val mImgUrl: String by lazy {
        arguments?.getString("imageUrl") ?: ""
    }

    val mLink: String by lazy {
        arguments?.getString("link") ?: ""
    }

    private var mImageShown = false

    override fun initData() {
        ImageLoader.load(mImgUrl, object : ImageLoadCallback() {
            override fun onNewResultImpl(loadedImage: Bitmap?) {
                // A null bitmap is ignored, so the dialog stays hidden after onStart hid it.
                loadedImage?.let {
                    // The fragment must still be added, because resources and the views are used
                    // below.
                    if (!it.isRecycled
                        && isAdded
                    ) {
                        // The image fills 288/360 of the screen width, matching the window width
                        // set in onStart.
                        val realWidth = (ScreenUtils2.getScreenWidth() * 288.0f / 360).toInt()
                        val picWidth = it.width
                        val picHeight = it.height
                        // Height keeps the bitmap's aspect ratio: an 800x1000 bitmap on a 1080 px
                        // screen gives width 864 and height 1080.
                        val realHeight: Int =
                            (realWidth / (picWidth.toFloat() / picHeight)).toInt()
                        var layoutParams = image_view?.layoutParams
                        layoutParams?.height = realHeight
                        image_view?.layoutParams = layoutParams
                        // Drawing uses a copy made with createBitmap rather than the loaded bitmap
                        // itself.
                        image_view?.background = BitmapDrawable(
                            resources, Bitmap.createBitmap(it, 0, 0, picWidth, picHeight)
                        )
                        // The dialog becomes visible only here, after the image is sized, so no
                        // empty frame is shown.
                        mImageShown = true
                        dialog?.show()
                    }
                    // The cancel call runs for every non-null bitmap, even when the fragment was
                    // no longer added.
                    ImageLoader.cancel(mImgUrl)
                }
            }

            override fun onFailureImpl(failureResult: FailureResult<ResponseWrapper<ResponseData>>?) {
            }
        })
    }

    override fun initViews() {
        // Opening this dialog logs the user out by clearing the token, name and stored user info.
        MyApp.getInstance().userToken = ""
        MyApp.getInstance().userName = ""
        UserManager.clearUserInfo()
    }

    @OnClick(R.id.image_view, R.id.close_icon)
    @Optional
    fun onClick(v: View) {
        when (v.id) {
            R.id.image_view -> {
                Router.open(context, mLink)
                tracker?.track("invite_code_ybt_popup_click", pageName, null)
                dismiss()
            }
            R.id.close_icon -> {
                tracker?.track("invite_code_ybt_popup_close_click", pageName, null)
                dismiss()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // The dialog stays hidden until the image loads, and stays hidden if loading fails.
        if (!mImageShown) dialog?.hide()
        val dialogWindow = dialog?.window
        val lp = dialogWindow?.attributes
        lp?.dimAmount = 0.4f
        // Integer math: 1080 * 288 / 360 = 864 px, while the image width above is computed in
        // floating point.
        lp?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        lp?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialogWindow?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialogWindow?.attributes = lp
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_login_invitation_dialog

    override fun getPageName(): String {
        return "page_invite_code_ybt_popup"
    }

    override fun getAnimation(): Int = R.style.DialogFragmentAnimation
}
