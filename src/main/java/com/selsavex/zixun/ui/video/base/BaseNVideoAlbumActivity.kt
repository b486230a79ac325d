package com.selsavex.zixun.ui.video.base

import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.selsavex.share.ShareBean
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorCompat
import com.selsavex.zixun.StringUtils
import com.selsavex.zixun.model.ShareEntity
import com.selsavex.zixun.ui.share.base.BaseShareActivity
import com.selsavex.zixun.widget.jia.JiaVideoView2
import com.quavavo.o2o.R

abstract class BaseNVideoAlbumActivity<P : BasePresenter<*, *>> : BaseShareActivity<P>() {
    override fun initStatusBarColor() {
        setLightStatusBar(false)
    }

    override fun initViews() {
        setNavigationBarColor(ColorCompat.getColor(context, R.color.black_121529))
    }

    /**
     * The status bar must be transparent before the base class builds the content view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setTransparentStatusBar()
        super.onCreate(savedInstanceState)
    }

    /**
     * The player is released only after the base teardown has run.
     */
    override fun onDestroy() {
        super.onDestroy()
        JiaVideoView2.releaseAllVideos()
    }

    fun shareEntity(entity: ShareEntity?) {
        if (entity != null) {
            val bean = ShareBean()
            bean.title = entity.shareTitle
            bean.imageUrl = entity.shareImgUrl
            bean.target = entity.shareDesc
            // An empty or missing description falls back to the share title.
            if (bean.target == null || StringUtils.isEmpty(bean.target!!)) {
                bean.target = entity.shareTitle
            }
            bean.url = entity.shareLink
            // Nothing is shared when the entity is null.
            doShareWithBasic(bean)
        }
    }

    /**
     * 设置 status bar icon 颜色
     */
    fun setLightStatusBar(isLight: Boolean) {
        // Status bar icon color flags need API 23; older versions keep the default icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window.decorView
            // Both branches keep the layout fullscreen so content stays under the status bar.
            if (isLight) {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            } else {
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            }
        }
    }

    fun setTransparentStatusBar() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = window
            // The translucent flag is cleared because it would override the transparent color set
            // below.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            val decorView = window.decorView
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // The window must draw the bar background for statusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = Color.TRANSPARENT
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
    }
}
