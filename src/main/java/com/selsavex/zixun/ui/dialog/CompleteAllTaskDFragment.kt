/*
 * Shows a one-button notice dialog that back or an outside tap can also close. onStart dims the
 * screen behind it to 0.7 and makes it 288/360 of the screen wide, with its height fitting the
 * content.
 */
package com.selsavex.zixun.ui.dialog

import android.graphics.drawable.ColorDrawable
import android.view.WindowManager
import android.widget.TextView
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ScreenUtils2
import com.quavavo.o2o.R

/**
 * Tells the user every task of the decoration list is done; its button closes it.
 */
class CompleteAllTaskDFragment : BaseDialogFragment<BasePresenter<*, *>>() {

    override fun getContentViewLayoutId(): Int = R.layout.fragment_complete_all_task_d

    override fun initViews() {
        isCancelable = true
        requireView().findViewById<TextView>(R.id.tv_confirm).setOnClickListener { dismiss() }
    }

    override fun initData() {
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.7f
        // This is integer math, so a 720 px screen gives 720*288/360 = 576.
        params?.width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The window background is transparent, so only the layout's own drawing shows.
        window?.setBackgroundDrawable(ColorDrawable(0))
        window?.attributes = params
    }

    companion object {
        fun newInstance(): CompleteAllTaskDFragment = CompleteAllTaskDFragment()
    }
}
