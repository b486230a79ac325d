package com.selsavex.zixun.ui.diary

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.DiaryAtlasPresenter
import com.selsavex.zixun.DiaryAtlasView
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.ListUtils
import com.selsavex.zixun.ObjectCache
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.model.diary.AtlasItem
import com.selsavex.zixun.model.diary.AtlasListEntity
import com.selsavex.zixun.ui.base.BaseRvActivity
import com.quavavo.o2o.R

import kotlin.math.max

class DiaryAtlasActivity : BaseRvActivity<AtlasListEntity, DiaryAtlasPresenter>(), DiaryAtlasView {

    companion object {

        fun createIntent(context: Context, shareEntity: ShareEntity?, id: String): Intent {
            val intent = Intent(context, DiaryAtlasActivity::class.java)
            intent.putExtra("extra_share", shareEntity)
            intent.putExtra("extra_id", id)
            return intent
        }
    }

    /**
     * Three square cells per row: screen width minus the 30dp and 15dp side padding and two 3dp
     * gaps, divided by 3. On a 360dp screen that is (360-30-15-6)/3 = 103dp.
     */
    private val itemWith : Int by lazy {
        //30、15为左右padding 之后是图片的间距
        ((ScreenUtils2.getScreenWidth() - ViewUtils.dpToPx(30) - ViewUtils.dpToPx(15)
                - ViewUtils.dpToPx(3 * 2)) / 3).toInt()
    }

    override fun initData() {
        presenter = DiaryAtlasPresenter(this).also { it.fetchAtlasList() }
    }

    override fun initViews() {
        super.initViews()
        mTitleTv.setText(R.string.diary_atlas)
    }

    private val bitmapCache = ObjectCache<Bitmap>()
    private val viewCache = ObjectCache<View>()
    private var imageList : ArrayList<AtlasItem>? = null
    override fun showAtlasList(atlasList: List<AtlasListEntity>, imageList: ArrayList<AtlasItem>) {
        // An empty result clears the list; a non-empty one is appended and also keeps the flat
        // image list that the browser opens at.
        if (!atlasList.isEmpty()) {
            this.imageList = imageList
            val titleView: TextView = mTitleTv
            // The title shows the total count across all stages, e.g. "日记图集(12张)".
            titleView.text = "日记图集" + "(" + imageList.size + "张)"
            mAdapter.addData(atlasList)
        } else {
            mAdapter.setNewData(null)
        }
    }

    private val mShareEntity: ShareEntity? by lazy { intent.getParcelableExtra<ShareEntity>("extra_share") }
    /**
     * A missing id falls back to an empty string, never null.
     */
    private val mId: String by lazy { intent.getStringExtra("extra_id") ?: "" }
    override fun getDiaryId(): String {
        return mId
    }

    override fun loadData() {

    }

    override fun initRecyclerConfig() {
        // Padding plus clipToPadding false lets rows scroll under the padding; the 30dp left edge
        // leaves room for the vertical line drawn at 19dp to 20dp.
        mRv.clipToPadding = false
        mRv.setPadding(
            ViewUtils.dpToPx(30).toInt(), 0, ViewUtils.dpToPx(15).toInt(),
            ViewUtils.dpToPx(30).toInt()
        )
        mRv.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val mDividerPaint: Paint by lazy {
                val paint = Paint()
                paint.color = ColorCompat.getColor(context, R.color.color_e0e0e0)
                paint.isAntiAlias = true
                paint.style = Paint.Style.FILL
                paint
            }
            private val dividerHeight = ViewUtils.dpToPx(49).toInt()

            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                super.getItemOffsets(outRect, view, parent, state)
                // Each row gets dividerHeight of top space for its header, even rows that share a
                // stage with the row above.
                if (!mAdapter.data.isEmpty()) {
                    outRect.top = dividerHeight
                }
            }

            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
                super.onDrawOver(c, parent, state)
                if (!mAdapter.data.isEmpty()) {
                    val itemCount = state.itemCount
                    val childCount = parent.childCount
                    // preTitle starts empty, so the first visible child always draws a header,
                    // even if its stage began above the screen; later children only draw one when
                    // the stage changes.
                    var preTitle = ""
                    for (i in 0 until childCount) {
                        val child = parent.getChildAt(i)
                        val index = parent.getChildAdapterPosition(child)
                        val entity = (mAdapter.data[index] as AtlasListEntity)
                        val title = entity.stage
                        if (title != preTitle) {
                            val baseline = child.bottom
                            // The bar's top is the child's top, but never above dividerHeight, so
                            // the current group's header stays pinned at the top while its rows
                            // scroll under it.
                            var offset = max(dividerHeight, child.top)
                            if ((index + 1) < itemCount) {
                                val nextTitle = (mAdapter.data[index + 1] as AtlasListEntity).stage
                                if (title != nextTitle) {
                                    // When the next row starts a new stage, the pinned header
                                    // follows this row's bottom upward, so the incoming header
                                    // pushes it off instead of overlapping.
                                    if (baseline < offset) {
                                        offset = baseline
                                    }
                                }
                            }
                            // 最后一个阶段的竖线延伸到分隔栏高度
                            if (title == (mAdapter.data.lastOrNull() as AtlasListEntity?)?.stage) {
                                c.drawRect(
                                    ViewUtils.dpToPx(19).toFloat(),
                                    child.top.toFloat(),
                                    ViewUtils.dpToPx(20).toFloat(),
                                    child.bottom.toFloat() + dividerHeight, mDividerPaint
                                );
                            } else {
                                c.drawRect(
                                    ViewUtils.dpToPx(19).toFloat(),
                                    child.top.toFloat(),
                                    ViewUtils.dpToPx(20).toFloat(),
                                    child.bottom.toFloat(), mDividerPaint
                                );
                            }

                            // Header views and bitmaps are cached per adapter position and never
                            // cleared, so a header is inflated and measured once, and changes to
                            // the data behind an index are not redrawn.
                            val targetView = if (viewCache.get("view_" + index) != null)
                                viewCache.get("view_" + index) as View
                            else {
                                val decorationView = createDividerView(index)
                                with(decorationView) {
                                    // The view is never attached to a window, so it must be
                                    // measured and laid out by hand at screen width by
                                    // dividerHeight before drawingCache can hold its pixels.
                                    isDrawingCacheEnabled = true
                                    measure(
                                        View.MeasureSpec.makeMeasureSpec(
                                            ScreenUtils2.getScreenWidth(),
                                            View.MeasureSpec.EXACTLY
                                        ),
                                        View.MeasureSpec.makeMeasureSpec(
                                            dividerHeight,
                                            View.MeasureSpec.EXACTLY
                                        )
                                    )
                                    layout(
                                        0, 0, ScreenUtils2.getScreenWidth(), dividerHeight
                                    )
                                }
                                viewCache.put("view_" + index, decorationView)
                                decorationView
                            }
                            val targetBitmap = if (bitmapCache.get("bitmap_" + index) != null)
                                bitmapCache.get("bitmap_" + index) as Bitmap
                            else {
                                // The drawing cache is copied into its own bitmap, so the cached
                                // header keeps its pixels apart from the view's own cache.
                                val bitmap = Bitmap.createBitmap(targetView.drawingCache)
                                bitmapCache.put("bitmap_" + index, bitmap)
                                bitmap
                            }
                            c.drawBitmap(
                                targetBitmap,
                                0f,
                                offset.toFloat() - dividerHeight,
                                null
                            )
                            preTitle = title
                        }
                    }
                }
            }

            @SuppressLint("InflateParams", "SetTextI18n")
            private fun createDividerView(index: Int): View {
                val view =
                    layoutInflater.inflate(
                        R.layout.layout_diary_atlas_decoration_divider,
                        null,
                        false
                    )
                val rightTv = view.findViewById<TextView>(R.id.right_text)
                val item = mAdapter.getItem(index) as AtlasListEntity?
                val topLine = view.findViewById<View>(R.id.divider1)
                // The top divider line is hidden only for the first stage header.
                topLine.visibility = if (index == 0) View.INVISIBLE else View.VISIBLE
                // Shows the stage and its image count, e.g. "stage(3张)"; a null item or image list
                // gives 0.
                rightTv.text = item?.stage + "(" + (item?.images?.size ?: 0) + "张)";
                return view;
            }
        })

    }


    override fun convertItem(helper: BaseViewHolder, item: AtlasListEntity) {
        val recyclerView = helper.getView<RecyclerView>(R.id.row_recycler);
        recyclerView.setHasFixedSize(true)
        // The spacing decoration is added only on the first bind, so a recycled row's inner list
        // keeps a single one when it is reused.
        if (recyclerView.itemDecorationCount == 0) recyclerView.addItemDecoration(
            GridSpacingDecoration(
                resources,
                3,
                R.dimen.dp3,
                false
            )
        )

        val images = item.images
        val adapter = object : BaseQuickAdapter<AtlasItem, BaseViewHolder>(
            R.layout.list_row_diary_atlas_img_item_layout,
            if (ListUtils.isNotEmpty(images)) images else null
        ) {
            override fun convert(helper: BaseViewHolder, item: AtlasItem) {
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.let {
                    val params = it.layoutParams
                    // Each image view is resized to the square itemWith before loading, so the
                    // request size matches the view.
                    params?.width = itemWith
                    params?.height = itemWith
                    it.layoutParams = params
                }

                if (item.image?.url.isNullOrEmpty().not()) {
                    ViewUtils.loadImage(
                        helper,
                        R.id.row_image,
                        item.image?.url,
                        itemWith,
                        itemWith
                    )
                }
            }
        }
        adapter.setOnItemClickListener(
                object : OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        position: Int
                    ) {
                        val item = adapter.getItem(position) as AtlasItem?
                        if (item != null) {
                            // The tapped item's position in the flat list picks the start image;
                            // imageList is set before any row shows, since rows only come from
                            // showAtlasList.
                            val index = imageList?.indexOf(item)
                            startActivity(
                                DiaryAtlasBrowseActivity.createIntent(
                                    context,
                                    imageList!!,
                                    mShareEntity,
                                    index!!
                                )
                            )
                        }
                    }
                })
        recyclerView.adapter = adapter
    }

    override fun getItemLayoutId() = R.layout.list_row_diary_atlas_item_layout

}
