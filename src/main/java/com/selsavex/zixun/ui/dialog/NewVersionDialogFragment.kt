package com.selsavex.zixun.ui.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout

import butterknife.OnClick

import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.model.VersionBean
import com.quavavo.o2o.R

import kotlinx.android.synthetic.main.fragment_new_version_dialog.*

class NewVersionDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {

  private var listener: DialogListener? = null

  override fun getContentViewLayoutId(): Int {
    return R.layout.fragment_new_version_dialog
  }

  override fun initViews() {
    isCancelable = true
    // Lets a long description scroll inside the fixed-height text view set in onStart.
    tv_content.movementMethod = ScrollingMovementMethod()
  }

  override fun initData() {
    // Arguments come from newInstance; a null bean or blank fields leave the layout's default
    // texts in place.
    val versionBean: VersionBean? = arguments?.getParcelable("VersionBean")
    if (!versionBean?.appVersion.isNullOrBlank()) tv_version_name.text =
        "版本${versionBean?.appVersion}"
    if (!versionBean?.description.isNullOrBlank()) tv_content.text =
        versionBean?.description
  }

  @OnClick(R.id.tv_next_time, R.id.tv_update_now)
  fun onClick(view: View) {
    when (view.id) {
      R.id.tv_next_time -> dismiss()
      R.id.tv_update_now -> {
        // The listener hears onUpdate before dismiss, then onDismiss from onDismiss below.
        listener?.onUpdate()
        dismiss()
      }
    }
  }

  override fun onDismiss(dialog: DialogInterface) {
    super.onDismiss(dialog)
    // Runs on every dismissal, whether from a button, back press or outside touch, since the
    // dialog is cancelable.
    listener?.onDismiss()
  }

  override fun onStart() {
    super.onStart()
    val dialog = dialog
    val window = dialog?.window
    var params: WindowManager.LayoutParams? = null
    if (window != null) {
      params = window.attributes
    }
    params?.dimAmount = 0.4f

    // Dialog width keeps a 36-unit margin each side of a 360-wide screen, e.g. 1080 px screen
    // gives 1080*288/360 = 864 px.
    val width = ScreenUtils.getScreenWidth() * (360 - (36 * 2)) / 360
    (params)?.width = width

    (params)?.height = width * 387 / 288
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.attributes = params
    // Text area takes the dialog height minus 270dp for the fixed parts; on small screens this can
    // go to zero or below.
    tv_content.height = width * 387 / 288 - ScreenUtils.dp2px(270f)
    val layoutParams = iv_top.layoutParams as FrameLayout.LayoutParams
    (layoutParams).width = width
    (layoutParams).height = width * 163 / 288
    iv_top.layoutParams = layoutParams
  }

  fun setListener(listener: DialogListener?) {
    this.listener = listener
  }

  interface DialogListener {
    fun onUpdate()
    fun onDismiss()
  }

  companion object {
    fun newInstance(versionBean: VersionBean?): NewVersionDialogFragment {
      val bundle = Bundle()
      bundle.putParcelable("VersionBean", versionBean)
      val fragment = NewVersionDialogFragment()
      fragment.arguments = bundle
      return fragment
    }
  }
}
