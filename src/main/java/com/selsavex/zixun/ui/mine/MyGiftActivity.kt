package com.selsavex.zixun.ui.mine

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.core.widget.jia.JiaPullRefreshLayout
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ClipboardUtils
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.Logger
import com.selsavex.zixun.MyGiftPresenter
import com.selsavex.zixun.MyGiftView
import com.selsavex.zixun.PullRefreshHandler
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.Router
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ToastUtils3
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.usercenter.GiftItemBean
import com.selsavex.zixun.model.usercenter.GiftListEntity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R

/**
 * 我的奖品
 */
class MyGiftActivity : BaseActivity<MyGiftPresenter>(), MyGiftView {
    private val mAdapter: BaseQuickAdapter<GiftItemBean, BaseViewHolder> by lazy {
        GiftAdapter()
    }
    var pageIndex = 0
    private var orderId: String = ""
    private var addressId: String = ""

    /**
     * The page size of 20 must stay in step with the `< 20` end-of-list checks in fetchData.
     */
    override fun getListParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("page_index" to pageIndex, "page_size" to 20)
    }

    override fun getOrderParams(): HashMap<Any, Any> {
        return hashMapOf<Any, Any>("lottery_result_id" to orderId, "delivery_address_id" to addressId)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_my_gift
    }

    override fun initData() {
        presenter = MyGiftPresenter(this)
        handleIntent(intent = intent, isFirstIn = true)
        Logger.log("jsonParams:initData")

    }

    override fun getPageId(): String {
        return "page_my_gift"
    }

    /**
     * Parses open_params_key as JSON into orderId and addressId. A null or empty extra resets both
     * to "". A key that is absent keeps the previous value, and a parse failure is only logged and
     * also keeps the earlier values.
     */
    private fun handleIntent(intent: Intent, isFirstIn: Boolean = false) {
        openParams = intent.getStringExtra("open_params_key")
        Logger.log("jsonParams:$openParams")
        if (openParams.isNullOrEmpty()) {
            orderId = ""
            addressId = ""
        }else{
           try {
               val jsonObject: JSONObject = JSON.parseObject(openParams)
               if (jsonObject.containsKey("orderId")) {
                  orderId =  jsonObject.getString("orderId")
               }
               if (jsonObject.containsKey("addressId")) {
                   addressId =  jsonObject.getString("addressId")
               }
           }catch (e: Exception){
               Logger.log("jsonParams:${e.message}")
           }
        }
        // 订单和地址都已带入时交给presenter处理，不再拉取列表
        if (!orderId.isNullOrEmpty() && !addressId.isNullOrEmpty()) {
            presenter.onEmptyParams()
            return
        }
        // Only the first entry loads page 0 from here. onNewIntent re-reads the parameters but
        // does not reload the list.
        if (isFirstIn) {
            pageIndex = 0
            fetchData()
        }

    }

    override fun initViews() {
        setLeftIcon(ContextCompat.getDrawable(this, R.drawable.ic_back_nav))
        setTitleText("我的奖品")
        setHeadTitleSize(16.0F)
        setHeadTitleColor(ContextCompat.getColor(this, R.color.color_131313))
        findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).setPtrHandler(object : PullRefreshHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout) {
                resetPageAndFetch()
            }

            override fun checkCanDoRefresh(frame: PtrFrameLayout, content: View, header: View): Boolean {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header)
            }
        })
        findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).setEnabledNextPtrAtOnce(true)
        findViewById<JiaPullRefreshLayout>(R.id.refresh_layout).disableWhenHorizontalMove(true)
        initRecyclerView()
    }


    private fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@MyGiftActivity.context, RecyclerView.VERTICAL, false)
            addItemDecoration(ColorDividerDecoration(this@MyGiftActivity.resources, R.color.transparent, R.dimen.dp7, RecyclerView.VERTICAL))
        }

        mAdapter.setOnItemChildClickListener { _, view, position ->
            val item: GiftItemBean? = mAdapter.data[position]
            // Rows with awardStatus 1 ignore every child click, both the action button and the tip
            // toggle, which matches the gray cover convert draws over them.
            if (item != null && 1 == item.awardStatus) return@setOnItemChildClickListener
            when (view.id) {
                R.id.tv_action -> {
                    if (item != null && 1 == item.awardType) {
                        ClipboardUtils.copyToClipboard(context, item.code)
                        ToastUtils3.show("复制成功")
                        tracker?.track("copy_code_click", pageId, null)
                    } else if (item != null && 3 == item.awardType) {
                        //跳转填写物流地址
                        if (item.deliveryStatus == 0) {
                            Router.openLink(context, item.userAddressLink)
                            tracker?.track("write_address_info_click", pageId, null)
                        }
                    }
                }
                R.id.iv_tip -> {
                    item?.apply {
                        // showTips lives on the bean, so the expanded state follows the item
                        // across rebinds. notifyItemChanged then re-runs convert to update
                        // tv_rule_list and the arrow icon.
                        showTips = !showTips
                    }
                    mAdapter.notifyItemChanged(position)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_view).adapter = mAdapter
        mAdapter.loadMoreModule.apply {
            // Load-more requests the page stored in pageIndex, which was already advanced past the
            // last page that loaded.
            setOnLoadMoreListener(OnLoadMoreListener {
                onLoadStateChanged(loadStarted = false)
                fetchData()
            })
        }
        mAdapter.apply {
            setEmptyView(JiaLoadingView(this@MyGiftActivity.context))
            loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
            // Load-more stays off until the first non-empty page 0 arrives, so it cannot fire
            // before any data is shown.
            loadMoreModule.isEnableLoadMore = false
            registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    updateEmptyView()
                }
            })
        }
    }

    fun onLoadStateChanged(loadStarted: Boolean) {


    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
        Logger.log("jsonParams:onNewIntent")

    }

    @OnClick(R.id.nav_icon)
    fun onClick(v: View){
        if (v.id == R.id.nav_icon) {
            finish()
        }
    }

    override fun onRefreshRequested() {
        pageIndex = 0
        fetchData()
    }
    private fun resetPageAndFetch() {
        pageIndex = 0
        fetchData()
    }
    private fun fetchData() {
        Logger.log("fetchData $pageIndex")
        presenter.requestList(object : RemoteRequest.ResultCallback<GiftListEntity, Error> {
            override fun onRemoteResultSuccess(data: GiftListEntity?) {
                mAdapter.loadMoreModule.loadMoreComplete()
                val refreshLayout = findViewById<JiaPullRefreshLayout>(R.id.refresh_layout)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.refreshComplete()
                }
                val result = data?.result
                if (result != null) {
                    if (result.isNotEmpty()) {
                        // pageIndex is still the index of the page just requested, because it is
                        // incremented only after the result is applied. Page 0 therefore replaces
                        // the whole list and later pages append to it.
                        if (pageIndex == 0) {
                            mAdapter.setNewInstance(result)
                            mAdapter.loadMoreModule.isEnableLoadMore = true
                            // A page shorter than the page size of 20 from getParams marks the end
                            // of the list. For example, 13 items on page 0 shows them and then
                            // stops further load-more calls.
                            if (result.size < 20) {
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        } else {
                            mAdapter.addData(result)
                            if (result.size < 20) {
                                mAdapter.loadMoreModule.loadMoreEnd()
                            }
                        }
                        // pageIndex advances only for a non-empty page, so an empty or failed page
                        // leaves it pointing at the same page for the next request.
                        pageIndex++
                    } else {
                        // An empty first page clears the list, which fires onChanged so
                        // updateEmptyView swaps in the empty page. An empty later page only ends
                        // load-more and keeps the rows already shown.
                        if (pageIndex == 0) {
                            mAdapter.setNewInstance(null)
                        } else {
                            mAdapter.loadMoreModule.loadMoreEnd()
                        }
                    }
                } else {
                    if (pageIndex == 0) {
                        mAdapter.setNewInstance(null)
                    } else {
                        mAdapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }

            // On failure pageIndex is left unchanged and load-more is switched off, so paging
            // resumes only after a refresh reloads page 0 and enables it again.
            override fun onRemoteResultFail(error: Error?) {
                val refreshLayout = findViewById<JiaPullRefreshLayout>(R.id.refresh_layout)
                if (refreshLayout?.isRefreshing == true) {
                    refreshLayout.refreshComplete()
                }
                mAdapter.loadMoreModule.loadMoreComplete()
                mAdapter.loadMoreModule.isEnableLoadMore = false
            }


        })

    }

    /**
     * The empty page is shown only when the data list is empty. Otherwise the loading view is
     * restored as the empty view, ready for the next time the list is cleared.
     */
    private fun updateEmptyView() {
        if (mAdapter.data.size < 1) {
            // The view is inflated against the RecyclerView without being attached, so it picks up
            // that parent's layout params while the adapter stays its owner.
            val emptyView: View = LayoutInflater.from(context).inflate(R.layout.layout_my_common_list_empty_page, findViewById<RecyclerView>(R.id.recycler_view), false)
            emptyView.setBackgroundColor(ContextCompat.getColor(context, R.color.color_f5f6f9))
            emptyView.findViewById<ImageView>(R.id.image_view).setBackgroundResource(R.drawable.ic_empty_designer)
            emptyView.findViewById<TextView>(R.id.text_view).text = "空空如也~"
            emptyView.findViewById<Button>(R.id.bottom_btn).visibility = View.GONE
            mAdapter.setEmptyView(emptyView)
            return
        }
        mAdapter.setEmptyView(JiaLoadingView(context))
    }

    class GiftAdapter : BaseQuickAdapter<GiftItemBean, BaseViewHolder>(R.layout.item_my_gift), LoadMoreModule {
        private val itemImageWidth: Int = ScreenUtils2.dp2px(60f)
        private val itemImageHeight: Int = ScreenUtils2.dp2px(34f)
        private val deliveryTopMargin: Int = ScreenUtils2.dp2px(13f)
        private val couponTopMargin: Int = ScreenUtils2.dp2px(26f)

        init {
            addChildClickViewIds(
                R.id.tv_action,
                R.id.iv_tip,
            )
        }

        override fun convert(helper: BaseViewHolder, item: GiftItemBean) {
            val imageView: JiaSimpleDraweeView? = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
            // This cast fails when the row image is missing or not inside a ConstraintLayout, even
            // though imageView is nullable.
            val layoutParams: ConstraintLayout.LayoutParams = imageView?.layoutParams as ConstraintLayout.LayoutParams
            helper.setText(R.id.tv_title, item.awardName)
                .setText(R.id.tv_time, item.operatingLife)
                .setText(R.id.tv_rule_list, item.awardInstructions)
                .setGone(R.id.tv_rule_list,!item.showTips)
            helper.getView<ImageView>(R.id.iv_tip).setImageResource(if (item.showTips) R.drawable.ic_up_gray else R.drawable.ic_down_gray1)
            val actionBtn: TextView? = helper.getView<TextView>(R.id.tv_action)
            // Type 1 is a coupon with a 60x34dp image and a visible code. Type 3 is a delivered
            // gift with a 60x60dp square image and no code. Any other type leaves the image, code
            // and button as the recycled holder last had them.
            when {
                1 == item.awardType -> {
                    imageView?.setImageUrlWithSize(item.imageUrl, itemImageWidth, itemImageHeight)
                    layoutParams.height = itemImageHeight
                    layoutParams.topMargin = couponTopMargin
                    imageView.layoutParams = layoutParams
                    helper.setText(R.id.tv_code, "券码：${item.code}")
                        .setGone(R.id.tv_code, false)
                        .setText(R.id.tv_action, "复制券码")
                    actionBtn?.setTextColor(ContextCompat.getColor(context, R.color.color_f23a30))
                    actionBtn?.setBackgroundResource(R.drawable.shape_item_my_gift_red)
                }
                3 == item.awardType -> {
                    imageView?.setImageUrlWithSize(item.imageUrl, itemImageWidth, itemImageWidth)
                    layoutParams.height = itemImageWidth
                    layoutParams.topMargin = deliveryTopMargin
                    imageView.layoutParams = layoutParams
                    helper.setGone(R.id.tv_code, true)
                    // A deliveryStatus outside 0 to 2 sets no button text or style, so recycled
                    // views may show stale values.
                    when (item.deliveryStatus) {
                        0 -> {
                            helper.setText(R.id.tv_action, "去填地址")
                            actionBtn?.setTextColor(ContextCompat.getColor(context, R.color.color_f23a30))
                            actionBtn?.setBackgroundResource(R.drawable.shape_item_my_gift_red)
                        }
                        1 -> {
                            helper.setText(R.id.tv_action, "待发货")
                            actionBtn?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                            actionBtn?.setBackgroundResource(R.drawable.shape_item_my_gift_gray)
                        }
                        2 -> {
                            helper.setText(R.id.tv_action, "已发货")
                            actionBtn?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                            actionBtn?.setBackgroundResource(R.drawable.shape_item_my_gift_gray)
                        }
                    }
                }
            }
            // awardStatus 1 overrides the button style set above with gray and shows the overtime
            // mark and both covers. Status 0 hides them, and any other value leaves them as they
            // were.
            when (item.awardStatus) {
                0 -> {
                    helper.setGone(R.id.ic_overtime, true)
                    helper.setGone(R.id.cover, true)
                    helper.setGone(R.id.cover2, true)
                }
                1 -> {
                    helper.setGone(R.id.ic_overtime, false)
                    actionBtn?.setTextColor(ContextCompat.getColor(context, R.color.color_666666))
                    actionBtn?.setBackgroundResource(R.drawable.shape_item_my_gift_gray)
                    helper.setGone(R.id.cover, false)
                    helper.setGone(R.id.cover2, false)
                }
            }
        }

        /**
         * Supplies the load-more module that backs mAdapter.loadMoreModule, which fetchData and
         * initRecyclerView both rely on.
         */
        override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
            return BaseLoadMoreModule(this)
        }
    }


}
