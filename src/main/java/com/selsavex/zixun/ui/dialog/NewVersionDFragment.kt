package com.selsavex.zixun.ui.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import android.widget.FrameLayout
import butterknife.OnClick
import com.selsavex.zixun.AppUpdateUtils
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DismissListener
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.VersionBean
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_new_version_d.*

/**
 * 版本升级对话框
 */
class NewVersionDFragment : BaseDialogFragment<BasePresenter<*, *>>() {
    override fun getContentViewLayoutId(): Int = R.layout.fragment_new_version_d

    override fun initData() {
        // The bean is optional; a missing bean or blank fields leave the layout's default texts in
        // place.
        val bean = arguments?.getParcelable<VersionBean>("VersionBean")
        val appVersion = bean?.appVersion
        if (!(appVersion == null || StringUtils.isBlank(appVersion))) {
            tv_version_name.text = "版本" + bean?.appVersion
        }
        val description = bean?.description
        if (!(description == null || StringUtils.isBlank(description))) {
            tv_content.text = bean?.description
        }
    }

    override fun initViews() {
        isCancelable = true
        tv_content.movementMethod = ScrollingMovementMethod()
    }

    @OnClick(R.id.tv_next_time, R.id.tv_update_now)
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_next_time -> {
                dismiss()
            }

            R.id.tv_update_now -> {

                // The dialog closes right after starting the update; the update flow is not tied
                // to this dialog.
                AppUpdateUtils.startUpdate(context)
                dismiss()
            }
            else -> {
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Every dismissal path, including cancel by back or outside touch, notifies the host
        // activity.
        dismissListener?.onDialogDismiss(this)
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.4f
        // Width is 288/360 of the screen and height keeps a 288:387 ratio, e.g. 1080 px gives 864
        // × 1161 px.
        val width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.width = width
        val height = width * 387 / 288
        params?.height = height
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = params
        // The text area takes what is left after 270 dp of fixed content, so it scrolls within
        // that space.
        tv_content.height = height - ScreenUtils2.dp2px(270f)

        iv_top.layoutParams = (iv_top.layoutParams as FrameLayout.LayoutParams).apply {
            this.width = width
            // The top image keeps a 288:163 ratio, e.g. 864 px wide gives 489 px tall.
            this.height = width * 163 / 288
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private var dismissListener: DismissListener? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host activity that implements DismissListener is notified; any other host gets
        // null.
        dismissListener = context as? DismissListener
    }

    companion object {

        fun newInstance(bean: VersionBean?): NewVersionDFragment {
            val dFragment = NewVersionDFragment()
            val bd = Bundle()
            bd.putParcelable("VersionBean", bean)
            dFragment.arguments = bd
            return dFragment
        }


    }

}
