/*
 * Holds one picked-picture cell: the constructor finds the cover image and the delete icon once
 * and, when a listener is given, sends both taps to it along with the item view.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;

/**
 * A cell of a grid of picked pictures: the picture and its delete button, whose taps go to the
 * listener with the cell's position.
 */
public class PictureViewHolder extends RecyclerView.ViewHolder {

    /** What a tap on a picture or on its delete button does. */
    public interface PictureClickListener {
        void onDeleteClick(View itemView, int position);

        void onImageClick(View itemView, int position);
    }

    public final JiaSimpleDraweeView image;
    public final ImageView deleteIcon;

    public PictureViewHolder(View itemView, final PictureClickListener listener) {
        super(itemView);
        image = itemView.findViewById(R.id.cover_image);
        deleteIcon = itemView.findViewById(R.id.icon_delete);
        if (listener != null) {
            // The position is read at tap time, not at construction, so it follows rows moved or
            // removed since binding. It may be -1 (no position) while the list has changes not yet
            // laid out.
            image.setOnClickListener(v -> listener.onImageClick(itemView, getAdapterPosition()));
            deleteIcon.setOnClickListener(v -> listener.onDeleteClick(itemView, getAdapterPosition()));
        }
    }
}
