package com.selsavex.zixun.ui.splash

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import butterknife.OnClick
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.ActivityRouter
import com.selsavex.zixun.BaseMvpFragment
import com.selsavex.zixun.BasePresenter
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.Logger
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.PermissionHelper2
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.WebViewActivity2
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.fragment_permission_request.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Permission screen shown from the splash flow; the callback given to newInstance runs once no
 * request is pending or after the system permission result.
 */
class PermissionRequestFragment : BaseMvpFragment<BasePresenter<*, *>>(),
        PermissionHelper2.PermissionCallbacks, CoroutineScope by MainScope() {

    /**
     * Set only through newInstance; a fragment built any other way throws on first use of block.
     */
    private lateinit var block: (Fragment) -> Unit

    /**
     * Number of checked items still lacking a grant when the request was made, not the number of
     * permission strings.
     */
    private var pendingCount = 0

    @OnClick(R.id.mark_as_read_tv)
    fun apply() {
        requestPermissions()
    }

    override fun initData() {

    }

    override fun initViews() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            (title_tv.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    ScreenUtils2.getStatusBarHeight(context) + ViewUtils.dp2px(40).toInt()
        }

        recycler_view.setHasFixedSize(true)
        recycler_view.addItemDecoration(ColorDividerDecoration(recycler_view.resources,
                R.color.transparent, R.dimen.dp14, 1))

        recycler_view.adapter = object : BaseQuickAdapter<PermissionItem, BaseViewHolder>(R.layout.list_row_permission_item_layout,
                permissionItems) {

            override fun convert(helper: BaseViewHolder, item: PermissionItem) {
                helper.setImageResource(R.id.row_image, item.iconRes)
                helper.setText(R.id.row_name, item.title)
                helper.setText(R.id.row_des, item.description)
                ViewUtils.setChecked(helper, R.id.row_check, item.checked)

            }

            fun updateCheckState(position: Int) {
                (getViewByPosition(position, R.id.row_check) as? CheckBox)
                        ?.let {
                            // A missing item reads as unchecked.
                            it.isChecked = getItem(position)?.checked ?: false
                        }
                        ?: notifyItemChanged(position)
            }

        }.apply {

            // Required items cannot be toggled; tapping one only shows a toast, so their checked
            // flag stays true.
            setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { _, _, position ->
                getItem(position)?.let {
                    if (it.optional) {
                        it.checked = !it.checked
                        updateCheckState(position)
                    } else {
                        ToastUtils3.showToast("基础权限，不可取消")
                    }
                }
            })
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        Logger.d("Denied : $perms")
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        Logger.d("Granted : $perms")
    }

    /**
     * Every result, granted or denied, moves on: the callback runs and the web activity starts
     * regardless of what the user chose.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        Logger.d("onRequestPermissionsResult : $requestCode")

        block(this)

        launchWithUserAgent()
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.fragment_permission_request
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Items that are unchecked or already fully granted are skipped; if nothing is left, the
     * callback runs at once without any system dialog.
     */
    fun requestPermissions() {

        launch {
            try {
                // Throws if the fragment is detached, because context is forced non-null; the
                // exception is caught and only printed, so the callback is then never called.
                ArrayList<PermissionItem>()
                        .let {

                            // 只收集已勾选但尚未授予的权限项
                            permissionItems.forEach { item ->
                                if (!item.checked || PermissionHelper2.hasPermissions(context!!, *item.permissions)) {

                                } else {
                                    it.add(item)
                                }
                            }

                            // Example: location granted, storage and phone missing, camera
                            // unchecked gives 2.
                            pendingCount = it.size


                            if (pendingCount > 0) {
                                // Items are flattened into one request, so the camera item adds
                                // both CAMERA and READ_EXTERNAL_STORAGE.
                                it.flatMap { item ->
                                    item.permissions.toList()
                                }
                                        .toTypedArray()
                                        .let {
                                            // Request code 124 is the only code this fragment
                                            // sends; the result handler does not check it.
                                            PermissionHelper2.requestPermissions(this@PermissionRequestFragment,
                                                    "我们需要使用您选中的权限",
                                                    124, *it)

                                        }
                            } else {
                                block(this@PermissionRequestFragment)
                            }
                        }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * permissions may hold several strings, and the item counts as granted only when all of them
     * are.
     */
    class PermissionItem(val title: String, val description: String, val iconRes: Int,
                         val optional: Boolean, var checked: Boolean, vararg val permissions: String)

    fun launchWithUserAgent() {
        // 通过临时 WebView 取得 UA 并保存，再带着 UA 启动 WebViewActivity2
        WebView(MyApp.getAppContext())
                .apply {

                    val userAgent = settings.userAgentString

                    UserManager.saveUserAgent(userAgent)

                    // The user agent has already been read, so the temporary view can be released
                    // before the activity starts.
                    destroy()

                    Bundle().apply {

                        putString("UA", userAgent)

                        // Started from the application context, not the fragment, so the start
                        // does not depend on the fragment still being attached.
                        ActivityRouter.startActivity(MyApp.getAppContext(),
                                WebViewActivity2::class.java, this)
                    }
                }
    }

    companion object {

        fun newInstance(block: (Fragment) -> Unit): PermissionRequestFragment {
            return PermissionRequestFragment()
                    .apply {
                        this.block = block
                    }
        }

        /**
         * Shared by every instance; checked is mutable, so toggles survive across fragment
         * instances for the life of the process. The first three items are required and checked by
         * default.
         */
        val permissionItems: List<PermissionItem> = listOf(
                PermissionItem(
                        "位置权限",
                        "查看或预约装修公司时，会获取您的当前位置", R.mipmap.ic_location, false, true,
                        Manifest.permission.ACCESS_FINE_LOCATION),
                PermissionItem(
                        "存储空间权限",
                        "用于缓存常用数据在手机本地，方便写入、查询和删除。", R.mipmap.ic_storage, false, true,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE),
                PermissionItem(
                        "电话权限", "在APP内可直接拨打客服电话或装修公司电话", R.mipmap.ic_phone,
                        false, true, Manifest.permission.READ_PHONE_STATE),
                PermissionItem(
                        "相机、相册权限", "用于晒家和咨询客服时使用拍照、发送照片功能", R.mipmap.ic_photograph,
                        true, false,
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                PermissionItem(
                        "麦克风权限",
                        "用于发送社区发送晒家视频时，录取声音", R.mipmap.ic_mic, true, false,
                        Manifest.permission.RECORD_AUDIO))
    }
}
