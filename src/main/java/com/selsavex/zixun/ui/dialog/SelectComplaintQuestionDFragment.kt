package com.selsavex.zixun.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.selsavex.zixun.R.id as zixunId
import com.selsavex.zixun.BasePresenter3
import com.selsavex.zixun.BaseDialogFragment7
import com.selsavex.zixun.ui.dialog.adapter.ComplaintQuestionAdapter
import com.quavavo.o2o.R

import java.util.ArrayList

/**
 * Lets the user pick a complaint question type or type a custom one through a nested dialog.
 */
class SelectComplaintQuestionDFragment : BaseDialogFragment7<BasePresenter3<*, *>>() {

    override fun initViews() {
        val title = arguments?.getString("title")
        val problemTypes = arguments?.getStringArrayList("problemTypes")
        val problemType = arguments?.getString("problemType")
        val customProblemType = arguments?.getString("customProblemType")
        if (problemTypes == null || problemTypes.isEmpty()) {
            dismiss()
            // Returning right after dismiss skips view setup when there are no types to show.
            return
        }
        // The list is copied so the custom entry is added without changing the argument list.
        val list = ArrayList<String>()
        list.addAll(problemTypes)
        // A previous custom type is shown as an extra option only when it is not empty and not
        // already among the given types, which avoids a duplicate row.
        if (!customProblemType.isNullOrEmpty() && !problemTypes.contains(customProblemType)) {
            list.add(customProblemType)
        }
        requireView().findViewById<TextView>(zixunId.tv_title).text = "选择$title"
        requireView().findViewById<RecyclerView>(zixunId.rv_complaint_question).let {
            it.adapter = mComplaintQuestionAdapter
            // The current type is passed as keyword so the adapter can mark the matching row.
            mComplaintQuestionAdapter.keyword = problemType
            mComplaintQuestionAdapter.setList(list)
            mComplaintQuestionAdapter.setOnItemClickListener { _, _, position ->
                listener?.onSelect(mComplaintQuestionAdapter.getItem(position))
                dismiss()
            }
        }
    }

    @OnClick(
        R.id.iv_close,
        R.id.tv_custom
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.tv_custom -> {
                // The custom dialog is shown with childFragmentManager, so it is tied to this
                // dialog's lifecycle.
                CustomTypeDFragment.newInstance().apply {
                    setSubmitListener(object : CustomTypeDFragment.SubmitListener {
                        override fun onSubmit(content: String) {
                            // Custom text is reported with isCustom = true, then this dialog
                            // closes as well.
                            this@SelectComplaintQuestionDFragment.listener?.onSelect(content, true)
                            this@SelectComplaintQuestionDFragment.dismiss()
                        }
                    })
                }.show(childFragmentManager, "custom_type")
            }
            else -> {}
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_select_complaint_question_d
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val mComplaintQuestionAdapter by lazy { ComplaintQuestionAdapter() }

    var listener: OnQuestionSelectedListener? = null

    interface OnQuestionSelectedListener {
        fun onSelect(content: String, isCustom: Boolean = false)
    }

    companion object {
        fun newInstance(
            title: String?,
            problemTypes: List<String>?,
            problemType: String?,
            customProblemType: String?
        ): SelectComplaintQuestionDFragment {
            val fragment = SelectComplaintQuestionDFragment()
            val bundle = Bundle()
            bundle.putString("title", title)
            // The list is copied into an ArrayList; a null list is stored as null, and initViews then
            // dismisses.
            bundle.putStringArrayList("problemTypes", problemTypes?.let { ArrayList<String>(it) })
            bundle.putString("problemType", problemType)
            bundle.putString("customProblemType", customProblemType)
            fragment.arguments = bundle
            return fragment
        }

    }
}
