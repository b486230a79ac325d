package com.selsavex.zixun.ui.home

import android.view.View
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.AnalyticsTracker
import com.selsavex.zixun.event.CityEvent
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.RefreshEvent2
import com.selsavex.zixun.model.city.CityInfo

@Instrumented
class CityClickListener(private val info: CityInfo, private val source: String) : View.OnClickListener {

    /**
     * Tracking happens before the events are posted, and RefreshEvent2 is posted before
     * CityEvent, so subscribers get them in that order.
     */
    override fun onClick(v: View?) {
        MethodInfo.onClickEventEnter(v, HomeActivity::class.java)
        AnalyticsTracker.track(info, source)
        EventBus2.getInstance().post(RefreshEvent2(info))
        EventBus2.getInstance().post(CityEvent(info))
        MethodInfo.onClickEventEnd()
    }

}
