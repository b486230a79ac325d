package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import butterknife.OnClick
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.widget.edittext.JiaEditText
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_custom_type_d.*

class CustomTypeDFragment : BaseDialogFragment<BasePresenter3<*, *>>() {
    override fun getContentViewLayoutId(): Int = R.layout.fragment_custom_type_d

    override fun initData() {}

    override fun initViews() {
        et_content.textView = tv_content_length
        // Input is capped at 10 characters, and the remaining count is shown in tv_content_length.
        et_content.maxLength = 10
        et_content.onTextChangedListener = object : JiaEditText.OnTextChangedListener {
            override fun onTextChanged(text: String?) {
                // Submit stays disabled while the text is null, empty or only whitespace, so
                // onSubmit never receives blank text.
                tv_submit.isEnabled = text != null && !StringUtils.isBlank(text)
            }
        }
    }

    @OnClick(R.id.iv_close, R.id.tv_submit)
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }

            R.id.tv_submit -> {
                // The keyboard is hidden before dismissing so it does not stay open over the
                // screen underneath.
                KeyboardUtils2.hideSoftInput(tv_submit)
                // The listener is optional; without one, submit only closes the dialog.
                submitListener?.onSubmit(et_content.text.toString())
                dismiss()
            }

            else -> {
            }
        }
    }

    interface SubmitListener {
        fun onSubmit(content: String)
    }

    private var submitListener: SubmitListener? = null
    fun setSubmitListener(submitListener: SubmitListener?) {
        this.submitListener = submitListener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.dimAmount = 0.6f
        // Width is 288/360 of the screen, e.g. 1080 px gives 864 px; integer math truncates.
        val width = ScreenUtils2.getScreenWidth() * 288 / 360
        params?.width = width
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // The transparent window background lets the layout's own shape show instead of the
        // default dialog frame.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Attributes must be written back for the dim, width and height changes to take effect.
        window?.attributes = params

    }

    companion object {
        fun newInstance(): CustomTypeDFragment {
            return CustomTypeDFragment()
        }
    }
}
