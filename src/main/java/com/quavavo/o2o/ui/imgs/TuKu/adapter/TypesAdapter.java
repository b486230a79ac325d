package com.quavavo.o2o.ui.imgs.TuKu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;

/**
 * 类型菜单的适配器
 */
public class TypesAdapter extends SimpleRecyclerAdapter<MenuItem> {

    private final LayoutInflater from;
    private OnItemClickListener listener;
    private MenuItem menusTotal;
    public TypesAdapter(Context context, MenuItem menusTotal) {
        // A null menu hands null data to the base adapter.
        super(context, menusTotal==null?null:menusTotal.getChildes());
        from = LayoutInflater.from(context);
        this.menusTotal=menusTotal;
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = from.inflate(R.layout.item_types_text, parent, false);
        final ViewHolder<MenuItem> viewHolder=new ViewHolder<>(inflate);
        View view = viewHolder.getView(R.id.text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws the tapped item before the listener runs; the listener is expected to
                // change its selected state.
                notifyItemChanged(viewHolder.getIndex());
                if (listener != null) {
                    listener.onItemClick(v,viewHolder);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder<MenuItem> holder, int position) {
        CheckedTextView text = (CheckedTextView) holder.getView(R.id.text);
        MenuItem item = data.get(position);
        holder.setEntity(item);
        holder.setIndex(position);
        // Type 0 is a text card with a checked state; type 1 shows only a background image chosen
        // by selection, with no text.
        switch (item.getType()){
            case 0:
                text.setBackgroundResource(R.drawable.bg_item_card);
                text.setText(item.getTitle());
                text.setChecked(item.isSelected());
                break;
            case 1:
                text.setText(null);
                // This background is always replaced by the next line.
                text.setBackgroundResource(item.getPressResId());
                text.setBackgroundResource(item.isSelected() ? item.getPressResId() : item.getResId());
                break;
        }
    }

    /**
     * 替换数据源
     * @param newData
     */
    public void replaceData(MenuItem newData){
        this.menusTotal=newData;
        // newData must not be null; the stored menu is replaced before its children become the
        // data.
        replaceAll(newData.getChildes());
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(View v, ViewHolder<MenuItem> holder);
    }

    public MenuItem getMenusTotal() {
        return menusTotal;
    }
}
