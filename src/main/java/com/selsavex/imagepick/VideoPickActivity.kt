package com.selsavex.imagepick

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.AsyncTask
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavex.core.bean.VideoFileEntity
import com.selsavex.core.typeface.ZxttFont
import com.selsavex.core.ui.CoreBaseActivity
import com.selsavex.core.widget.jia.JiaLoadingView
import com.selsavex.imagepick.ui.adapter.VideoPickAdapter
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.GridSpacingItemDecoration
import com.selsavex.zixun.IconDrawableFactory
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.VideoEditerMgr
import com.selsavex.zixun.VideoSelectEvent
import com.selsavex.zixun.WarningPopupWindow
import com.mikepenz.iconics.IconicsDrawable

class VideoPickActivity : CoreBaseActivity<BasePresenter<*, *>>() {

    private val mAdapter: VideoPickAdapter by lazy {
        VideoPickAdapter(null)
    }

    /**
     * Created on first use with this activity as context; nullable, so a null manager leaves the
     * list null and the empty page is shown.
     */
    private val mVideoEM: VideoEditerMgr? by lazy {
        VideoEditerMgr.getInstance(this)
    }

    private var videoList: ArrayList<VideoFileEntity>? = null

    /**
     * A VideoSelectEvent is posted when a video is confirmed in the preview, so the picker closes
     * too and the caller returns straight to its origin.
     */
    override fun dealRxBusEvent(event: Any?) {
        if (event is VideoSelectEvent) {
            finish()
        }
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_video_pick
    }

    override fun initData() {
        loadVideos()
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tvBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.tvTitle).text = getString(R.string.camera_roll)
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        recyclerView.addItemDecoration(GridSpacingItemDecoration(4))
        recyclerView.adapter = mAdapter
        // The loading view stays as the empty view until the background load replaces it with data
        // or the empty page.
        mAdapter.setEmptyView(JiaLoadingView(this))
        mAdapter.setOnItemClickListener { _, _, position ->
            if (JsonUtils.isFastClick()) {
                return@setOnItemClickListener
            }
            // videoList is null until the background load finishes, so taps before then do
            // nothing.
            videoList?.apply {
                // The size check is in milliseconds; a 2999 ms clip shows the warning and 3000 ms
                // opens the preview.
                this[position]?.apply {
                    // Videos shorter than 3 seconds cannot be picked
                    if (videoPlayTime < 3000) {
                        showWarningPopup(
                            findViewById(R.id.titleBar), this@VideoPickActivity,
                            resources.getString(R.string.small_post_videl_time)
                        )
                        return@setOnItemClickListener
                    }
                    val intent = Intent()
                    intent.setClass(this@VideoPickActivity, VideoPreviewActivity::class.java)
                    intent.putExtra("video", this)
                    // The entity goes as the "video" extra; the preview offers a confirm button
                    // only when no "video_url" extra is set.
                    startActivity(intent)
                    overridePendingTransition(R.anim.anim_bottom_in, R.anim.slide_stay)
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    private fun loadVideos() {
        // Declared as an anonymous inner class, so it holds this activity until onPostExecute
        // runs.
        val asyncTask = object : AsyncTask<Any, Void, ArrayList<VideoFileEntity>?>() {
            override fun doInBackground(vararg params: Any?): ArrayList<VideoFileEntity>? {
                return mVideoEM?.getVideoList()
            }

            override fun onPostExecute(result: ArrayList<VideoFileEntity>?) {
                videoList = result
                // Both null and an empty list swap the loading view for the empty page instead of
                // binding data.
                if (videoList.isNullOrEmpty()) {
                    mAdapter.setEmptyView(R.layout.layout_common_empty_page)
                    return
                }
                mAdapter.setNewData(videoList)
            }
        }
        // The thread pool lets the load run in parallel with other AsyncTasks rather than waiting
        // on the serial default.
        if (Build.VERSION.SDK_INT >= 11) {
            asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } else {
            asyncTask.execute()
        }
    }

    private fun showWarningPopup(view: View, activity: Activity, warning: String) {
        val warnIcon: IconicsDrawable = IconDrawableFactory.createIcon(activity, ZxttFont.Icon.ico_warning, 19, R.color.color_ff4d4d)
        val popupWindow: PopupWindow = WarningPopupWindow(activity, warnIcon, warning, R.color.color_ff4d4d)
        // The gravity overload of showAsDropDown exists only from API 19; older versions fall back
        // to the plain anchor form.
        if (Build.VERSION.SDK_INT >= 19) {
            popupWindow.showAsDropDown(view,Gravity.CENTER,0,0)
        } else {
            popupWindow.showAsDropDown(view)
        }
    }
}
