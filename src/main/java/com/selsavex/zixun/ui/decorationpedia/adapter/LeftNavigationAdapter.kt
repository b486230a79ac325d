package com.selsavex.zixun.ui.decorationpedia.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import androidx.core.content.ContextCompat
import com.selsavex.zixun.model.decorationpedia.DecorationPediaBean
import com.quavavo.o2o.R

/**
 * Left-hand category list. Each row is styled from its own isChoose, isChooseTop and
 * isChooseBottom flags, which selectItem sets.
 */
class LeftNavigationAdapter : BaseQuickAdapter<DecorationPediaBean.CyclopediaTier, BaseViewHolder>(R.layout.item_decoration_pedia_left) {


    override fun convert(holder: BaseViewHolder, item: DecorationPediaBean.CyclopediaTier) {
        val backgroundResId: Int
        val textColorResId: Int
        if (item.isChoose) {
            backgroundResId = R.drawable.bg_white_corner0
            textColorResId = R.color.color_121529
        } else {
            backgroundResId = R.drawable.bg_f7f8fa_corner0
            textColorResId = R.color.color_848494
        }

        val backgroundResId2 = if (item.isChooseTop) R.drawable.bg_f7f8fa_corner10_rb else backgroundResId
        // isChooseBottom is applied last, so it wins if a row is flagged both top and bottom,
        // though selectItem never flags both.
        val backgroundResId3 = if (item.isChooseBottom) R.drawable.bg_f7f8fa_corner10_rt else backgroundResId2
        holder.setText(R.id.tv_name, item.parent_title)
                .setTextColor(R.id.tv_name, ContextCompat.getColor(context, textColorResId))
                .setVisible(R.id.view, item.isChoose)
                .setBackgroundResource(R.id.cl_root, backgroundResId3)

    }

    /**
     * position must be a valid index into data. An out-of-range value throws at data[position]
     * after every flag has already been cleared.
     */
    fun selectItem(position: Int) {
      // All three flags are reset first, so only the new selection and its direct neighbours end
      // up styled.
      for (item in data){
          item.isChoose=false
          item.isChooseTop =false
          item.isChooseBottom =false
      }
        data[position].isChoose=true
        // The items next to the selected one get rounded corners facing it
        if (data.size>1){
            // With one item there are no neighbours. The first and last positions have only one
            // neighbour each, so position-1 or position+1 is never read out of range.
            if (position==0){
                data[1].isChooseBottom=true
            }else if (position==(data.size-1)){
                data[data.size-2].isChooseTop=true
            }else{
                data[position-1].isChooseTop=true
                data[position+1].isChooseBottom=true
            }
        }
        // The whole list is refreshed because the old selection and its neighbours change too, not
        // just the tapped row.
        notifyDataSetChanged()
    }
}
