package com.selsavex.zixun.ui.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Animatable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.ImageFileUtils2;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.drawee.controller.BaseControllerListener;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.model.share.SnapshotEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.quavavo.o2o.R;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

@Instrumented
public class SnapshotActivity extends BaseActivity {
    @BindView(R.id.inflate_view)
    public FrameLayout mInflateParent;
    @BindView(R.id.img_code)
    public ImageView mQrCodeIv;
    @BindView(R.id.snap_view)
    public View mSnapView;
    @BindView(R.id.tooltipTv)
    public TextView toolTipView;

    public SnapshotEntity snapshotEntity;
    public String savedPath;

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_snap_shot;
    }

    @Override
    public void initViews() {
        showProgress();
        // The entity is dereferenced below without a null check, so callers must use createIntent
        // with a non-null entity.
        snapshotEntity = getIntent().getParcelableExtra("extra_snap_shot");
        int code = getIntent().getIntExtra("extra_code", -1);
        int inflateLayoutId = -1;
        // The codes 1000 to 1003 each select a layout; any other value, including the -1 default
        // used when the extra is missing, falls through and fails below.
        switch (code) {
            case 1000:
                inflateLayoutId = R.layout.layout_inspiration_album_snapshot;
                break;
            case 1001:
                inflateLayoutId = R.layout.layout_meitu_snapshot;
                break;
            case 1002:
                inflateLayoutId = R.layout.layout_case_detail_snapshot;
                toolTipView.setText("长按可以查看案例详情");
                break;
            case 1003:
                inflateLayoutId = R.layout.layout_topic_detail_snapshot;
                break;
            default:
                break;
        }
        if (inflateLayoutId == -1) {
            throw new IllegalStateException("You must set inflate layout id for your snapshot page");
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        View inflateView;
        // inflater is always a LayoutInflater, so this branch never runs and inflation always goes
        // through the instrumentation wrapper.
        if (!(inflater instanceof LayoutInflater)) {
            inflateView = inflater.inflate(inflateLayoutId, mInflateParent, true);
        } else {
            inflateView = XMLParseInstrumentation.inflate(inflater, inflateLayoutId, mInflateParent, true);
        }
        TextView titleTxt = inflateView.findViewById(R.id.txt_title);
        if (!TextUtils.isEmpty(snapshotEntity.getTitle())) {
            titleTxt.setText(snapshotEntity.getTitle());
        }
        TextView desTxt = inflateView.findViewById(R.id.txt_des);
        if (!TextUtils.isEmpty(snapshotEntity.getDescription())) {
            desTxt.setText(snapshotEntity.getDescription());
        }
        // Only codes 1000 and 1001 force a square main image, with an aspect ratio of 1.
        if (code == 1000 || code == 1001) {
            JiaSimpleDraweeView imgShowView = inflateView.findViewById(R.id.img_show);
            imgShowView.setAspectRatio(1F);
            if (!TextUtils.isEmpty(snapshotEntity.getImgUrl())) {
                imgShowView.setImageUrl(snapshotEntity.getImgUrl());
            }
        } else if (code == 1002) {
            JiaSimpleDraweeView imgShowView = inflateView.findViewById(R.id.img_show);
            if (!TextUtils.isEmpty(snapshotEntity.getImgUrl())) {
                imgShowView.setImageUrl(snapshotEntity.getImgUrl());
            }
            JiaSimpleDraweeView imgHead = inflateView.findViewById(R.id.img_head);
            if (!TextUtils.isEmpty(snapshotEntity.getPortraitUrl())) {
                imgHead.setImageUrl(snapshotEntity.getPortraitUrl());
                imgHead.setVisibility(View.VISIBLE);
            } else {
                imgHead.setVisibility(View.GONE);
            }
        } else if (code == 1003) {
            JiaSimpleDraweeView imgShowView = inflateView.findViewById(R.id.img_show);
            if (!TextUtils.isEmpty(snapshotEntity.getImgUrl())) {
                imgShowView.setImageUrl(snapshotEntity.getImgUrl());
                imgShowView.setVisibility(View.VISIBLE);
            } else {
                imgShowView.setVisibility(View.GONE);
            }
            JiaSimpleDraweeView qrCode = inflateView.findViewById(R.id.qr_code);
            // For code 1003 the snapshot is taken only after the mini-program code image has
            // loaded, so the capture includes it; if the load fails, the save is scheduled
            // without it.
            qrCode.setImageUrlWithListenerAndSize(snapshotEntity.getMiniProgramUrl(), null, new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable anim) {
                    super.onFinalImageSet(id, imageInfo, anim);
                    if (imageInfo != null) {
                        scheduleSnapshotSave();
                    }
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    super.onFailure(id, throwable);
                    scheduleSnapshotSave();
                }
            },  ScreenUtils2.dpToPx(74F), ScreenUtils2.dpToPx(74F));
        }
        if (!TextUtils.isEmpty(snapshotEntity.getCode())) {
            // The QR bitmap is 78dp square; createQRCode may return null, which simply leaves the
            // image view empty.
            int width = ScreenUtils2.dpToPx(78F);
            Bitmap bitmap = createQRCode(snapshotEntity.getCode(), width);
            mQrCodeIv.setImageBitmap(bitmap);
        }
        // The other codes start the delayed save immediately; code 1003 starts it from the image
        // callback above.
        if (code != 1003) {
            scheduleSnapshotSave();
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissProgress();
    }

    /**
     * Builds a black-on-white square bitmap of the given pixel size, using high error correction
     * and a one-module quiet zone; returns null if encoding fails.
     */
    public Bitmap createQRCode(String str, int widthAndHeight) {
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(str,
                    BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int width = widthAndHeight;
            int height = widthAndHeight;
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        // Row-major indexing: for width 200, the pixel at x=5, y=2 goes to index
                        // 405.
                        pixels[y * width + x] = 0xff000000;
                    } else {
                        pixels[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public final void saveSnapshot() {
        // Once a path is saved, later calls return at once, so one activity never writes or
        // finishes twice.
        if (!TextUtils.isEmpty(savedPath)) {
            return;
        }
        // The view must already be laid out; a width or height of zero makes createBitmap throw.
        Bitmap b = Bitmap.createBitmap(mSnapView.getWidth(), mSnapView.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        mSnapView.layout(mSnapView.getLeft(), mSnapView.getTop(), mSnapView.getRight(), mSnapView.getBottom());
        mSnapView.draw(c);
        try {
            // The bitmap is saved at 500; if saving throws, the activity stays open with no result
            // set.
            File targetFile = ImageFileUtils2.saveBitmap(ImageFileUtils2.getTempDir("temp"), b, 500);
            savedPath = targetFile.getAbsolutePath();
            if (!b.isRecycled()) {
                b.recycle();
            }
            Intent intent = new Intent();
            intent.putExtra("path", savedPath);
            // The caller reads the saved file location from the "path" extra.
            setResult(RESULT_OK, intent);
            finish();
            overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public final void scheduleSnapshotSave() {
        // The 800 ms delay gives images time to load and draw before the view is captured;
        // savedPath stops a second run from saving again.
        mQrCodeIv.postDelayed(new Runnable() {
            @Override
            public void run() {
                saveSnapshot();
                mQrCodeIv.removeCallbacks(this);
            }
        }, 800);
    }

    /**
     * The code should be one of 1000 to 1003, or initViews throws.
     */
    public static Intent createIntent(Context context, SnapshotEntity snapshotEntity, int code) {
        Intent intent = new Intent(context, SnapshotActivity.class);
        intent.putExtra("extra_snap_shot", snapshotEntity);
        intent.putExtra("extra_code", code);
        return intent;
    }
}
