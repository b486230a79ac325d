package com.selsavex.zixun.ui.mine.fragment

import android.graphics.drawable.Animatable
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.model.RecordsBaseEntity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.CollectionPresenter
import com.selsavex.zixun.CollectionView
import com.facebook.imagepipeline.image.ImageInfo
import com.facebook.drawee.controller.BaseControllerListener
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.util.TextViewUtils
import com.selsavex.zixun.model.effectpic.EffectCollectEntity
import com.selsavex.zixun.ui.base.BaseRefreshListFragment
import com.selsavex.zixun.ui.effectpic.EffectPicActivity
import com.selsavex.zixun.ui.mine.CollectEmptyView
import com.selsavex.zixun.widget.recycler.CommonTransparentLoadMoreView
import com.quavavo.o2o.R

class MyCollectEffectPicFragment : BaseRefreshListFragment<EffectCollectEntity, CollectionPresenter>(), CollectionView {

    override fun initData() {
        presenter = CollectionPresenter(this)
        // The first page is requested as soon as the presenter exists, before any pull to refresh.
        loadData()
    }

    override fun initViews() {
        super.initViews()
        context?.let {
            mRefreshLayout.setBackgroundColor(ContextCompat.getColor(it, R.color.color_f5f6f9))
        }
        val padding = ScreenUtils2.dp2px(10f)
        val paddingTop = ScreenUtils2.dp2px(6f)
        mRecyclerView.setPadding(padding, paddingTop, padding, 0)
        // Two staggered columns let cells of different heights pack without row gaps.
        mRecyclerView.layoutManager = object : StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
        }
        initAdapter()
    }

    override fun refresh() {
        pageIndex = 0
        loadData()
    }

    override fun getRequestParams(): HashMap<String, Any> {
        return hashMapOf("page_index" to pageIndex,
                "page_size" to 20)
    }

    override fun getPageId(): String {
        return 33.toString()
    }


    private fun loadData() {

        (presenter as CollectionPresenter).requestCollection(object : RemoteRequest.ResultCallback2<RecordsBaseEntity<EffectCollectEntity>, Error> {
            override fun onRemoteResultFail(error: Error) {
                if (null != mRefreshLayout && mRefreshLayout.isRefreshing) {
                    mRefreshLayout.refreshComplete()
                }
                if (null != adapter) {
                    adapter.loadMoreModule.loadMoreComplete()
                    // A failure disables load-more, and only a later successful first page turns
                    // it back on.
                    adapter.loadMoreModule.setEnableLoadMore(false)
                }
            }

            override fun onRemoteResultSuccess(entity: RecordsBaseEntity<EffectCollectEntity>?) {
                // Load-more is completed before the branches so its footer never stays spinning
                // after a response.
                adapter.loadMoreModule.loadMoreComplete()
                if (null != mRefreshLayout && mRefreshLayout.isRefreshing) {
                    mRefreshLayout.refreshComplete()
                }
                if (null != entity && entity.records?.isNotEmpty() == true) {
                    if (pageIndex == 0) {
                        adapter.setNewInstance(entity.records)
                        // Load-more starts disabled and is enabled only after a non-empty first
                        // page, so an empty list never shows a footer.
                        adapter.loadMoreModule.setEnableLoadMore(true)
                    } else {
                        adapter.addData(entity.records)
                    }
                    // Advanced only on a non-empty page, so refresh must reset pageIndex to 0
                    // before requesting.
                    pageIndex++
                } else {
                    if (pageIndex == 0) {
                        // Clearing the list on an empty first page lets the data observer switch
                        // to the collection empty view.
                        adapter.setNewInstance(null)
                    } else {
                        adapter.loadMoreModule.loadMoreEnd()
                    }
                }
            }

        })
    }


    private fun initAdapter() {
        adapter = object : BaseQuickAdapter<EffectCollectEntity, BaseViewHolder>(R.layout.list_row_my_collect_effect_picture),
                LoadMoreModule {
            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            override fun convert(helper: BaseViewHolder, item: EffectCollectEntity) {
                val title: TextView? = helper.getView(R.id.title)
                title?.run {
                    text = item.title
                }

                TextViewUtils.ellipsizeLines(title, 2)

                if (item.imgUrl.isNotEmpty()) {
                    val imgview: JiaSimpleDraweeView? = helper.getView(R.id.img)
                    if (item.imgInfo.isNotEmpty() && item.imgInfo.contains(",")) {
                        val imgArr = item.imgInfo.split(",")
                        // imgInfo is read as "width,height"; the first two parts must parse as
                        // floats or toFloat throws.
                        val w = imgArr[0].toFloat()
                        val h = imgArr[1].toFloat()
                        if (w > 0 && h > 0) {
                            val r = w / h
                            // Two columns share the screen width minus 36dp of padding and gaps,
                            // e.g. 1080px minus 108px at density 3 gives 486px per image.
                            val imageW = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36F)) / 2
                            // Height keeps the source ratio: a 600x800 image gives r 0.75 and 486
                            // / 0.75 = 648px.
                            val imageH = (imageW / r).toInt()
                            val lp = imgview?.layoutParams
                            lp?.let {
                                lp.width = imageW
                                lp.height = imageH
                                imgview?.layoutParams = lp
                            }
                            // Size is set before loading so the staggered grid reserves the right
                            // height and does not jump as images arrive.
                            imgview?.setAspectRatio(r)
                            imgview?.setImageUrlWithSize(item.imgUrl, imageW, imageH)
                        }
                    } else {
                        // Without known dimensions the cell is sized only after the image decodes,
                        // from its real width and height.
                        imgview?.setImageUrlWithListener(item.imgUrl, null, object : BaseControllerListener<ImageInfo>() {
                            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                                // The non-null assertion throws if the callback reports no image
                                // info.
                                imageInfo!!.let { cq ->
                                    val imageW = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36F)) / 2
                                    if (cq.width > 0 && cq.height > 0) {
                                        val r = cq.width.toFloat() / cq.height.toFloat()
                                        val lp = imgview?.layoutParams
                                        lp?.let {
                                            lp.width = imageW
                                            lp.height = (imageW / r).toInt()
                                            imgview?.layoutParams = lp
                                        }
                                        imgview?.setAspectRatio(r)
                                    }
                                }
                            }
                        })
                    }
                }
            }

        }
        adapter.loadMoreModule.setEnableLoadMore(false)
        adapter.loadMoreModule.loadMoreView = CommonTransparentLoadMoreView()
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadData()
            }
        })

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val item = this@MyCollectEffectPicFragment.adapter.getItem(position)
                context?.startActivity(EffectPicActivity.Launcher.createIntent(context,
                        item?.id ?: "", item?.imgUrl, 1))
            }
        })

        // onChanged fires for full resets such as setNewInstance, which is when the empty view has
        // to be rechosen.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                updateEmptyView()
            }
        })
        mRecyclerView.run {
            this.adapter = this@MyCollectEffectPicFragment.adapter
            itemAnimator = null
        }
    }


    private fun updateEmptyView() {
        adapter?.let {
            val data = it.data
            data?.run {
                // An empty list gets the collection empty view; otherwise the loading view is put
                // back for the next empty state.
                if (data.size < 1) {
                    val collectEmptyView = CollectEmptyView(context)
                    collectEmptyView.setType(3)
                    adapter.setEmptyView(collectEmptyView)
                } else {
                    adapter.setEmptyView(JiaLoadingView(context))
                }
            }
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.layout_public_recyclerview_with_refresh
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun getPageName(): String {
        return "page_my_collection_rendering"
    }
}
