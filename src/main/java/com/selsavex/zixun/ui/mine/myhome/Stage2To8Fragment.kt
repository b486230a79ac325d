package com.selsavex.zixun.ui.mine.myhome

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.OnClick
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ConsultLauncher
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.OnItemClickListener2
import com.selsavex.zixun.OrderAdapter
import com.selsavex.zixun.Router
import com.selsavex.zixun.SitesAdapter
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity.SiteBean
import com.selsavex.zixun.ui.dialog.PolicyQuavavoBaoFragment
import com.selsavex.zixun.ui.mine.NMeFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.listener.OnPageChangeListener
import kotlinx.android.synthetic.main.fragment_stage2_to_8.*

internal class Stage2To8Fragment : BaseMvpFragment<BasePresenter<*, *>>() {
    private val mParentFragment by lazy { parentFragment as? NMeFragment }
    // The "ENTITY" key must match the one written in newInstance, or the bean is null and every
    // section hides itself.
    private val mBean by lazy { arguments?.getParcelable<DecorateDetailEntity>("ENTITY") }
    private val bvOrder by lazy {
        bv_order as Banner<HomeZxStageInfoBean, OrderAdapter>
    }
    private val bvSite by lazy {
        bv_site as Banner<SiteBean, SitesAdapter>
    }

    override fun initViews() {
        // The subtitle is hidden when top_title is null or empty, so it can only be clicked when a
        // title exists.
        if (mBean?.top_title.isNullOrEmpty()) {
            tv_subtitle.visibility = View.GONE
        } else {
            tv_subtitle.visibility = View.VISIBLE
            tv_subtitle.text = mBean?.top_title
        }
        bindOrderBannerState()
        bindSiteBannerState()
    }

    @OnClick(R.id.tv_subtitle)
    fun onClick(v: View) {
        when (v) {
            tv_subtitle -> {
                Router.open(context, mBean?.top_link)
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_stage2_to_8
    }

    fun dialPhone(telephone: String?) {
        if (!telephone.isNullOrBlank()) {
            // Hyphens are removed before dialing, and null or blank numbers never reach the
            // dialer.
            JsonUtils.callPhone(telephone.replace("-", ""), context)
        }
    }

    override fun initData() {

    }

    private fun bindOrderBannerState() {
        when {
            // An empty or missing list hides the banner, one item hides the indicator, and two or
            // more show both.
            mBean?.order_need_list.isNullOrEmpty() -> {
                bvOrder.visibility = View.GONE
            }
            mBean?.order_need_list?.size == 1 -> {
                rli_order.visibility = View.GONE
                bvOrder.visibility = View.VISIBLE
                bindOrderBanner(mBean?.order_need_list)
            }
            else -> {
                rli_order.visibility = View.VISIBLE
                bvOrder.visibility = View.VISIBLE
                bindOrderBanner(mBean?.order_need_list)
            }
        }
    }

    private fun bindSiteBannerState() {
        when {
            // This uses the same visibility rules as the order banner, applied to the site list
            // and its indicator.
            mBean?.construction_site_list.isNullOrEmpty() -> {
                bvSite.visibility = View.GONE
            }
            mBean?.construction_site_list?.size == 1 -> {
                rli_site.visibility = View.GONE
                bvSite.visibility = View.VISIBLE
                bindSiteBanner(mBean?.construction_site_list)
            }
            else -> {
                rli_site.visibility = View.VISIBLE
                bvSite.visibility = View.VISIBLE
                bindSiteBanner(mBean?.construction_site_list)
            }
        }
    }

    fun handleSitePay(entity: SiteBean?, pendingConfirm: Boolean = false) {
        // A confirmed contract opens the consult screen; otherwise the policy dialog fragment is
        // added instead.
        if (entity?.is_contract_confirm == true) {
            // Only a pending-confirm click passes a stage id, taken from the first waiting
            // payment; a null list or a null id gives an empty string.
            val stageId = if (pendingConfirm) {
                entity?.wait_payment_list?.firstOrNull()?.stageId ?: ""
            } else {
                ""
            }
            ConsultLauncher.getInstance().launch(context, entity?.customer_id, entity?.house_address, mBean?.qopenSessionId, stageId)
        } else {
            fragmentManager?.beginTransaction()?.apply {
                // A null customer_id is passed to the dialog as 0.
                add(PolicyQuavavoBaoFragment.newInstance(entity?.customer_id?.toInt() ?: 0), "policy_qijiabao")
            }?.commit()
        }
    }

    private fun updateOrderHeight(
        layoutManager: RecyclerView.LayoutManager?,
        position: Int,
        padding: Int
    ) {
        // The banner is sized to the bottom of the order hint block inside the page, not to the
        // whole page view.
        val itemHeight =
            layoutManager?.findViewByPosition(position)?.findViewById<View>(R.id.cl_order_hint)?.bottom
                ?: 0
        // A zero height means the page or its child view was not found, so the banner keeps its
        // previous height instead of collapsing.
        if (itemHeight > 0) {
            val params = bvOrder.layoutParams
            params.height = itemHeight + ViewUtils.dp2px(padding).toInt()
            bvOrder.layoutParams = params
        }
    }

    private fun updateSiteHeight(
        layoutManager: RecyclerView.LayoutManager?,
        position: Int,
        padding: Int
    ) {
        val item = layoutManager?.findViewByPosition(position)

        val progressBottom =
            item?.findViewById<View>(R.id.cl_site_progress)?.bottom ?: 0

        val siteView = item?.findViewById<View>(R.id.cl_site_pay)
        val bottom = siteView?.bottom ?: 0
        // The progress block's bottom is the fallback height; it gives way to the pay block's
        // bottom only when that block is visible.
        var actualHeight = progressBottom

        //支付区可见时取其底部
        if (siteView != null && siteView.visibility == View.VISIBLE) {
            actualHeight = bottom
        }
        if (actualHeight > 0) {
            val params = bvSite.layoutParams
            params.height = actualHeight + ViewUtils.dp2px(padding).toInt()
            bvSite.layoutParams = params
        }
    }

    private fun bindOrderBanner(banReminders: List<HomeZxStageInfoBean>?) {
        // A null or empty list returns before any adapter is created.
        banReminders?.run {
            if (isEmpty()) {
                return
            }
        } ?: return
        val orderAdapter = OrderAdapter(banReminders)

        bvOrder
            .setAdapter(orderAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(rli_order, false)
            .setOnBannerListener(object : OnBannerListener<HomeZxStageInfoBean> {
                override fun OnBannerClick(data: HomeZxStageInfoBean, position: Int) {
                    Router.open(context, data.stageLink)
                    tracker?.trackEvent(
                        "decorate_progress_click",
                        mParentFragment?.getPageName(),
                        ObjectInfo().putObjectId(data.stageCode.toString())
                    )
                }

            })

        // The banner's ViewPager2 holds its pages in an internal RecyclerView as its first child,
        // so its layout manager is what can look up a page view by position.
        val layoutManager = (bvOrder.viewPager2.getChildAt(0) as RecyclerView).layoutManager
        //首次读取头部高度
        bvOrder.post {
            // Padding is 14dp with one item, when the indicator is hidden, and 32dp otherwise to
            // leave room for it. For example, a hint bottom of 300px and 32dp gives 300px plus
            // dp2px(32).
            updateOrderHeight(layoutManager, 0, if (banReminders.size == 1) 14 else 32)
        }
        // Page-change resizing is only attached when there is more than one page, since a single
        // page never changes.
        if (banReminders.size > 1) {
            bvOrder.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    updateOrderHeight(layoutManager, position, 32)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    private fun bindSiteBanner(siteList: List<SiteBean>?) {
        // A null or empty list returns before any adapter is created.
        siteList?.run {
            if (isEmpty()) {
                return
            }
        } ?: return
        val sitesAdapter = SitesAdapter(siteList)

        bvSite.setAdapter(sitesAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(rli_site, false)

        sitesAdapter.setOnItemClickListener(object : OnItemClickListener2 {
            override fun onItemClick(adapter: RecyclerView.Adapter<*>, view: View?, position: Int) {
                val bean = sitesAdapter.getData(position) as SiteBean
                when (view?.id) {
                    R.id.cl_site_progress -> {
                        handleSitePay(bean)
                        tracker.trackEvent(
                            "con_site_card_click",
                            mParentFragment?.getPageName(),
                            ObjectInfo().putObjectId(bean.customer_id).apply { ViewUtils.putObjectName(this, bean.stage_name) })
                    }
                    R.id.tv_contact, R.id.tv_action -> {
                        view as TextView
                        tracker.trackEvent(
                            "con_site_action_btn_click",
                            mParentFragment?.getPageName(),
                            ObjectInfo().putObjectId(bean.customer_id).apply { ViewUtils.putObjectName(this, "${bean.stage_name}${view.text}")
                        })
                        // The action is chosen by comparing the button's visible text with string
                        // resources, so changing those strings changes which branch runs; any
                        // other text falls through to the site pay flow.
                        when (view.text) {
                            getString(R.string.txt_contact_quavavo) -> {
                                showCallDialog(
                                    "拨打星橙客服：${bean.telephone}",
                                    bean.telephone,
                                    resources.getString(R.string.txt_call),
                                    resources.getString(R.string.cancel)
                                )
                            }
                            getString(R.string.txt_contact_supervisor) -> {
                                showCallDialog(
                                    "拨打星橙保监理：${bean.telephone}",
                                    bean.telephone,
                                    resources.getString(R.string.txt_call),
                                    resources.getString(R.string.cancel)
                                )
                            }
                            else -> {
                                handleSitePay(bean)
                            }
                        }
                    }
                    R.id.tv_site_pay -> {
                        tracker.trackEvent(
                            "con_site_pay_click",
                            mParentFragment?.getPageName(),
                            ObjectInfo().putObjectId(bean.customer_id)
                        )
                        handleSitePay(bean, true)
                    }
                }
            }
        })

        val layoutManager = (bvSite.viewPager2.getChildAt(0) as RecyclerView).layoutManager

        //首次读取头部高度
        bvSite.post {
            // Padding is 14dp for a single site, when the indicator is hidden, and 32dp when there
            // are several.
            updateSiteHeight(layoutManager, 0, if (siteList.size == 1) 14 else 32)
        }
        if (siteList.size > 1) {
            bvSite.addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    updateSiteHeight(layoutManager, position, 32)
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

            })
        }
    }

    fun showCallDialog(
        title: String,
        callNumber: String?,
        callText: String,
        cancelText: String
    ) {
        DialogUtil.showDialog(
            context,
            null,
            title,
            callText,
            cancelText,
            View.OnClickListener { dialPhone(callNumber) },
            View.OnClickListener { },
            false
        )
        // These tweaks go through DialogUtil.getDialog(), so they must run after showDialog, which
        // has to have just created the dialog being styled.
        DialogUtil.getDialog().closeBtn.visibility = View.GONE
        DialogUtil.getDialog().tvTitle.textSize = 15f

        // Text colours are only applied while the fragment has a context.
        context?.run {
            DialogUtil.getDialog().tvTitle.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            DialogUtil.getDialog().tvRight.setTextColor(ContextCompat.getColor(this, R.color.color_ee2d1b))
            DialogUtil.getDialog().tvCenter.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
        }
    }

    companion object {

        fun newInstance(bean: DecorateDetailEntity?): Stage2To8Fragment {
            val args = Bundle()
            // A null bean is allowed; the fragment then shows no subtitle and no banners.
            args.putParcelable("ENTITY", bean)

            val fragment = Stage2To8Fragment()
            fragment.arguments = args
            return fragment
        }
    }

}
