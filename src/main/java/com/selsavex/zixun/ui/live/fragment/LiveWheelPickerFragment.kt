package com.selsavex.zixun.ui.live.fragment

import android.os.Bundle
import android.view.View
import butterknife.OnClick
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter
import com.selsavex.zixun.BaseDialogFragment5
import com.selsavex.zixun.StringUtils
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_live_wheel_picker.*
import org.apache.commons.lang3.ArrayUtils

class LiveWheelPickerFragment : BaseDialogFragment5() {

    // index is the wheel position and text is the item there; both are nullable in the signature,
    // but onClick always passes a non-null index.
    interface OnPickListener {
        fun onPicked(index: Int?, text: String?)
    }

    private var selectedIndex = 0
    private var listener: OnPickListener? = null

    override fun getContentViewLayoutId() = R.layout.fragment_live_wheel_picker

    companion object {
        fun newInstance(array: Array<String>?, selectedText: String?): LiveWheelPickerFragment {
            val dialog = LiveWheelPickerFragment()
            val bundle = Bundle()
            bundle.putStringArray("KEY_ARRAY", array)
            bundle.putString("SELECT_TEXT", selectedText)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun initViews() {
        // The array and preselected text travel in arguments, so they survive fragment recreation,
        // unlike the listener.
        val array = arguments?.getStringArray("KEY_ARRAY")
        val selectedText = arguments?.getString("SELECT_TEXT", "")
        // Preselect only when the text is non-empty and present in the array; otherwise the wheel
        // starts at index 0.
        if (selectedText != null && !StringUtils.isEmpty(selectedText) && array != null && ArrayUtils.contains(array, selectedText))
            selectedIndex = ArrayUtils.indexOf(array, selectedText)
        val adapter: ArrayWheelAdapter<String> = ArrayWheelAdapter(context, array)
        adapter.setItemResource(R.layout.spinner_wheel_text_layout)
        adapter.setItemTextResource(R.id.text_content)
        wheel_picker.setViewAdapter(adapter)
        wheel_picker.currentItem = selectedIndex
        // Tracks the wheel's latest position so confirm reports the item the user stopped on.
        wheel_picker.addChangingListener { _, _, newValue -> selectedIndex = newValue }
    }

    override fun initData() {

    }

    @OnClick(R.id.sure_button, R.id.mask_view)
    fun onClick(v: View) {
        // Both the confirm button and the mask close the dialog; only the confirm button notifies
        // the listener.
        dismiss()
        when (v.id) {
            R.id.sure_button -> {
                val adapter = wheel_picker.viewAdapter
                if (adapter != null) {
                    val wheelAdapter = adapter as ArrayWheelAdapter<String>
                    if (listener != null)
                        // With a null array the items are null and text is null, while the index
                        // is still reported.
                        listener!!.onPicked(selectedIndex, wheelAdapter.items?.get(selectedIndex))
                }
            }
        }
    }

    fun setOnPickListener(listener: OnPickListener?) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
