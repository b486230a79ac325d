package com.selsavex.zixun.ui.mine.plate

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import androidx.core.content.ContextCompat
import com.selsavex.zixun.ListRequestProvider
import com.selsavex.zixun.util.CountFormat
import com.selsavex.zixun.PlateListPresenter
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.plate.PlateItemBean
import com.selsavex.zixun.ui.base.BaseRvActivity
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView
import com.quavavo.o2o.R

class PlateSelectionActivity : BaseRvActivity<PlateItemBean, PlateListPresenter> (), OnLoadMoreListener,
    ListRequestProvider {

    private var currentPage = 0
    private var plateId: String = ""

    companion object {
        fun newIntent(context: Context, id: String?): Intent {
            return Intent(context, PlateSelectionActivity::class.java).also {
                it.putExtra("extra_id", id)
            }
        }
    }
    override fun initData() {
        presenter = PlateListPresenter(this)
        loadPlates()
    }

    override fun initViews() {
        // An empty string means no plate is preselected, so no row shows the check icon.
        plateId = intent.getStringExtra("extra_id") ?: ""
        super.initViews()
        mTitleTv.setText(R.string.plate_selection)
    }

    override fun getItemLayoutId(): Int =
        R.layout.list_row_plate_selection_item_layout

    override fun onLoadMore() {
        loadPlates()
    }

    /**
     * page_index is 0-based. It advances only after a response with non-null records, so page 0
     * covers items 0–9 and page 1 covers 10–19.
     */
    override fun getRequestParams(): HashMap<Any, Any> =
        hashMapOf(
            "page_index" to currentPage,
            "page_size" to 10)

    override fun initRecyclerConfig() {
        mRv.addItemDecoration(object : RecyclerView.ItemDecoration(){
            val mDivider by lazy { ColorDrawable(ContextCompat.getColor(context, R.color.color_ecebeb)) }
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val itemPosition = parent.getChildLayoutPosition(view)
                // The last two adapter positions get no bottom gap. With 12 items, positions 0–9
                // get a 1dp gap and positions 10–11 get none.
                if (itemPosition < parent.adapter!!.itemCount-2){
                    outRect.bottom = ViewUtils.dpToPx(1).toInt()
                }
            }
            override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                // The divider is inset 78dp past the left padding. It is drawn 1dp tall under
                // every visible child, regardless of the offsets above.
                val left = parent.paddingLeft + ViewUtils.dpToPx(78).toInt()
                val right = parent.width - parent.paddingRight
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    val top: Int = child.bottom
                    val bottom = top + ViewUtils.dpToPx(1).toInt()
                    mDivider.setBounds(left, top, right, bottom)
                    mDivider.draw(c)
                }
            }
        })
    }

    override fun loadData() {
        mAdapter.loadMoreModule.setOnLoadMoreListener(this)
        // Load-more starts disabled here.
        mAdapter.loadMoreModule.isEnableLoadMore = false
        mAdapter.loadMoreModule.loadMoreView = CommonLoadMoreView()

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position) as PlateItemBean?
            if (item != null && plateId != item.id){
                plateId = item.id
                this@PlateSelectionActivity.setResult(Activity.RESULT_OK, Intent().also {
                    it.putExtra("plate_item", item)
                })
            }
            finish()
        }
    }


    override fun convertItem(helper: BaseViewHolder, item: PlateItemBean) {
        helper.apply {
            ViewUtils.loadImage(this, R.id.row_image, item.iconUrl, ViewUtils.dpToPx(48).toInt(), ViewUtils.dpToPx(48).toInt())
            setText(R.id.row_title, item.title)
            setText(R.id.row_subtitle, "帖子 " + CountFormat.abbreviate(item.noteCount) + "  |  " + "热度 " +
                    CountFormat.abbreviate(item.hotScore))
            // The check icon shows only on the row whose id equals the selected plateId.
            setGone(R.id.row_icon, plateId != item.id)
        }
    }

    private fun loadPlates(){
        (presenter as PlateListPresenter).requestList(object :
            RemoteRequest.ResultCallback2<RecordsBaseEntity<PlateItemBean>, Error> {
            override fun onRemoteResultSuccess(data: RecordsBaseEntity<PlateItemBean>?) {
                if (data?.records != null) {
                    // The first page replaces the whole list. Later pages finish the load-more
                    // state and are appended.
                    if (currentPage == 0) {
                        mAdapter.setNewInstance(data.records)
                    } else {
                        mAdapter.loadMoreModule.loadMoreComplete()
                        mAdapter.addData(data.records!!)
                    }
                    currentPage++
                } else {
                    // Null records on a later page end paging with the end footer shown. On the
                    // first page they clear the list.
                    if (currentPage > 0) {
                        mAdapter.loadMoreModule.loadMoreEnd(false)
                    } else {
                        mAdapter.setNewInstance(null)
                    }
                }
            }

            // Failures are ignored. currentPage stays the same, so the next load requests the same
            // page again.
            override fun onRemoteResultFail(error: Error?) {
            }
        })
    }

}
