package com.selsavex.zixun.ui.live.fragment

import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.selsavex.zixun.BaseDialogFragment2
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.BrandSelectEvent
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.model.live.LiveBrandEntity
import com.selsavex.zixun.ui.live.adapter.BrandAdapter
import com.selsavex.zixun.widget.MaxHeightRecyclerView
import com.quavavo.o2o.R

/**
 * Dialog listing brands; tapping a row's order button posts a BrandSelectEvent with that brand's
 * id and closes.
 */
class LiveSelectBrandFragment : BaseDialogFragment2<BasePresenter<*, *>>() {

    /**
     * Set only by newInstance, not saved in arguments, so after recreation the list starts empty.
     */
    var brandList : List<LiveBrandEntity.LiveBrandBean> = ArrayList()

    private val mBrandAdapter by lazy {
        BrandAdapter()
    }

    override fun getContentViewLayoutId() = R.layout.fragment_live_select_brand

    companion object {
        fun newInstance(liveBrandData: List<LiveBrandEntity.LiveBrandBean>): LiveSelectBrandFragment {
            val livePlayerFragment = LiveSelectBrandFragment()
            livePlayerFragment.brandList = liveBrandData
            return livePlayerFragment
        }
    }

    override fun initViews() {
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener {
            dismiss()
        }

        val recyclerView = rootView.findViewById<MaxHeightRecyclerView>(R.id.recycle_view)
        // List height is capped at half the screen; longer lists scroll inside the dialog.
        recyclerView.setMaxHeight(ScreenUtils2.getScreenHeight()/2)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.addItemDecoration(
                ColorDividerDecoration(resources,
                        R.color.color_ecebeb,
                        R.dimen.dp1,
                        1
                )
        )
        recyclerView.adapter = mBrandAdapter

        mBrandAdapter.setNewData(brandList)
        mBrandAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id){
                R.id.tv_order ->{
                    // Reads the adapter's current data by the clicked position instead of
                    // brandList, so it matches what is shown.
                    EventBus2.getDefault().post(BrandSelectEvent(mBrandAdapter.data.get(position).brandId))
                    dismiss()
                }
            }
        }
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
