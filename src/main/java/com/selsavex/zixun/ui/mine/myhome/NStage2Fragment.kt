package com.selsavex.zixun.ui.mine.myhome

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.zixun.BaseFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.CommunityNavigator
import com.selsavex.zixun.ConsultEvent
import com.selsavex.zixun.DividerDecoration
import com.selsavex.zixun.EventBus
import com.selsavex.zixun.R
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.ui.mine.NMeFragment
import com.selsavex.zixun.widget.zxstage.ZxStageProgressView
import com.segment.analytics.ObjectInfo

/**
 * Shows the second-stage house card: order info, stage progress bar, the assigned-company hint and
 * the list of service companies.
 */
class NStage2Fragment : BaseFragment2<BasePresenter<*, *>>() {
    private val mParentFragment by lazy {
        parentFragment as? NMeFragment
    }

    private var mStageLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getContentViewLayoutId(): Int {
        return com.quavavo.o2o.R.layout.fragment_n_my_house_s2
    }

    override fun initViews() {
        // Without an entity no view is made visible, so the layout's default visibility stays.
        val entity = arguments?.getParcelable<DecorateDetailEntity>("ENTITY")
        if (entity != null) {
            val tvHouseMore = requireView().findViewById<TextView>(R.id.tv_house_more)
            // The "more" link is hidden only when haveBuildFinish is exactly 0; any other value
            // shows it.
            tvHouseMore.visibility = if (entity.haveBuildFinish == 0) View.GONE else View.VISIBLE
            tvHouseMore?.setOnClickListener {
                EventBus.getDefault().post(ConsultEvent())
            }
        }

        if (entity != null && entity.index_decorate != null) {
            entity.index_decorate.run indexDecorate@{
                val clStyle2 =
                    requireView().findViewById<ViewGroup>(R.id.cl_zx_stage_style2).apply {
                        visibility = View.VISIBLE
                    }
                val tvLeftProgressHouseInfo =
                    requireView().findViewById<TextView>(R.id.tvHouseInfo).apply {
                        text = order_house_info
                    }

                val zxStageProgressView =
                    requireView().findViewById<FrameLayout>(R.id.zx_stage_progress_view).apply {
                        visibility = View.VISIBLE
                    }
                // setStage runs on every layout pass; the listener is removed in onDestroyView, so
                // it repeats until the view is destroyed.
                val stageLayoutListener = object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        // Looked up again through the fragment's view, so after the view is
                        // destroyed the call is skipped.
                        this@NStage2Fragment.view?.findViewById<ZxStageProgressView?>(R.id.zx_stage_progress_view)
                            ?.setStage(
                                stageCode,
                                stageProgress
                            )
                    }
                }
                mStageLayoutListener = stageLayoutListener
                zxStageProgressView?.viewTreeObserver?.addOnGlobalLayoutListener(stageLayoutListener)
                //检测是否有服务公司绿色气泡icon
                if (serverTitle != null && !StringUtils.isEmpty(serverTitle)) {
                    requireView().findViewById<ImageView>(R.id.iv_bell).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.tv_arrange_company).run {
                        visibility = View.VISIBLE
                        text = serverTitle
                    }
                }
                //服务公司列表
                if (serverInfoList.isNullOrEmpty()) {
                    requireView().findViewById<TextView>(R.id.tv_view_detail)?.visibility =
                        View.GONE
                } else {
                    requireView().findViewById<TextView>(R.id.tv_view_detail)?.run {
                        visibility = View.VISIBLE
                        setOnClickListener {
                            mFragmentTracker?.track(
                                "look_up_myHome_detail_click", mParentFragment?.getPageInfo(), null
                            )
                            // The detail link opens stageLink, not a per-company link.
                            CommunityNavigator.openLink(this@NStage2Fragment.context, stageLink)
                        }
                    }
                    requireView().findViewById<RecyclerView>(R.id.rv_company_progress)?.run {
                        visibility = View.VISIBLE
                        layoutManager = LinearLayoutManager(this@NStage2Fragment.context)
                        // A new divider is added on every call to initViews, while the adapter is
                        // set only once; repeated calls stack dividers.
                        addItemDecoration(
                            DividerDecoration(
                                this@NStage2Fragment.resources,
                                com.quavavo.o2o.R.color.white,
                                com.quavavo.o2o.R.dimen.dp5,
                                DividerItemDecoration.VERTICAL
                            )
                        )
                        //adapter放在后面赋值
                        if (null == adapter) {
                            // The adapter takes the list object itself, so later changes to
                            // serverInfoList show up here.
                            val companyAdapter = CompanyProgressAdapter(
                                this@indexDecorate,
                                com.quavavo.o2o.R.layout.rvitem_company_progress, this@indexDecorate.serverInfoList
                            )
                            adapter = companyAdapter
                            companyAdapter.setOnItemClickListener { _, _, position ->
                                companyAdapter.getItem(position).let { item ->
                                    CommunityNavigator.openLink(this@NStage2Fragment.context, item.companyLink)
                                    mFragmentTracker?.track(
                                        "decorate_commpany_click",
                                        mParentFragment?.getPageInfo(),
                                        ObjectInfo().putObjectId(position.toString())
                                    )
                                }
                            }
                        }
                    }
                }
            }

        }
    }

    override fun initData() {

    }

    override fun onDestroyView() {
        mStageLayoutListener?.let {
            view?.findViewById<View>(R.id.zx_stage_progress_view)?.viewTreeObserver
                ?.removeOnGlobalLayoutListener(it)
        }
        mStageLayoutListener = null
        super.onDestroyView()
    }

    companion object {

        /**
         * The entity must be Parcelable; it is stored under "ENTITY", the same key that initViews
         * and BaseStageFragment read.
         */
        fun newInstance(t: DecorateDetailEntity) = NStage2Fragment().apply {
            arguments = Bundle().apply {
                putParcelable(
                    "ENTITY",
                    t
                )
            }
        }
    }
}
