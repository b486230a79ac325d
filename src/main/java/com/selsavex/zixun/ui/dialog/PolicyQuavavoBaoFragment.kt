package com.selsavex.zixun.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup

import butterknife.OnClick

import com.selsavex.zixun.BaseDialogFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.reactnative.RNRouterActivity
import com.quavavo.o2o.R

class PolicyQuavavoBaoFragment : BaseDialogFragment<BasePresenter<*, *>>() {


    companion object Factory {
        /**
         * Delegates with empty address and session id, so both keys are always present in the
         * arguments.
         */
        fun newInstance(companyId: Int) : PolicyQuavavoBaoFragment{
           return newInstance(companyId, "", "")
        }

        fun newInstance(companyId: Int, houseAddress: String, sessionId: String): PolicyQuavavoBaoFragment {
            val balanceCostDetailFragment = PolicyQuavavoBaoFragment()
            val bundle = Bundle()
            bundle.putInt(CUSTOMER_ID, companyId)
            bundle.putString(HOUSE_ADDRESS, houseAddress)
            bundle.putString(SESSION_ID, sessionId)
            balanceCostDetailFragment.arguments = bundle
            return balanceCostDetailFragment
        }

        const val CUSTOMER_ID = "CUSTOMER_ID"
        const val HOUSE_ADDRESS = "HOUSE_ADDRESS"
        const val SESSION_ID= "SESSION_ID"
    }

    /**
     * Lazy reads happen once; if arguments is null this stays null and the route payload below
     * carries the text "null".
     */
    val mCustomerId: Int? by lazy {
        arguments?.getInt(CUSTOMER_ID)
    }

    val mHouseAddress: String? by lazy {
        arguments?.getString(HOUSE_ADDRESS)
    }

    val mSessionId: String? by lazy {
        arguments?.getString(SESSION_ID)
    }

    override fun initViews() {

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_qijiabao_policy
    }

    override fun initData() {
    }

    override fun getPageName(): String {
        return ""
    }


    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        val params = window?.attributes
        params?.dimAmount = 0.4f
        // Width scales the 278/360 design ratio to the screen, e.g. 1080 px wide gives 1080 * 278
        // / 360 = 834 px; integer division truncates.
        params?.width = ScreenUtils2.getScreenWidth() * 278 / 360
        params?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Transparent window background so only the layout's own shape shows behind the content.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.attributes = params
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    @OnClick(R.id.iv_close)
    fun dialogClose() {
        dialog?.dismiss()
    }

    @OnClick(R.id.tv_watch)
    fun watchPolicy() {
        // Payload is hand-built JSON; only the customer id is sent, address and session id are not
        // used here.
        startActivity(RNRouterActivity.createIntentWithData(activity
                , "qjb_agreement_content"
                , "{\"customer_id\":\"$mCustomerId\"}"))
        // Dismisses after launching so the dialog does not remain when the user returns.
        dialogClose()
    }
}
