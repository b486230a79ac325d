package com.selsavex.zixun.ui.user

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView
import com.selsavex.zixun.ScreenUtils
import com.selsavex.zixun.TextViewUtils
import com.selsavex.zixun.model.user.MessageContentEntity
import com.selsavex.zixun.widget.jia.JiaPortraitView
import com.quavavo.o2o.R

class MyAttendMsgListActivityGetAdapterClosure(list:MutableList<MessageContentEntity>?) :BaseMultiItemQuickAdapter<MessageContentEntity, BaseViewHolder>(list),LoadMoreModule {

    /**
     * Types 1-4 and 5-8 share layouts in pairs, and 8-10 all use the big-picture row. The when in
     * convert groups the types the same way, so adding a type means registering it here and
     * handling it there.
     */
    init {
        addItemType(1, R.layout.list_row_maml_nopic)
        addItemType(2, R.layout.list_row_maml_onepic)
        addItemType(3, R.layout.list_row_maml_threepic)
        addItemType(4, R.layout.list_row_maml_bigpic)
        addItemType(5, R.layout.list_row_maml_nopic)
        addItemType(6, R.layout.list_row_maml_onepic)
        addItemType(7, R.layout.list_row_maml_threepic)
        addItemType(8, R.layout.list_row_maml_bigpic)
        addItemType(9, R.layout.list_row_maml_bigpic)
        addItemType(10, R.layout.list_row_maml_bigpic)
        // Taps on v_top and v_bottom reach the adapter's child-click listener instead of the row
        // click.
        addChildClickViewIds(R.id.v_top,R.id.v_bottom)
    }
    /**
     * Returns a load-more module bound to this adapter. The adapter passed in is ignored.
     */
    override fun addLoadMoreModule(baseQuickAdapter: BaseQuickAdapter<*, *>): BaseLoadMoreModule {
        return BaseLoadMoreModule(this)
    }
    override fun convert(helper: BaseViewHolder, item: MessageContentEntity) {
        val iv_portrait = helper.getView<JiaPortraitView>(R.id.iv_portrait)
        // When the photo URL is null or blank, a local resource URI is used, so the portrait is
        // never left empty. The size is fixed at 29dp square.
        iv_portrait?.setPortraitUrl(if (item.messageContent?.photoUrl.isNullOrBlank()) "res:///2131231584" else item.messageContent?.photoUrl,ScreenUtils.dp2px(29f),ScreenUtils.dp2px(29f));
        helper.setText(R.id.tv_username,item.messageContent?.userName);
        helper.setText(R.id.tv_time,item.time);

        // Three thumbnails share the width left after 58dp and two 4dp gaps. For example, on a
        // 1080px screen at 3x density: (1080 - 174 - 24) / 3 = 294px per image, and 294 * 74 / 98
        // = 222px tall.
        val imageWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(58f) - ScreenUtils.dp2px(4f) * 2) / 3
        val imageHeight = imageWidth * 74 / 98
        val bigImageWidth = ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(58f) - ScreenUtils.dp2px(4f) * 2
        val bigImageHeight = bigImageWidth * 181 / 302
        var row_image1: JiaSimpleDraweeView? = null
        var row_image2:JiaSimpleDraweeView? = null
        var row_image3:JiaSimpleDraweeView? = null
        var row_image:JiaSimpleDraweeView? = null
        // These start empty so that a branch which never assigns one hides its image through
        // isNullOrBlank.
        var imgUrl: String? = ""
        var imgUrl1: String? = ""
        var imgUrl2: String? = ""
        // Rows are recycled, so every branch sets visibility on each image view it uses. Otherwise
        // a row would keep showing the previous item's images. An itemType with no branch here
        // only gets the portrait, name and time bound.
        when(item!!.itemType){
           1,5-> {
                helper.setText(R.id.tv_title,item.messageContent?.title);
                helper.setText(R.id.tv_content,item.messageContent?.content);
               TextViewUtils.setMaxLines(helper.getView<TextView>(R.id.tv_content),2)
            }
            2,6-> {
                helper.setText(R.id.tv_title,item.messageContent?.title);
                TextViewUtils.setMaxLines(helper.getView<TextView>(R.id.tv_title),3)
                row_image = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
                // Only the first entry of imageList is shown. An empty or missing list hides the
                // image view.
                if (item.messageContent?.imageList.isNullOrEmpty()){
                    imgUrl=""
                }else{
                    imgUrl=item.messageContent?.imageList?.get(0)
                }
                if(imgUrl.isNullOrBlank()){
                    row_image?.visibility = View.GONE
                }else {
                    row_image?.visibility = View.VISIBLE
                    row_image?.layoutParams?.width = imageWidth
                    row_image?.layoutParams?.height = imageHeight
                    row_image?.setImageUrl(imgUrl)
                }
            }
            3,7-> {
                helper.setText(R.id.tv_title,item.messageContent?.title);
                row_image1 = helper.getView<JiaSimpleDraweeView>(R.id.row_image1)
                row_image2 = helper.getView<JiaSimpleDraweeView>(R.id.row_image2)
                row_image3 = helper.getView<JiaSimpleDraweeView>(R.id.row_image3)

                // Up to three URLs are taken in list order, and any extra entries are ignored.
                // With fewer than three, the unused slots keep the empty string and are hidden
                // below.
                if (!item.messageContent?.imageList.isNullOrEmpty()){
                    var msg=item.messageContent;
                    val imageList = msg?.imageList
                    if (msg != null&&imageList!=null&&!imageList.isEmpty()) {
                        for ((i, o) in imageList.withIndex()) {
                            if(i == 0)
                                imgUrl = o
                            if(i == 1)
                                imgUrl1 = o
                            if(i == 2)
                                imgUrl2 = o
                        }
                    }
                }
                if(imgUrl.isNullOrBlank()){
                    row_image1?.visibility = View.GONE
                }else {
                    row_image1?.visibility = View.VISIBLE
                    row_image1?.layoutParams?.width = imageWidth
                    row_image1?.layoutParams?.height = imageHeight
                    row_image1?.setImageUrl(imgUrl)
                }
                if(imgUrl1.isNullOrBlank()){
                    row_image2?.visibility = View.GONE
                }else {
                    row_image2?.visibility = View.VISIBLE
                    row_image2?.layoutParams?.width = imageWidth
                    row_image2?.layoutParams?.height = imageHeight
                    row_image2?.setImageUrl(imgUrl1)
                }
                if(imgUrl2.isNullOrBlank()){
                    row_image3?.visibility = View.GONE
                }else {
                    row_image3?.visibility = View.VISIBLE
                    row_image3?.layoutParams?.width = imageWidth
                    row_image3?.layoutParams?.height = imageHeight
                    row_image3?.setImageUrl(imgUrl2)
                }
            }
            // These big-picture types take the URL from the item itself, not from
            // messageContent.imageList, and always hide the play icon and duration.
            4,8,10-> {
                helper.setText(R.id.tv_title,item.messageContent?.title);
                 row_image = helper.getView<JiaSimpleDraweeView>(R.id.row_image)
                if(item.imgUrl.isNullOrBlank()){
                    row_image?.visibility = View.GONE
                }else {
                    row_image?.visibility = View.VISIBLE
                    row_image?.let {
                        it.setImageUrlWithSize(item.imgUrl,bigImageWidth,bigImageHeight)
                    }
                }
                helper.setGone(R.id.iv_play,true)
                helper.setGone(R.id.tv_duration,true)
            }
            9->{
                helper.setText(R.id.tv_title, item.messageContent?.title)
                row_image = helper.getView(R.id.row_image)
                if (item.imgUrl.isNullOrBlank()) {
                    row_image?.visibility = View.GONE
                } else {
                    row_image?.visibility = View.VISIBLE
                    row_image?.setImageUrlWithSize(item.imgUrl,bigImageWidth,bigImageHeight)
                }
                // Type 9 shows the play icon, and the duration text is hidden when content is null
                // or blank.
                helper.setGone(R.id.iv_play,false)
                helper.setText(R.id.tv_duration, item.messageContent?.content)//时长
                helper.setGone(R.id.tv_duration,item.messageContent?.content.isNullOrBlank())
            }
        }
    }
}
