package com.selsavex.zixun.ui.home.homepage.zxstage

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DensityUtil
import com.selsavex.zixun.ImageProcessor
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.selsavex.zixun.model.home.zxstage.ServerInfo
import com.selsavex.zixun.widget.recycler.LinearItemDecoration
import com.selsavex.zixun.widget.zxstage.ZxCompanyStageProgressView
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.layout_zxstage_style2.*
import me.panpf.sketch.SketchImageView

class HomeZxStageFragment2 : BaseFragment<BasePresenter<*, *>>() {

    private var stageLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_zxstage_style2
    }

    override fun initViews() {
        // A missing bundle, a missing "data" entry or a value of another type leaves every section
        // in its initial layout visibility.
        arguments?.get("data")?.let { data ->
            if (data !is HomeZxStageInfoBean) {
                return
            }

            cl_zx_stage_style2.visibility = View.VISIBLE
            zx_stage_progress_view.visibility = View.VISIBLE
            // The listener is removed in onDestroyView, so setStage runs again on every layout
            // pass of the tree until then. The repeated calls get the same stage and progress.
            stageLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
                zx_stage_progress_view?.setStage(data.stageCode, data.stageProgress)
            }
            zx_stage_progress_view?.viewTreeObserver?.addOnGlobalLayoutListener(stageLayoutListener)

            zx_stage_progress_view.setOnClickListener {
                LinkOpener.open(context, data.stageLink)
                tracker?.autoId("decorate_progress_click", mPageId, ObjectInfo().putObjectId("${data.stageCode}"))
            }
            // Each section below is made visible only when its data is present. Nothing here hides
            // a section, so the layout defaults must be hidden.
            if (!data.serverTitle.isNullOrBlank()) {
                iv_bell.visibility = View.VISIBLE
                tv_arrange_company.visibility = View.VISIBLE
                tv_arrange_company.text = data.serverTitle
            }
            if (!data.serverInfoList.isNullOrEmpty()) {
                rv_company_progress.visibility = View.VISIBLE

                rv_company_progress.layoutManager = LinearLayoutManager(context)
                rv_company_progress.addItemDecoration(LinearItemDecoration(resources, R.color.white, R.dimen.dp5, 1))
                // The adapter is built only once, while the RecyclerView has none. The layout
                // manager and item decoration above are set on every call regardless, so each call
                // adds another decoration.
                if (rv_company_progress.adapter == null) {
                    val mAdapter = object : BaseQuickAdapter<ServerInfo, BaseViewHolder>(R.layout.rvitem_company_progress, data.serverInfoList) {
                        override fun convert(helper: BaseViewHolder?, item: ServerInfo?) {
                            item?.let {
                                // Steps 6 and above show the signed badge. Only the list's first
                                // entry gets a 5 dp top-corner rounding on it; the other entries
                                // keep whatever image options their reused views already carry.
                                if (it.step >= 6) { //展示已签约信息
                                    val imageView = helper?.getView<SketchImageView>(R.id.siv_signed)
                                    // indexOf matches by equality and returns the first match, so
                                    // a duplicate of the first entry also gets the rounded
                                    // corners.
                                    if (0 == data.serverInfoList?.indexOf(it)) {
                                        imageView?.options?.setImageProcessor(ImageProcessor(DensityUtil.dp(5), DensityUtil.dp(5), 0f, 0f))
                                    }

                                    imageView?.displayResourceImage(R.drawable.ic_signed)
                                } else {
                                    helper?.getView<SketchImageView>(R.id.siv_signed)?.setImageDrawable(null)
                                }

                                val companyLogo = helper?.getView<SketchImageView>(R.id.siv_company)
                                companyLogo?.options?.setImageProcessor(ImageProcessor(DensityUtil.dp(3)))
                                companyLogo?.options?.setLoadingResource(R.drawable.bg_default_square)
                                companyLogo?.displayImage(it.companyLogo)
                                val cp = companyLogo?.layoutParams
                                // The logo is forced to 38 dp square whatever the item layout
                                // declares.
                                cp?.width = DensityUtil.dp(38).toInt()
                                cp?.height = DensityUtil.dp(38).toInt()

                                helper?.setText(R.id.tv_company_name, it.companyName)

                                val progressView = helper?.getView<ZxCompanyStageProgressView>(R.id.zxCompanyStageProgressView)
                                progressView?.setStage(it.step, it.agreedTime)
                                val lp = progressView?.layoutParams as? ViewGroup.MarginLayoutParams
                                // A blank agreed time leaves no text under the progress view, so a
                                // larger 15 dp gap keeps the rows spaced. With a time shown, the
                                // gap drops to 4 dp.
                                lp?.bottomMargin = if (it.agreedTime.isNullOrBlank()) {
                                    DensityUtil.dp(15).toInt()
                                } else {
                                    DensityUtil.dp(4).toInt()
                                }
                            }
                        }
                    }
                    mAdapter.setOnItemClickListener { adapter, _, position ->
                        LinkOpener.open(context, (adapter.getItem(position) as? ServerInfo)?.companyLink)
                        // The tracked object id is the row position, not a company identifier.
                        tracker?.autoId("decorate_commpany_click", mPageId, ObjectInfo().putObjectId("${position}"))
                    }
                    mAdapter.bindToRecyclerView(rv_company_progress)
                }
            }


            cl_chat.setOnClickListener {
                LinkOpener.open(context, data.advisoryLink)
                // Links to the customer-service chatroom are tracked as a service-entrance click.
                // Every other link, including a null one, counts as a reminder click.
                if (data.advisoryLink?.contains("customer_service_chatroom") == true) {
                    tracker?.autoId("click_customer_service_entrance", mPageId, ObjectInfo().putEntity("${2}"))
                } else {
                    tracker?.autoId("decorate_remind_click", mPageId, null)
                }
            }


            if (!data.remindInfoList.isNullOrEmpty()) {
                // Only the first two reminders are shown
                data.remindInfoList?.forEachIndexed { index, remindInfo ->
                    when (index) {
                        // Index 0 fills the first row, and index 1 fills the second row.
                        0 -> {
                            tv_hint_point1.visibility = View.VISIBLE
                            jtv_av1.visibility = View.VISIBLE
                            jtv_av1.text = remindInfo.detail
                            jtv_av1.setAppendTextView(remindInfo.prompt)
                            jtv_av1.setAppendViewClick {
                                LinkOpener.open(context, remindInfo.link)
                                tracker?.autoId("decorate_remind_link_click", mPageId, ObjectInfo().putObjectId("$index"))
                            }
                        }
                        1 -> {
                            tv_hint_point2.visibility = View.VISIBLE
                            jtv_av2.visibility = View.VISIBLE
                            jtv_av2.text = remindInfo.detail
                            jtv_av2.setAppendTextView(remindInfo.prompt)
                            jtv_av2.setAppendViewClick {
                                LinkOpener.open(context, remindInfo.link)
                                tracker?.autoId("decorate_remind_link_click", mPageId, ObjectInfo().putObjectId("$index"))
                            }
                        }
                        else -> {

                        }
                    }

                }
            }
        }
    }

    override fun initData() {


    }

    override fun onDestroyView() {
        stageLayoutListener?.let { zx_stage_progress_view?.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        stageLayoutListener = null
        super.onDestroyView()
    }


    companion object {
        /**
         * The bean is stored under "data" and the page id under "page_id". initViews and mPageId
         * read them back by these keys.
         */
        fun newInstance(bean: HomeZxStageInfoBean, pageId: String): HomeZxStageFragment2 {
            return HomeZxStageFragment2().apply {
                arguments = Bundle().apply {
                    putParcelable("data", bean)
                    putString("page_id", pageId)
                }
            }
        }
    }

    /**
     * This is read lazily from arguments. It is null when the fragment was created without
     * newInstance.
     */
    private val mPageId: String? by lazy {
        arguments?.getString("page_id")
    }
}
