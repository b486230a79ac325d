package com.selsavex.zixun.ui.video.fragment

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selsavex.core.model.TBaseEntity
import com.selsavex.zixun.AlbumIdEvent
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.CommentChangeEvent2
import com.selsavex.zixun.NVideoAlbumPresenter
import com.selsavex.zixun.NVideoAlbumView
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.RemoteRequest
import com.selsavex.zixun.ResumeEvent
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.video.NVideoAlbumEntity
import com.selsavex.zixun.ui.video.NVideoAlbumActivity
import com.selsavex.zixun.ui.video.adapter.VaRvAdapter
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_nvideo_album.*
import me.panpf.sketch.Sketch
import me.panpf.sketch.SketchImageView
import me.panpf.sketch.decode.ImageAttrs
import me.panpf.sketch.drawable.SketchGifDrawable
import me.panpf.sketch.request.DisplayListener
import me.panpf.sketch.util.SketchUtils
import me.panpf.sketch.request.CancelCause
import me.panpf.sketch.request.ErrorCause
import me.panpf.sketch.request.ImageFrom

class NVideoAlbumFragment : BaseMvpFragment<NVideoAlbumPresenter>(),
    NVideoAlbumView {
    var adapter: VaRvAdapter? = null
    /**
     * This is 0 when the argument is missing, and null only when arguments itself is null.
     */
    val mVaId: Long? by lazy { arguments?.getLong("vaId", 0) }
    val mActivity: NVideoAlbumActivity by lazy { activity as NVideoAlbumActivity }
    private var dataLoaded = true
    val mTitleHeight: Int by lazy { mActivity.getTitleBarHeight() }
    var needRefresh: Boolean = false

    companion object {
        fun newInstance(albumId: Long) = NVideoAlbumFragment().apply {
            arguments = Bundle().apply {
                putLong("vaId", albumId)
            }
        }
    }



    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_nvideo_album
    }

    override fun dealRxBusEvent(data: Any?) {
        if (data is CommentChangeEvent2) {
            if (isResumed) {
                if (data.isPause) {
                    // Remember the play state from before the comment pause, so that when the
                    // comment panel closes playback resumes only if the view was in state 3. With
                    // no tracked view this falls back to 5, which never resumes.
                    lastPlayState = adapter?.videoView?.state?:5
                    adapter?.videoView?.pauseWhenPlaying()
                } else if (lastPlayState == 3) {
                    adapter?.videoView?.playWhenPause()
                }
            }
        } else if (data is RefreshEvent4) {
            if (data.isLoginSuccess) {
                dataLoaded = false
            }
        } else if (data is AlbumIdEvent){
            val albumId = data.albumId()
            // Only the fragment whose album id matches the event reacts. A null mVaId never
            // matches.
            if (mVaId != null && albumId == mVaId) {
                playVisibleVideo(rvVideoAlbum.scrollState, mLayoutManager)
            }
        } else if (data is ResumeEvent) {

            // needRefresh is set just before it is checked, so the check depends only on
            // isResumed.
            needRefresh = true
            if (isResumed && needRefresh) {
                playVisibleVideo(rvVideoAlbum.scrollState, mLayoutManager)
            }

        }

    }

    override fun initData() {
        // An album the activity has already cached is bound directly with no network request. The
        // presenter is created on both paths, so a later reload can run requestData.
        val album = mActivity.getAlbumById(mVaId)
        presenter = NVideoAlbumPresenter(this)
        if (album != null) {
            bindAlbum(album)
        } else {
            requestData()
        }
    }

    override fun initViews() {
        // The top padding equals the title bar height, so the first item starts below the overlaid
        // title. The overlap test in playVisibleVideo relies on the same height.
        rvVideoAlbum.setPadding(0, mTitleHeight, 0, 0)
        rvVideoAlbum.layoutManager = mLayoutManager

        rvVideoAlbum.scrollState
        adapter = VaRvAdapter(R.layout.layout_varv_adapter_item, this)
        rvVideoAlbum.adapter = adapter
        val headerView = layoutInflater.inflate(R.layout.layout_header_nvideo_album_rv, null)
        adapter?.addHeaderView(headerView)
        rvVideoAlbum.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                playVisibleVideo(newState, mLayoutManager)
            }
        })
    }

    var savedPlayState = 5
    var lastPlayState = 5
    override fun onPause() {
        super.onPause()
        // This is kept apart from lastPlayState, so a comment pause and a lifecycle pause each
        // restore only what they themselves interrupted.
        savedPlayState = adapter?.videoView?.state?:5
        adapter?.videoView?.pauseWhenPlaying()
        updateFooterLoading(false, false)
    }

    override fun onResume() {
        super.onResume()
        // A failed load, or a RefreshEvent4 asking for a reload, clears dataLoaded. The request is
        // then retried on the next resume, so a reload is never fired while the fragment is in the
        // background.
        if (dataLoaded.not()) {
            showProgress()
            requestData()
        }
        if (savedPlayState == 3) {
            adapter?.videoView?.playWhenPause()
        }
        updateFooterLoading(true, true)

    }

    private fun updateFooterLoading(onStart: Boolean, needResume: Boolean) {
        // This does nothing when there is no footer or the footer drawable is not an animated GIF,
        // for example before decoding has finished.
        adapter?.footerLayout?.let { fl ->

            val siv = fl.findViewById<SketchImageView>(R.id.siv_loadMore)
            val unwrap = SketchUtils.getLastDrawable(siv.drawable)
            val gifDrawable = if (unwrap is SketchGifDrawable) unwrap else null
            gifDrawable?.followPageVisible(onStart, needResume)
        }
    }

    fun requestData() {
        presenter.loadAlbum(object : RemoteRequest.ResultCallback2<TBaseEntity<NVideoAlbumEntity>, Error> {
            override fun onRemoteResultSuccess(result: TBaseEntity<NVideoAlbumEntity>?) {
                dataLoaded = true
                dismissProgress()
                result?.result?.let { nbAlEntry ->
                    mActivity.addAlbum(nbAlEntry)
                    // This registers the next album id with the activity. A missing nextId is
                    // passed as 0.
                    mActivity.addVaId(nbAlEntry.nextId?.toLong()?:0)
                }

                // Binding runs even when result is null; bindAlbum then does nothing, so the list
                // keeps whatever it showed before.
                bindAlbum(result?.result)
                mActivity.allowTrack()
                mActivity.pageBegin()
            }

            override fun onRemoteResultFail(error: Error?) {
                dataLoaded = false
                dismissProgress()
                if (isResumed) {
                    ToastUtils3.showToast(R.string.txt_request_error_hint)
                }
                error?.printStackTrace()
            }
        })
    }

    private val mLayoutManager by lazy {
        LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    internal fun smoothScrollPastItem(position: Int) {
        val itemCount = adapter?.getItemCount() ?: 0
        // Positions from 0 up to and including itemCount pass this check; a view missing at that
        // position yields a scroll distance of 0, so nothing scrolls.
        if (position < 0 || itemCount < position) return
        val itemView = mLayoutManager.findViewByPosition(position)
        // This is how far the item's bottom reaches below the title bar. Scrolling by that amount
        // moves the item fully under the title.
        val itemViewExceedHeight = itemView?.bottom?.minus(mTitleHeight)?:0
        if (itemViewExceedHeight > 0) {
            // 向上滚动
            rvVideoAlbum.smoothScrollBy(0, itemViewExceedHeight)
        }
    }

    fun bindAlbum(vea: NVideoAlbumEntity?) {
        vea?.let {
            // Footers are removed first because each bind adds a new footer, and rebinding would
            // otherwise stack them.
            adapter?.removeAllFooterView()
            adapter?.headerLayout?.let {
                it.findViewById<TextView>(R.id.tv_vaTitle).text = vea.title
                it.findViewById<TextView>(R.id.tv_vaDesc).text = vea.description
            }
            adapter?.setNewData(vea.videoList)
            addLoadMoreFooter(vea.nextId)
        }
    }

    fun addLoadMoreFooter(nextId: Int?) {
        val inflate = layoutInflater.inflate(R.layout.layout_footer_nvideo_album_rv, null)
        val siv = inflate.findViewById<SketchImageView>(R.id.siv_loadMore)
        val cntv = inflate.findViewById<View>(R.id.cl_noMore)
        // A positive nextId means more albums follow, so the animated loading GIF is shown. Zero,
        // a negative value or null shows the "no more" view instead.
        if (nextId != null && nextId > 0) {
            val loadMoreOptions = siv.options

            loadMoreOptions.setDecodeGifImage(true)


            context?.let {
                val request = Sketch.with(it).display("nva_load_more.gif", siv)
                request.decodeGifImage()
                request.commit()
            }
            siv.setDisplayListener(object : DisplayListener{
                override fun onError(cause: ErrorCause) {
                }

                override fun onCanceled(cause: CancelCause) {
                }

                override fun onStarted() {
                }

                // The GIF may finish decoding while the fragment is paused. Its animation starts
                // only if the fragment is resumed, matching the pause and resume done in
                // updateFooterLoading.
                override fun onCompleted(drawable: Drawable, from: ImageFrom, attrs: ImageAttrs) {
                    val unwrap = SketchUtils.getLastDrawable(siv.drawable)
                    val gifDrawable = if (unwrap is SketchGifDrawable) unwrap else null
                    gifDrawable?.followPageVisible(isResumed, true)
                }
            })
            cntv.visibility = View.GONE
            siv.visibility = View.VISIBLE
        } else {
            siv.visibility = View.GONE
            cntv.visibility = View.VISIBLE
        }
        adapter?.addFooterView(inflate)

    }

    private fun playVisibleVideo(scrollState: Int, layoutManager: LinearLayoutManager) {
        // Playback is chosen only once scrolling has stopped; every scroll listener and event call
        // passes the current scroll state through this gate.
        if (scrollState != RecyclerView.SCROLL_STATE_IDLE) return

        // 第一个可见的item位置
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        var firstVisibleItemVideoView: JiaVideoView2? = null
        val itemCount = adapter?.itemCount?:0
        // The range 0..itemCount includes itemCount itself; findViewByPosition then returns null
        // there, so the null checks below cover that end of the range as well as positions that
        // are not laid out.
        if (firstVisibleItemPosition in 0..itemCount) {
            val firstVisibleItemView = layoutManager.findViewByPosition(firstVisibleItemPosition)
            firstVisibleItemVideoView = firstVisibleItemView?.findViewById(R.id.video_view)
            if (firstVisibleItemVideoView == null) {
                // 播放下一个
                val nextItemPosition = firstVisibleItemPosition + 1
                if (nextItemPosition in 0..itemCount) {
                    val nextItemView = layoutManager.findViewByPosition(nextItemPosition)
                    val nextItemViewVideoView = nextItemView?.findViewById<JiaVideoView2>(R.id.video_view)

                    if (nextItemViewVideoView != null) {
                        val playing = nextItemViewVideoView.isPlaying()
                        val state = nextItemViewVideoView.state
                        // Start only a view that is neither playing nor in state 5; state 5 is
                        // also the default recorded when no view is tracked, so such a view is
                        // left alone here.
                        if (!playing && state != 5) {
                            nextItemViewVideoView.startVideo()
                            adapter?.videoView = nextItemViewVideoView
                        }
                    }
                }
            } else {
                // firstVisibleItemVideoView != null 第一个视频可见

                val videoViewVisibleToTitleHeight =
                    ScreenUtils2.dp(24F) + firstVisibleItemVideoView.height/2
                // overlap = title height minus (24dp + half the video height). For example, a
                // 200px title and a 300px video with 24dp at 72px give 200 - (72 + 150) = -22, so
                // the first item counts as scrolled away once its top is above -22px, meaning more
                // than half the video is hidden under the title.
                val overlap =
                    mTitleHeight - videoViewVisibleToTitleHeight


                if (firstVisibleItemView != null && firstVisibleItemView.top < overlap) {
                    // 播放下一个
                    val nextItemPosition = firstVisibleItemPosition + 1
                    if (nextItemPosition in 0..itemCount) {
                        val nextItemView = layoutManager.findViewByPosition(nextItemPosition)
                        val nextItemViewVideoView = nextItemView?.findViewById<JiaVideoView2>(R.id.video_view)

                        if (nextItemViewVideoView != null) {
                            val playing = nextItemViewVideoView.isPlaying()
                            val state = nextItemViewVideoView.state
                            if (!playing && state != 5) {
                                nextItemViewVideoView.startVideo()
                                adapter?.videoView = nextItemViewVideoView
                            }
                        }
                    }
                } else {
                    // 播放当前这个
                    val playing = firstVisibleItemVideoView.isPlaying()
                    val state = firstVisibleItemVideoView.state
                    if (!playing && state != 5) {
                        firstVisibleItemVideoView.startVideo()
                        adapter?.videoView = firstVisibleItemVideoView
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun dismissProgress() = super<BaseMvpFragment>.dismissProgress()

    override fun getAlbumId(): Long? {
        return mVaId
    }
}
