package com.selsavex.zixun.widget.wgallery.inspiration;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.ui.base.adapter.BaseRecyclerAdapter;
import com.quavavo.o2o.R;

import java.util.Locale;

/**
 * Adapter for the favorite-album list in the inspiration popup; each row reports clicks to the
 * listener given at construction.
 */
public class InspirationFavoriteAdapter extends BaseRecyclerAdapter<InspirationPictureBean, InspirationFavoriteAdapter.MyViewHolder> {

    private final OnClickItemListener itemListener;

    public InspirationFavoriteAdapter(Context context, OnClickItemListener listener) {
        super(context);
        itemListener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so the RecyclerView can attach the row itself.
        View view = mInflater.inflate(R.layout.item_dialog_inspiration, parent, false);
        return new MyViewHolder(view, itemListener);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.bindView(position, getItem(position));
    }

    public interface OnClickItemListener {
        void onItemClick(View view, int position, InspirationPictureBean entity);
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {

        private final OnClickItemListener itemListener;

        public MyViewHolder(View itemView, OnClickItemListener listener) {
            super(itemView);
            itemListener = listener;
        }

        /**
         * Called on every rebind, so the click handler is replaced each time and always carries
         * the current position and entity.
         */
        public void bindView(final int position, final InspirationPictureBean entity) {
            itemView.setOnClickListener(v -> {
                itemListener.onItemClick(itemView, position, entity);
            });
            TextView textView5 = itemView.findViewById(R.id.textView5);
            textView5.setText(entity.getTitle());
            TextView textView6 = itemView.findViewById(R.id.textView6);
            // Image count is formatted with the default locale, e.g. 12 becomes "12张图".
            textView6.setText(String.format(Locale.getDefault(), "%d张图", entity.getImageCount()));
            TextView descriptionView = itemView.findViewById(R.id.textView7);
            descriptionView.setText(entity.getDescription());
            // 描述为空时，隐藏之；
            descriptionView.setVisibility(TextUtils.
                    isEmpty(descriptionView.getText().toString().trim()) ? View.INVISIBLE : View.VISIBLE);
        }
    }
}
