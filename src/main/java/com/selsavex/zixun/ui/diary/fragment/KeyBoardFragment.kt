package com.selsavex.zixun.ui.diary.fragment

import android.inputmethodservice.Keyboard
import android.inputmethodservice.KeyboardView
import android.widget.EditText
import butterknife.BindView
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.widget.jia.JiaKeyBoardView
import com.quavavo.o2o.R

class KeyBoardFragment : BaseMvpFragment<BasePresenter<*, *>>(), KeyboardView.OnKeyboardActionListener  {

    override fun getContentViewLayoutId() = R.layout.fragment_keyboard

    lateinit var mEditText: EditText
    lateinit var mCallBack: () -> Unit
    var type = Type.AREA
    @BindView(R.id.keyboard_view)
    internal lateinit var mKeyboardView: JiaKeyBoardView
    enum class Type{
        AREA, BUDGET
    }
    companion object {
        /**
         * Required entry point: the EditText and the callback are lateinit and set only here.
         */
        fun newInstance(editText: EditText, type: Type, callBack: () -> Unit): KeyBoardFragment {
            val result = KeyBoardFragment()
            result.mEditText = editText
            result.mCallBack = callBack
            result.type = type
            return result
        }
    }

    override fun initData() {}

    override fun initViews() {
        // The type picks the key layout, so it must be set before the view is built.
        mKeyboardView.keyboard = Keyboard(context, if (type == KeyBoardFragment.Type.AREA) R.xml.area_keyboard else R.xml.budget_keyboard)
        mKeyboardView.isPreviewEnabled = false
        mKeyboardView.setOnKeyboardActionListener(this)
    }

    override fun swipeDown() {
    }

    override fun swipeLeft() {
    }

    override fun onKey(primaryCode: Int, keyCodes: IntArray?) {
        // Keys edit the target EditText's text directly at selectionStart. A selected range is not
        // replaced.
        val edit = mEditText
        val editable = edit.text
        val start = edit.selectionStart
        // Both delete codes remove the character before the cursor. Nothing happens at position 0
        // or on empty text.
        if (primaryCode == Keyboard.KEYCODE_DELETE || primaryCode == resources.getInteger(R.integer.action_del)) {
            if (editable !== null && editable.isNotEmpty() && start > 0) {
                editable.delete(start-1, start)
            }

        } else if (primaryCode == 9994) {
            // Move the cursor one position to the left
            if (start > 0) {
                mEditText.setSelection(start - 1)
            }
        } else if (primaryCode == 9995) {
            // Clear the whole input
            editable.clear()
        } else if (primaryCode == 9996) {
            // Move the cursor one position to the right
            if(start < mEditText.length()) {
                mEditText.setSelection(start + 1)
            }
        } else if (primaryCode == resources.getInteger(R.integer.action_done)) {
            // Done passes no text, so the callback must read the EditText itself.
            mCallBack.invoke()
        }else if (primaryCode == -1001 || primaryCode == -1002) {
            // These two codes are consumed without changing the text.
            return
        } else if (primaryCode == 60) {
            // Code 60 inserts a decimal point instead of its own character.
            editable.insert(start, ".")
        } else {
            // Any other code is inserted as the single character with that code value.
            editable.insert(start, Character.toString(primaryCode.toChar()))
        }

    }

    override fun swipeUp() {
    }

    override fun onPress(primaryCode: Int) {
    }

    override fun onRelease(primaryCode: Int) {
    }

    override fun onText(text: CharSequence?) {
    }

    override fun swipeRight() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
