package com.quavavo.o2o.ui.imgs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import java.util.List;

/**
 * 主要用于菜单的展示
 *
 */
public class GalleryMenuAdapter extends SimpleRecyclerAdapter<MenuItem> {

    private final LayoutInflater mInflater;

    private OnItemClickListener listener;
    /**
     * -1 means no menu is open; the value is only stored here and handed to the click listener as
     * selectedPosition.
     */
    private int mOpenedPosition = -1;

    public GalleryMenuAdapter(Context context, List<MenuItem> items) {
        super(context, items);
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder<MenuItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = mInflater.inflate(R.layout.item_types_text, parent, false);
        return new ViewHolder<MenuItem>(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder<MenuItem> holder, final int position) {
        final CheckedTextView checkedTextView = (CheckedTextView) holder.getView(R.id.text);
        final MenuItem item = data.get(position);

        // Type 1 items show only a background drawable, swapped between pressed and normal
        // resources by selection; any other type shows the title with a checked state on a card
        // background.
        if (item.getType()==1){
            // 图片类型的菜单项，只显示背景图
            checkedTextView.setText("");
            if(item.isSelected()){
                checkedTextView.setBackgroundResource(item.getPressResId());
            }else{
                checkedTextView.setBackgroundResource(item.getResId());
            }
        } else {
            checkedTextView.setChecked(item.isSelected());
            checkedTextView.setBackgroundResource(R.drawable.bg_item_card);
            checkedTextView.setText(item.getTitle());
        }
        
        checkedTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Selection is updated before the listener runs, so the listener already sees the
                // clicked item as the only selected one.
                setSelected(item);

                if (listener != null) {
                    listener.onItemClick(item, position, mOpenedPosition);
                }
            }
        });
    }

    public void setPosition(int position) {
        mOpenedPosition = position;
    }

    /**
     * Clears every selected item and selects each item whose id equals the given item's id, so at
     * most one id is selected afterwards. Rows that change are refreshed individually; an item
     * that was already selected is refreshed twice.
     */
    public void setSelected(final MenuItem item) {
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).isSelected()) {
                data.get(i).setSelected(false);
                notifyItemChanged(i);
            }
            if (item.getId() == data.get(i).getId()) {
                data.get(i).setSelected(true);
                notifyItemChanged(i);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(MenuItem item, int itemPosition, int selectedPosition);
    }
}
