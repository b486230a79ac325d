package com.selsavex.zixun.ui.live

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import butterknife.OnClick
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.ui.base.BaseActivity
import com.quavavo.o2o.R

class LiveTestActivity : BaseActivity<BasePresenter<*, *>?>() {
    override fun getContentViewLayoutId(): Int {
        return R.layout.activty_live_test
    }

    override fun initData() {}
    override fun initViews() {}

    /**
     * btn1 enters as broadcaster and btn2 as audience; other ids do nothing.
     */
    @OnClick(R.id.btn1, R.id.btn2)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn1 -> {
                enterRoom(true)
            }
            R.id.btn2 -> {
                enterRoom(false)
            }
        }
    }

    fun enterRoom(isBroadcast: Boolean) {
        val edt = findViewById<EditText>(R.id.edt)
        // The room name is trimmed, so input made only of spaces counts as empty and shows a toast
        // instead of opening a room.
        val roomName = edt.text.toString().trim()
        if (TextUtils.isEmpty(roomName)) {
            ToastUtils3.show("请输入房间号")
            return
        }
        if (isBroadcast) {
            startActivity(LiveBroadcasterActivity.createIntent(this, roomName))
        } else {
            startActivity(LiveAudienceActivity.getIntent(this, roomName))
        }
    }
}
