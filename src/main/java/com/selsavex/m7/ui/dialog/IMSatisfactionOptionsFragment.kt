package com.selsavex.m7.ui.dialog

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import com.bonree.sdk.agent.engine.external.Instrumented
import com.selsavex.zixun.AppContext as AppHolder
import com.selsavex.zixun.BaseDialogFragment3
import androidx.fragment.app.FragmentManager
import com.m7.imkfsdk.R
import com.m7.imkfsdk.chat.listener.SubmitPingJiaListener
import com.m7.imkfsdk.utils.AntiShake
import com.moor.imkf.IMChat
import com.moor.imkf.IMChatManager
import com.moor.imkf.model.entity.Investigate

@Instrumented
class IMSatisfactionOptionsFragment : BaseDialogFragment3() {

    private var investigates: List<Investigate>? = null

    var name: String? = null
    var value: String? = null
    var option1: String = ""
    var option2: String = ""
    var satisfyThank: String? = null

    var way: String? = null
    val shake: AntiShake by lazy { AntiShake() }

    var mlistener: ClickListener? = null
    var connectionId: String? = null
    var sessionId: String? = null
    var submitListener: SubmitPingJiaListener? = null

    override fun dismiss() {
        try {
            // Clears the pending-investigation flag before closing, so the chat does not treat
            // this survey as still open. Any exception from either call is swallowed, so a dismiss
            // on a detached fragment does nothing.
            IMChat.getInstance().setNewinvestigate("")
            super.dismiss()
        } catch (e: Exception) {
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_satisfaction_optios_dialog
    }

    private fun resetView(btn: TextView) {
        btn.isSelected = false
    }

    override fun initData() {
        // Closing without submitting reports a cancel to the submit listener first, then dismisses
        // and records the tracking event.
        requireView().findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            submitListener?.apply {
                OnSubmitCancel()
            }
            dismiss()
            AppHolder.getTracker()?.track("click_customer_service_close_satisfaction")
        }

        // The satisfied and unsatisfied buttons form one exclusive pair. Tapping one clears the
        // other. option1 keeps the text of the last button selected and is never cleared, only
        // overwritten.
        requireView().findViewById<TextView>(R.id.tv_satisfaction)?.setOnClickListener {
            resetView(requireView().findViewById(R.id.tv_unsatisfaction))
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                option1 = requireView().findViewById<TextView>(R.id.tv_satisfaction).text.toString()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_unsatisfaction)?.setOnClickListener {
            resetView(requireView().findViewById(R.id.tv_satisfaction))
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                option1 = requireView().findViewById<TextView>(R.id.tv_unsatisfaction).text.toString()
            }
        }
        // Same exclusive-pair rule for whether the problem was solved; the selected button's text
        // goes into option2.
        requireView().findViewById<TextView>(R.id.tv_success)?.setOnClickListener {
            resetView(requireView().findViewById(R.id.tv_unsuccess))
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                option2 = requireView().findViewById<TextView>(R.id.tv_success).text.toString()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_unsuccess)?.setOnClickListener {
            resetView(requireView().findViewById(R.id.tv_success))
            if (!it.isSelected) {
                it.isSelected = !it.isSelected
                option2 = requireView().findViewById<TextView>(R.id.tv_unsuccess).text.toString()
            }
        }
        requireView().findViewById<TextView>(R.id.tv_order)?.setOnClickListener(OrderClickListener(this))
    }

    override fun initViews() {
        dialog?.setCanceledOnTouchOutside(false)

        // Only the first investigation entry supplies name and value. A null or empty list leaves
        // both null, and they are still passed on at submit.
        investigates = IMChatManager.getInstance().investigate
        if (investigates != null) {
            if (investigates!!.isNotEmpty()) {
                name = investigates?.get(0)?.name
                value = investigates?.get(0)?.value
            }
        }

        val preferences = activity?.getSharedPreferences("moordata", Activity.MODE_PRIVATE)
        // An empty stored value is treated like a missing one, so the default thank-you text is
        // always used in place of blank text.
        satisfyThank = preferences?.getString("satisfyThank", "感谢您对此次服务做出评价，祝您生活愉快，再见！")
        if (satisfyThank == "") {
            satisfyThank = "感谢您对此次服务做出评价，祝您生活愉快，再见！"
        }
    }


    fun setClickListener(listener: ClickListener) {
        this.mlistener = listener
    }

    /**
     * 完成评价时的回调
     */
    interface ClickListener {
        fun onFinish(option1: String, option2: String)
    }

    companion object {
        fun newInstance(): IMSatisfactionOptionsFragment {
            return IMSatisfactionOptionsFragment()
        }

        fun newInstance(
            way: String?,
            connectionId: String?,
            sessionId: String?,
            submitListener: SubmitPingJiaListener?
        ): IMSatisfactionOptionsFragment {
            val f = IMSatisfactionOptionsFragment()
            f.way = way
            f.connectionId = connectionId
            f.sessionId = sessionId
            f.submitListener = submitListener
            return f
        }
    }


    /**
     * Skips showing when already added, so repeated calls do not attach a second copy. Exceptions
     * from super.show are swallowed.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) {
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
            }

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
