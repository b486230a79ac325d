package com.selsavex.m7.ui.dialog

import android.os.Bundle
import android.widget.TextView
import com.selsavex.zixun.BaseDialogFragment3
import androidx.fragment.app.FragmentManager
import com.m7.imkfsdk.R

class CommonDialog : BaseDialogFragment3() {

    override fun getContentViewLayoutId(): Int = R.layout.fragment_common_dialog
    var operatorListener: IOperatorClickListener? = null

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_CONTENT = "content"
        private const val KEY_OPERATOR1= "operator1"
        private const val KEY_OPERATOR2= "operator2"
        /**
         * Any value may be null; a null string leaves the matching TextView empty.
         */
        fun newInstance(title: String?,content: String?,operator1: String?,operator2: String?):CommonDialog{
            return CommonDialog().also {
                val bundle = Bundle().also {
                    it.putString(KEY_TITLE,title)
                    it.putString(KEY_CONTENT,content)
                    it.putString(KEY_OPERATOR1,operator1)
                    it.putString(KEY_OPERATOR2,operator2)
                }
                it.arguments = bundle
            }
        }
    }



    override fun initViews() {
        // Without arguments, nothing is bound and neither button gets a click handler.
        arguments?.let {
            requireView().findViewById<TextView>(R.id.tvTitle).text = it.getString(KEY_TITLE)
            requireView().findViewById<TextView>(R.id.tvContent).text = it.getString(KEY_CONTENT)
            requireView().findViewById<TextView>(R.id.tv_operator1).text = it.getString(KEY_OPERATOR1)
            requireView().findViewById<TextView>(R.id.tv_operator2).text = it.getString(KEY_OPERATOR2)
            // Each button reports to the listener first, then dismisses; the listener may be null
            // and the dialog still closes.
            requireView().findViewById<TextView>(R.id.tv_operator1).setOnClickListener {
                operatorListener?.onOperator1Click()
                dismiss()
            }
            requireView().findViewById<TextView>(R.id.tv_operator2).setOnClickListener {
                operatorListener?.onOperator2Click()
                dismiss()
            }
        }
    }

    interface IOperatorClickListener{
        fun onOperator1Click()
        fun onOperator2Click()
    }

    override fun initData() {

    }

    /**
     * Returns early when the fragment is already added, so a second call never shows it twice; any
     * exception from the base show is swallowed and the dialog just doesn't appear.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (this.isAdded)
            return
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
