package com.selsavex.zixun.ui.mine.myhome

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.PopupWindow

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.ConsultManager
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.DividerDecoration
import com.selsavex.zixun.DrawableHelper
import com.selsavex.zixun.GsonUtil
import com.selsavex.zixun.ResourceHelper
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.model.user.DesignerDetailBean
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.ui.dialog.PolicyQuavavoBaoFragment
import com.selsavex.zixun.ui.mine.myhome.adapter.DecorationCompanySAdapter
import com.selsavex.zixun.widget.popupwindow.Tips
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_my_house_s3.*

class Stage3Fragment : BaseStageFragment() {

    lateinit var mCompanyAdapter: BaseQuickAdapter<DecorateDetailEntity.CompanyBean, BaseViewHolder>

    lateinit var mCompanyAdapter2: BaseQuickAdapter<DecorateDetailEntity.CompanyBean, BaseViewHolder>

    internal var lastClickTime: Long = 0L

    internal var designerPopup: PopupWindow? = null
    internal var designerRecycler: RecyclerView? = null

    internal val mTipsAdapter by lazy(Stage3FragmentMTipsAdapterClosure2)

    override fun initData() {
        // Only a value of exactly 0 hides the site entry; null and any other value show it.
        if (entity2?.haveBuildFinish == 0){
            tvSite.visibility = View.GONE
        }else{
            tvSite.visibility = View.VISIBLE
        }

        val list = ArrayList<String>()
        //地址
        var address = ""
        if (!entity2?.houseInfo?.district.isNullOrBlank()) {
            address = address + entity2?.houseInfo?.district
        }
        if (!entity2?.houseInfo?.buildingName.isNullOrBlank()) {
            address = address + entity2?.houseInfo?.buildingName
        }
        // Spaces are stripped after joining, e.g. "Pudong " + "Tower A" becomes "PudongTowerA".
        address = address.replace(" ", "")
        val roomName = entity2?.houseInfo?.houseType
        //房屋面积
        val square = entity2?.houseInfo?.area
        //装修风格
        var decorationStyle = ""
        if (!entity2?.houseInfo?.decorationStyleList.isNullOrEmpty()) {
            entity2?.houseInfo?.decorationStyleList?.let {
                // Styles are joined with "和", e.g. ["A","B"] gives "A和B".
                decorationStyle = TextUtils.join("和", it)
            }
        }
        if (!address.isNullOrBlank()) {
            list.add(address)
        }
        if (!roomName.isNullOrBlank()) {
            list.add(roomName)
        }
        if (!square.isNullOrBlank()) {
            list.add(square)
        }
        if (!decorationStyle.isNullOrBlank()) {
            list.add(decorationStyle)
        }

        // Only non-blank parts are joined, e.g. address and area alone give "addr | 90"; all blank
        // leaves empty text.
        tvHouseInfo.text = TextUtils.join(" | ", list)

        textView29.text = "当前装修进度：" + entity2?.stageName

        tv_tips2.text = entity2?.tips

        //是否需要显示待支付阶段
        if (entity2?.waitPaymentAmount?:0F > 0F  ) {
            viewpay.visibility = View.VISIBLE
            tv_totalnopay.text = entity2?.waitPaymentAmountFormat
            textView35.visibility = View.GONE
            tv_firstnopay.visibility = View.GONE
            // The second line of the pay block shows only the first pending payment; its views are
            // hidden first so a stale entry never lingers when the list is empty.
            if(!entity2?.waitPaymentList.isNullOrEmpty()){
                textView35.visibility = View.VISIBLE
                tv_firstnopay.visibility = View.VISIBLE
                textView35.text = entity2?.waitPaymentList?.get(0)?.title
                tv_firstnopay.text = entity2?.waitPaymentList?.get(0)?.price
            }
        } else {
            viewpay.visibility = View.GONE
        }

        // 服务公司
        var companyOld = entity2?.companyList
        if (!companyOld.isNullOrEmpty()) {
            // Companies split on isBuildShop: 1 goes to the first list, 0 to the second; any other
            // value appears in neither.
            val company3s = entity2?.companyList?.filter { it.isBuildShop == 1 }
            val company4s = entity2?.companyList?.filter { it.isBuildShop == 0 }
            if (company3s.isNullOrEmpty()) {
                companyView.visibility = View.GONE
            } else {
                companyView.visibility = View.VISIBLE
                // The safe cast yields null if filter's result is not a MutableList, which hands
                // the adapter a null list instead of the filtered companies.
                mCompanyAdapter.setNewInstance(company3s as? MutableList<DecorateDetailEntity.CompanyBean>)
            }
            // 4s店展示
            if (company4s.isNullOrEmpty()) {
                companyView2.visibility = View.GONE
            } else {
                companyView2.visibility = View.VISIBLE
                mCompanyAdapter2.setNewInstance(company4s as? MutableList<DecorateDetailEntity.CompanyBean>)
            }
        } else {
            companyView.visibility = View.GONE
            companyView2.visibility = View.GONE
        }

        if (entity2?.recommendList.isNullOrEmpty()) {
            llayout.visibility = View.GONE
        } else {
            llayout.visibility = View.VISIBLE
            // All three slots are hidden before filling, so with fewer than three recommendations
            // the unused ones stay hidden; items past the third are ignored.
            text_view3.visibility = View.GONE
            text_view4.visibility = View.GONE
            text_view5.visibility = View.GONE

            //最多二行
            TextViewUtils.setMaxLines(text_view3, 2)
            TextViewUtils.setMaxLines(text_view4, 2)
            TextViewUtils.setMaxLines(text_view5, 2)

            entity2?.recommendList?.forEachIndexed { index, bean ->
                when (index) {
                    0 -> {
                        text_view3.apply {
                            visibility = View.VISIBLE
                            text = bean.title
                            // The link is kept in the view tag so the shared click handlers in
                            // initViews can read it back.
                            tag = bean.address
                        }
                    }
                    1 -> {
                        text_view4.apply {
                            visibility = View.VISIBLE
                            text = bean.title
                            tag = bean.address
                        }
                    }
                    2 -> {
                        text_view5.apply {
                            visibility = View.VISIBLE
                            text = bean.title
                            tag = bean.address
                        }
                    }
                }
            }
        }
    }

    override fun initViews() {
        // The popup recycler must exist before the company item listener below can pass it to
        // Tips.showTip.
        initDesignerPopupWindow()
        companyView.layoutManager = LinearLayoutManager(context)
        companyView.addItemDecoration(DividerDecoration(resources, R.color.color_white, R.dimen.dp10, 1))
        mCompanyAdapter = DecorationCompanySAdapter(entity2)
        // The data item is cast to a nullable bean so a null entry opens a null link rather than
        // throwing.
        mCompanyAdapter.setOnItemClickListener { _, _, position ->
            CommunityNavigator.openLink(context, (mCompanyAdapter.data[position] as DecorateDetailEntity.CompanyBean?)?.link)
        }
        mCompanyAdapter.setOnItemChildClickListener { _, view, position ->
            val company = (mCompanyAdapter.data[position] as DecorateDetailEntity.CompanyBean?)
            if (view.id == R.id.ll_top_right) {
                // Fills the shared popup with two rows for this company's designer, a detail link
                // and a virtual phone, both carrying the designer id; null designer fields are
                // passed through as null.
                mTipsAdapter.setNewData(listOf(DesignerDetailBean(R.drawable.ic_detail_person, getString(R.string.txt_detail_person), company?.designateDesigner?.link, designerId = company?.designateDesigner?.designerId),
                        DesignerDetailBean(R.drawable.ic_detail_phone, getString(R.string.txt_detail_phone), virtualPhone = company?.designateDesigner?.virtualPhone, designerId = company?.designateDesigner?.designerId)))
                // The popup is anchored to the arrow inside the tapped row, and the returned
                // window is kept so it can be referenced later.
                designerPopup = Tips.showTip(context, designerRecycler, view.findViewById<View>(R.id.iv_arrow_right))
            }
        }
        companyView.adapter = mCompanyAdapter

        companyView2.layoutManager = LinearLayoutManager(context)
        companyView2.addItemDecoration(DividerDecoration(resources, R.color.color_divider, R.dimen.dp1, R.dimen.dp5, 1))
        mCompanyAdapter2 = Stage3FragmentInitViewsClosure3(R.layout.item_my_house_company_3)
        companyView2.adapter = mCompanyAdapter2

        tvSite.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_4x7_528ef7, 0)
        tvSite.setOnClickListener { }

        viewShowContract.setOnClickListener {
            goToPay()
        }
        text_view3.setOnClickListener {
            // An untagged or non-string tag gives null and the click does nothing, as does a blank
            // link.
            val address: String? = it?.tag as? String
            if (!address.isNullOrBlank()){
                CommunityNavigator.openLink(context, address)
            }
        }
        text_view4.setOnClickListener {
            val address: String? = it?.tag as? String
            if (!address.isNullOrBlank()){
                CommunityNavigator.openLink(context, address)
            }
        }
        text_view5.setOnClickListener {
            val address: String? = it?.tag as? String
            if (!address.isNullOrBlank()){
                CommunityNavigator.openLink(context, address)
            }
        }
        viewToPay.setOnClickListener {
            goToPay(true)
        }
        examine_tv.setCompoundDrawablesWithIntrinsicBounds(0,0, com.quavavo.o2o.R.drawable.ic_arrow_right_4x7_528ef7,0)
        pay_immediately.setCompoundDrawablesWithIntrinsicBounds(0,0, com.quavavo.o2o.R.drawable.ic_arrow_right_4x7_528ef7,0)
    }

    // Opens the consultation once the contract is confirmed, otherwise shows the policy dialog
    internal fun goToPay(toPay: Boolean = false, ){
        if (entity2?.isContractConfirm == true) {
            var stageId: String? = ""
            // stageId stays empty unless this came from the pay button and there is at least one
            // pending payment; the first pending entry supplies it.
            if (toPay && entity2?.waitPaymentList?.isNullOrEmpty() != true) {
                entity2?.waitPaymentList?.get(0)?.let { stageId = it.stageId }
            }
            ConsultManager.getInstance().consult(context, entity2?.customerId, entity2?.houseAddress, entity2?.qopenSessionId, stageId)
        } else {
            fragmentManager?.beginTransaction()?.apply {
                // A null customer id becomes 0 and null address or session become empty strings,
                // because the dialog factory takes non-null values; toInt() throws if customerId
                // is not numeric.
                add(PolicyQuavavoBaoFragment.newInstance(entity2?.customerId?.toInt() ?: 0, entity2?.houseAddress
                        ?: "", entity2?.qopenSessionId ?: ""), "policy_qijiabao")
                commit()
            }
        }
    }

    override fun getRecyclerView(): RecyclerView? = recycleView_projects

    internal fun dialPhoneNumber(phoneNumber: String?) {
        if (!phoneNumber.isNullOrBlank()) {
            // Dashes are removed before dialling, e.g. "021-1234" becomes "0211234"; a null or
            // blank number does nothing.
            GsonUtil.dialPhone(phoneNumber.replace("-", ""), context)
        }
    }

    private fun initDesignerPopupWindow() {
        val content = LayoutInflater.from(context).inflate(R.layout.layout_tips_chome_more, null)
        designerRecycler = content.findViewById<RecyclerView>(R.id.recycler_view)
        designerRecycler?.run {
            setHasFixedSize(true)
            addItemDecoration(DividerDecoration(resources, R.color.color_737780, R.dimen.dp1, R.dimen.dp15, 1))
            isNestedScrollingEnabled = false
            DrawableHelper.setTint(background, Color.parseColor("#e542464d"))
            // The layout manager is created with this recycler and must be set before the adapter
            // for items to lay out.
            layoutManager = Stage3FragmentInitDesignerPopupWindowClosure1x1(this, context)
            adapter = mTipsAdapter
            // The click listener gets both the recycler and this fragment so a row tap can act
            // through the fragment.
            mTipsAdapter.setOnItemClickListener(DesignerItemClickListener(this, this@Stage3Fragment))
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_my_house_s3
    }

    companion object {
        fun newInstance(t: DecorateDetailEntity): Stage3Fragment {
            val fragment = Stage3Fragment()
            val args = Bundle()
            // The entity is stored under "ENTITY"; the base class is expected to read it back
            // under the same key.
            args.putParcelable("ENTITY", t)
            fragment.arguments = args
            return fragment
        }
    }

    fun showConfirmDialog(content: String? , phoneNumber: String? , positiveText: String , negativeText: String){
        DialogUtil.show(context, null, content, positiveText, negativeText, View.OnClickListener {
            dialPhoneNumber(phoneNumber)
        }, View.OnClickListener { }, false)
        // These tweaks go through DialogUtil.getDialog(), so they must run after show() has
        // created the dialog.
        DialogUtil.getDialog().closeBtn.visibility = View.GONE
        DialogUtil.getDialog().tvTitle.textSize = 15F
        // Colors are set only while the fragment is attached; a null context skips them.
        context?.run {
            DialogUtil.getDialog().tvTitle.setTextColor(ResourceHelper.getColor(this, R.color.color_333333))
            DialogUtil.getDialog().tvConfirm.setTextColor(ResourceHelper.getColor(this, R.color.color_ee2d1b))
            DialogUtil.getDialog().tvCancel.setTextColor(ResourceHelper.getColor(this, R.color.color_333333))
        }
    }
}
