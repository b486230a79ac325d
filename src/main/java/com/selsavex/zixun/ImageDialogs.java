/*
 * create puts the URL list into the fragment arguments under "images", and readArguments takes it
 * back, so the list travels with the arguments Bundle. initView then adds one JiaSimpleDraweeView
 * per URL to the award_images row, each with a fixed width and as tall as the row.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * The pictures of a designer's awards, side by side in a dialog the user scrolls through and
 * closes with back or a tap outside.
 */
public class ImageDialogs extends BaseDialog {

    private ArrayList<String> images;

    public static ImageDialogs create(ArrayList<String> images) {
        ImageDialogs dialog = new ImageDialogs();
        Bundle args = new Bundle();
        args.putStringArrayList("images", images);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_award_images;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        // null when the key is missing, in which case initView adds no pictures.
        images = arguments.getStringArrayList("images");
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void initView(View view) {
        LinearLayout container = view.findViewById(R.id.award_images);
        // 240 dp in pixels, the width of each picture.
        int size = ScreenUtils2.dp(240);
        if (images != null) {
            for (String url : images) {
                JiaSimpleDraweeView image = new JiaSimpleDraweeView(view.getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, ViewGroup.LayoutParams.MATCH_PARENT);
                // Every picture, the last one included, gets this 8 dp gap on its right.
                params.rightMargin = ScreenUtils2.dp(8);
                container.addView(image, params);
                image.setImageUrl(url);
            }
        }
    }
}
