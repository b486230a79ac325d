package com.selsavex.zixun.widget.edittext

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

/**
 * EditText that shows its own character count in textView and passes each new text to
 * onTextChangedListener.
 */
class JiaEditText : AppCompatEditText, TextWatcher {
    private val TAG: String = JiaEditText::class.java.simpleName
    var onTextChangedListener: OnTextChangedListener? = null
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.editTextStyle)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        // The view listens to its own changes, so every edit reaches afterTextChanged.
        this.addTextChangedListener(this)
    }

    /*
    * 限制最多输入的字数
    * */
    var maxLength: Int = 20
    /*
    * 用来显示当前已经输入的字数和最多可以输入的字数
    * */
    var textView: TextView? = null
    override fun afterTextChanged(s: Editable?) {
        val message = s?.toString()
        val length = message?.length ?: 0
        if (this.textView != null) {
            // Example: 7 characters with maxLength 20 shows "7/20"; null text counts as 0.
            this.textView!!.text = "${length}/${maxLength}"
        }
        onTextChangedListener?.onTextChanged(s?.toString())
    }

    override fun onTextChanged(text: CharSequence?, start: Int, lengthBefore: Int, lengthAfter: Int) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    interface OnTextChangedListener {
        fun onTextChanged(message: String?)
    }
}
