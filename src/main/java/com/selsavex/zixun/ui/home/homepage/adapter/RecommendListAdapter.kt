package com.selsavex.zixun.ui.home.homepage.adapter

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ColorDividerDecoration
import com.selsavex.zixun.GridSpacingDecoration
import com.selsavex.zixun.MyRouter
import com.selsavex.zixun.ScreenUtils2
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.Tracker
import com.selsavex.zixun.UserManager
import com.selsavex.zixun.ViewUtils
import com.selsavex.zixun.model.home.company.WomCompanyBean
import com.selsavex.zixun.model.home.recommend.RecmdStrategyBean
import com.selsavex.zixun.model.home.recommend.RecommendItemBean
import com.selsavex.zixun.ui.special.SpecialDetailActivity
import com.quavavo.o2o.R
import com.segment.analytics.ObjectInfo
import java.util.concurrent.atomic.AtomicReference

/**
 * One adapter renders every home feed row type. The numeric itemType chosen in convert selects
 * which fields of RecommendItemBean are read and which view ids must exist in that row's layout.
 */
class RecommendListAdapter : BaseMultiItemQuickAdapter<RecommendItemBean, BaseViewHolder>(), LoadMoreModule {

    var tracker: Tracker? = null
    var pageName: String? = null

    /**
     * Load-more state is handled by a BaseLoadMoreModule bound to this adapter, so paging is
     * driven through that module rather than through convert.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }

    override fun convert(helper: BaseViewHolder, item: RecommendItemBean) {

        when (item.itemType) {

            0 -> {

                helper.setText(R.id.row_title, item.adItem?.title)
                val imgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f)

                // The height is the width divided by 1.665 for a fixed wide aspect. With a 1080 px
                // width less 28 dp (84 px at 3x), that gives 996 x 598.
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.adItem?.imageUrl, imgWidth, (imgWidth / 1.665f).toInt())
                if (item.adItem?.label.isNullOrBlank()) {
                    helper?.setGone(R.id.row_subtitle, true)
                } else {
                    helper?.setGone(R.id.row_subtitle, false)
                    helper.setText(R.id.row_subtitle, item.adItem?.label)
                }

                helper.setText(R.id.row_text, item.adItem?.service)
            }

            70 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                val infoList = ArrayList<String>()
                val view = item.browseCount
                // A count is shown only when it is not exactly "0". The comparison is against the
                // string form of the count, not against a number.
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("回帖$btnOk")
                }
                val write = item.userName
                // Blank or null author names are left out, so the joined line has no empty " | "
                // segment.
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                // The parts are joined in a fixed order: reads, replies, then author. With "12",
                // "0" and "Li", the result is "阅读12 | Li".
                helper.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }

            73 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                val imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f) - -ScreenUtils2.dpToPx(4f) * 2) / 3
                val imgList = item.imageList
                if (!imgList.isNullOrEmpty()) {

                    imgList?.forEachIndexed { index, recmdImageBean ->
                        var imgView: JiaSimpleDraweeView?
                        when (index) {
                            0 -> {
                                imgView = helper?.getView(R.id.row_image1)
                            }
                            1 -> {
                                imgView = helper?.getView(R.id.row_image2)
                            }
                            2 -> {
                                imgView = helper?.getView(R.id.row_image3)
                            }
                            else -> {
                                imgView = null
                            }
                        }
                        // Only the first three images are bound, to the three fixed image slots.
                        // Any further entries get a null view and are skipped by the safe call.
                        imgView?.setImageUrlWithSize(recmdImageBean.url, imgWidth, (imgWidth / 1.31).toInt())
                    }
                }

                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("回帖$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper?.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }

            71 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                val imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f) - -ScreenUtils2.dpToPx(4f) * 2) / 3
                // The cover is drawn as one third-width tile with height equal to width / 1.31. A
                // 300 px tile is 229 px high.
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.coverUrl, imgWidth, (imgWidth / 1.31).toInt())
                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("回帖$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }

            72 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)

                helper.setText(R.id.row_title, item.title)

                val imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f) - -ScreenUtils2.dpToPx(4f) * 2) / 3
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.coverUrl, imgWidth, (imgWidth / 1.31).toInt())

                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("回帖$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper.setText(R.id.row_text, TextUtils.join(" | ", infoList))
                // Only this row type makes the play icon visible; the other branches never touch
                // it.
                helper.setGone(R.id.iv_play, false)
            }

            4 -> {

                helper?.getView<JiaSimpleDraweeView>(R.id.iv_img)?.let {
                    // The image is requested at the view's current measured size. Before the first
                    // layout pass, both values can be 0.
                    it.setImageUrlWithSize(item.coverUrl, it.width, it.height)
                    it.setOnClickListener {
                        context.startActivity(SpecialDetailActivity.newIntent(context, item.id.toString()))
                        val objectInfo = ObjectInfo()
                        objectInfo.putObjectId(item.id.toString())
                        objectInfo.putEntity(item.entityType.toString())
                        ViewUtils.fillObjectInfo(objectInfo, item.title)
                        tracker?.track("index_item_click", pageName, objectInfo)
                    }
                }
                // The news block shows up to two articles. If the list is empty it hides the whole
                // block; with one article it hides the second line and its divider.
                val articleList = item?.articleList
                if (articleList.isNullOrEmpty()) {
                    helper?.setGone(R.id.layout_news, true)
                } else {
                    val article = articleList[0]
                    helper?.setGone(R.id.layout_news_1, false)
                    helper?.getView<LinearLayout>(R.id.layout_news_1)?.setOnClickListener {
                        MyRouter.openLink(context, article?.link)
                        val objectInfo = ObjectInfo()
                        objectInfo.putObjectId(article.id.toString())
                        objectInfo.putEntity(article.entityType.toString())
                        ViewUtils.fillObjectInfo(objectInfo, article?.title)
                        tracker?.track("index_item_click", pageName, objectInfo)
                    }
                    helper?.setText(R.id.tv_news_1, article?.title)
                    // The second article and its separator line are shown only when a second entry
                    // exists. Otherwise both are hidden, so a recycled row does not keep stale
                    // content.
                    if (articleList.size > 1) {
                        val secondArticle = articleList[1]
                        helper?.setGone(R.id.layout_news_2, false)
                        helper?.getView<LinearLayout>(R.id.layout_news_2)?.setOnClickListener {
                            MyRouter.openLink(context, secondArticle?.link)
                            val objectInfo = ObjectInfo()
                            objectInfo.putObjectId(secondArticle.id.toString())
                            objectInfo.putEntity(secondArticle.entityType.toString())
                            ViewUtils.fillObjectInfo(objectInfo, secondArticle?.title)
                            tracker?.track("index_item_click", pageName, objectInfo)
                        }
                        helper?.setGone(R.id.v_news_line, false)
                        helper?.setText(R.id.tv_news_2, articleList[1]?.title)
                    } else {
                        helper?.setGone(R.id.layout_news_2, true)
                        helper?.setGone(R.id.v_news_line, true)
                    }
                    // The container is made visible last, after both lines are set up, because an
                    // earlier bind of a recycled row may have hidden it.
                    helper?.setGone(R.id.layout_news, false)
                }
            }

            5 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                helper.setText(R.id.row_time, item.videoTime)
                val imgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f)
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.coverUrl, imgWidth, (imgWidth / 1.665f).toInt())

                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    // Video rows label the comment count "评论", while the article rows above use
                    // "回帖".
                    infoList.add("评论$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper?.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }

            25 -> {

                // The user name line is hidden when blank, and it is still set so a recycled row
                // never shows an old name.
                helper.setGone(R.id.row_title, item.userName.isNullOrBlank())
                helper.setText(R.id.row_title, item.userName)
                helper.setText(R.id.row_subtitle, item.labelStr)
                val imgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f)
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.coverUrl, imgWidth, (imgWidth / 1.665f).toInt())
            }

            29 -> {

                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view2)
                // A new layout manager and a new adapter are set on every bind. The inner list
                // therefore always reflects the current item and never a recycled one.
                recyclerView?.layoutManager = androidx.recyclerview.widget.GridLayoutManager(context, 3)

                // Rows are recycled, and convert runs again on each rebind. The decoration is
                // added only when none is present, so spacing does not stack up every time the row
                // is reused.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(GridSpacingDecoration(
                            context.resources, 3, R.dimen.dp7, false))
                }

                val list = item.strategyList
                // at most six entries are shown
                val resultList = AtomicReference<List<RecmdStrategyBean>?>(list?.let { if (list.size > 6) list.subList(0, 6) else list })
                val zxbkAdapter = RecommendListAdapterConvertMyAdapterClosure(resultList, R.layout.item_recommend_zxbk_item, resultList.get())
                recyclerView?.adapter = zxbkAdapter

                zxbkAdapter.setOnItemClickListener { _, _, position ->
                    val recmdStrategyBean = zxbkAdapter.data[position] as RecmdStrategyBean
                    MyRouter.openLink(context, recmdStrategyBean?.link)
                    val objectInfo = ObjectInfo()
                    // For this row the tracked object id is the position inside the capped grid (0
                    // to 5), not an id taken from the bean.
                    objectInfo.putObjectId(position.toString())

                    ViewUtils.fillObjectInfo(objectInfo, recmdStrategyBean.keywords)
                    tracker?.track("index_zxbk_item_click", pageName, objectInfo)
                }
            }

            28 -> {

                // The title and the footer both embed the current city name, which is read at bind
                // time, so a change of city shows up on the next rebind.
                helper.setText(R.id.row_title, "${UserManager.getCityName()}本地品质装修公司")

                val recyclerView = helper.getView<RecyclerView>(R.id.recycler_view4)
                recyclerView?.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                // This check matches the grid row above: the divider decoration is attached once
                // per recycled RecyclerView, not once per bind.
                if (recyclerView.itemDecorationCount == 0) {
                    recyclerView.addItemDecoration(ColorDividerDecoration(context.resources, R.color.color_white, R.dimen.dp12, 0))
                }
                val myAdapter = RecommendListAdapterConvertMyAdapterClosure2(item, R.layout.list_row_wom_company_item_layout, item.companyList)
                recyclerView?.adapter = myAdapter

                myAdapter.setOnItemClickListener { _, _, position ->
                    val detailDto = myAdapter.data[position] as WomCompanyBean
                    MyRouter.openLink(context, detailDto?.link)
                    val hashMap = ObjectInfo()
                    hashMap.putObjectId("${detailDto.shopId}")
                    hashMap.putEntity(item.entityType.toString())
                    ViewUtils.fillObjectInfo(hashMap, detailDto.shopName)
                    tracker?.track("index_item_click", pageName, hashMap)
                }

                helper.setText(R.id.tv_more, "12.3w人正在关注 了解更多${UserManager.getCityName()}装修公司")
            }

            82 -> {

                helper.setText(R.id.row_title, context.resources.getString(R.string.txt_open_push_notification2))
                helper.setText(R.id.row_text, context.resources.getString(R.string.txt_has_sales_first_notice))
                helper.setBackgroundResource(R.id.view_parent, R.drawable.bg_open_push)
            }

            83 -> {

                helper.setText(R.id.row_title, context.resources.getString(R.string.txt_login_now))
                helper.setText(R.id.row_text, context.resources.getString(R.string.txt_login_msg))
                helper.setBackgroundResource(R.id.view_parent, R.drawable.bg_goto_login)
            }

            10 -> {

                val questionList = item.questionList
                if (questionList.isNullOrEmpty()) {
                    // When there are no questions, the whole row view is hidden instead of showing
                    // an empty card.
                    helper.itemView?.visibility = View.GONE
                } else {
                    helper.itemView?.visibility = View.VISIBLE

                    // Only the first question is shown. This local name shadows the outer item for
                    // the rest of the branch.
                    val item = item.questionList?.get(0)

                    helper.setText(R.id.row_title1, item?.title)
                    TextViewUtils.setMaxLines(helper.getView(R.id.row_title1), 2)
                    if (item?.answerContent.isNullOrBlank()) {
                        // With no answer text, the subtitle is fixed at two lines so the card
                        // keeps the same height as one that has an answer.
                        helper?.getView<TextView>(R.id.row_subtitle)?.setLines(2)
                    } else {
                        TextViewUtils.setMaxLines(helper.getView(R.id.row_subtitle), 2)

                        helper?.setText(R.id.row_subtitle, item?.answerContent)
                    }

                    val infoList = ArrayList<String>()
                    // Question counts are numeric here, unlike the string counts on the other row
                    // types. A zero or negative count is dropped.
                    item?.browseCount?.let { if (it > 0) infoList.add("阅读$it") }
                    item?.answerCount?.let { if (it > 0) infoList.add("回答$it") }
                    item?.answerUserName?.let { if (it.isNotBlank()) infoList.add(it) }
                    // The info line is hidden when it has nothing in it, instead of showing an
                    // empty text view.
                    helper?.setGone(R.id.row_text1, infoList.isEmpty())
                    helper?.setText(R.id.row_text1, TextUtils.join(" | ", infoList))
                }
            }

            43 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                val imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f) - -ScreenUtils2.dpToPx(4f) * 2) / 3
                val imgList = item?.imageList

                if (!imgList.isNullOrEmpty()) {

                    imgList?.forEachIndexed { index, recmdImageBean ->
                        var imgView: JiaSimpleDraweeView?
                        when (index) {
                            0 -> {
                                imgView = helper?.getView(R.id.row_image1)
                            }
                            1 -> {
                                imgView = helper?.getView(R.id.row_image2)
                            }
                            2 -> {
                                imgView = helper?.getView(R.id.row_image3)
                            }
                            else -> {
                                imgView = null
                            }
                        }
                        imgView?.setImageUrlWithSize(recmdImageBean.url, imgWidth, (imgWidth / 1.31).toInt())
                    }
                }

                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("评论$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper?.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }

            24 -> {

                helper.setText(R.id.row_title, item.title)

                val infoList = ArrayList<String>()
                // Labels are keyed by category name. When a category repeats, the later label
                // overwrites the earlier one.
                val labelList = LinkedHashMap<String, String>()

                item.labelList?.forEach {
                    labelList[it.categoryName] = it.labelName
                }

                // Only area, layout and style are shown, always in that order, however the labels
                // were ordered in the item.
                if (!labelList["面积"].isNullOrBlank()) {
                    infoList.add("${labelList["面积"]}")
                }

                if (!labelList["户型"].isNullOrBlank()) {
                    infoList.add("${labelList["户型"]}")
                }

                if (!labelList["风格"].isNullOrBlank()) {
                    infoList.add("${labelList["风格"]}")
                }

                helper.setText(R.id.row_subtitle, TextUtils.join(" | ", infoList))
                val imgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f)
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item?.coverUrl, imgWidth, (imgWidth / 1.665f).toInt())
                // The image count is shown with the "张" unit suffix.
                helper.setText(R.id.row_count, "${item.imageCount}张")

                val countList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    countList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    countList.add("评论$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    countList.add(write)
                }
                helper.setText(R.id.row_text, TextUtils.join(" | ", countList))
            }

            15 -> {

                helper.setText(R.id.row_title, item.title)

                val infoList = ArrayList<String>()
                val labelList = LinkedHashMap<String, String>()

                item.labelList?.forEach {
                    labelList[it.categoryName] = it.labelName
                }

                if (!labelList["面积"].isNullOrBlank()) {
                    infoList.add("${labelList["面积"]}")
                }

                if (!labelList["户型"].isNullOrBlank()) {
                    infoList.add("${labelList["户型"]}")
                }

                if (!labelList["风格"].isNullOrBlank()) {
                    infoList.add("${labelList["风格"]}")
                }

                helper.setText(R.id.row_subtitle, TextUtils.join(" | ", infoList))

                val imgWidth = ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f)

                // Up to three images fill a layout with one large tile and two small ones. Extra
                // images are ignored.
                item.imageList.let { recmdImageDtoList ->

                    recmdImageDtoList?.let { it ->
                        for (i in it.indices) {

                            val recmdImageBean = it[i]

                            when (i) {

                                0 -> {
                                    // The large tile is 63% of the row width and all three tiles
                                    // share its height (width * 0.63 / 0.87). With a 1000 px row,
                                    // the large tile is 630 x 724 and each small tile is 360 x
                                    // 724.
                                    helper?.getView<JiaSimpleDraweeView>(R.id.row_image1)?.setImageUrlWithSize(recmdImageBean.url, (imgWidth * 0.63f).toInt(), (imgWidth * 0.63f / 0.87f).toInt())
                                    helper?.setText(R.id.text_tag1, recmdImageBean?.alt)
                                }

                                1 -> {
                                    // The small tiles are 36% of the width, so the two columns
                                    // leave about 1% of the row for the gap.
                                    helper?.getView<JiaSimpleDraweeView>(R.id.row_image2)?.setImageUrlWithSize(recmdImageBean.url, (imgWidth * 0.36f).toInt(), (imgWidth * 0.63f / 0.87f).toInt())
                                    helper?.setText(R.id.text_tag2, recmdImageBean?.alt)
                                }

                                2 -> {
                                    helper?.getView<JiaSimpleDraweeView>(R.id.row_image3)?.setImageUrlWithSize(recmdImageBean.url, (imgWidth * 0.36f).toInt(), (imgWidth * 0.63f / 0.87f).toInt())
                                    helper?.setText(R.id.text_tag3, recmdImageBean?.alt)
                                }
                            }
                        }
                    }
                }

                val countList = ArrayList<String>()
                val view = item?.browseCount
                if (view != "0") {
                    countList.add("阅读$view")
                }
                val btnOk = item?.commentCount
                if (btnOk != "0") {
                    countList.add("评论$btnOk")
                }
                val write = item?.userName
                if (write != null && write.isNotBlank()) {
                    countList.add(write)
                }
                helper?.setText(R.id.row_text, TextUtils.join(" | ", countList))
            }

            41 -> {

                TextViewUtils.setMaxLines(helper.getView(R.id.row_title), 2)
                helper.setText(R.id.row_title, item.title)
                val imgWidth = (ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(28f) - -ScreenUtils2.dpToPx(4f) * 2) / 3
                helper.getView<JiaSimpleDraweeView>(R.id.row_image)?.setImageUrlWithSize(item.coverUrl, imgWidth, (imgWidth / 1.31).toInt())
                val infoList = ArrayList<String>()
                val view = item.browseCount
                if (view != "0") {
                    infoList.add("阅读$view")
                }
                val btnOk = item.commentCount
                if (btnOk != "0") {
                    infoList.add("评论$btnOk")
                }
                val write = item.userName
                if (write != null && write.isNotBlank()) {
                    infoList.add(write)
                }
                helper.setText(R.id.row_text, TextUtils.join(" | ", infoList))
            }
        }
    }
}
