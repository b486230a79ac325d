package com.selsavex.zixun.ui.community.topic

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.bonree.sdk.agent.engine.external.Instrumented
import com.quavavo.o2o.R
import com.selsavex.zixun.CommentCommunityView
import com.selsavex.zixun.DialogUtil
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.JsonUtils
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.holder.PictureViewHolder
import com.selsavex.zixun.RefreshEvent4
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.ui.ImagePickActivity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.community.presenter.CommentCommunityTopicPresenter
import com.selsavex.zixun.util.CheckMd5Manager
import com.selsavex.zixun.widget.recycler.RecyclerAdapter

import kotlin.math.roundToInt

/**
 * 小区 圈子
*/
class CommentCommunityTopicActivity : BaseActivity<CommentCommunityTopicPresenter>(), RecyclerAdapter.OnAddImageClickListener, CommentCommunityView,
        CheckMd5Manager.CheckMd5Listener {

    private val attachAdapter by lazy {
        ImageListAdapter(this, this)
    }
    private var contentDraft = ""


    override fun dealRxBusEvent(any: Any?) {
        super.dealRxBusEvent(any)
        if (any is RefreshEvent4 && any.isLoginSuccess) {
            submitComment()
        }
    }

    override fun initData() {
        presenter = CommentCommunityTopicPresenter(this)
    }

    override fun getContentViewLayoutId(): Int {
        return R.layout.activity_comment_community_topic
    }

    override fun getPageId(): String {
        return "page_topic_publish"
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun getContent(): String {
        val contentView: EditText? = findViewById(R.id.edit_input)
        return contentView?.text.toString()
    }

    override fun getObjectId(): String {
        return getEntityId()
    }

    override fun setImageCountHit() {

    }

    override fun getObjectType(): String {
        return 20.toString()
    }

    override fun getTypeCode(): String {
        return 20.toString()
    }

    override fun getContentDraft(): String {
        return contentDraft
    }

    override fun getEntityId(): String {
        // When the extra is absent, toString turns null into the text "null" rather than an empty
        // string.
        return intent?.getStringExtra("entity_id").toString()
    }

    override fun initViews() {
        val rightBtn: Button = findViewById(R.id.right_btn)
        rightBtn.isEnabled = false
        var title = ""
        var titleHint = false
        if (intent != null) {
            title = intent.getStringExtra("title") ?: ""
            setTitleText(title)
            titleHint = intent.getBooleanExtra("isAwardTopic", false)
        }
        // For award topics the hint shows the award prefix on its own line above the title.
        val prefix = resources.getString(R.string.txt_partake_award) + "\n"
        if (titleHint) title = prefix + title
        val contentView: EditText = findViewById(R.id.edit_input)
        contentView.hint = title

        val recycleView: RecyclerView? = findViewById(R.id.recycle_view)
        recycleView?.layoutManager = GridLayoutManager(this, 3)
        recycleView?.addItemDecoration(GridSpacingDecoration(resources, 3, R.dimen.dp5, false))
        recycleView?.adapter = attachAdapter

        // The grid starts with only the add tile.
        attachAdapter.addImages(listOf(addImageEntity))


        val editText: EditText? = findViewById(R.id.edit_input)
        editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val rightBtn: Button? = findViewById(R.id.right_btn)
                // The send button's enabled state also serves as the unsaved-text flag in
                // handleBackPressed.
                rightBtn?.isEnabled = !s.isNullOrEmpty()
                if (s != null) {
                    // Text over 5000 characters is cut back to 5000. The delete fires this watcher
                    // again, and the second pass formats the counter from the trimmed length.
                    if (!s.isBlank() && s.length > 5000) {
                        s.delete(5000, s.length)
                    }
                }
                val textView: TextView? = findViewById(R.id.text_view)
                val count: String = when {
                    // Whitespace-only input shows 0 even though the send button stays enabled.
                    s == null || s.isBlank() -> {
                        "0/5000"
                    }
                    s.length > 5000 -> {
                        "5000/5000"
                    }
                    else -> {
                        s.length.toString() + "/5000"
                    }
                }
                textView?.text = count
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    /**
     * The progress dialog shown at upload start is closed before the presenter posts the comment.
     */
    override fun onValid() {
        dismissProgress()
        presenter.submitComment()
    }

    override fun getValidImages(): MutableList<ImageEntity> {
        // Filtering on a non-empty url leaves out the placeholder.
        return attachAdapter.urls.filterTo(ArrayList()) {
            !it.url.isNullOrEmpty()
        }
    }

    override fun getFilePaths(): MutableList<String> {
        return getValidImages().filterTo(ArrayList()) {
            !it.url.isNullOrEmpty()
        }.mapTo(ArrayList()) {
            // Safe to assert because the filter above keeps only non-empty urls.
            it.url!!
        }
    }

    override fun onUploadStart() {
        showProgress()
    }

    override fun onUploadFailed() {
        dismissProgress()
    }

    override fun onInvalid() {
        dismissProgress()
    }

    override fun navigateToPickImage() {
        // Requests at most 9 - size + 1 images, and size includes the placeholder. Example: 3
        // images plus the placeholder is 4 items, so up to 6 more may be picked.
        startActivityForResult(ImagePickActivity.createIntent(context, ImagePickActivity.buildParamsString(9 - attachAdapter.urls.size + 1)), 123)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 123 && resultCode == Activity.RESULT_OK) {
            val list: List<String>? = data?.getStringArrayListExtra("urlList")
            if (list != null) {
                val innerList = list.map {
                    ImageEntity().apply {
                        url = String.format("file://%s", it)
                    }
                }
                attachAdapter.addImages(innerList)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    @OnClick(R.id.icon_left, R.id.right_btn)
    fun onClick(v: View?) {
        when (v?.id) {
            R.id.icon_left -> {
                KeyboardUtils2.hideKeyboard(findViewById<EditText>(R.id.edit_input))
                handleBackPressed()
            }
            R.id.right_btn -> {
                if (!JsonUtils.isFastClick()) {
                    if (UserManager.isLoggedIn()) {
                        // Logged-in users submit straight away. Otherwise the login opens,
                        // and a later RefreshEvent4 with loginSuccess triggers submitComment
                        // through dealRxBusEvent.
                        submitComment()
                    } else {
                        goToLogin()
                    }
                }
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning false after handling back keeps the framework from closing the page
        // immediately. handleBackPressed decides whether to finish.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            KeyboardUtils2.hideKeyboard(findViewById<EditText>(R.id.edit_input))
            handleBackPressed()
            false
        } else {
            super.onKeyDown(keyCode, event)
        }
    }


    override fun showLargeImage(position: Int) {
        val urls = ArrayList<ImageEntity>()
        urls.addAll(attachAdapter.urls)
        // Preview positions count only real images. The placeholder is dropped so indices match
        // the viewer's list, since it sits at the end.
        if (urls.contains(addImageEntity)) {
            urls.remove(addImageEntity)
        }
        startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(this, urls, position, false))
    }

    fun submitComment() {
        KeyboardUtils2.hideKeyboard(findViewById<EditText>(R.id.edit_input))
        val urls = getValidImages()
        // With no images the comment is posted directly. With images, the MD5 check runs first and
        // calls onValid, onInvalid or onUploadFailed.
        if (urls.isEmpty()) {
            presenter.submitComment()
        } else {
            CheckMd5Manager.instance.checkMd5(this)
        }
    }

    /**
     * 有未发布的内容时弹窗确认，否则直接关闭
     */
    fun handleBackPressed() {
        val btn: Button = findViewById(R.id.right_btn)
        // More than one entry means at least one real image, because the placeholder alone counts
        // as 1. A full list of 9 images with no placeholder also passes.
        if (btn.isEnabled || attachAdapter.urls.size > 1) {
            DialogUtil.showDialog(this, "有内容未发布，是否放弃当前内容?", "", "放弃",
                    "取消", View.OnClickListener { view ->

                DialogUtil.getInstance().dismiss()
                finish()
            }, View.OnClickListener { view ->
                DialogUtil.getInstance().dismiss()
            }, false)
        } else {
            finish()
        }
    }

    @Instrumented
    class ImageListAdapter(private val context: Context, private val listener: RecyclerAdapter.OnAddImageClickListener?) : RecyclerView.Adapter<PictureViewHolder>(), PictureViewHolder.PictureClickListener {

        override fun getItemCount(): Int {
            return urls.size
        }

        private val imageSize: Int

        init {
            val res = context.resources
            val phoneWidth = res.displayMetrics.widthPixels.toFloat()
            // The tile size is the screen width minus dp14 padding on each side and two dp5 gaps,
            // split into 3 columns. Example: 1080px wide, dp14 = 42px and dp5 = 15px gives (1080 -
            // 84 - 30) / 3 = 322px.
            val w = (phoneWidth - res.getDimension(R.dimen.dp14) * 2 - res.getDimension(R.dimen.dp5) * 2) / 3
            imageSize = w.roundToInt()
        }

        val urls = ArrayList<ImageEntity>()
        var httpImageCount = 0

        override fun onDeleteClick(itemView: View, position: Int) {
            val imageEntity = urls[position]
            val url = imageEntity.url
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    // Clamped at zero so deleting never drives the count of remote images
                    // negative.
                    --httpImageCount
                    if (httpImageCount < 0) httpImageCount = 0
                }
            }
            urls.removeAt(position)
            // A deletion always frees a slot, so the placeholder is restored even when the list
            // had been full at 9.
            if (!urls.contains(addImageEntity)) {
                urls.add(addImageEntity)
            }
            notifyDataSetChanged()
            listener?.setImageCountHit()

        }

        override fun onImageClick(itemView: View, position: Int) {
            if (listener != null) {
                // The last position is the placeholder only while the list is short. With exactly
                // 9 items it may be a real ninth image, so containment of the placeholder decides
                // between picking and previewing.
                if (position + 1 == urls.size) {//加号
                    if (urls.size < 9) {
                        listener!!.navigateToPickImage()
                    } else if (urls.size == 9) {//9张
                        if (urls.contains(addImageEntity)) {
                            listener!!.navigateToPickImage()
                        } else {
                            listener!!.showLargeImage(position)
                        }
                    }
                } else {
                    listener!!.showLargeImage(position)
                }
            }
        }

        /**
         * Keeps the placeholder as the last item. It is removed first so new images go before it,
         * then re-added only while fewer than 9 items are present. Example: 1 image plus the
         * placeholder, adding 8, gives 9 items with no placeholder.
         */
        fun addImages(it: List<ImageEntity>) {
            urls.remove(addImageEntity)
            urls.addAll(it)
            if (urls.size < 9 && !urls.contains(addImageEntity)) {
                urls.add(addImageEntity)
            }
            notifyDataSetChanged()
        }

        override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {
            val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp5).roundToInt()
            holder.itemView.layoutParams = layoutParams

            val p = holder.cover.layoutParams
            p.height = imageSize
            p.width = imageSize
            holder.cover.layoutParams = p
            holder.cover.getHierarchy().setPlaceholderImage(R.drawable.bg_default_small)
            val imageEntity = urls[position]
            val url = imageEntity.url
            // A non-empty url means a real image, which gets a delete icon. Otherwise the
            // placeholder is drawn as the add button with no delete icon.
            if (url != null && url.isNotEmpty()) {
                holder.cover.setImageUrlWithSize(urls[position].url, imageSize, imageSize)
                holder.deleteIcon.visibility = View.VISIBLE
            } else {
                holder.cover.getHierarchy().setPlaceholderImage(R.drawable.bg_add_img_btn)
                holder.cover.setActualImageResource(R.drawable.bg_add_img_btn)
                holder.deleteIcon.visibility = View.GONE
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_comment_community_topic_picture, parent, false)
            return PictureViewHolder(view, this)
        }
    }


    companion object {
        /**
         * Shared placeholder tile with an empty url. The adapter and activity find and remove it
         * by equality, and every check for a real image relies on its url being empty.
         */
        private val addImageEntity = ImageEntity()

        fun createIntent(context: Context, title: String?, entityId: String, isAwardTopic: Boolean): Intent {
            val intent = Intent(context, CommentCommunityTopicActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("entity_id", entityId)
            intent.putExtra("isAwardTopic", isAwardTopic)
            return intent
        }
    }
}
