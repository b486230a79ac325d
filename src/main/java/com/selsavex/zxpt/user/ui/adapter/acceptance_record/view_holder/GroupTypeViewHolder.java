package com.selsavex.zxpt.user.ui.adapter.acceptance_record.view_holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.acceptance_record.AcceptanceCompleteGroupItemBean;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;

public class GroupTypeViewHolder extends GroupViewHolder {
    private TextView tvGroupItemName;
    private ImageView ivArrow;


    public GroupTypeViewHolder(View view) {
        super(view);
        tvGroupItemName = (TextView) view.findViewById(R.id.tv_group_item_name);
        ivArrow = (ImageView) view.findViewById(R.id.ivArrow);
    }


    public void setGroupData(ExpandableGroup group) {
        // Only AcceptanceCompleteGroupItemBean groups set the title; other groups keep the
        // recycled text.
        if (group instanceof AcceptanceCompleteGroupItemBean) {
            tvGroupItemName.setText(((AcceptanceCompleteGroupItemBean) group).getGroup_item_name());
        }
    }

    @Override
    public void collapse() {
        // Arrow points down when collapsed and up when expanded.
        ivArrow.setImageResource(R.drawable.black_down_arrow);
    }


    @Override
    public void expand() {
        ivArrow.setImageResource(R.drawable.black_up_arrow);
    }
}
