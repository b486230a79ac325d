package com.selsavex.zixun.ui.mine.fragment

import android.Manifest.permission.CAMERA
import android.Manifest.permission.RECORD_AUDIO
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.BindView
import com.bonree.sdk.agent.engine.external.Instrumented
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.BaseViewHolder
import com.selsavex.zixun.DataManage
import com.selsavex.zixun.util.DensityUtil as DensityUtils
import com.selsavex.zixun.DialogUtils
import com.selsavex.zixun.DimenUtils
import com.selsavex.zixun.DrawableUtils
import com.selsavex.zixun.MyApp
import com.selsavex.zixun.BaseMyPublishPresenter as MyPublishPresenter
import com.selsavex.zixun.util.CountFormat
import pub.devrel.easypermissions.AfterPermissionGranted
import com.selsavex.zixun.PermissionHelper2 as PermissionHelper
import com.selsavex.zixun.PostPublishEvent
import com.selsavex.zixun.PublishCountEvent
import com.selsavex.zixun.ResourceCompat
import com.selsavex.zixun.RxBus
import com.selsavex.zixun.TipDialog
import com.selsavex.zixun.component.LocationView
import com.selsavex.zixun.model.post.PostItemBean
import com.selsavex.zixun.model.post.PostListEntity
import com.selsavex.zixun.ui.diary.DiaryCreationActivity
import com.selsavex.zixun.ui.diary.DiaryEditActivity
import com.selsavex.zixun.ui.diary.DiaryManagerActivity
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter
import com.selsavex.zixun.ui.post.NewWritePosterActivity
import com.selsavex.zixun.ui.post.PostDetailActivity
import com.selsavex.zixun.ui.post.VideoActivity
import com.selsavex.zixun.widget.jia.JiaFloatActionButton
import com.selsavex.zixun.widget.recycler.MyPublishLoadMoreView
import com.quavavo.o2o.R
import java.util.HashMap
import pub.devrel.easypermissions.AppSettingsDialog

@Instrumented
class MyPublishPostChooseFragment : BaseMyPublishFragment<PostListEntity, PostItemBean>(), PermissionHelper.PermissionCallbacks {

    @BindView(R.id.float_btn)
    lateinit var mFloatBtn: JiaFloatActionButton

    /**
     * -1 means no row is pending edit; otherwise it holds the adapter position of the tapped edit
     * button.
     */
    private var selectedPosition: Int = -1
    /**
     * Stays -1 until initArguments reads "fragment_type"; with -1 every when on this value falls
     * through to its else branch or does nothing.
     */
    private var fragmentType = -1

    companion object {
        /**
         * The type is passed through arguments under "fragment_type" so initArguments can read it
         * back when the fragment is recreated.
         */
        fun newInstance(type: Int): MyPublishPostChooseFragment {
            val fragment = MyPublishPostChooseFragment()
            val b = Bundle()
            b.putInt("fragment_type", type)
            fragment.arguments = b
            return fragment
        }
    }

    override fun initViews() {
        super.initViews()
        initArguments()
        val wall = MyPublishLoadMoreView()
        // The footer's publish label follows the same 6/7/8 mapping as the empty view; any other
        // type leaves it blank.
        wall.setPublishText(when (fragmentType) {
            6 -> resources.getString(R.string.upload_poster_image)
            7 -> resources.getString(R.string.upload_poster_dairy)
            8 -> resources.getString(R.string.upload_poster_video2)
            else -> ""
        })
        wall.setOnPublishClick(object : MyPublishLoadMoreView.IPublishClick {
            override fun onClick(view: View) {
                this@MyPublishPostChooseFragment.onClick(view)
            }
        })
        adapter.loadMoreModule.loadMoreView = wall
    }


    override fun getParams(): HashMap<Any?, Any> {
        return hashMapOf<Any?, Any>().apply {
            put("page_index", pageIndex)
            put("page_size", 10)
            put("user_id", DataManage.readUserId())
            // The request type is mapped from the fragment type: 6 sends 1, 7 sends 11, 8 sends 3,
            // and any other value sends -1.
            put("type", when (fragmentType) {
                6 -> 1
                7 -> 11
                8 -> 3
                else -> -1
            })
        }
    }

    fun initArguments() {
        arguments?.let {
            fragmentType = it.getInt("fragment_type")
        }
    }

    override fun getEmptyMessage(): String {
        return "看帖子 >"
    }

    override fun createEmptyView(): View {
        val emptyView = LayoutInflater.from(context).inflate(R.layout.view_my_publish_empty, null)
        val goList = emptyView.findViewById<TextView>(R.id.go_list)
        goList.text = when (fragmentType) {
            6 -> resources.getString(R.string.upload_poster_image)
            7 -> resources.getString(R.string.upload_poster_dairy)
            8 -> resources.getString(R.string.upload_poster_video2)
            else -> ""
        }
        goList.setOnClickListener(this)
        return emptyView
    }

    override fun setTotalRecords(totalRecords: Int) {
        // The count is always posted with 0 as its first argument, whatever the fragment type.
        RxBus.getDefault().post(PublishCountEvent(0, totalRecords))
    }

    /**
     * The header count is the fragment type itself (6, 7 or 8 when created through newInstance).
     */
    override fun getHeaderCount(): Int {
        return fragmentType
    }

    override fun dealRxBusEvent(event: Any?) {
        super.dealRxBusEvent(event)
        if (event is PostPublishEvent) {
            if (event.type == fragmentType) {
                // selectedPosition is set only when an edit button is tapped, so a publish event
                // of this fragment's type first drops the row that was being edited; it is reset
                // to -1 so a later event cannot remove an unrelated row.
                if (selectedPosition != -1) {
                    adapter.remove(selectedPosition)
                    selectedPosition = -1
                }
                // Removal happens before onPostTypeEvent and the scroll, so the list is updated
                // first and then shown from the top.
                onPostTypeEvent(event)
                recyclerView.scrollToPosition(0)
            }
        }
    }

    override fun initData() {
        super.initData()
        loadData()
    }

    fun loadData() {
        (presenter as MyPublishPresenter).loadList(getParams(), resultCallback)
    }

    /** A published or edited post of this list's kind: the list is loaded again from its first page. */
    private fun onPostTypeEvent(event: PostPublishEvent) {
        pageIndex = 0
        loadData()
    }

    /**
     * Used both by the footer's publish button and the empty view's link; the target depends only
     * on fragmentType, not on which view was tapped.
     */
    override fun onClick(v: View) {
        when (fragmentType) {
            6 -> {
                startActivity(NewWritePosterActivity.createDraftIntentWithType(context, "", 6))
            }
            7 -> {
                // Request code 1000 is the one onActivityResult checks to reload the list from
                // page 0.
                startActivityForResult(DiaryCreationActivity.createIntent(context!!, ""), 1000)
            }
            8 -> {
                startVlogOrVideo()
            }
        }
    }

    /**
     * 125 matches the request code passed to requestPermissions below, so the grant leads back
     * here.
     */
    @AfterPermissionGranted(125)
    private fun toVlog() {
        //记录发布作品方式
        MyApp.getInstance().sessionManager.onEvent("create_new_video");
        startActivity(VideoActivity.createIntentWithCommunity(context, "", "", 8))
    }

    fun startVlogOrVideo() {
        // Camera and microphone are both required; toVlog runs straight away only if both are
        // already granted.
        val permission = arrayOf(CAMERA, RECORD_AUDIO)
        context?.let {
            if (PermissionHelper.hasPermissions(it, *permission)) {
                toVlog()
            } else {
                // A confirmation dialog is shown before the system request; if the user never
                // confirms, nothing is requested.
                DialogUtils.showPermissionDialog(activity, R.string.permission_request_tips_photo_and_audio, object : DialogUtils.ConfirmListener {
                    override fun onConfirm() {
                        PermissionHelper.requestPermissions(this@MyPublishPostChooseFragment, getString(R.string.rationale_camera_and_record_audio), 125, *permission)
                    }
                })
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Page 0 is set before loadData so getParams sends the first page again rather than the
        // next one.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            this.pageIndex = 0
            loadData()
        }
    }

    override fun extractList(entity: PostListEntity?): MutableList<PostItemBean>? {
        return entity?.records
    }

    override fun createAdapter(): BaseQuickAdapter<PostItemBean, BaseViewHolder> {

        return object : PostListAdapter(null), LoadMoreModule {
            override fun convert(holder: BaseViewHolder?, item: PostItemBean?) {
                super.convert(holder, item)
                if (item != null) {
                    // Both diary posts (type 11) and item types 1 to 4 get this counter, location
                    // and review-status layout; other items keep what PostListAdapter.convert set.
                    if (item.type == 11 || item.getItemType() in 1..4) {
                        holder?.setText(R.id.tv_browse_count, String.format("评论 %s", CountFormat.abbreviate(item.commentCount)))
                        holder?.setText(R.id.text_view3, String.format("点赞 %s", CountFormat.abbreviate(item.supportCount)))
                        holder?.setVisible(R.id.tv_user_level, false)
                        holder?.setVisible(R.id.row_icon, false)
                        val itemView = holder?.getView<LocationView>(R.id.location_view)
                        val icon_location = itemView?.findViewById<ImageView>(R.id.icon_location)
                        val layoutParam = (icon_location?.layoutParams as? LinearLayout.LayoutParams)
                        layoutParam?.setMargins(0, 0, DimenUtils.dpToFloat(3).toInt(), 0)
                        itemView?.findViewById<TextView>(R.id.tv_location)?.setTextColor(ResourceCompat.getColor(context, R.color.color_999999))
                        holder?.setVisible(R.id.divider, true)
                        holder?.setGone(R.id.container, false)

                        // any verify status other than 0 and 1 is shown as a failed review
                        val isFail = item.verifyStatus != 0 && item.verifyStatus != 1

                         holder?.setGone(R.id.warn_tips,isFail)

                        if (isFail){

                            val drawable = DrawableUtils.tintDrawable(ResourceCompat.getDrawable(MyApp.getAppContext(), R.drawable.ic_arrow_right_5x8),
                                    ResourceCompat.getColor(MyApp.getAppContext(), R.color.color_ee2d1b))

                            holder?.getView<TextView>(R.id.warn_tips)?.setCompoundDrawablesWithIntrinsicBounds(
                                    null,null,drawable,null)
                            holder?.setText(R.id.warn_tips,"审核不通过, ${item.refuseReason}")
                        }

                        val view = holder?.getView<LinearLayout>(R.id.container1)

                        // Without the warning the container gets 16dp of top padding; with the
                        // warning the padding is removed.
                        if (isFail){
                            view?.setPadding(0,0,0,0)
                        }else{
                            val view1 = holder?.getView<LinearLayout>(R.id.container1)
                            view1?.setPadding(0,DensityUtils.dp2px(context,16f),0,0)
                        }

                    }

                    if (item.type == 11) {
                        holder?.setGone(R.id.tv_edit, item.isCanEdit)
                        holder?.setVisible(R.id.tv_edit_more, true)
                    } else if (item.getItemType() in 1..4) {
                        // Item type 1 shows the edit button only when editable and gets a 30dp
                        // bottom margin on the video frame; types 2 to 4 always show it, switching
                        // to a fixed PC-sync text when editing is not allowed.
                        if (item.getItemType() != 1) {
                            val editText = holder?.getView<TextView>(R.id.tv_edit)
                            editText?.visibility = View.VISIBLE
                            if (item.isCanEdit) {
                                editText?.setText(R.string.edit)

                                editText?.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_edit, 0, 0, 0)
                            } else {
                                editText?.text = "内容同步自PC端"
                                editText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                            }
                        } else {
                            holder?.setGone(R.id.tv_edit, item.isCanEdit)
                            val view = holder?.getView<View>(R.id.frameLayout_video)
                            // This cast is not null-safe, so a row without frameLayout_video would
                            // throw here.
                            val params = view?.layoutParams as ViewGroup.MarginLayoutParams
                            params.bottomMargin = DensityUtils.dp2px(context,30f)
                            view?.layoutParams = params
                        }
                    }
                }
            }

            override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
                return BaseLoadMoreModule(this)
            }

            init {
                // Only these three views are reported to onItemChildClick.
                addChildClickViewIds(R.id.warn_tips,R.id.tv_edit, R.id.tv_edit_more)
            }

        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val item = this.adapter.getItem(position)
        startActivity(PostDetailActivity.createIntent(context, item?.id))
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            R.id.tv_edit -> {
                selectedPosition = position
                when (fragmentType) {
                    // Types 6 and 8 open the poster editor with their own type; type 7 opens the
                    // diary manager for a result so the list reloads on return.
                    6, 8 -> {
                        val item = this.adapter.getItem(position) as PostItemBean?
                        startActivity(NewWritePosterActivity.createDraftIntentWithType(context, item?.id, fragmentType))
                    }
                    7 -> {
                        val item = adapter.getItem(position) as PostItemBean
                        startActivityForResult(DiaryManagerActivity.createIntent(view.context, item.id), 1000)
                    }
                }
            }
            R.id.warn_tips -> {
                val item = adapter.getItem(position) as PostItemBean
                val dialog = TipDialog(view.context)
                dialog.closeBtn.visibility = View.VISIBLE
                dialog.setTitle("审核反馈")
                dialog.setMessage(item.refuseReason)
                dialog.setPositiveButton("知道了", null)
                dialog.show()
            }
            R.id.tv_edit_more -> {
                val item = adapter.getItem(position) as PostItemBean
                startActivity(DiaryEditActivity.createIntent(view.context, item.id,""))
            }
        }
    }

    override fun onLoadMore() {
        loadData()
    }


    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {

        // only the first denied permission is reported
        for (deniedPerm in perms) {

            var prompt = ""
            when (deniedPerm) {
                CAMERA -> prompt = "相机权限已被您拒绝"
                RECORD_AUDIO -> prompt = "麦克风权限已被您拒绝"
                else -> prompt = getString(R.string.permissions_need_prompt)
            }

            AppSettingsDialog.Builder(this)
                    .setRationale(prompt)
                    .setTitle(R.string.permissions_need_prompt)
                    .build()
                    .show()
            return
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
