package com.selsavex.m7.ui.dialog

import android.os.Bundle
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.m7.event.OpenLinkEvent
import com.selsavex.m7.model.NeedInfo
import com.selsavex.m7.model.ShopInfo
import com.selsavex.zixun.BaseDialogFragment3
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.StringUtils
import com.m7.imkfsdk.R

class IMOrderListDialogFragment : BaseDialogFragment3() {

    private var adapter: BaseQuickAdapter<NeedInfo, BaseViewHolder>? = null
    private var mlistener: ClickListener? = null

    /**
     * The phone comes from the arguments rather than from each order, so every row and the sent
     * text show the same number.
     */
    private val mPhone: String by lazy { arguments?.getString(KEY_PHONE) ?: "" }
    /**
     * Missing arguments or a missing list give an empty order list, so the dialog opens with no
     * rows instead of failing.
     */
    private val mOrderList: List<NeedInfo> by lazy { arguments?.getParcelableArrayList<NeedInfo>(KEY_DATA_LIST) ?: arrayListOf() }

    override fun getContentViewLayoutId(): Int = R.layout.fragment_order_list_dialog

    companion object {
        private const val KEY_PHONE = "user_phone"
        private const val KEY_DATA_LIST = "order_list"

        fun newInstance(phone: String, needInfoList: ArrayList<NeedInfo>)
                : IMOrderListDialogFragment {
            val fragment = IMOrderListDialogFragment()
            val bundle = Bundle()
            bundle.putString(KEY_PHONE, phone)
            bundle.putParcelableArrayList(KEY_DATA_LIST, needInfoList)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initViews() {
        view?.findViewById<ImageView>(R.id.iv_close)?.let {
            it.setOnClickListener { dismiss() }
        }
        view?.findViewById<RecyclerView>(R.id.recycler)?.let {
            it.layoutManager = LinearLayoutManager(context)
        }
        val orderList = mOrderList
        adapter = object : BaseQuickAdapter<NeedInfo, BaseViewHolder>(R.layout.item_order_need,
                orderList as? MutableList<NeedInfo>) {

            init {
                addChildClickViewIds(R.id.tv_send)
            }

            override fun convert(helper: BaseViewHolder, item: NeedInfo) {
                helper.setText(R.id.tv_status, item.needStatus)
                helper.setText(R.id.tv2, "小区：${item.housingProjects}")
                helper.setText(R.id.tv3, "业主：${item.userName}")
                helper.setText(R.id.tv4, "电话：$mPhone")
                helper.setText(R.id.tv5, "地址：${item.address}")
                helper.setText(R.id.tv_time, item.createTime)
                helper.setGone(R.id.tv_time, item.createTime.isEmpty())
                // Hides the divider of the last row; for a list of 3, positions run 0 to 2.
                helper.setGone(R.id.divider, helper.adapterPosition == (adapter?.data?.size
                        ?: 0) - 1)
                val rvCompany = helper.getView<RecyclerView>(R.id.rv_company)
                val list = item.shopInfoList
                if (list.isNullOrEmpty()) {
                    helper.setGone(R.id.rv_company, true)
                } else {
                    rvCompany?.layoutManager = GridLayoutManager(context, 2)
                    helper.setGone(R.id.rv_company, false)
                    // The nested RecyclerView is recycled along with its holder, so an existing
                    // company adapter is reused and only its data replaced, rather than building a
                    // new adapter on every bind.
                    if (rvCompany?.adapter == null) {
                        object : BaseQuickAdapter<ShopInfo, BaseViewHolder>(R.layout.item_order_need_company,
                                item.shopInfoList as? MutableList<ShopInfo>) {

                            override fun convert(helper1: BaseViewHolder, item1: ShopInfo) {
                                helper1.setText(R.id.tv_name, item1.shopName)
                            }
                        }.let { adp ->
                            rvCompany?.adapter = adp
                            // Tapping a company posts its link to be opened
                            adp.setOnItemClickListener { _, _, index ->
                                val info = adp.data[index]
                                OpenLinkEvent().let {
                                    it.link = info.shopLink
                                    EventBus2.getDefault().post(it)
                                }
                            }
                        }
                    } else {
                        (rvCompany?.adapter as BaseQuickAdapter<ShopInfo, BaseViewHolder>)
                                .setNewData(item.shopInfoList as? MutableList<ShopInfo>)
                    }
                }
            }
        }
        requireView().findViewById<RecyclerView>(R.id.recycler).adapter = adapter
        // Only the send view is registered as a child click target, in the adapter's init block.
        adapter?.setOnItemChildClickListener { a, view, i ->
            when (view.id) {
                R.id.tv_send -> {
                    val send = StringBuilder()
                    (a.data[i] as NeedInfo).let { need ->
                        send.append("状态：${need?.needStatus}\n")
                        send.append("小区：${need?.housingProjects}\n")
                        send.append("电话：$mPhone\n")
                        send.append("地址：${need?.address}\n")
                        send.append("\n")
                        send.append("已分配装修公司：\n")
                        // Maps shop name to link for the listener; two shops with the same name
                        // keep only the last link.
                        val map: HashMap<String, String> = hashMapOf()
                        val shopList = need?.shopInfoList
                        // Numbering starts at 1, e.g. two shops give lines "1：A" and "2：B".
                        shopList?.forEachIndexed { index, shopInfo ->
                            send.append("${index + 1}：${shopInfo.shopName}\n")
                            map[shopInfo.shopName] = shopInfo.shopLink
                        }
                        // The creation time is added after a blank line only when it is non-empty.
                        if (!StringUtils.isEmpty(need?.createTime)) {
                            send.append("\n${need?.createTime}")
                        }
                        mlistener?.onSend(send.toString(), map)
                        // Dismisses allowing state loss, so closing still works if the send
                        // callback runs after state is saved.
                        dismissAllowingStateLoss()
                    }
                }
            }
        }
    }

    fun setClickListener(listener: ClickListener) {
        this.mlistener = listener
    }

    interface ClickListener {
        fun onSend(text: String, map: HashMap<String, String>)
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
