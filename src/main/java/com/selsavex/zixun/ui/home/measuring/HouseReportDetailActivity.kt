package com.selsavex.zixun.ui.home.measuring

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.widget.jia.JiaLoadingView
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.DateUtils
import com.selsavex.zixun.util.DensityUtil as DensityUtils
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.HouseReportDetailPresenter
import com.selsavex.zixun.HouseReportDetailView
import com.selsavex.zixun.MoorImHelper
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.selsavex.zixun.LoginEvent
import com.selsavex.zixun.LoginSuccessEvent
import com.selsavex.zixun.PermissionHelper2 as PermissionManager
import com.selsavex.zixun.PermissionRequest
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.TimePickerDialog
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.WhyQuavavoDialog
import com.selsavex.zixun.model.BaseEntity
import com.selsavex.zixun.model.home.measuring.DetailEntity
import com.selsavex.zixun.model.home.measuring.HouseReportDetailEntity
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.selsavex.zixun.model.home.measuring.RemindInfo
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.measuehouse.MeasureHouseAppraiseFragment
import com.selsavex.zixun.ui.user.ApplyQjbServiceActivity
import com.jzxiang.pickerview.data.Type
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_house_detail.*
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap

class HouseReportDetailActivity : BaseActivity<HouseReportDetailPresenter>(), HouseReportDetailView,
    PermissionManager.PermissionCallbacks {
    private val mNeedId: String by lazy {
        // Empty when no JSON was passed; otherwise the "id" field of that JSON, or empty when the
        // field is absent. Computed once, on first access.
        if (openParams.isNullOrEmpty()) {
            ""
        } else {
            val parseObject = JSON.parseObject(openParams)
            parseObject?.getString("id").orEmpty()
        }
    }
    internal val dp40: Int by lazy { DensityUtils.dpToPx(this, 40f) }
    internal val dp52: Int by lazy { DensityUtils.dpToPx(this, 52f) }
    internal val mTipsAdapter by lazy(HouseReportDetailActivityMTipsAdapterClosure2)
    internal val itemWhiteDecoration by lazy {
        LinearItemDecoration(
            resources,
            R.color.color_white,
            R.dimen.dp5,
            RecyclerView.VERTICAL
        )
    }
    internal var adapter: BaseQuickAdapter<OrderDetail, BaseViewHolder>? = null

    internal var lastClickTime: Long = 0
    private var detailEntity: HouseReportDetailEntity? = null
    internal var tipsRecyclerView: RecyclerView? = null
    internal var popupWindow: PopupWindow? = null

    override fun dealRxBusEvent(event: Any?) {
        when (event) {
            is LoginEvent -> {
                showLoading()
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
    }

    /**
     * Tied to request code 158 through the permission framework; registers with the 7moor IM
     * service once allowed.
     */
    @PermissionRequest(158)
    fun init7MoorIm() {
        //登录七陌
        MoorImHelper.initIm(this)
    }

    override fun initData() {
        presenter = HouseReportDetailPresenter(this)
        showLoading()
    }

    override fun initViews() {
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        backView?.setOnClickListener {
            finish()
        }
        setRightIcon(ContextCompat.getDrawable(this, R.drawable.ic_detail_kefu))
        setRightClickListener {
            // Taps less than 500 ms after the previous one are dropped, and the timestamp is still
            // refreshed, so rapid repeated tapping keeps being ignored until a 500 ms pause.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setRightClickListener
            }
            lastClickTime = System.currentTimeMillis()
            openCustomerService()
        }
        setTitle("我的家")

        initRecyclerView()
        cl_chat.setOnClickListener {
            // Shares lastClickTime with the toolbar button, so a tap on either entry also
            // debounces the other.
            if (System.currentTimeMillis() - lastClickTime < 500) {
                lastClickTime = System.currentTimeMillis()
                return@setOnClickListener
            }
            lastClickTime = System.currentTimeMillis()
            openCustomerService()
        }
    }

    override fun getContentViewLayoutId() = R.layout.activity_house_detail

    override fun getPageId() = "page_my_measure_house"

    override fun getOrderParams(orderId: String): HashMap<Any, Any> {
        return hashMapOf(
            "order_id" to orderId
        )
    }

    override fun onSubmitFail() {
        ToastUtils3.showToast("提交失败")
    }

    override fun onSubmitSuccess() {
        // Writes the submitted date into the row chosen in the picker, so the list shows it
        // without a reload; position is the index set by the date listener.
        adapter?.data?.get(position)?.apply {
            measure_date = this@HouseReportDetailActivity.measureAppointDate
        }
        adapter?.notifyItemChanged(position)
        adapter?.notifyDataSetChanged()
        ToastUtils3.showToast("提交成功")
        // Posts a login-success event after the date is saved; other screens listening for it can
        // react to the change.
        EventBus2.getDefault().post(LoginSuccessEvent())
    }

    internal var position = 0
    internal val mSDF = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    internal var measureAppointDate = ""
    override fun getAppointParams(): HashMap<Any, Any> = hashMapOf(
        "order_id" to (adapter?.getItem(position)?.order_id?.toInt() ?: 0),
        "measure_appoint_date" to measureAppointDate,
        "operator_uid" to DataManage.readUserId().toInt()
    )

    override fun onLoadError(e: Error?) {
        jia_loading_view.visibility = View.GONE
    }

    override fun getNeedId(): String = mNeedId

    override fun onDetailLoaded(detailEntity: HouseReportDetailEntity?) {
        jia_loading_view.visibility = View.GONE
        // A null or unsuccessful response only hides the loading view and keeps whatever was shown
        // before.
        if (detailEntity == null || !detailEntity.isSuccess) {
            return
        }
        this.detailEntity = detailEntity
        detailEntity.result?.let {
            bindDetail(it)
            adapter?.setList(it.order_details)
            // Remind infos are bound after the list; an empty or null list leaves the remind views
            // in their layout state.
            bindRemindInfos(it.remind_infos)
        }
    }

    override fun onAppraiseSuccess(orderId: String, t: MeasureHouseEntity) {
        showAppraiseFragment(orderId, t)
    }

    override fun showLoading() {
        jia_loading_view.visibility = View.VISIBLE
        presenter.loadDetail()
    }

    internal fun submitFeedback(needId: String, submitType: String) {
        val map = HashMap<String, Any>()
        map["need_id"] = needId
        map["submit_type"] = submitType
        presenter.submitFeedback(map, object : RemoteRequest.ResultCallback2<BaseEntity, Error> {
            override fun onRemoteResultSuccess(entity: BaseEntity?) {
                if (entity != null && entity.isSuccess) {
                    // On success the server message replaces the feedback description and the
                    // satisfied/unsatisfied buttons are hidden, so feedback is given once per
                    // load.
                    tv_comment_des.text = entity.message
                    group.visibility = View.GONE
                } else {
                    entity?.message?.let { ToastUtils3.showToast(it) }
                }
            }

            override fun onRemoteResultFail(e: Error?) {}

        })
    }

    internal fun openApplyService(needId: String?) {
        startActivity(ApplyQjbServiceActivity.createIntent(context, needId))
    }

    internal fun openCustomerService() {
        // Nothing opens until the detail has loaded and carries a service link.
        if (!TextUtils.isEmpty(detailEntity?.result?.service_Link)) {
            // Chat-room links and other links are tracked under different event names before the
            // same link is opened.
            if (detailEntity?.result?.service_Link?.contains("customer_service_chatroom") == true)
                tracker?.track("click_customer_service_entrance", pageId,
                    ObjectInfo().putEntity("4"))
            else {
                tracker?.track("decorate_remind_click", pageId,
                    ObjectInfo())
            }
            Router.open(this, detailEntity?.result?.service_Link)
        }
    }

    internal fun callPhone(phone: String?) {
        if (!phone.isNullOrBlank()) {
            // Dashes are removed before dialing; a null or blank number does nothing.
            JsonUtils.callPhone(phone.replace("-", ""), context)
        }
    }

    private fun initAdapter() {
        // The tips popup list is prepared before the order adapter is created.
        initDesignerPopupWindow()
        adapter = HouseReportDetailActivityInitAdapterClosure(
            this,
            R.layout.item_my_house_company_detail
        )
        adapter?.setOnItemClickListener { adapter, view, position ->
            val shopDetail = this.adapter?.getItem(position)

            tracker?.track("measure_item_click", pageId,
                ObjectInfo().putObjectId(shopDetail?.shop_detail?.shop_id?.toString())
                    .also { ViewUtils.putShopName(it, shopDetail?.shop_detail?.shop_name) })

            Router.open(context, shopDetail?.shop_url)
        }
        adapter?.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                // Any full data change installs a loading view as the empty view, so an empty list
                // shows loading rather than a blank area.
                adapter?.setEmptyView(JiaLoadingView(context))
            }
        })
        recycle_view?.adapter = adapter
    }

    private fun initDesignerPopupWindow() {
        val from = LayoutInflater.from(context)
        tipsRecyclerView = from.inflate(R.layout.layout_tips_chome_more, null).findViewById(R.id.recycler_view)
        tipsRecyclerView?.apply {
            setHasFixedSize(true)
            addItemDecoration(
                LinearItemDecoration(
                    resources,
                    R.color.color_737780,
                    R.dimen.dp1,
                    R.dimen.dp15,
                    1
                )
            )
            isNestedScrollingEnabled = false
            DrawableUtils.setTint(background, Color.parseColor("#e542464d"))
            layoutManager = HouseReportDetailActivityInitDesignerPopupWindowClosure1x1(this, context)
            adapter = mTipsAdapter
            mTipsAdapter.setOnItemClickListener(ItemClickListener(this, this@HouseReportDetailActivity))
        }
    }

    private fun initRecyclerView() {
        recycle_view.addItemDecoration(LinearItemDecoration(
            resources,
            R.color.trans,
            R.dimen.dp10,
            1
        ))
        recycle_view.layoutManager = LinearLayoutManager(context)
        initAdapter()
    }

    // Selectable range: from two days after today (or a week before the given time) to a week after the given day
    private fun setupTimePicker(appointmentMinTime: String?, position: Int) {
        val sevenDaysMillis = 7 * 86400000L
        val twoDaysMillis = 2 * 86400000L
        var currentTimeMillis = System.currentTimeMillis()
        val currentDay = DateUtils.parse(
            DateUtils.format(currentTimeMillis) + " 00:00:00",
            "yyyy-MM-dd HH:mm:ss"
        )
        if (!TextUtils.isEmpty(appointmentMinTime)) {
            // A non-empty appointmentMinTime replaces "now" as the reference time and as the
            // picker's initial value; it must be in "yyyy-MM-dd HH:mm:ss" form.
            currentTimeMillis = DateUtils.parse(appointmentMinTime, "yyyy-MM-dd HH:mm:ss")
        }
        val createDate =
            DateUtils.parse(DateUtils.format(currentTimeMillis) + " 00:00:00", "yyyy-MM-dd HH:mm:ss")
        // The day's start (00:00:00) of the reference time; both bounds of the picker range are
        // measured from this.
        val minMillis =
            if (createDate >= currentDay + sevenDaysMillis) createDate - sevenDaysMillis else twoDaysMillis + currentDay
        // Adds seven days plus 86399000 ms (23:59:59) so the last selectable moment is the end of
        // the seventh day after the reference day, not its start.
        val maxMillis = createDate + sevenDaysMillis + 86399000L
        val timePickerBuilder = TimePickerDialog.TimePickerBuilder()
        timePickerBuilder.setCallback { timePickerView, millseconds ->
            val d = Date(millseconds)
            this@HouseReportDetailActivity.measureAppointDate = mSDF.format(d)
            // Stores the row index so getAppointParams and onSubmitSuccess later act on the same
            // adapter item that opened the picker.
            this.position = position
            // The presenter reads measureAppointDate and position through getAppointParams, so
            // both must be set before this call.
            presenter.submitAppointDate()
        }
        timePickerBuilder.setCancelText("取消")
        timePickerBuilder.setConfirmText("确定")
        timePickerBuilder.setYearLabel("月")
        timePickerBuilder.setDayLabel("日")
        timePickerBuilder.setHourLabel("")
        timePickerBuilder.setMinuteLabel("")
        timePickerBuilder.setCyclic(false)
        timePickerBuilder.setItemCount(30)
        timePickerBuilder.setMinMillis(minMillis)
        timePickerBuilder.setMaxMillis(maxMillis)
        timePickerBuilder.setCurrentMillis(currentTimeMillis)
        timePickerBuilder.setLineColor(ContextCompat.getColor(context, R.color.timepicker_line))
        timePickerBuilder.setType(Type.MONTH_DAY_HOUR_MIN)
        timePickerBuilder.setWheelVisibleCount(5)
        timePickerBuilder.setDividerCount(3)
        timePickerBuilder.setWheelSpacing(3)
        timePickerBuilder.setGravity(Gravity.CENTER)
        this.mDatePicker = timePickerBuilder.build()
    }

    private var mDatePicker: TimePickerDialog? = null

    internal fun openUrl(url: String?) {
        Router.open(this, url)
    }

    // Binds the house header, quote tips, contract entry and feedback views
    private fun bindDetail(detail: DetailEntity) {
        val sbOne = StringBuilder("")
        if (!TextUtils.isEmpty(detail.area_flag)) {
            sbOne.append(detail.area_flag)
        }
        if (!TextUtils.isEmpty(detail.housing_projects)) {
            sbOne.append(detail.housing_projects)
        }
        tv_title.text = sbOne.toString()

        val sb = StringBuilder("")
        if (!TextUtils.isEmpty(detail.houser_type)) {
            sb.append(detail.houser_type)
        }
        if (!TextUtils.isEmpty(detail.house_space)) {
            sb.append(" | ${detail.house_space}㎡")
        }
        if (!TextUtils.isEmpty(detail.decorate_style)) {
            sb.append(" | ${detail.decorate_style}")
        }
        tv_style.text = sb.toString()

        cl_tips3.setOnClickListener {
            WhyQuavavoDialog.create().showNow(supportFragmentManager, "why_sel_quavavo_company_dialog")
        }

        if (detail.quote_tip?.title.isNullOrBlank()){
            view_tips_line.visibility = View.GONE
            cl_quote_tips.visibility = View.GONE
        }else{
            view_tips_line.visibility = View.VISIBLE
            cl_quote_tips.visibility = View.VISIBLE
            tv_quote_tips.text = detail.quote_tip?.title
            tracker.trackExposure(pageId, ObjectInfo().putObjectId("quote_show_1"))
        }
        cl_quote_tips.setOnClickListener {
            Router.open(context, detail.quote_tip?.link)
        }
        // With a contract PDF the header uses the large background and shows the contract entry;
        // without one the small background is used and the entry is hidden.
        cl_top.setBackgroundResource(if (TextUtils.isEmpty(detail.pdf_link)) R.drawable.bg_my_home_head_small else R.drawable.bg_my_home_head_large)
        ll_contract.visibility = if (TextUtils.isEmpty(detail.pdf_link)) View.GONE else View.VISIBLE
        ll_contract.setOnClickListener {
            Router.open(context, detail.pdf_link)
        }

        tv_comment_des.text = detail.type_submit
        val feedbackViewVisibility =
            if (detail.submit_code?.toInt() == 0) View.VISIBLE else View.GONE
        group.visibility = feedbackViewVisibility
        tv_good.setOnClickListener {
            // track feedback click
            tracker?.track("measure_feedback_click", pageId,
                ObjectInfo().putObjectId(detail.need_id).putEntity("0"))

            // A missing need_id is sent as an empty string.
            submitFeedback(detail.need_id ?: "", "满意")
        }
        tv_bad.setOnClickListener {
            // track feedback click
            tracker?.track("measure_feedback_click", pageId,
                ObjectInfo().putObjectId(detail.need_id).putEntity("1"))

            submitFeedback(detail.need_id ?: "", "不满意")
        }

    }

    private fun bindRemindInfos(remindInfos: List<RemindInfo>?) {
        if (null == remindInfos || remindInfos.isEmpty()) {
            return
        }
        // Only the first two entries are shown, each in its own fixed slot; later entries are
        // ignored.
        remindInfos.forEachIndexed { index, remindInfo ->
            when (index) {
                0 -> {
                    tv_hint_point1.visibility = View.VISIBLE
                    jtv_av1.visibility = View.VISIBLE
                    jtv_av1.setText(remindInfo.detail)
                    jtv_av1.setAppendTextView(remindInfo.prompt)
                    jtv_av1.setAppendViewClick(RemindLinkClickListener(remindInfo, index, this))
                }
                1 -> {
                    tv_hint_point2.visibility = View.VISIBLE
                    jtv_av2.visibility = View.VISIBLE
                    jtv_av2.setText(remindInfo.detail)
                    jtv_av2.setAppendTextView(remindInfo.prompt)
                    jtv_av2.setAppendViewClick(RemindLinkTapListener(remindInfo, index, this))
                }
                else -> {
                }
            }
        }
    }

    fun showConfirmDialog(msg: String?, phone: String?, positiveText: String, negativeText: String) {
        DialogUtil.showCommonDialog(context, null, msg, positiveText, negativeText,
            View.OnClickListener {
                callPhone(phone)
            }, View.OnClickListener { }, false)
        // The dialog is restyled after it is created, which relies on DialogUtil.getDialog()
        // returning the one just shown.
        val closeBtn = DialogUtil.getDialog().closeBtn
        closeBtn.visibility = View.GONE
        DialogUtil.getDialog().tvTitle.textSize = 15f
        DialogUtil.getDialog().tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        DialogUtil.getDialog().tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.color_ee2d1b))
        DialogUtil.getDialog().tvCancel.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
    }

    private fun showAppraiseFragment(shopName: String, measureHouseEntity: MeasureHouseEntity) {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.add(MeasureHouseAppraiseFragment.newInstance(shopName, measureHouseEntity),
            "MeasureHouseAppraiseFragment")
        transaction.commit()
    }

    internal fun showDatePickerDialog(appointmentMinTime: String?, position: Int) {
        // A negative position, such as a row no longer in the adapter, opens no picker.
        if (position < 0) {
            return
        }
        setupTimePicker(appointmentMinTime, position)
        mDatePicker?.show(supportFragmentManager, "all")
    }

    override fun onResume() {
        super.onResume()
        // The unread listener is added and a refresh requested on every resume, so the badge is
        // current after returning from chat.
        initUnreadCount()
    }

    private fun initUnreadCount() {
        MoorImHelper.setUnreadListener(object : MoorImHelper.Companion.OnUnreadListener {
            override fun onUnread(unread: Int) {
                if (unread > 0) {
                    tv_unread_count.visibility = View.VISIBLE
                    // Counts above 99 show as "99+"; negative counts leave the badge unchanged.
                    tv_unread_count.text = if (unread > 99) "99+" else "$unread"
                } else if (unread == 0) {
                    tv_unread_count.visibility = View.GONE
                }
            }
        })
        MoorImHelper.requestUnreadCount()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are also forwarded to ImHelper so chat flows started from this screen can
        // finish.
        MoorImHelper.onActivityResult(requestCode, resultCode, data, this, this)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        MoorImHelper.onPermissionsDenied(requestCode, perms, this, this)
    }

}
