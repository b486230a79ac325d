/*
 * Builds the add-task dialog from its layout. Cancel dismisses it, and submit trims the typed
 * title and hands it to the listener, if one is set, before dismissing. Blank input leaves the
 * dialog open. onStart then sizes and dims the window.
 */
package com.selsavex.zixun.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ScreenUtils2
import com.quavavo.o2o.R

/**
 * Asks for the title of a task the user adds to a decoration stage; a non-blank title goes to
 * the submit listener and closes the dialog, cancel just closes it.
 */
class AddDecorationTaskDFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    /**
     * When this is null, submit still closes the dialog but reports nothing.
     */
    private var submitListener: OnSubmitListener? = null

    fun setSubmitListener(listener: OnSubmitListener?) {
        submitListener = listener
    }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_add_decoration_task_d

    override fun initViews() {
        isCancelable = true
        val input = requireView().findViewById<EditText>(R.id.et_task_title)
        requireView().findViewById<TextView>(R.id.tv_cancel).setOnClickListener { dismiss() }
        requireView().findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val title = input.text.toString().trim()
            // A title of only spaces trims to empty, so the tap is ignored.
            if (!TextUtils.isEmpty(title)) {
                submitListener?.onSubmit(title)
                dismiss()
            }
        }
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.7f
        // Width is 288/360 of the screen width, multiplied first to keep integer precision, so
        // 1080 px gives 864.
        params?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // A transparent window background lets the layout's own shape show.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes = params
    }

    interface OnSubmitListener {
        fun onSubmit(title: String)
    }

    companion object {
        fun newInstance(): AddDecorationTaskDFragment = AddDecorationTaskDFragment()
    }
}
