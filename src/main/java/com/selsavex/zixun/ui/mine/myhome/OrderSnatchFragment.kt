package com.selsavex.zixun.ui.mine.myhome

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.RefreshEvent5
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.SnatchPresenter
import com.selsavex.zixun.SnatchView
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.usercenter.MyOrderSnatchInfo
import com.quavavo.o2o.R

class OrderSnatchFragment() : BaseMvpFragment<SnatchPresenter>(), SnatchView {

    companion object {
        internal fun newInstance(t: MyOrderSnatchInfo): OrderSnatchFragment {
            val fragment = OrderSnatchFragment()
            val bundle = Bundle()
            bundle.putParcelable("ENTITY", t)
            fragment.arguments = bundle
            return fragment
        }
    }

    //预约量房订单编号
    override val params: String
        get() = entity?.result?.info?.id ?: ""

    private val entity by lazy {
        arguments?.getParcelable<MyOrderSnatchInfo>("ENTITY")
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_my_order
    }

    override fun initData() {
        presenter = SnatchPresenter(this)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        val data = entity?.result?.info
        // With no order info the detail block is hidden and the empty-state block shown; the two
        // are always toggled together so only one is visible.
        if (data == null) {
            view?.findViewById<ConstraintLayout>(R.id.contra_detail)?.visibility = View.GONE
            view?.findViewById<ConstraintLayout>(R.id.contra_empty)?.visibility = View.VISIBLE
        } else {
            val createTime = data.createdAt
            val createView = view?.findViewById<TextView>(R.id.createTime)
            // createdAt is in seconds; it is widened to Long before multiplying by 1000 so the
            // millisecond value cannot overflow Int.
            createView?.text = DateUtils.formatDate(createTime.toLong() * 1000L, "MM月dd日 HH:mm")
            val roomTime = data.measurementTime
            val roomTimeText = view?.findViewById<TextView>(R.id.time)
            // The pattern's "a" inserts the locale's AM/PM marker between the date and the hour.
            roomTimeText?.text = "量房时间：" + DateUtils.formatDate(roomTime.toLong() * 1000L, "MM月dd日aHH:mm")
            val info = view?.findViewById<TextView>(R.id.info)
            info?.text = data.customerName + data.propertyName + " | " + data.unitArea + "㎡"
            view?.findViewById<ConstraintLayout>(R.id.contra_detail)?.visibility = View.VISIBLE
            view?.findViewById<ConstraintLayout>(R.id.contra_empty)?.visibility = View.GONE
        }
        view?.findViewById<TextView>(R.id.tv_more)?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8_333333, 0)
    }

    @OnClick(R.id.snatch, R.id.contra_detail, R.id.tv_more)
    fun onClick(view: View) {
        when (view.id) {
            R.id.contra_detail -> {
                Router.openLink(activity, entity?.result?.orderDetailUrl)
            }
            R.id.snatch -> {
                requestSnatch()
            }
            R.id.tv_more -> {
                Router.openLink(activity, entity?.result?.moreUrl)
            }
        }
    }

    private fun requestSnatch() {
        presenter?.snatch(SnatchResultCallback())
    }


    /**
     * Success and failure both post RefreshEvent5, so listeners reload after every snatch attempt
     * whatever its outcome.
     */
    class SnatchResultCallback : RemoteRequest.ResultCallback2<BaseEntity, Error> {
        override fun onRemoteResultSuccess(entity: BaseEntity?) {
            // A toast is shown only when a message exists; a null entity or message skips it and
            // still triggers the refresh.
            if (entity?.message != null) {
                ToastUtils3.show(entity.message)
            }
            EventBus2.getInstance().post(RefreshEvent5())
        }


        override fun onRemoteResultFail(error: Error?) {
            if (error != null && error.message != null) {
                ToastUtils3.show(error.message)
            }
            EventBus2.getInstance().post(RefreshEvent5())
        }
    }
}
