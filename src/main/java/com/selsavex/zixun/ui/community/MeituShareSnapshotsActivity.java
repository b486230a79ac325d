/*
 * Builds a share card from intent extras: image url, style text, title, designer name and QR
 * content. After 800 ms it draws the snap_view layout into a bitmap, saves it as a temp file,
 * returns the file path to the caller as the "path" extra and finishes. The isFromInspiration
 * flag, true by default, chooses between two layouts. One shows the designer name with a bold 13sp
 * title; the other shows the style text with a plain 12sp title and a 35dp gap above the QR image.
 * The progress bar shown at start is dismissed only in onDestroy, so it stays up through the whole
 * render and save.
 */
package com.selsavex.zixun.ui.community;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import androidx.core.content.ContextCompat;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

public class MeituShareSnapshotsActivity extends BaseActivity {
    /**
     * snapshotPath stays null until a save succeeds. saveSnapshot checks it so that at most one
     * snapshot file is written.
     */
    public String imageUrl, styleInfo, productTitle, snapshotPath;
    public String code;
    public JiaSimpleDraweeView productImage;
    public TextView infoText;
    public boolean fromInspiration;
    public View snapView;
    public String designerName;
    public TextView titleView;
    public TextView designerNameView;
    public ImageView codeImage;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_meitu_share_snapshots;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        showProgressBar();
        imageUrl = getIntent().getStringExtra("url");
        styleInfo = getIntent().getStringExtra("styleInfo");
        designerName = getIntent().getStringExtra("name");
        productTitle = getIntent().getStringExtra("title");
        code = getIntent().getStringExtra("code");
        // If the extra is missing, the inspiration layout is used.
        fromInspiration = getIntent().getBooleanExtra("isFromInspiration", true);
        snapView = findViewById(R.id.snap_view);
        productImage = findViewById(R.id.img_show);
        infoText = findViewById(R.id.txt_info);
        designerNameView = findViewById(R.id.txt_designer_name);
        titleView = findViewById(R.id.txt_title);
        codeImage = findViewById(R.id.img_code);

        productImage.setImageUrl(imageUrl);
        infoText.setText(styleInfo);
        titleView.setText(productTitle);
        //从灵感状态展示风格信息取designerName 从商品派出用风格名称
        if (!fromInspiration) {
            infoText.setVisibility(View.VISIBLE);
            designerNameView.setVisibility(View.GONE);
            titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            titleView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            titleView.setTypeface(titleView.getTypeface(), Typeface.NORMAL);
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) codeImage.getLayoutParams();
            params.setMargins(0, ScreenUtils2.dpToPx(35), 0, 0);
            codeImage.setLayoutParams(params);
        } else {
            titleView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            designerNameView.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
            infoText.setVisibility(View.GONE);
            designerNameView.setVisibility(View.VISIBLE);
            // A null designer name keeps the text the layout already has.
            if (null != designerName) {
                designerNameView.setText(designerName + "");
            }
        }

        // With no QR content the code image keeps its layout default. The bitmap is 78dp converted
        // to pixels on each side.
        if (!TextUtils.isEmpty(code)) {
            Bitmap codeMap = createQrCode(code, ScreenUtils2.dpToPx(78));
            codeImage.setImageBitmap(codeMap);
        }
        // The capture runs 800 ms after setup. Whatever the image view shows at that moment goes
        // into the snapshot, so an image still loading is captured as it is.
        productImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveSnapshot();
                productImage.removeCallbacks(this);
            }
        }, 800);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Encodes the text as UTF-8 with error correction level H and a one-module margin into a
     * size-by-size matrix. It then copies the matrix pixel by pixel into an ARGB bitmap: set bits
     * become opaque black and clear bits opaque white. For size 234 the array holds 234*234 =
     * 54756 ints, indexed row*size+col, with get taking column then row. Returns null if encoding
     * fails.
     */
    public Bitmap createQrCode(String qrCodeContent, int mDesiredSize) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            QRCodeWriter qrcodeWriter = new QRCodeWriter();
            BitMatrix bitMatrix = qrcodeWriter.encode(qrCodeContent, BarcodeFormat.QR_CODE, mDesiredSize, mDesiredSize, hints);
            int[] mPixels = new int[mDesiredSize * mDesiredSize];
            for (int row = 0; row < mDesiredSize; row++) {
                for (int col = 0; col < mDesiredSize; col++) {
                    if (bitMatrix.get(col, row)) {
                        mPixels[row * mDesiredSize + col] = 0xff000000; // black dot
                    } else {
                        mPixels[row * mDesiredSize + col] = 0xffffffff;
                    }
                }
            }
            Bitmap mBitmap = Bitmap.createBitmap(mDesiredSize, mDesiredSize, Bitmap.Config.ARGB_8888);
            mBitmap.setPixels(mPixels, 0, mDesiredSize, 0, 0, mDesiredSize, mDesiredSize);
            return mBitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }

        return null;
    }

    public final void saveSnapshot() {
        if (TextUtils.isEmpty(snapshotPath)) {
            // snap_view must already be laid out, because a width or height of 0 makes
            // createBitmap throw. The view is laid out again at its current bounds and then drawn
            // onto the canvas.
            Bitmap contentBitmap = Bitmap.createBitmap(snapView.getWidth(), snapView.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(contentBitmap);
            snapView.layout(snapView.getLeft(), snapView.getTop(), snapView.getRight(), snapView.getBottom());
            snapView.draw(canvas);
            try {
                // If saving throws IOException, the activity stays open with the progress bar
                // visible and sets no result.
                File image = ImageFileUtils2.saveBitmap(ImageFileUtils2.getTempDir("temp"), contentBitmap, 500);
                snapshotPath = image.getAbsolutePath();
                Intent intent = new Intent();
                intent.putExtra("path", snapshotPath);
                setResult(RESULT_OK, intent);
                finish();
                overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
