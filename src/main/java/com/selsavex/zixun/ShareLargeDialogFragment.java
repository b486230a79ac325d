/*
 * A share dialog whose layout shows the snapshot card. initViews fills the card from the snapshot
 * entity and hides the title and description when fromSnapshot is set. saveSnapshot captures the
 * card into the temp folder through ShareImageUtils and keeps the path, so later calls reuse the
 * same file. When capture fails and a callback is given, it tries again on a later turn of the
 * main thread and hands over a bitmap instead of a path. saveImage takes that path, inserts it
 * into the gallery and shows a toast with the outcome.
 */
package com.selsavex.zixun;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.quavavo.o2o.R;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.share.ShareDialogFragment;

/**
 * The share dialog with the large picture: the snapshot card (picture, title, description; only
 * the picture when it is a snapshot already) over the save-image share targets. The image shares
 * send the card as a picture file.
 */
public class ShareLargeDialogFragment extends ShareDialogFragment {

    /** Hears the card's picture once the card is laid out. */
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    private SnapshotEntity snapshot;
    private boolean fromSnapshot;
    private String snapshotPath;

    public static ShareLargeDialogFragment newInstance(ShareActionListener listener, SnapshotEntity snapshot, boolean fromSnapshot) {
        ShareLargeDialogFragment fragment = new ShareLargeDialogFragment();
        fragment.setListener(listener);
        fragment.snapshot = snapshot;
        fragment.fromSnapshot = fromSnapshot;
        return fragment;
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_share_large;
    }

    @Override
    public void initViews() {
        super.initViews();
        View root = getView();
        // Without a view or a snapshot, the card keeps its layout defaults.
        if (root == null || snapshot == null) {
            return;
        }
        // An empty image URL leaves the drawee as laid out rather than clearing it.
        if (!TextUtils.isEmpty(snapshot.getImgUrl())) {
            ((SimpleDraweeView) root.findViewById(R.id.image_view)).setImageURI(snapshot.getImgUrl());
        }
        TextView title = root.findViewById(R.id.tv_title);
        TextView description = root.findViewById(R.id.tv_desc);
        title.setText(snapshot.getTitle());
        description.setText(snapshot.getDescription());
        title.setVisibility(fromSnapshot ? View.GONE : View.VISIBLE);
        description.setVisibility(fromSnapshot ? View.GONE : View.VISIBLE);
    }

    /**
     * The card as a picture file, made once: its path. While the card is not laid out yet there is
     * no path; the card's picture then comes to the callback once it is.
     */
    public String saveSnapshot(final BitmapCallback callback) {
        // Only an empty path triggers a capture. A failed capture leaves null and is tried again
        // on the next call, while a saved file is reused.
        if (TextUtils.isEmpty(snapshotPath)) {
            final View card = getView() == null ? null : getView().findViewById(R.id.layout_snapshot);
            snapshotPath = ShareImageUtils.captureView(card, ImageFileUtils2.getDir("temp").getAbsolutePath());
            // Capture fails while the card has no size yet. Posting to the card runs the lambda on
            // a later turn of the main thread, when the card may have been measured.
            if (snapshotPath == null && card != null && callback != null) {
                card.post(() -> {
                    // If the card still has no size, the callback is never called.
                    if (card.getWidth() > 0 && card.getHeight() > 0) {
                        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        canvas.drawColor(Color.WHITE);
                        card.draw(canvas);
                        // The bitmap goes to the callback unrecycled and is not written to a file,
                        // so snapshotPath stays empty.
                        callback.onBitmapReady(bitmap);
                    }
                });
            }
        }
        return snapshotPath;
    }

    /** Puts the card's picture into the phone's album. */
    public void saveImage() {
        // With no callback, a card that is not laid out yet gives null and the failure toast.
        String path = saveSnapshot(null);
        if (path == null || getContext() == null) {
            ToastUtils3.show("图片保存失败");
            return;
        }
        ImageFileUtils2.insertToGallery(getContext(), path);
        ToastUtils3.show("已保存至手机相册");
    }
}
