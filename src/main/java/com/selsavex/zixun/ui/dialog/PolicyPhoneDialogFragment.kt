package com.selsavex.zixun.ui.dialog

import butterknife.OnClick
import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.R

/**
 * Close button is bound through the ButterKnife annotation rather than in initViews.
 */
class PolicyPhoneDialogFragment : BaseDialogFragment<BasePresenter<*, *>>() {



    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.dialog_policy_times
    }

    override fun initData() {

    }

    override fun initViews() {
        // Back press and outside touches also close the dialog.
        isCancelable = true
    }

    @OnClick(R.id.iv_close)
    fun closeWindow() {
        dismiss()
    }
}
