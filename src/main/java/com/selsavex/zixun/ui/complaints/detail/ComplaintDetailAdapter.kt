package com.selsavex.zixun.ui.complaints.detail

import android.text.TextUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.core.utils.ScreenUtils
import com.selsavex.zixun.model.complaint.ComplaintCommentListEntity.ComplaintComment
import com.selsavex.zixun.model.complaint.ComplaintDetailBean
import com.selsavex.zixun.ViewUtils
import com.quavavo.o2o.R

/**
 * Multi-type list for the complaint detail page. Each bean's type picks the row layout, and
 * commentListener receives a position with a comment.
 */
class ComplaintDetailAdapter(list: MutableList<ComplaintDetailBean>,internal val commentListener: (Int,ComplaintComment) -> Unit) : BaseDelegateMultiAdapter<ComplaintDetailBean, BaseViewHolder>(list), LoadMoreModule {

    /**
     * Supplies the load-more module that handles paging of this list.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    init {
        setMultiTypeDelegate(ItemTypeDelegate())
        // Only these view ids forward clicks to the item child click listener; a new clickable
        // view has to be added here.
        addChildClickViewIds(R.id.tv_more,R.id.tv_submit,R.id.tv_solved,R.id.tv_unsolved,
                R.id.tv_pk_left_vote,R.id.tv_pk_right_vote,R.id.tv_reply,R.id.tv_content,R.id.tv_delete,R.id.tv_show_all,
                R.id.tv_construction)
    }

     /**
      * Maps bean.type 1 to 6 onto layouts: the head, the progress list head, the two process row
      * styles, the comment, and the empty comment state. The type values must stay within these.
      */
     class ItemTypeDelegate : BaseMultiTypeDelegate<ComplaintDetailBean>() {
        init {
            addItemType(1, R.layout.item_complaint_detail_head)
            addItemType(2, R.layout.item_complaint_detail_list_head)
            addItemType(3, R.layout.item_complaint_detail_list_1)
            addItemType(4, R.layout.item_complaint_detail_list_2)
            addItemType(5, R.layout.item_complaint_detail_comment_list)
            addItemType(6, R.layout.item_complaint_detail_comment_list_empty)
        }

        /**
         * The row type comes straight from the bean, so a bean must carry one of the registered
         * types.
         */
        override fun getItemType(data: List<ComplaintDetailBean>, i: Int): Int {
            return data[i].type
        }
    }

    override fun convert(helper: BaseViewHolder, item: ComplaintDetailBean) {
        when (helper.itemViewType) {
            1 -> {
                // 卡片

                helper.setGone(R.id.layout_card, item.cardInfo == null)

                item.cardInfo?.let {
                    // Once cardInfo is present, card visibility is decided by is_score instead of
                    // the null check above.
                    helper.setGone(R.id.layout_card, item.is_score)
                    helper.setText(R.id.tv_title, it.title)
                    helper.setText(R.id.tv_content, it.content)

                    helper.setGone(R.id.tv_title, it.title.isNullOrBlank())
                    helper.setGone(R.id.tv_content, it.content.isNullOrBlank())

                    // Button text by process status. Status 5 shows "去评价" only for complaint type
                    // 1; for other types it keeps the default "回复". Status 1 and unknown statuses
                    // hide the button.
                    var content = "回复"
                    when (it.process_status) {
                        1 -> content = ""
                        2 -> content = "修改提交"
                        3 -> content = "回复"
                        4 -> content = "回复"
                        5 -> {
                            if (item.complaint?.type == 1) {
                                content = "去评价"
                            }
                        }
                        else -> content = ""
                    }
                    helper.setGone(R.id.tv_submit, content.isBlank())
                    helper.setText(R.id.tv_submit, content)

                    // Both branches set the submit button's constraints in full because view
                    // holders are reused. A row with status 4 would otherwise leave the button
                    // anchored below the content on later rows. Only status 4 shows the solved and
                    // unsolved buttons.
                    if (it.process_status == 4) {
                        (helper.getView<TextView>(R.id.tv_submit).layoutParams as ConstraintLayout.LayoutParams).apply {
                            topToTop = ConstraintLayout.LayoutParams.UNSET
                            topToBottom = helper.getView<TextView>(R.id.tv_content).id
                            topMargin = ScreenUtils.dp2px(10f)

                        }
                        helper.setGone(R.id.tv_solved, false)
                        helper.setGone(R.id.tv_unsolved, false)

                    } else {
                        (helper.getView<TextView>(R.id.tv_submit).layoutParams as ConstraintLayout.LayoutParams).apply {
                            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                            topToBottom = ConstraintLayout.LayoutParams.UNSET
                            topMargin = 0
                        }
                        helper.setGone(R.id.tv_solved, true)
                        helper.setGone(R.id.tv_unsolved, true)
                    }

                }

                //找工地头部显示与否
                helper.setGone(R.id.tv_construction, item.buildInfo == null)
                helper.setText(R.id.tv_construction, item.buildInfo?.button_text)


                helper.setGone(R.id.layout_complaint, item.complaint == null)

                // 已解决icon
                val isSolved = item.complaint?.process_status == 5 && item.complaint?.type == 1
                helper.setVisible(R.id.iv_complaint_detail_solved, isSolved)

                item.complaint?.let {
                    helper.setText(R.id.tv_reason, it.submit_title)
                    val reason = helper.getView<TextView>(R.id.tv_reason)
                    if (it.type == 2) {
                        ViewUtils.setDrawableRes(reason, R.mipmap.ic_item_praise)
                        helper.setText(R.id.tv_object_title, "表扬对象")
                    } else if (it.type == 3) {
                        ViewUtils.setDrawableRes(reason, R.mipmap.ic_item_suggest)
                        helper.setText(R.id.tv_object_title, "建议对象")
                    }


                    // The object name falls back from city_shop_name to shop_name, and then to an
                    // empty string, so the text and the bracket check below never see null.
                    var objectShopName = it.city_shop_name
                    if (objectShopName == null) {
                        objectShopName = it.shop_name
                    }
                    if (objectShopName == null) {
                        objectShopName = ""
                    }

                    (helper.getView<TextView>(R.id.tv_object).layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Names containing "【" get a smaller start margin (4dp instead of 10dp).
                        marginStart = if (objectShopName.contains("【")) {
                            ScreenUtils.dp2px(4f)
                        } else {
                            ScreenUtils.dp2px(10f)
                        }
                    }

                    helper.setText(R.id.tv_object, objectShopName)

                    helper.setText(R.id.tv_termination, it.contract_status_tip)
                    helper.setGone(R.id.tv_termination, it.contract_status_tip.isNullOrEmpty())

                    helper.setText(R.id.tv_problem, it.problem_type)
                    helper.setText(R.id.tv_request, it.request_type)
                    helper.setText(R.id.tv_process, it.process_status_name)
                    helper.setText(R.id.tv_pk_left, it.shop_name)
                    helper.setText(R.id.tv_pk_right, it.user_name)

                    // The PK block and the problem and request rows apply only to complaint type
                    // 1; praise (2) and suggestion (3) hide them.
                    helper.setGone(R.id.layout_complaint_pk, it.type != 1)
                    helper.setGone(R.id.tv_problem, it.type != 1)
                    helper.setGone(R.id.tv_problem_title, it.type != 1)
                    helper.setGone(R.id.tv_request, it.type != 1)
                    helper.setGone(R.id.tv_request_title, it.type != 1)

                    // Share of shop-side votes, 0..1. With no votes at all the bar splits evenly
                    // (0.5), and a side with zero votes is pinned to 0 or 1. Otherwise it is shop
                    // / (shop + user). For example, 3 shop votes and 1 user vote give 0.75.
                    var shopPercent = 0f
                    shopPercent =
                            if (it.stand_shop_num == 0 && it.stand_user_num == 0) {
                                0.5f
                            } else if (it.stand_shop_num == 0 && it.stand_user_num != 0) {
                                0f
                            } else if (it.stand_shop_num != 0 && it.stand_user_num == 0) {
                                1f
                            } else {
                                it.stand_shop_num.toFloat() / (it.stand_shop_num + it.stand_user_num).toFloat()
                            }

                    val progress = shopPercent * 100
                    // Rounds half up for the labels. For example, 2/3 gives 66.67, which shows as
                    // 67% on the left and 33% on the right, so the two labels always add up to
                    // 100.
                    val progressInt = (progress + 0.5).toInt()
                    // A stand_user_type of 2 marks the left (shop) side as the one the user
                    // supported. A value of 1 marks the right side, matching the vote button texts
                    // below.
                    val leftStr = if (item.stand_user_type == 2) "(已支持)" else ""
                    helper.setText(R.id.tv_pk_left_percent, "$progressInt%$leftStr")

                    val rightSrt = if (item.stand_user_type == 1) "(已支持)" else ""
                    helper.setText(R.id.tv_pk_right_percent, "${100 - progressInt}%$rightSrt")

                    helper.setVisible(R.id.iv_complaints_vote, !(progressInt == 0 || progressInt == 1))

                    (helper.getView<ImageView>(R.id.iv_complaints_vote).layoutParams as ConstraintLayout.LayoutParams).apply {
                        // Places the vote marker along the bar in proportion to the shop share,
                        // then pulls it back by 10dp. For example, at a 1080px-wide screen and
                        // density 3: (1080 - 144) * 0.75 = 702, minus 30 gives 672px.
                        marginStart = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(48f)) * shopPercent).toInt() - ScreenUtils.dp2px(10f)
                    }
                    // The bar takes the truncated value, not the rounded one. With 66.67 the bar
                    // is at 66 while the label reads 67%.
                    helper.getView<ProgressBar>(R.id.progressbar_percent).progress = progress.toInt()


                }

                // The user has already picked a side only when stand_user_type is 1 or 2. Any
                // other value leaves the vote buttons as they are.
                val isShowSupport = item.stand_user_type == 1 || item.stand_user_type == 2
                when {
                    isShowSupport -> {
                        helper.getView<TextView>(R.id.tv_pk_left_vote).setBackgroundResource(R.drawable.bg_cdcdcd_corner11)
                        helper.getView<TextView>(R.id.tv_pk_right_vote).setBackgroundResource(R.drawable.bg_cdcdcd_corner11)

                        if (item.stand_user_type != 1) {
                            helper.setText(R.id.tv_pk_left_vote, "已支持")
                            helper.setText(R.id.tv_pk_right_vote, "支持")
                        } else {
                            helper.setText(R.id.tv_pk_left_vote, "支持")
                            helper.setText(R.id.tv_pk_right_vote, "已支持")
                        }
                    }
                    else -> {
                    }
                }

                // Percentages and the bar appear only after the user has voted. Before that, only
                // the two vote buttons show, and the PK icon sits lower (29dp instead of 14dp).
                val isShowPK = isShowSupport
                if (!isShowPK) { // 不显示PK样式
                    (helper.getView<ImageView>(R.id.iv_pk).layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = ScreenUtils.dp2px(29f)
                    }

                    helper.setGone(R.id.tv_pk_left_percent, true)
                    helper.setGone(R.id.tv_pk_right_percent, true)

                    helper.setGone(R.id.iv_complaints_vote, true)
                    helper.setGone(R.id.progressbar_percent, true)
                    helper.setGone(R.id.tv_pk_left_vote, false)
                    helper.setGone(R.id.tv_pk_right_vote, false)

                } else {
                    (helper.getView<ImageView>(R.id.iv_pk).layoutParams as ConstraintLayout.LayoutParams).apply {
                        topMargin = ScreenUtils.dp2px(14f)
                    }

                    helper.setGone(R.id.tv_pk_left_percent, false)
                    helper.setGone(R.id.tv_pk_right_percent, false)

                    // When the percentages are shown, the vote marker is hidden at either end of
                    // the bar (progress 0 or 100). This replaces the visibility set inside the
                    // complaint block above.
                    helper.setVisible(R.id.iv_complaints_vote, !(helper.getView<ProgressBar>(R.id.progressbar_percent).progress == 0 || helper.getView<ProgressBar>(
                                    R.id.progressbar_percent).progress == 100))

                    helper.setGone(R.id.progressbar_percent, false)
                    helper.setGone(R.id.tv_pk_left_vote, true)
                    helper.setGone(R.id.tv_pk_right_vote, true)
                }

            }
            // The progress heading shows only for complaint type 1.
            2 -> {
                // 投诉处理进度

                helper.setGone(R.id.tv_head, item.complaint?.type != 1)
            }
            4 -> {

                item.complaintProcess?.let {

                    if (TextUtils.isEmpty(it.user_portrait)) {
                        ViewUtils.setImageRes(helper, R.id.iv_head, R.drawable.ic_account_circle_black_58dp)
                    } else {
                        ViewUtils.setImageUrlSized(helper, R.id.iv_head, it.user_portrait, ScreenUtils.dp2px(38f), ScreenUtils.dp2px(38f))
                    }
                    helper.setText(R.id.tv_name, it.user_name)
                    helper.setText(R.id.tv_date, it.update_time)
                    helper.setText(R.id.tv_status, it.process_type_name)

                    helper.setText(R.id.tv_title, it.show_title)
                    helper.setGone(R.id.tv_title, it.show_title.isNullOrBlank())
                    helper.setText(R.id.tv_hint, it.filter_tips)
                    helper.setGone(R.id.tv_hint, it.filter_tips.isNullOrBlank())

                    val tvTitle = helper.getView<TextView>(R.id.tv_title)
                    if (item.complaint?.type == 2) {
                        ViewUtils.setDrawableRes(tvTitle, R.mipmap.ic_item_praise)
                    } else if (item.complaint?.type == 3) {
                        ViewUtils.setDrawableRes(tvTitle, R.mipmap.ic_item_suggest)
                    }

                    helper.setText(R.id.tv_content, it.show_content)
                    helper.setGone(R.id.tv_content, it.show_content.isNullOrBlank())

                    if (item.lastComplaintProcess) {
                        helper.setBackgroundResource(R.id.cl_root, R.drawable.bg_white_corner5dp_with_bottom)
                        helper.setVisible(R.id.view_bottom, false)
                    }

                    // Attachments are laid out in a three-column grid, and taps go to a listener
                    // bound to this process entry.
                    if (!it.attachment_list.isNullOrEmpty()) {
                        val picRv = helper.getView<RecyclerView>(R.id.recycle_view_pic)
                        picRv.layoutManager = GridLayoutManager(context, 3)
                        val comesAdapter = ComplaintDetailAdapterConvertInlinedLetLambda1(it, R.layout.item_complaint_detail_pic, it.attachment_list.toMutableList(), this, helper, item)
                        comesAdapter.setOnItemClickListener(ComplaintProcessImageClickListener(comesAdapter, it))
                        picRv.adapter = comesAdapter

                        helper.setGone(R.id.recycle_view_pic, false)
                    } else {
                        helper.setGone(R.id.recycle_view_pic, true)
                    }

                }

            }
            3 -> {

                item.complaintProcess?.let {

                    if (TextUtils.isEmpty(it.user_portrait)) {
                        ViewUtils.setImageRes(helper, R.id.iv_head, R.drawable.ic_account_circle_black_58dp)
                    } else {
                        ViewUtils.setImageUrlSized(helper, R.id.iv_head, it.user_portrait, ScreenUtils.dp2px(38f), ScreenUtils.dp2px(38f))
                    }
                    helper.setText(R.id.tv_name, it.user_name)
                    helper.setText(R.id.tv_date, it.update_time)
                    helper.setText(R.id.tv_status, it.process_type_name)

                    helper.setText(R.id.tv_content, it.show_content)

                    ViewUtils.setRatingScore(helper, R.id.rating_bar1, it.service_score)
                    ViewUtils.setRatingScore(helper, R.id.rating_bar2, it.speed_score)
                    ViewUtils.setRatingScore(helper, R.id.rating_bar3, it.satisfy_score)

                    // A cs_score of 1 maps to service icon 3 and 2 maps to icon 2. Any other
                    // value, including 0, uses icon 1.
                    when (it.cs_score) {
                        1 ->
                            helper.setImageResource(R.id.iv_service, R.drawable.ic_complaints_service_3)
                        2 ->
                            helper.setImageResource(R.id.iv_service, R.drawable.ic_complaints_service_2)
                        else -> helper.setImageResource(R.id.iv_service, R.drawable.ic_complaints_service_1)
                    }

                }
            }
            5 -> {
                val complaintComment = item.complaintComment
                complaintComment?.let {
                    // The comment section title and count appear only on the first comment row.
                    helper.setGone(R.id.tv_comment_title, !item.firstComplaintComment)
                    helper.setGone(R.id.tv_comment_num, !item.firstComplaintComment)

                    helper.setGone(R.id.tv_creator, it.is_creator == false)
                    if (TextUtils.isEmpty(it.comment_role_icon)) {
                        helper.setGone(R.id.row_image,true)
                    } else {
                        helper.setGone(R.id.row_image,false)
                        ViewUtils.setImageUrl(helper ,R.id.row_image ,it.comment_role_icon)
                    }


                    // Full-width parentheses around the total comment count.
                    helper.setText(R.id.tv_comment_num, "（" + item.totalCommentNum + "）")
                    // Delete shows only on the current user's own comments whose status is not 0.
                    // Status 0 comments are also drawn in grey below.
                    helper.setVisible(R.id.tv_delete, it.current_user == true && it.status != 0)

                    if (TextUtils.isEmpty(it.user_portrait)) {
                        ViewUtils.setImageRes(helper, R.id.iv_head, R.drawable.ic_account_circle_black_58dp)
                    } else {
                        ViewUtils.setImageUrlSized(helper, R.id.iv_head, it.user_portrait, ScreenUtils.dp2px(31f), ScreenUtils.dp2px(31f))
                    }
                    helper.setText(R.id.tv_name, it.user_name)
                    helper.setText(R.id.tv_date, it.create_time)
                    helper.setText(R.id.tv_content, it.show_content)
                    helper.setTextColorRes(R.id.tv_content,if (it.status == 0) R.color.color_999999 else R.color.color_121529)

                    // The bottom divider is hidden only on the last item of the whole adapter
                    // list.
                    val isShowBottom = getItemPosition(item) != data.size - 1
                    helper.setVisible(R.id.view_bottom, isShowBottom)

                    val lp = helper.getView<ConstraintLayout>(R.id.cl_root).layoutParams as ConstraintLayout.LayoutParams
                    // Only the first comment gets a top gap. Later comments add a 10dp bottom gap
                    // unless they are the last row.
                    if(item.firstComplaintComment){
                        lp.topMargin = ScreenUtils.dp2px(10f)
                    } else if(isShowBottom){
                        lp.topMargin = 0
                        lp.bottomMargin = ScreenUtils.dp2px(10f)
                    }else{
                        lp.topMargin = 0
                        lp.bottomMargin = 0
                    }

                    // Same three-column grid for comment attachments, with taps handled per
                    // comment.
                    if (!it.attachment_list.isNullOrEmpty()) {
                        val rv = helper.getView<RecyclerView>(R.id.recycle_view_pic2)
                        rv.layoutManager = GridLayoutManager(context, 3)
                        val picAdapter = ComplaintDetailAdapterConvertInlinedLetLambda3(it, R.layout.item_complaint_detail_pic, it.attachment_list.toMutableList(), this, helper, item)
                        picAdapter.setOnItemClickListener(ComplaintCommentImageClickListener(picAdapter, it))
                        rv.adapter = picAdapter

                        helper.setGone(R.id.recycle_view_pic2, false)
                    } else {
                        helper.setGone(R.id.recycle_view_pic2, true)
                    }

                    // 追加评论
                    it.child_comments?.let { commentList ->

                        var needDestroyComment = commentList
                        // With more than two replies, the list starts collapsed to the first two,
                        // and the button shows how many are hidden. For example, 5 replies show 2
                        // plus "展开3条回复". Once hasClickShowAllSubComment is set, the comment stays
                        // expanded when rebound.
                        if(commentList.size>2){
                            if (it.hasClickShowAllSubComment) {
                                it.showAllSubComment = true
                            }else{
                                it.showAllSubComment = false
                                helper.setText(R.id.tv_show_all, "展开${commentList.size - 2}条回复")
                            }

                        }else {
                            it.showAllSubComment = true
                        }

                        // 设置按钮的显示不显示
                        helper.setGone(R.id.tv_show_all, it.showAllSubComment)

                        // 决定显示多少条
                        if(!it.showAllSubComment){
                            needDestroyComment = needDestroyComment.take(2) as MutableList<ComplaintComment>
                        }

                        if (needDestroyComment.isNotEmpty()) {
                            val replyRV = helper.getView<RecyclerView>(R.id.recycle_view_3)
                            replyRV.layoutManager = LinearLayoutManager(context)

                            // The reply adapter receives only the replies meant to be shown, so
                            // collapsed comments bind just two rows.
                            val commentAdapter = ComplaintDetailAdapterConvertClosure7x4x1(needDestroyComment, R.layout.item_complaint_detail_comment_list_reply, needDestroyComment.toMutableList())

                            // Reply child clicks are routed through this comment and row so the
                            // handler knows which parent they belong to.
                            commentAdapter.setOnItemChildClickListener(CommentChildClickListener(needDestroyComment, it, this, helper, item))

                            replyRV.adapter = commentAdapter

                            helper.setGone(R.id.recycle_view_3, false)
                        } else {
                            // 展开回复按钮
                            helper.setGone(R.id.tv_show_all, true)
                            helper.setGone(R.id.recycle_view_3, true)
                        }
                    }

                    // With no replies, or a null reply list, both the expand button and the reply
                    // list stay hidden.
                    if (it.child_comments.isNullOrEmpty()) {
                        helper.setGone(R.id.tv_show_all, true)
                        helper.setGone(R.id.recycle_view_3, true)
                    }
                }

            }

        }

    }

    /**
     * 图片宽度
     */
    public val picWidth: Int = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(58f)) * 0.33f).toInt()
    /**
     * Image cell width is a third of the screen after side insets. For example, at 1080px width
     * and density 3: (1080 - 174) * 0.33 gives 298px.
     */
    public val picWidthAlt: Int = ((ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(75f)) * 0.33f).toInt()
}
