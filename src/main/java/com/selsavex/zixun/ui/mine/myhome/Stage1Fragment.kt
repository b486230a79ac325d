package com.selsavex.zixun.ui.mine.myhome

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import butterknife.OnClick
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.RemoveSitesEvent
import com.selsavex.zixun.ServiceRefreshEvent
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.LinkOpener
import com.selsavex.zixun.model.usercenter.DecorateDetailEntity
import com.selsavex.zixun.ui.mine.NMeFragment
import com.selsavex.zixun.ui.mine.myhome.adapter.Stage1ServiceAdapter
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_my_house_s1.*

class Stage1Fragment : BaseMvpFragment<BasePresenter<Any, Any>>() {

    // Read lazily from the arguments set by newInstance; it is null when no entity was passed, and
    // every use below is null-safe.
    private val mBean by lazy { arguments?.getParcelable<DecorateDetailEntity>("ENTITY") }

    companion object {
        fun newInstance(entity: DecorateDetailEntity?): Stage1Fragment {
            return Stage1Fragment().apply {
                arguments = Bundle().apply {
                    putParcelable("ENTITY", entity)
                }
            }
        }
    }

    override fun getContentViewLayoutId() = R.layout.fragment_my_house_s1

    private val mStage1ServiceAdapter by lazy { Stage1ServiceAdapter() }

    override fun initData() {
        if (mBean?.houseInfo != null) {
            noHouseGroup.visibility = View.GONE
            houseInfoGroup.visibility = View.VISIBLE

            val houseStyleInfoLines = mutableListOf<String>()
            val layouts = mBean?.houseInfo?.houseType ?: ""
            var area = mBean?.houseInfo?.area ?: ""
            if (!StringUtils.isEmpty(layouts)) {
                houseStyleInfoLines.add(layouts)
            }
            if (!StringUtils.isEmpty(area)) {
                // The unit is appended only when absent, so "120" shows as "120㎡" while "120㎡"
                // stays unchanged.
                if (!area.contains("㎡")) {
                    area += "㎡"
                }
                houseStyleInfoLines.add(area)
            }
            val houseStyleInfo = TextUtils.join(" ", houseStyleInfoLines)

            // An empty or null style list yields an empty string, which the line-building below
            // then drops.
            val decorationStyle = mBean?.houseInfo?.decorationStyleList?.takeIf { it.isNotEmpty() }?.let { TextUtils.join(" ", it) } ?: ""

            val stage = mBean?.houseInfo?.decorationStage ?: ""

            // The list is reused: the first pass joins type and area into one space-separated
            // line, and this second pass builds the displayed lines.
            houseStyleInfoLines.clear()
            if (!StringUtils.isEmpty(houseStyleInfo)) {
                houseStyleInfoLines.add(houseStyleInfo)
            }
            if (!StringUtils.isEmpty(decorationStyle)) {
                houseStyleInfoLines.add(decorationStyle)
            }
            if (!StringUtils.isEmpty(stage)) {
                houseStyleInfoLines.add(stage)
            }
            // Empty parts are skipped, so the text never has blank lines; for example type "3室2厅"
            // and area "120" with no style or stage give the single line "3室2厅 120㎡".
            tvHouseInfo.text = TextUtils.join("\n", houseStyleInfoLines)
            sdv_image.setImageUrl(mBean?.houseInfo?.imageUrl)
        } else {
            noHouseGroup.visibility = View.VISIBLE
            houseInfoGroup.visibility = View.GONE
        }
        // The adapter is fed even when the list is null or empty; only the visibility below
        // depends on emptiness.
        mStage1ServiceAdapter.setList(mBean?.iconList)
        if (mBean?.iconList.isNullOrEmpty()) {
            v_line.visibility = View.GONE
            rv_service.visibility = View.GONE
        } else {
            v_line.visibility = View.VISIBLE
            rv_service.visibility = View.VISIBLE
        }
    }

    override fun initViews() {
        if (mBean?.top_title.isNullOrEmpty()) {
            tv_subtitle.visibility = View.GONE
        } else {
            tv_subtitle.visibility = View.VISIBLE
            tv_subtitle.text = mBean?.top_title
        }

        rv_service.layoutManager = GridLayoutManager(context, 4)
        rv_service.adapter = mStage1ServiceAdapter
        // Items are looked up in the adapter's current data at click time, so the position must
        // match the list last set in initData.
        mStage1ServiceAdapter.setOnItemClickListener { adapter, view, position ->
            LinkOpener.open(context, mStage1ServiceAdapter.data[position].address)
        }
    }

    @OnClick(R.id.tv_subtitle, R.id.cl_stage1, R.id.btnAddHouseInfo)
    fun onClick(v: View) {
        when (v.id) {
            R.id.btnAddHouseInfo -> {
                (parentFragment as NMeFragment).presenter.loadData()
            }
            R.id.cl_stage1 -> {
                if (!UserManager.isLogin()) {
                    EventBus2.getInstance().post(ServiceRefreshEvent())
                }
            }
            R.id.tv_subtitle -> {
                LinkOpener.open(context, mBean?.top_link)
            }
        }
    }

    override fun dealRxBusEvent(event: Any) {
        if (event is RemoveSitesEvent) {
            // The tips are shown only when no sites remain and an application exists
            if (!event.entity?.result.isNullOrEmpty() || mBean?.haveApplyInfo != 1 || mBean?.tips.isNullOrEmpty()) {
                tv_tips2.visibility = View.GONE
            } else {
                tv_tips2.text = mBean?.tips
                tv_tips2.visibility = View.VISIBLE
            }
        }
    }
}
