package com.selsavex.zixun.ui.measuehouse

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.selsavex.zixun.BaseDialogFragment2
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.MeasureHouseAppraisePresenter
import com.selsavex.zixun.MeasureHouseAppraiseView
import com.selsavex.zixun.ToastUtils3
import com.selsavex.zixun.model.measurehouse.MeasureHouseBean
import com.selsavex.zixun.model.measurehouse.MeasureHouseEntity
import com.quavavo.o2o.R

import per.wsj.library.AndRatingBar

class MeasureHouseAppraiseFragment : BaseDialogFragment2<MeasureHouseAppraisePresenter>(), MeasureHouseAppraiseView, View.OnLayoutChangeListener {

    var measureHouseEntity: MeasureHouseEntity? = null
    var ratingBar: AndRatingBar? = null
    var editText: EditText? = null
    private var nestedScrollView: NestedScrollView? = null
    var score: Float = 0.toFloat()
    var otherChecked: Boolean = false

    var orderId = ""

    private val mMeasureHouseAdapter: MeasureHouseAdapter by lazy { MeasureHouseAdapter() }

    // Items offered for ratings up to 4 stars (id < 8) and for a 5-star rating (id >= 8)
    private val lowItems: MutableList<MeasureHouseBean.ItemDetail> = ArrayList()
    private val highItems: MutableList<MeasureHouseBean.ItemDetail> = ArrayList()

    override fun getContentViewLayoutId(): Int = R.layout.fragment_measure_house_appraise

    /**
     * This passes the scroll view explicitly so run() does not depend on the nullable field.
     */
    private class ScrollToBottomTask(private val scrollView: NestedScrollView, private val fragment: MeasureHouseAppraiseFragment) : Runnable {

        override fun run() {
            fragment.scrollToBottom(scrollView)
        }
    }

    override fun initData() {
        if (measureHouseEntity != null) {
            bindEntity(measureHouseEntity!!)
        }
    }

    override fun initPresenter() {
        presenter = MeasureHouseAppraisePresenter(this)
    }

    override fun initViews() {
        ratingBar = rootView.findViewById(R.id.rating_bar)
        editText = rootView.findViewById(R.id.edit_text)
        nestedScrollView = rootView.findViewById(R.id.nested_scroll_view)
        nestedScrollView?.addOnLayoutChangeListener(this)
        val tvRate = rootView.findViewById<TextView>(R.id.tv_rate)
        initRecyclerView()
        rootView.findViewById<ImageView>(R.id.iv_close).setOnClickListener { dismiss() }
        ratingBar?.setOnRatingChangeListener { _, rating ->
            when {
                rating.toDouble() == 1.0 -> {
                    tvRate.setText("非常不满意,各方面比较差")
                    ratingBar?.setStarDrawable(R.drawable.ic_star_orange2)
                    context?.run { tvRate.setTextColor(ContextCompat.getColor(this, R.color.color_F0A818)) }
                }
                rating.toDouble() == 2.0 -> {
                    tvRate.setText("不满意,比较差")
                    ratingBar?.setStarDrawable(R.drawable.ic_star_orange2)
                    context?.run { tvRate.setTextColor(ContextCompat.getColor(this, R.color.color_F0A818)) }
                }
                rating.toDouble() == 3.0 -> {
                    tvRate.setText("比较满意,仍可改善")
                    ratingBar?.setStarDrawable(R.drawable.ic_star_orange3)
                    context?.run { tvRate.setTextColor(ContextCompat.getColor(this, R.color.color_EE6612)) }
                }
                rating.toDouble() == 4.0 -> {
                    tvRate.setText("比较满意,仍可改善")
                    // Only ratings 4 and 5 swap the list here. Ratings 1 to 3 rely on the
                    // range-switch handling below to bring back lowItems.
                    mMeasureHouseAdapter.setNewData(lowItems)
                    ratingBar?.setStarDrawable(R.drawable.ic_star_orange3)
                    context?.run { tvRate.setTextColor(ContextCompat.getColor(this, R.color.color_EE6612)) }
                }
                rating.toDouble() == 5.0 -> {
                    tvRate.setText("非常满意,无可挑剔")
                    mMeasureHouseAdapter.setNewData(highItems)
                    ratingBar?.setStarDrawable(R.drawable.ic_star_orange4)
                    context?.run { tvRate.setTextColor(ContextCompat.getColor(this, R.color.color_F04111)) }
                }
            }
            // Switching between the 1–4 star range and 5 stars clears the other list's selections,
            // so no hidden labels are sent with the new score. score still holds the previous
            // rating at this point and is updated last.
            if (score == 1.0f || score == 2.0f || score == 3.0f || score == 4.0f) {
                if (rating == 5.0f) {
                    lowItems.forEach { it.selected = false }
                    // Going to 5 stars also clears and hides the free-text box, so stale text from
                    // "其他" is not kept.
                    editText?.setText("", TextView.BufferType.EDITABLE)
                    mMeasureHouseAdapter.setNewData(highItems)
                    editText?.visibility = View.GONE
                }
            } else if (score == 5.0f) {
                if (rating != 5.0f) {
                    highItems.forEach { it.selected = false }
                    mMeasureHouseAdapter.setNewData(lowItems)
                }
            }
            score = rating
        }
        rootView.findViewById<TextView>(R.id.tv_submit).setOnClickListener { view ->
            if (ratingBar?.rating == 5.0f) {
                presenter.submit()
                return@setOnClickListener
            }
            // This is reset on every tap and recomputed from the currently shown items, because
            // buildParams reads it for other_info.
            otherChecked = false
            val list = mutableListOf<MeasureHouseBean.ItemDetail>()
            mMeasureHouseAdapter.data.forEach {
                if (it.selected) {
                    list.add(it)
                    if (it.value == "其他") {
                        otherChecked = true
                    }
                }
            }
            if (list.isEmpty()) {
                ToastUtils3.showWarning("请至少选择一项评价")
                return@setOnClickListener
            }
            // When "其他" is selected, text that is blank after trimming is rejected. A null
            // editText becomes the string "null" here and passes the check.
            if (otherChecked && TextUtils.isEmpty(editText?.text?.toString().toString().trim())) {
                ToastUtils3.showWarning("请填写具体内容")
                return@setOnClickListener
            }
            presenter.submit()
        }
    }

    /**
     * Any layout change of the scroll view (for example the edit box appearing or the keyboard)
     * queues a scroll to the bottom. Posting it waits until the new layout has sizes.
     */
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        nestedScrollView?.post(ScrollToBottomTask(nestedScrollView!!, this))
    }

    override fun showMessage(message: String) {
        ToastUtils3.showToast(message)
    }

    fun getSelectedIds(): List<Int> {
        val ids = mutableListOf<Int>()
        mMeasureHouseAdapter.data.forEach {
            if (it.selected) {
                ids.add(it.id)
            }
        }
        return ids
    }

    override fun onSubmitSuccess(message: String) {
        ToastUtils3.showToast(message)
        dismiss()
    }

    override fun buildParams(): HashMap<Any, Any> = hashMapOf(
            "order_id" to orderId,
            "score" to (ratingBar?.rating?.toInt() ?: 5),
            "other_info" to if (otherChecked) editText?.text?.toString() ?: "null" else "",
            "label_lists" to getSelectedIds())

    private fun scrollToBottom(scrollView: NestedScrollView) {
        val childAt = scrollView.getChildAt(scrollView.childCount - 1)
        // This is the distance from the current viewport bottom to the last child's bottom plus
        // padding. For example, a child bottom of 1200, padding 20, scrollY 300 and height 800
        // gives a scroll of 120 px.
        val diff = childAt.bottom + scrollView.paddingBottom - (scrollView.scrollY + scrollView.height)
        scrollView.smoothScrollBy(0, diff)
    }

    fun initRecyclerView() {
        val recyclerView = rootView.findViewById<RecyclerView>(R.id.recycle_view)
        recyclerView.layoutManager = GridLayoutManager(context, 2)
        recyclerView.addItemDecoration(GridSpacingDecoration(resources, 2, R.dimen.dp12, false))
        recyclerView.adapter = mMeasureHouseAdapter
        mMeasureHouseAdapter.setOnItemClickListener { _, _, position ->
            val value = mMeasureHouseAdapter.data[position]
            value.selected = !value.selected
            if (value.value == "其他") {
                if (value.selected) {
                    editText?.visibility = View.VISIBLE
                } else {
                    editText?.visibility = View.GONE
                }
            }
            mMeasureHouseAdapter.notifyItemChanged(position)
        }
    }

    /**
     * This does nothing when result is null, and the lists then stay empty.
     */
    fun bindEntity(measureHouseEntity: MeasureHouseEntity) {
        measureHouseEntity.result?.run {
            // The stored score is seeded before the rating bar is set, so a listener triggered by
            // that set sees no range change.
            this@MeasureHouseAppraiseFragment.score = this.score
            ratingBar?.rating = this.score
            var source: MutableList<MeasureHouseBean.ItemDetail> = mutableListOf()
            this.itemDetailList.forEach {
                // A saved non-empty "other" text marks "其他" as selected and shows its text.
                if (!TextUtils.isEmpty(this.other) && it.value == "其他") {
                    it.selected = true
                    editText?.visibility = View.VISIBLE
                    editText?.setText(this.other, TextView.BufferType.EDITABLE)
                }
                // Items are appended on each call, so binding twice duplicates them in both lists.
                if (it.id < 8) {
                    lowItems.add(it)
                } else {
                    highItems.add(it)
                }
                // This is reassigned on every pass, so the list used follows only this.score.
                // Scores above 4 show highItems, and anything else shows lowItems.
                source = if (this.score > 4.0f) {
                    highItems
                } else {
                    lowItems
                }
            }
            // Pre-select the labels chosen in an earlier appraisal
            if (!this.labelList.isNullOrEmpty()) {
                source.forEach { detail ->
                    this.labelList?.forEach {
                        if (it == detail.id) {
                            detail.selected = true
                        }
                    }
                }
            }
            mMeasureHouseAdapter.setNewData(source)
        }
    }

    companion object {

        /**
         * The entity is bound later in initData, after the views exist.
         */
        fun newInstance(orderId: String, measureHouseEntity: MeasureHouseEntity
        ): MeasureHouseAppraiseFragment {
            val fragment = MeasureHouseAppraiseFragment()
            fragment.orderId = orderId
            fragment.measureHouseEntity = measureHouseEntity
            return fragment
        }
    }
}
