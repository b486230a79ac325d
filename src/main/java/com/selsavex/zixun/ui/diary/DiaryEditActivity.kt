package com.selsavex.zixun.ui.diary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import com.selsavex.zixun.DiaryEditView
import com.selsavex.zixun.DialogUtil
import com.facebook.drawee.generic.GenericDraweeHierarchy as DraweeHierarchy
import com.selsavex.zixun.KeyboardUtils2
import com.selsavex.zixun.PictureViewHolder
import com.selsavex.zixun.UrlUtils
import com.selsavex.zixun.model.ImageEntity
import com.selsavex.zixun.ui.ImagePickActivity
import com.selsavex.zixun.ui.ShowLargeImageActivity
import com.selsavex.zixun.ui.base.BaseActivity
import com.selsavex.zixun.ui.diary.presenter.DiaryEditPresenter
import com.selsavex.zixun.widget.listener.NoDoubleClickListener
import com.selsavex.zixun.widget.recycler.RecyclerAdapter
import com.quavavo.o2o.R
import kotlinx.android.synthetic.main.activity_diary_edit.*
import kotlin.math.roundToInt

class DiaryEditActivity : BaseActivity<DiaryEditPresenter>(), RecyclerAdapter.OnAddImageClickListener, DiaryEditView {
    private val attachAdapter by lazy {
        ImageListAdapter(this, this@DiaryEditActivity)
    }

    override fun initData() {
        presenter = DiaryEditPresenter(this)
        val diaryId = intent.getStringExtra(KEY_DIARY_ID)
        val noteId = intent.getStringExtra(KEY_NOTE_ID)
        // A note is loaded only when both ids are present; otherwise the editor starts empty.
        if (diaryId != null && noteId != null) {
            presenter.loadNote(diaryId, noteId)
        }

    }

    override fun initViews() {

        click_container?.setOnClickListener {
            onBackPressed()
        }

        recycle_view?.layoutManager = GridLayoutManager(this, 3)
        recycle_view?.adapter = attachAdapter
        // Seeds the grid with just the add cell before any images exist.
        attachAdapter.addImages(listOf(addImage))

        step_tv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_arrow_right_5x8, 0)

        step_tv?.setOnClickListener(DiaryEditActivityInitViewsClosure2(this))

        edit_input?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                // Publish and preview stay disabled while the text is empty.
                val empty = editable == null || editable.isEmpty()
                right_text?.isEnabled = !empty
                right_text2?.isEnabled = !empty
                right_text?.setTextColor(ContextCompat.getColor(this@DiaryEditActivity, if (!empty) R.color.colorAccent else R.color.color_848494))
            }

            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }
        })
        right_text.setOnClickListener(object : NoDoubleClickListener() {
            override fun onNoDoubleClick(v: View) {
                KeyboardUtils2.hideKeyboard(edit_input)
                presenter.publish()
            }
        })
        right_text2?.setOnClickListener {
            KeyboardUtils2.hideKeyboard(edit_input)
            presenter.preview()
        }

    }

    override fun getContentViewLayoutId(): Int = R.layout.activity_diary_edit

    override fun navigateToPickImage() {
        // Asks the picker for at most 10 minus the current list size; with the add cell in the
        // list and 3 photos (size 4), that is 6, so the grid tops out at 9 photos.
        startActivityForResult(ImagePickActivity.createIntent(context, ImagePickActivity.buildParamsString(9 - attachAdapter.urls.size + 1)), 123)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when {
            // Results that do not match request 123 with RESULT_OK go to the base class; a missing
            // urlList adds nothing.
            requestCode == 123 && resultCode == Activity.RESULT_OK -> {
                val urlList = data?.getStringArrayListExtra("urlList")
                urlList?.map {
                    ImageEntity().apply {
                        url = if (UrlUtils.isUrl(it)) it else String.format("file://%s", it)
                    }
                }?.also {
                    attachAdapter.addImages(it)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }

    }

    override fun showLargeImage(position: Int) {
        // Leaves out the add cell, so a full grid of 9 photos shows all of them.
        startActivity(ShowLargeImageActivity.createListIntentAtIndexWithButton(context, ArrayList(attachAdapter.urls.filter { it !== addImage }), position, false))
    }

    override fun setContent(content: String) {
        edit_input?.setText(content)
    }

    override fun getContent(): String {
        return edit_input?.text.toString()
    }

    override fun getValidUrlEntities(): List<ImageEntity> {
        // Leaves out the add cell and any other entry whose url is null or empty.
        return attachAdapter.urls.filter { !it.url.isNullOrEmpty() }
    }


    /**
     * Back goes to the presenter, which decides whether to leave the editor.
     */
    override fun onBackPressed() {
        presenter.exitEditor()
    }

    override fun setImageCountHit() {
    }

    /**
     * Auto-save runs only while the screen is in the foreground.
     */
    override fun onPause() {
        super.onPause()
        presenter.stopAutoSave()
    }

    override fun onResume() {
        super.onResume()
        presenter.startAutoSave()
    }

    override fun getPageId(): String {
        return "page_diary_edit"
    }

    override fun getActivity(): Activity {
        return this
    }

    override fun setImages(images: List<ImageEntity>) {
        attachAdapter.replaceImages(images)
    }

    override fun getStepText(): String {
        return step_tv?.text.toString()
    }

    override fun setStepText(stepText: String) {
        step_tv?.text = stepText
    }

    override fun showLoading() {
        loading?.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        loading?.visibility = View.GONE
    }

    override fun showAutoSaveTips() {
        auto_save_tips?.let {
            // The saved label appears 3 seconds after the call; it is looked up again then, so a
            // gone view is skipped.
            it.postDelayed({
                auto_save_tips?.text = "已保存"
            }, 3000)
        }
    }

    override fun showSavingTips() {
        auto_save_tips?.text = "保存中..."
        auto_save_tips?.visibility = View.VISIBLE
    }

    override fun showSaveConfirmDialog(valueCallback: (Boolean) -> Unit) {
        DialogUtil.showConfirmDialog(context, "是否保存内容到草稿箱", "", "确认", "取消",
                OnConfirmClickListener(valueCallback),
                OnCancelClickListener(valueCallback),
                true)
        // The dialog is restyled after it is shown, so getDialog must return this dialog.
        DialogUtil.getDialog().confirmButton.setTextColor(ContextCompat.getColor(context, R.color.color_fe2b2b))
        DialogUtil.getDialog().cancelButton.setTextColor(ContextCompat.getColor(context, R.color.color_848494))
    }

    /**
     * Grid adapter for attached photos with a trailing add cell while fewer than 9 entries exist.
     */
    class ImageListAdapter(private val context: Context, private val listener: RecyclerAdapter.OnAddImageClickListener?) : RecyclerView.Adapter<PictureViewHolder>(), PictureViewHolder.PictureClickListener {
        val urls = ArrayList<ImageEntity>()
        private var pickedCount = 0
        private val itemSize: Int

        init {
            val resources = context.resources
            val width = resources.displayMetrics.widthPixels.toFloat()
            val margin = resources.getDimension(R.dimen.dp14)
            val spacing = resources.getDimension(R.dimen.dp5)
            // Cell width is screen width less two side margins and two gaps, split three ways; at
            // 1080 px with margins 42 and gaps 15, (1080-84-30)/3 = 322.
            val itemSize = width - margin * 2f - spacing * 2f
            this.itemSize = (itemSize / 3).roundToInt()
        }

        override fun getItemCount(): Int {
            return urls.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PictureViewHolder {
            val itemView = LayoutInflater.from(context).inflate(R.layout.layout_write_diary_picture, parent, false)
            return PictureViewHolder(itemView, this)
        }

        override fun onBindViewHolder(holder: PictureViewHolder, position: Int) {

            val layoutParams = holder.itemView.layoutParams as GridLayoutManager.LayoutParams
            layoutParams.bottomMargin = context.resources.getDimension(R.dimen.dp5).roundToInt()

            holder.itemView.layoutParams = layoutParams


            val imageLayoutParams = holder.image.layoutParams
            imageLayoutParams.height = itemSize
            imageLayoutParams.width = itemSize

            holder.image.layoutParams = imageLayoutParams

            (holder.image.hierarchy as DraweeHierarchy).setPlaceholderImage(R.drawable.bg_default_small)

            // An entry with a null or empty url is drawn as the add cell and gets no delete icon.
            if (!urls[position].url.isNullOrEmpty() && urls[position].url!!.isNotEmpty()) {
                holder.image.setImageUrlWithSize(urls[position].url, itemSize, itemSize)
                holder.deleteIcon.visibility = View.VISIBLE
            } else {
                holder.image.setActualImageResource(R.mipmap.ic_diary_img_add)
                holder.deleteIcon.visibility = View.GONE
            }

        }

        override fun onDeleteClick(itemView: View, position: Int) {
            val imageUrl = urls[position].url
            // Only http urls count against pickedCount, which is clamped so it never drops below
            // zero.
            if (!TextUtils.isEmpty(imageUrl) && imageUrl.startsWith("http")) {
                --pickedCount
                if (pickedCount < 0) {
                    pickedCount = 0
                }
            }
            urls.removeAt(position)
            // Deleting from a full grid brings the add cell back, since only it carries the shared
            // instance.
            if (!urls.contains(addImage)) {
                urls.add(addImage)
            }
            notifyDataSetChanged()

            listener?.setImageCountHit()
        }

        override fun onImageClick(itemView: View, position: Int) {
            if (listener != null) {
                // Only the add cell opens the picker; every photo, including the last, opens the
                // preview.
                if (urls[position] === addImage) {
                    //添加的点击
                    listener.navigateToPickImage()
                } else {
                    listener.showLargeImage(position)
                }
            }
        }

        fun addImages(imageEntities: List<ImageEntity>) {
            // The shared add cell is taken out first so new images land before it and it stays
            // last.
            urls.remove(addImage)
            urls.addAll(imageEntities)
            // The add cell is appended only while fewer than 9 entries remain, so a full grid of 9
            // photos shows no add cell.
            if (urls.size < 9 && !urls.contains(addImage))
                urls.add(addImage)
            notifyDataSetChanged()
        }

        /**
         * Clears and refills, so the add cell rule in addImages still applies.
         */
        fun replaceImages(imageEntities: List<ImageEntity>) {
            urls.clear()
            addImages(imageEntities)
        }
    }

    companion object {
        private const val KEY_NOTE_ID = "NOTE_ID"
        private const val KEY_DIARY_ID = "DIARY_ID"

        // Placeholder entry shown as the "add image" cell at the end of the grid
        val addImage = ImageEntity()

        fun createIntent(ctx: Context, diaryId: String, noteId: String): Intent {
            return Intent(ctx, DiaryEditActivity::class.java).apply {
                putExtra(KEY_NOTE_ID, noteId)
                putExtra(KEY_DIARY_ID, diaryId)
            }
        }
    }
}
