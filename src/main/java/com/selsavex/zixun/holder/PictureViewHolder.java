package com.selsavex.zixun.holder;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

/**
 * Row with a cover image plus delete and video icons; clicks are reported to the listener along
 * with the adapter position.
 */
public class PictureViewHolder extends RecyclerView.ViewHolder {

    public final JiaSimpleDraweeView cover;
    public final ImageView deleteIcon;
    public final ImageView videoIcon;
    public final PictureClickListener callback;

    public PictureViewHolder(View itemView, PictureClickListener listener) {
        super(itemView);
        cover = itemView.findViewById(R.id.cover_image);
        // The listener fields are set at declaration, before this constructor body, so they are
        // non-null here.
        cover.setOnClickListener(imageClickListener);
        deleteIcon = itemView.findViewById(R.id.icon_delete);
        videoIcon = itemView.findViewById(R.id.icon_video);
        deleteIcon.setOnClickListener(deleteClickListener);
        // Assigned after the click listeners are attached; that is fine because the click handlers
        // read callback only when a click happens.
        callback = listener;
    }

    final View.OnClickListener deleteClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Instrumentation enter and exit wrap the handler; keep both calls paired.
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (callback != null) {
                // getAdapterPosition may be NO_POSITION if the row is being removed or rebound.
                callback.onDeleteClick(itemView, getAdapterPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    final View.OnClickListener imageClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
            if (callback != null) {
                callback.onImageClick(itemView, getAdapterPosition());
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public interface PictureClickListener {

        void onDeleteClick(View view, int pos);

        void onImageClick(View view, int pos);
    }
}
