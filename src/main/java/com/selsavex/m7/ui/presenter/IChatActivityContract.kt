package com.selsavex.m7.ui.presenter

import android.content.Context
import com.selsavex.m7.model.RobotQueryBean
import com.selsavex.zixun.BaseDataView as IProgressView

interface IChatActivityContract {

    /**
     * Contract the chat screen implements so the presenter can show progress, read menu request
     * parameters and push the robot menu result.
     */
    interface View : IProgressView {
        fun updateRobotMenuUI(data: RobotQueryBean?)

        override fun getContext(): Context?

        fun getRobotMenuParams(): HashMap<String, Any>

        override fun showProgress()

        override fun dismissProgress()
    }
}
