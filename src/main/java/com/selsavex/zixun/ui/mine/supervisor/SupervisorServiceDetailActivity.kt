package com.selsavex.zixun.ui.mine.supervisor

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.JsonUtils as PhoneUtil
import com.selsavex.zixun.ResourceHelper as ResourceUtil
import com.selsavex.zixun.SupervisorServiceDetailPresenter
import com.selsavex.zixun.SupervisorServiceDetailView
import com.selsavex.zixun.StatusBarUtil
import com.selsavex.zixun.model.usercenter.SupervisionOrder
import com.selsavex.zixun.model.usercenter.SupervisorServiceDetailEntity
import com.selsavex.zixun.putServiceType
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.mine.adapter.ServiceProgressAdapter
import com.selsavex.zixun.ui.mine.adapter.SupervisionOrderAdapter
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

class SupervisorServiceDetailActivity: BaseActivity<SupervisorServiceDetailPresenter>(), SupervisorServiceDetailView {

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_supervision_service_detail
    }

    /**
     * Adapters are built lazily on first use in setup, before any data arrives in
     * showServiceDetail.
     */
    private val mServiceProgressAdapter by lazy {
        ServiceProgressAdapter()
    }

    private val mSupervisionOrderAdapter by lazy {
        SupervisionOrderAdapter()
    }

    override fun initData() {
        // The presenter is created before requestData, which reads mPresenter; swapping the two
        // lines would touch an unset presenter.
        presenter = SupervisorServiceDetailPresenter(this)
        requestData()
    }

    override fun initStatusBarColor() {
        StatusBarUtil.setStatusBarColor(this, R.color.color_f5f6f9, false)
    }

    override fun getPageId(): String {
        return "page_supervision_service_detail"
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tv_title).text = getString(R.string.txt_supervision_service_title)
        findViewById<View>(R.id.layout_title).setBackgroundColor(ResourceUtil.getColor(context, R.color.transparent))
        setupServiceProgress()
        setupOrderDetail()
    }

    fun setupOrderDetail() {
        findViewById<RecyclerView>(R.id.rv_order_detail).addItemDecoration(ColorDividerDecoration(
            resources,
            R.color.color_divider,
            R.dimen.dp0_5,
            R.dimen.dp14,
            1))
        findViewById<RecyclerView>(R.id.rv_order_detail).adapter = mSupervisionOrderAdapter
        mSupervisionOrderAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mSupervisionOrderAdapter.getItem(position)
            when (view.id) {
                R.id.tv_do -> {
                    // Dashes are stripped from the stored number before dialing, e.g. "010-1234"
                    // becomes "0101234"; a null contact is passed through as null.
                    PhoneUtil.callPhone(item.contact?.replace("-", ""), context)
                }
            }
        }
    }

    fun setupServiceProgress() {
        findViewById<RecyclerView>(R.id.rv_service_progress).adapter = mServiceProgressAdapter
        mServiceProgressAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = mServiceProgressAdapter.getItem(position)
            when (view.id) {
                R.id.tv_view_document -> {
                    // 服务进度验收报告按钮点击
                    val info = ObjectInfo()
                        .putObjectId(item.supervisorServiceDocumentId)
                    // The service type is added to the same ObjectInfo that carries the document
                    // id before tracking, so the event holds both.
                    info.putServiceType(item.serviceTypeItem)
                    tracker.track("supervision_service_detail_report_click", pageId, info)

                    startActivity(AcceptanceReportActivity.newIntent(context, item.serviceTypeItem,
                       item.supervisorServiceDocumentId?.toInt()
                    ))
                }
            }
        }
    }

    override fun showServiceDetail(entity: SupervisorServiceDetailEntity?) {
        // A null entity and an empty progress list both hide the progress section; the adapter
        // keeps whatever list it had before.
        if (entity?.progress_list.isNullOrEmpty()) {
            findViewById<ConstraintLayout>(R.id.cl_service_progress).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.cl_service_progress).visibility = View.VISIBLE
            mServiceProgressAdapter.setList(entity?.progress_list)
        }

        // A null entity or null order_info hides both the description and the order list, so stale
        // order rows stay in the adapter but are not shown.
        if (entity?.order_info == null) {
            findViewById<TextView>(R.id.tv_orderDescription).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.cl_order_detail).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_orderDescription).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_orderDescription).text = entity.order_info?.orderDescription
            findViewById<ConstraintLayout>(R.id.cl_order_detail).visibility = View.VISIBLE
            val list = mutableListOf<SupervisionOrder>()
            // Rows render in this fixed order; the first row passes true as its third argument,
            // set on no other row.
            list.add(SupervisionOrder("订单号", entity.order_info?.id, true))
            list.add(SupervisionOrder("订单状态", entity.order_info?.orderStatus))
            list.add(SupervisionOrder("服务类型", entity.order_info?.orderType))
            list.add(SupervisionOrder("服务包", entity.order_info?.supervisorServiceName))
            list.add(SupervisionOrder("合同编号", entity.order_info?.contractNumber))
            list.add(SupervisionOrder("服务金额", entity.order_info?.contractAmountStr))
            list.add(SupervisionOrder("房屋信息", entity.order_info?.houseInfo))
            list.add(SupervisionOrder("城市区域", entity.order_info?.cityRegion))
            list.add(SupervisionOrder("详细地址", entity.order_info?.houseAddress))
            list.add(SupervisionOrder("报名日期", entity.order_info?.applyDate))
            // Only this row carries a contact, which is what the tv_do child click dials.
            list.add(SupervisionOrder("监理名称", entity.order_info?.supervisorRealName, contact = entity.order_info?.supervisorPhone))
            list.add(SupervisionOrder("指派日期", entity.order_info?.assignSupervisorDate))
            mSupervisionOrderAdapter.setList(list)
        }
    }

    override fun getSupervisionId(): Int {
        // A missing or non-Int "id" extra yields 0, so the presenter is asked for id 0 rather than
        // failing here; the intent from newIntent always carries an Int.
        return intent?.getIntExtra("id", 0) ?: 0
    }

    override fun showError(e: Error) {
    }

    fun requestData() {
        presenter.requestData()
    }

    @OnClick(R.id.iv_back)
    fun onClick(v: View){
        // v is compared against the looked-up back button, so only that view finishes the
        // activity.
        when(v){
            findViewById<ImageView>(R.id.iv_back) -> {
                finish()
            }
        }
    }

    companion object IntentFactory {
        /**
         * The id is stored under "id", the key getSupervisionId reads back.
         */
        fun newIntent(context: Context?, id: Int): Intent {
            val intent = Intent(context, SupervisorServiceDetailActivity::class.java)
            intent.putExtra("id", id)
            return intent
        }
    }
}
