package com.selsavex.zixun.ui.settings

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorHelper
import com.selsavex.zixun.PermissionHelper2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.R.id
import com.selsavex.zixun.ui.base.BaseActivity
import com.kyleduo.switchbutton.SwitchButton
import com.quavavo.o2o.R

class PrivacySettingActivity : BaseActivity<BasePresenter<*, *>>() {


    @OnClick(R.id.back)
    fun back() {
        finish()
    }

    val permissionItems = arrayOf(
            PermissionItem("允许示例应用访问位置信息", Manifest.permission.ACCESS_FINE_LOCATION),
            PermissionItem("允许示例应用访问相机", Manifest.permission.CAMERA),
            PermissionItem("允许示例应用访问相册权限", Manifest.permission.READ_EXTERNAL_STORAGE),
            PermissionItem("允许示例应用访问麦克风权限", Manifest.permission.RECORD_AUDIO),
            PermissionItem("允许示例应用查看电话信息", Manifest.permission.READ_PHONE_STATE),
            PermissionItem("允许示例应用使用文件存储和访问功能", Manifest.permission.WRITE_EXTERNAL_STORAGE))

    inner class PermissionItem(val name: String, val permission: String) {
        fun isGranted() = PermissionHelper2.hasPermission(this@PrivacySettingActivity, permission)
    }


    override fun initViews() {
        val recyclerView = findViewById<RecyclerView>(id.recycler_view)
        recyclerView.setHasFixedSize(true)
        val adapter = object : BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.list_row_privacy_item_layout, permissionItems.toList()) {
            override fun convert(helper: BaseViewHolder, item: PermissionItem) {
                // Both the tag text and its colour read isGranted() at bind time; nothing is
                // cached, so a rebind always reflects the current permission state.
                helper.setText(R.id.row_name, item.name).setText(R.id.row_tag, if (item.isGranted()) "已开启" else "去设置")
                helper.setTextColor(R.id.row_tag, ColorHelper.getColor(context, if (item.isGranted()) R.color.color_848494 else R.color.color_528ef7))
            }
        }
        // Every row opens the same app-details screen; per-permission requests are not made here,
        // the user toggles them in system settings.
        adapter.setOnItemClickListener { _, _, _ ->

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                startActivityForResult(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", packageName, null)
                }, 125)
            } else {
                ToastUtils3.showToast("当前系统不支持权限动态设置")
            }

        }
        recyclerView.adapter = adapter

        // Only the value "1" counts as on; any other stored value, including none, shows the
        // switch off.
        findViewById<SwitchButton>(id.check_box).isChecked = UserManager.getPrivacyState() == "1"
        // The listener is attached after setting isChecked, so restoring the initial state does
        // not write it back.
        findViewById<SwitchButton>(id.check_box).setOnCheckedChangeListener(CheckedChangeListener)

    }



    override fun initData() {
    }

    override fun getPageId(): String {
        return "page_privacy_setting"
    }

    override fun getContentViewLayoutId() = R.layout.activity_privacy_setting

    companion object {
        fun newIntent(ctx: Context): Intent = Intent(ctx, PrivacySettingActivity::class.java)

    }


    // 在应用设置页面回来后要刷新状态
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 125 is the request code passed with the app-details intent; any other result reaching
        // this activity must not trigger a refresh, so both numbers have to stay equal.
        if (requestCode == 125) {
            // Rows recompute isGranted() on bind, so rebinding all items is what picks up grants
            // changed in system settings.
            findViewById<RecyclerView>(id.recycler_view).adapter?.notifyDataSetChanged()
        }
    }
}
