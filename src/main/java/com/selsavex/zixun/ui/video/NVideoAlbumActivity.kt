package com.selsavex.zixun.ui.video

import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.EventBus2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.AlbumIdEvent
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.video.NVideoAlbumEntity
import com.selsavex.zixun.ui.video.base.BaseNVideoAlbumActivity
import com.selsavex.zixun.ui.video.fragment.NVideoAlbumFragment
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import kotlinx.android.synthetic.main.activity_nvideo_album.*

class NVideoAlbumActivity : BaseNVideoAlbumActivity<BasePresenter<*,*>>() {

    companion object {
        fun createIntent(context: Context, vaId: Long): Intent {
            val intent = Intent(context, NVideoAlbumActivity::class.java)
            intent.putExtra("vaId", vaId)
            return intent
        }
    }

    private var vaId: Long = 0

    // This is null when the extra is missing, cannot be parsed, or is not a JSON object, because
    // the cast failure is caught too.
    private val mOpenJson by lazy {
        try {
            JSON.parse(intent.getStringExtra("open_params_key")) as JSONObject
        } catch (exception: Exception) {
            null
        }
    }

    // The list is seeded with vaId on first access. It must first be read after initViews has set
    // vaId, or the pager starts with id 0.
    private val mVaIdList by lazy { mutableListOf(vaId) }

    private val mVideoAlbumList by lazy { mutableListOf<NVideoAlbumEntity>() }

    private var currentPosition = -1

    var progressVisible = false

    override fun getContentViewLayoutId() = R.layout.activity_nvideo_album

    override fun getPageId() = "page_video_album_detail_v2"

    override fun initData() {
        super.initData()
        showProgress()
    }

    override fun initViews() {
        super.initViews()
        forbidTrack()
        // The id from the intent extra takes priority, and the "id" field of the open params is
        // only a fallback. If neither is present, the id stays 0.
        vaId = intent.getLongExtra("vaId", 0)
        if (vaId == 0L) {
            vaId = mOpenJson?.getLong("id") ?:0
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            val statusBarHeight = ScreenUtils2.getStatusBarHeight(context)
            // The status bar height is added to both the height and the top padding, so the title
            // bar grows and its content sits below the status bar.
            cl_title.layoutParams.height += statusBarHeight
            cl_title.setPadding(cl_title.paddingLeft, statusBarHeight, cl_title.paddingRight, cl_title.paddingBottom)
        }

        viewPager2.adapter = AlbumPagerAdapter(this)
        viewPager2.orientation = ViewPager2.ORIENTATION_VERTICAL
        // One neighbouring page on each side is kept alive.
        viewPager2.offscreenPageLimit = 1
        viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)

                // Tracking runs only on a real page change. The first selection, when
                // currentPosition is still -1, and reselecting the same page send nothing.
                if (currentPosition != -1 && currentPosition != position) {
                    var objectInfo = ObjectInfo()
                    if (!getObjectId().isNullOrBlank()) {
                        objectInfo.putObjectId(getObjectId())
                    }
                    if (!getObjectType().isNullOrBlank()) {
                        objectInfo.putEntity(getObjectType())
                    }
                    if (!getPageTitle().isNullOrBlank()) {
                        ViewUtils.putTitle(objectInfo, getPageTitle())
                    }
                    if (!getScheme().isNullOrBlank()) {
                        ViewUtils.putScheme(objectInfo, getScheme())
                    }
                    tracker.leavePage(getPageId(), null, objectInfo)

                    // The enter event describes the newly selected page at position.
                    val albumEntity = getAlbumAt(position)

                    objectInfo = ObjectInfo()
                    if (!albumEntity?.id.toString().isNullOrBlank()) {
                        objectInfo.putObjectId(albumEntity?.id.toString())
                    }
                    if (!getObjectType().isNullOrBlank()) {
                        objectInfo.putEntity(getObjectType())
                    }
                    if (!albumEntity?.title.isNullOrBlank()) {
                        ViewUtils.putTitle(objectInfo, albumEntity?.title)
                    }
                    if (!getScheme().isNullOrBlank()) {
                        ViewUtils.putScheme(objectInfo, getScheme())
                    }
                    tracker.enterPage(getPageId(), objectInfo)
                }

                // vaId is updated before the event is posted, so listeners receive the newly
                // selected id.
                updateVaIdAt(position)

                EventBus2.getDefault().post(AlbumIdEvent(vaId))

                currentPosition = position
            }
        })

        iv_back.setOnClickListener {
            finish()
        }

        iv_share.setOnClickListener {
            var objectInfo = ObjectInfo()
            ViewUtils.putScheme(objectInfo, "B")
            if (!getObjectId().isNullOrBlank()) {
                objectInfo.putObjectId(getObjectId())
            }
            if (!getPageTitle().isNullOrBlank()) {
                ViewUtils.putTitle(objectInfo, getPageTitle())
            }
            tracker.trackEvent("share_click", getPageId(), objectInfo)

            // This is null until the album for vaId has been added, and shareEntity then receives
            // null.
            val albumEntity = getAlbumById(vaId);
            shareEntity(albumEntity?.share)
        }
    }

    override fun getPageTitle(): String {
        return getAlbumById(vaId)?.title ?: ""
    }

    override fun getObjectId(): String {
        return "$vaId"
    }

    override fun getObjectType(): String {
        return "34"
    }

    override fun getScheme(): String {
        return DataManage.readAppIndex()
    }

    fun getTitleBarHeight(): Int {
        return cl_title?.layoutParams?.height ?: 0
    }

    // mVaIdList and mVideoAlbumList are used as parallel lists by index. An id whose album has not
    // been added yet gives null.
    fun getAlbumById(id: Long?): NVideoAlbumEntity? {
        val index = mVaIdList.indexOf(id)
        if (index != -1 && mVideoAlbumList.size > index && index >= 0) {
            return mVideoAlbumList[index]
        }
        return null
    }

    fun getAlbumAt(position: Int): NVideoAlbumEntity? {
        val size = mVideoAlbumList.size
        if (position in 0 until size) {
            return mVideoAlbumList[position]
        }
        return null
    }

    fun addVaId(id: Long) {
        // Ids of 0 or less and duplicates are ignored. Uniqueness is required because the ids
        // double as stable pager item ids.
        if (id > 0 && !mVaIdList.contains(id)) {
            mVaIdList.add(id)

            // Appending an id grows the pager, so it has to be told the item count changed.
            viewPager2.adapter?.notifyDataSetChanged()
        }
    }

    fun addAlbum(album: NVideoAlbumEntity?) {
        // Duplicate detection relies on the entity's equals.
        if (album != null && !mVideoAlbumList.contains(album)) {
            mVideoAlbumList.add(album)
        }
    }

    fun updateVaIdAt(position: Int) {
        val size = mVaIdList.size
        // Out-of-range positions leave vaId unchanged.
        if (position in 0 until size) {
            vaId = mVaIdList[position]
        }
    }

    inner class AlbumPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * containsItem and getItemId must agree on the same id list, so FragmentStateAdapter can
         * keep or restore the right fragment per album.
         */
        override fun containsItem(itemId: Long): Boolean {
            return mVaIdList.contains(itemId)
        }

        override fun createFragment(position: Int): Fragment {
            return NVideoAlbumFragment.newInstance(mVaIdList[position])
        }

        override fun getItemCount(): Int {
            return mVaIdList.size
        }

        override fun getItemId(position: Int): Long {
            return mVaIdList[position]
        }
    }
}
