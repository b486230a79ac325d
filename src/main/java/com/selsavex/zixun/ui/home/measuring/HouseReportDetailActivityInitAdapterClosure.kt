package com.selsavex.zixun.ui.home.measuring

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.zixun.util.DensityUtil as DensityUtils
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.measuring.OrderDetail
import com.selsavex.zixun.model.home.measuring.StoreEventsEntity
import com.quavavo.o2o.R
import java.util.concurrent.atomic.AtomicReference

/** The listeners of a store card know the adapter by this name. */
typealias OrderDetailAdapter = HouseReportDetailActivityInitAdapterClosure

/**
 * Binds one store card per OrderDetail; the measure status code decides which bottom action
 * buttons show.
 */
class HouseReportDetailActivityInitAdapterClosure(val activity: HouseReportDetailActivity, layoutResId: Int) : BaseQuickAdapter<OrderDetail, BaseViewHolder>(layoutResId) {

    override fun convert(holder: BaseViewHolder, item: OrderDetail) {
        ViewUtils.loadImage(holder, R.id.company_logo, item.shop_detail?.shop_logo)
        holder.setText(R.id.name, item.shop_detail?.shop_name)
        holder.getView<RatingBar>(R.id.row_rating_bar).rating = item.shop_detail?.shop_score ?: 0f
        holder.run {
            var temp = ""
            // Blank or missing stay length and comment count are skipped, so the line can be empty
            // or begin with the separator.
            item.shop_detail?.length_of_stay?.takeIf { it.isNotEmpty() }?.run {
                temp += "入驻平台${this}年"
            }
            item.shop_detail?.total_comments?.takeIf { it.isNotEmpty() }?.run {
                temp += " | ${this}条评论"
            }
            setText(R.id.tv_info_comment, temp)

            val llTopRight = getView<LinearLayout>(R.id.ll_top_right)
            // The designer row shows only when a designer uid is present; a missing designer or
            // uid hides it.
            item.designer?.takeIf { null != it.designer_uid }?.run {
                llTopRight.visibility = View.VISIBLE
                setText(R.id.tv_designer_name, "设计师：${item.designer?.designer_name}") ?: {
                    llTopRight.visibility = View.GONE
                }()
            } ?:  {
                llTopRight.visibility = View.GONE
            }()

            // The listener is set even when the row is hidden, so it only fires once the row is
            // visible.
            llTopRight.setOnClickListener(ShowTipsClickListener(this@HouseReportDetailActivityInitAdapterClosure, item, this))

            // A null label list is not isEmpty() == true, so it falls to the else branch and shows
            // the tag view with a null list.
            if (item.shop_detail?.labels?.isEmpty() == true) {// 亮点标签
                setGone(R.id.tag_view, true)
            } else {
                setGone(R.id.tag_view, false)
                ViewUtils.bindTags(this, R.id.tag_view, HouseReportDetailActivityInitAdapterConvertClosure1x4(item,  R.layout.item_zx_company_tag_1,
                        item.shop_detail?.labels as? MutableList<String>
                ))
            }

            kotlin.run {
                // 展示奖项标签
                val rvAward = getView<RecyclerView>(R.id.rv_award)
                if (item.shop_detail?.awards.isNullOrEmpty()) {
                    rvAward.visibility = View.GONE
                } else {
                    // Shows at most two awards; a list of five is cut to its first two, and a list
                    // of one is kept whole.
                    val limit = 2
                    val tags = AtomicReference<List<String>?>(item.shop_detail?.awards)
                    if ((tags.get()?.size ?: 0) >= limit) {
                        tags.set(tags.get()?.subList(0, limit))
                    }
                    rvAward.visibility = View.VISIBLE
                    // The decoration is removed before it is added, so a recycled holder keeps
                    // only one.
                    rvAward.removeItemDecoration(activity.itemWhiteDecoration)
                    rvAward.addItemDecoration(activity.itemWhiteDecoration)
                    ViewUtils.bindTags(this, R.id.rv_award, HouseReportDetailActivityInitAdapterConvertClosure1x5(tags, R.layout.item_zx_company_tag_1, tags.get() as? MutableList<String>))
                }
            }

            //显示信息
            val container = getView<ConstraintLayout>(R.id.constr_discount)
            val storeEvents: StoreEventsEntity? = item.shop_detail?.store_events
            storeEvents?.run {
                // Inside this run, activity and coupon are fields of StoreEventsEntity, not the
                // adapter's activity.
                val hasData: Boolean = !activity.isNullOrEmpty() || !coupon.isNullOrEmpty()
                container.visibility = if (hasData) View.VISIBLE else View.GONE
                //添加上下间距
                val quanView = getView<TextView>(R.id.tag_quan)
                val paramQuan = quanView.layoutParams as? ConstraintLayout.LayoutParams
                when {
                    // The 5dp gap below the coupon tag is needed only when both rows show;
                    // otherwise it is reset to 0 for recycled views.
                    !coupon.isNullOrEmpty() && !activity.isNullOrEmpty() -> {
                        paramQuan?.bottomMargin = DensityUtils.dp2px(context, 5f)
                    } else -> {
                        paramQuan?.bottomMargin = 0
                    }
                }

                if (activity.isNullOrEmpty()) {
                    // 隐藏活动一栏
                    setGone(R.id.group_quan, true)
                } else {//显示活动一栏
                    setGone(R.id.group_quan, false)
                    setText(R.id.tv_quan, activity?.get(0))
                }

                // A null or empty coupon list hides the row.
                this.takeIf { it.coupon.isNullOrEmpty() }?.apply {
                    setGone(R.id.group_hui, true)//隐藏优惠券一栏
                } ?: run {//显示优惠券一栏
                    setGone(R.id.group_hui, false)
                    setText(R.id.tv_hui, this.coupon?.get(0))
                }

            } ?: run {
                //隐藏活动一栏
                setGone(R.id.group_quan, true)
                //隐藏优惠券一栏
                setGone(R.id.group_hui, true)
                container.visibility = View.GONE
            }



            //底部can点击的东西
            val editTime = getView<TextView>(R.id.tv_edit_time)//预约条
            val report = getView<TextView>(R.id.tv_report)//测量报告
            val design = getView<TextView>(R.id.tv_design)//设计师
            val designFee = getView<TextView>(R.id.tv_design_fee)//设计费
            val comment = getView<TextView>(R.id.tv_comment)//评价
            setText(R.id.tv_des, item.measure_status)
            val layoutParams = getView<ConstraintLayout>(R.id.contr_bottom).layoutParams

            // Default height, replaced by the empty height for status 0 and for status 1 without a
            // date.
            layoutParams?.height = activity.dp52

            // Codes not listed here leave the buttons as the recycled view had them.
            when (item.measure_status_code) {
                0 -> {
                    layoutParams?.height = activity.dp40
                    setViewsVisibility(null, arrayOf(editTime, report, design, designFee, comment))
                }
                1 -> {
                    if (TextUtils.isEmpty(item.measure_date)) {
                        layoutParams?.height = activity.dp40
                        setViewsVisibility(null, arrayOf(editTime, report, design, designFee, comment))
                    } else {
                        setText(R.id.tv_des, item.measure_status + " " + item.measure_date)
                        setViewsVisibility(arrayOf(editTime), arrayOf(report, design, designFee, comment))
                    }
                }
                2 -> {
                    // Status 2 always shows the comment button; the report button shows only when
                    // a report URL is present.
                    if (TextUtils.isEmpty(item.measure_report_url)) {
                        // 显示评价
                        setViewsVisibility(arrayOf(comment), arrayOf(editTime, report, design, designFee))
                    } else {
                        setViewsVisibility(arrayOf(comment, report), arrayOf(editTime, design, designFee))
                    }
                }
                3/**显示 评价 + 设计师*/ -> {
                    setViewsVisibility(arrayOf(comment, design), arrayOf(editTime, report, designFee))
                }
                4, 5/**显示 设计费 + 评价*/ -> {
                    setViewsVisibility(arrayOf(comment, designFee), arrayOf(editTime, report, design))
                }
            }

            // Hidden unless show_apply_button is exactly true, so null hides it.
            holder.setGone(R.id.tv_apply_qj_bao, item?.show_apply_button != true)
            // Any status other than "1" or "2", null included, shows the apply text.
            val status = when (item?.apply_qjb_status) {
                "1" -> {//审核中
                    activity.getString(R.string.txt_review)
                }
                "2" -> {//审核失败
                    activity.getString(R.string.txt_apply_refuse)
                }
                else -> {//申请奇家保
                    activity.getString(R.string.txt_apply_qj_bao)
                }
            }
            setText(R.id.tv_apply_qj_bao, status)

            getView<TextView>(R.id.tv_comment).setOnClickListener(CommentClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
            getView<TextView>(R.id.tv_edit_time).setOnClickListener(EditTimeClickListener(this@HouseReportDetailActivityInitAdapterClosure, item, this))
            getView<TextView>(R.id.tv_report).setOnClickListener(ReportClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
            getView<TextView>(R.id.tv_design).setOnClickListener(DesignerCaseClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
            getView<TextView>(R.id.tv_design_fee).setOnClickListener(DesignerOfferClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
            getView<TextView>(R.id.tv_apply_qj_bao).setOnClickListener(ApplyQijiabaoClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
            getView<TextView>(R.id.tv_supply_contract_info).setOnClickListener(ReplenishContractClickListener(this@HouseReportDetailActivityInitAdapterClosure, item))
        }
    }



    /**
     * Null arrays and null entries are skipped; visibles are applied before invisibles, so a view
     * in both ends up GONE.
     */
    fun setViewsVisibility(visibles: Array<TextView?>?, invisibles: Array<TextView?>?) {
        //显示的
        visibles?.forEach {
            it?.visibility = View.VISIBLE
        }

        invisibles?.forEach {
            it?.visibility = View.GONE
        }
    }



}
