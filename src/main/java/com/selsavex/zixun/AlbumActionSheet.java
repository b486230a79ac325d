/*
 * Builds the sheet's view tree once in the constructor and routes every tap through one onClick to
 * the listener's matching callback. show and dismiss add the root view to the activity's content
 * frame or remove it, and isShowing reads that attachment, so the view's parent is the only state
 * the three share. The title, image, video and cancel views are exposed so callers can set their
 * text.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavo.o2o.R;

/**
 * A sheet at the bottom of the screen to pick what to add from the album: a title, two choices
 * (pictures, video) and cancel. Like the app's bottom popup it is a panel laid over the
 * activity's content view; a tap on the shade around it is told to the listener too.
 */
public class AlbumActionSheet implements View.OnClickListener {

    private final View rootView;
    private final TextView title;
    private final TextView image;
    private final TextView video;
    private final TextView cancel;
    private final ViewGroup content;
    private OnActionListener listener;

    public AlbumActionSheet(Activity activity) {
        // Inflated with no parent, so the root's own layout attributes from the XML are not
        // applied; the content frame gives it default params when it is added.
        rootView = activity.getLayoutInflater().inflate(R.layout.dialog_album_action_sheet, null);
        title = rootView.findViewById(R.id.tv_title);
        image = rootView.findViewById(R.id.tv_top);
        video = rootView.findViewById(R.id.tv_center);
        cancel = rootView.findViewById(R.id.tv_bottom);
        // The root takes clicks too, so a tap outside the four text views lands here and goes to
        // rootViewOnClick.
        rootView.setOnClickListener(this);
        title.setOnClickListener(this);
        image.setOnClickListener(this);
        video.setOnClickListener(this);
        cancel.setOnClickListener(this);
        // The activity's content frame; the sheet is shown by adding its root here rather than in
        // a dialog window.
        content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    }

    public TextView title() {
        return title;
    }

    public TextView image() {
        return image;
    }

    public TextView video() {
        return video;
    }

    public TextView cancel() {
        return cancel;
    }

    public void setListener(OnActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, every tap, including one on the shade, does nothing; the sheet
        // never dismisses itself.
        if (listener == null) {
            return;
        }
        if (v == title) {
            listener.titleOnClick(title);
        } else if (v == image) {
            listener.topOnClick(image);
        } else if (v == video) {
            listener.centerOnClick(video);
        } else if (v == cancel) {
            listener.bottomOnClick(cancel);
        } else {
            listener.rootViewOnClick(v);
        }
    }

    public void show() {
        // Guarded because adding a view that already has a parent throws; calling show twice adds
        // the root once.
        if (!isShowing()) {
            content.addView(rootView);
        }
    }

    public void dismiss() {
        if (isShowing()) {
            content.removeView(rootView);
        }
    }

    public boolean isShowing() {
        // True only while the root is a direct child of this activity's content frame.
        return rootView.getParent() == content;
    }

    public interface OnActionListener {
        void titleOnClick(TextView textView);

        void topOnClick(TextView textView);

        void centerOnClick(TextView textView);

        void bottomOnClick(TextView textView);

        void rootViewOnClick(View view);
    }
}
