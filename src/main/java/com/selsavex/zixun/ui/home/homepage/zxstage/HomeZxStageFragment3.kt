package com.selsavex.zixun.ui.home.homepage.zxstage

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bonree.sdk.agent.engine.external.Instrumented
import com.bonree.sdk.agent.engine.external.MethodInfo
import com.selsavex.zixun.BaseFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.R.id
import com.selsavex.zixun.model.home.zxstage.HomeZxStageInfoBean
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo

/**
 * Shows one home stage card built from the bean and page id passed in through the arguments
 * bundle.
 */
class HomeZxStageFragment3 : BaseFragment<BasePresenter<*, *>>() {
    companion object {
        fun newInstance(bean: HomeZxStageInfoBean, pageId: String): HomeZxStageFragment3 {
            val fragment = HomeZxStageFragment3()
            val bundle = Bundle()
            bundle.putParcelable("data", bean)
            bundle.putString("page_id", pageId)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Lazy, so it reads the arguments on first use; null if the fragment was created without
     * newInstance.
     */
    internal val mPageId: String? by lazy { arguments?.getString("page_id") }

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_zxstage_style3
    }

    override fun initData() {
    }

    override fun initViews() {
        arguments?.let {
            // The bean is read back untyped and checked below, so a missing or wrong-typed "data"
            // entry leaves the card as laid out.
            val bean = it["data"]
            bean?.let { t ->
                if (t is HomeZxStageInfoBean) {
                    requireView().findViewById<ConstraintLayout>(
                        id.cl_zx_stage_style3
                    ).apply {
                        visibility = View.VISIBLE
                    }
                    requireView().findViewById<ConstraintLayout>(
                        id.cl_zx_stage_style3
                    ).setOnClickListener(StageLinkClickListener(t, this))
                    // 状态
                    requireView().findViewById<TextView>(
                        id.tv_progress_hint
                    ).text = when (t.stageCode) {
                        3 -> getString(R.string.txt_my_home_is_under_construction)
                        4, 5 -> getString(R.string.txt_view_completed_sites)
                        else -> ""
                    }
                }
            }
        }
    }

    /**
     * The enter and end calls bracket the click for the Bonree agent; both must run for each
     * click.
     */
    @Instrumented
    class StageLinkClickListener(
        private val bean: Any,
        private val fragment: HomeZxStageFragment3
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            MethodInfo.onClickEventEnter(v, HomeZxStageFragment3::class.java)
            // The cast holds because initViews only builds this listener after checking the bean
            // type.
            LinkOpener.open(fragment.context, (bean as HomeZxStageInfoBean).stageLink)
            // The tracking event carries the page id and the stage code as the object id.
            fragment.tracker?.track(
                "decorate_progress_click", fragment.mPageId, ObjectInfo()
                    .putObjectId(bean.stageCode.toString())
            )
            MethodInfo.onClickEventEnd()
        }
    }
}
