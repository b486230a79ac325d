package com.selsavex.zixun.fragment.adapter

import android.graphics.Color
import androidx.cardview.widget.CardView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quavavo.o2o.R

class LiveQuickMsgAdapter(Strings: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.grid_row_live_msg, Strings) {

    init {
        setNewData(Strings)
    }

    // Card background colours, cycled by adapter position
    val colors = arrayOf("#DCE0FF", "#FCECD1", "#F9DAC6", "#DBF0FF", "#F9DAC6", "#E1CFF7", "#FCECD1", "#E3F0C9")

    /**
     * Colour follows adapter position modulo 8, so position 9 reuses the second colour; the same
     * item can change colour if it moves.
     */
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.row_name, item)
        val cardView: CardView? = helper.getView(R.id.view_bg)
        val position: Int = helper.adapterPosition
        cardView?.setCardBackgroundColor(Color.parseColor(colors[position % colors.size]))
    }
}
