package com.quavavo.o2o.ui.imgs.adapter;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.ui.imgs.ImageTypes;

import java.util.List;

/**
 * 样式Grid适配器
 */
public class TypesAdapter extends SimpleRecyclerAdapter<String> {


    private final LayoutInflater from;
    private int type;
    private String selType;
    private OnListent onListent;

    public TypesAdapter(Context context, List<String> data) {
        super(context, data);
        from = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder<String> onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = from.inflate(R.layout.item_types_text, parent, false);
        ViewHolder<String> holder = new ViewHolder(inflate);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder<String> holder, final int position) {
        CheckedTextView text = holder.getView(R.id.text);
        final String s = data.get(position);
        // Only the entry equal to selType is drawn checked, so a null selType leaves every item
        // unchecked.
        text.setChecked(selType != null && selType.equals(s));
        // type 4: color tags shown as drawables
        if (type == 4) {
            Integer integer = ImageTypes.color_tags.get(s);
            text.setText(null);
            // With an entry in color_tags, the item shows a drawable with no text. Otherwise it
            // falls back to the plain text card.
            if (integer != null) {
                StateListDrawable sld = new StateListDrawable();
                // Checked and pressed states use the color_tags_s drawable and the empty state set
                // is the default. StateListDrawable picks the first matching state, so the default
                // must be added last.
                sld.addState(new int[]{android.R.attr.state_checked}, context.getResources().getDrawable(ImageTypes.color_tags_s.get(s)));
                sld.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(ImageTypes.color_tags_s.get(s)));
                sld.addState(new int[]{}, context.getResources().getDrawable(integer));
                text.setBackgroundDrawable(sld);
            } else {
                text.setBackgroundResource(R.drawable.bg_item_card);
                text.setText(s);
            }
        } else {
            text.setBackgroundResource(R.drawable.bg_item_card);
            text.setText(s);
        }
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Selection is updated before the listener runs, so the callback gets the new
                // selType.
                setSelType(s);
                if (onListent != null) {
                    onListent.onClick(holder, position, type, selType);
                }
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }


    /**
     * Both the old and the new selected rows are refreshed, so only one item stays checked. A
     * value not present in data is still stored, but no row is refreshed for it.
     */
    public void setSelType(String selType) {
        if (this.selType != null) {
            int p = data.indexOf(this.selType);
            if (p != -1)
                notifyItemChanged(p);
        }
        this.selType = selType;
        int p = data.indexOf(this.selType);
        if (p != -1)
            notifyItemChanged(p);
    }

    public void setOnListent(OnListent onListent) {
        this.onListent = onListent;
    }

    public interface OnListent {
        void onClick(ViewHolder holder, int pos, int type, String s);
    }
}
