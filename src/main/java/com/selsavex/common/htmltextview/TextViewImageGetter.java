/*
 * Html.fromHtml calls getDrawable once per img tag and needs a drawable at once, so the getter
 * returns a UrlDrawable holding the placeholder and starts a fetch through ImageDownloader. When
 * the bitmap arrives on the main thread it is copied, sized and put into the same UrlDrawable, and
 * setting the text again makes the TextView measure it anew. The TextView is held weakly, so a
 * fetch ending after the view is gone does nothing.
 */
package com.selsavex.common.htmltextview;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.image.CloseableImage;
import com.selsavex.common.fresco.callback.ImageFetchCallback;
import com.selsavex.common.fresco.download.ImageDownloader;

import java.lang.ref.WeakReference;

/**
 * Image getter for HTML shown in a TextView: each img shows the placeholder at once and its picture
 * once the image pipeline has it, then the text is laid out again. Relative sources are resolved
 * against baseUrl; matchParentWidth scales pictures to the text's width, else they keep their
 * size in dp.
 */
public class TextViewImageGetter implements Html.ImageGetter {

    private final WeakReference<TextView> textViewRef;
    private final Drawable placeholder;
    private final String baseUrl;
    private final boolean matchParentWidth;

    public TextViewImageGetter(TextView textView, Drawable placeholder, String baseUrl, boolean matchParentWidth) {
        this.textViewRef = new WeakReference<>(textView);
        this.placeholder = placeholder;
        this.baseUrl = baseUrl;
        this.matchParentWidth = matchParentWidth;
    }

    @Override
    public Drawable getDrawable(String source) {
        final UrlDrawable drawable = new UrlDrawable();
        if (placeholder != null) {
            // Without a placeholder the drawable keeps empty bounds and takes no space until the
            // picture arrives.
            drawable.setDrawable(placeholder, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
        }
        if (TextUtils.isEmpty(source)) {
            return drawable;
        }
        String url = source;
        // Any source starting with "http" counts as absolute, https included; other sources are
        // appended to baseUrl with no separator added, so baseUrl ending in "/" and "img/1.png"
        // give baseUrl followed by "img/1.png".
        if (!source.startsWith("http") && !TextUtils.isEmpty(baseUrl)) {
            url = baseUrl + source;
        }
        ImageDownloader.fetchBitmap(url, new ImageFetchCallback() {
            @Override
            public void onNewResultImpl(Bitmap bitmap) {
                TextView textView = textViewRef.get();
                if (textView == null) {
                    return;
                }
                // The pipeline's bitmap is valid only during this call.
                Bitmap copy = bitmap.copy(bitmap.getConfig() == null ? Bitmap.Config.ARGB_8888 : bitmap.getConfig(), false);
                BitmapDrawable picture = new BitmapDrawable(textView.getResources(), copy);
                float density = textView.getResources().getDisplayMetrics().density;
                // Each bitmap pixel is treated as one dp: a 100 by 50 bitmap at density 3 becomes
                // 300 by 150.
                int width = Math.round(copy.getWidth() * density);
                int height = Math.round(copy.getHeight() * density);
                // The width inside the padding; it is zero or less before the view is laid out,
                // and then no fitting is done.
                int available = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                // Example: 300 by 150 into 240 available gives height round(150 × 0.8) = 120 and
                // width 240; a narrower picture is scaled up only with matchParentWidth.
                if (available > 0 && (matchParentWidth || width > available)) {
                    height = Math.round(height * (available / (float) width));
                    width = available;
                }
                drawable.setDrawable(picture, width, height);
                // Laying the text out again makes room for the picture's size.
                textView.setText(textView.getText());
            }

            // A failed fetch leaves the placeholder in place.
            @Override
            public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            }
        });
        return drawable;
    }

    /** Holds the placeholder, then the loaded picture, at the size the text reserves for it. */
    static class UrlDrawable extends BitmapDrawable {

        private Drawable drawable;

        void setDrawable(Drawable drawable, int width, int height) {
            this.drawable = drawable;
            // Negative sizes become zero, so a drawable with no intrinsic size, which reports -1,
            // gets empty bounds instead of inverted ones.
            int w = Math.max(width, 0);
            int h = Math.max(height, 0);
            drawable.setBounds(0, 0, w, h);
            // The text layout reads these outer bounds to size the image span; the held drawable
            // is drawn at the same size.
            setBounds(new Rect(0, 0, w, h));
        }

        @Override
        public void draw(Canvas canvas) {
            if (drawable != null) {
                drawable.draw(canvas);
            }
        }
    }
}
