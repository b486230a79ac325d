package com.selsavex.m7.ui.dialog

import android.text.TextUtils
import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.m7.imkfsdk.R
import com.m7.imkfsdk.utils.ToastUtils
import com.moor.imkf.IMChatManager
import com.moor.imkf.utils.MoorUtils

@Instrumented
class OrderClickListener(
        val fragment: IMSatisfactionOptionsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The checks run in this order: network, first choice, second choice, then the anti-shake
        // guard. Each failure shows a toast and submits nothing.
        if (!MoorUtils.isNetWorkConnected(fragment.context)) {
            ToastUtils.showShort(fragment.context, R.string.notnetwork)
            return
        }

        if (TextUtils.isEmpty(fragment.option1)) {
            ToastUtils.showShort(fragment.context, "请选择服务是否满意")
            return
        }
        if (TextUtils.isEmpty(fragment.option2)) {
            ToastUtils.showShort(fragment.context, "请选择是否解决问题")
            return
        }

        // A second tap caught by AntiShake is dropped, so one tap submits the survey only once.
        if (fragment.shake.check()) {
            return
        }
        // Labels are sent in a fixed order: the satisfaction choice first, then the resolved
        // choice.
        val labels: ArrayList<String> = arrayListOf()
        labels.add(fragment.option1)
        labels.add(fragment.option2)
        IMChatManager.getInstance().submitInvestigate(fragment.sessionId, fragment.connectionId, fragment.way,
                fragment.name, fragment.value, labels, "", SubmitCallback(this, labels))

        // onFinish fires right after the submit request is sent, without waiting for its success
        // or failure.
        if (fragment.mlistener != null && !TextUtils.isEmpty(fragment.option1) && !TextUtils.isEmpty(fragment.option2)) {
            fragment.mlistener?.onFinish(fragment.option1, fragment.option2)
        }
    }

}
