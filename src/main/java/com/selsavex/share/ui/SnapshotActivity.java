package com.selsavex.share.ui;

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
import com.selsavex.share.R;
import com.selsavex.share.model.SnapshotEntity;
import com.facebook.imagepipeline.image.ImageInfo;
import com.selsavex.zixun.ImageFileUtils;
import com.selsavex.zixun.ScreenUtils2;
import com.facebook.drawee.controller.BaseControllerListener;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;

/**
 * 生成分享图
 *
 */
@Instrumented
public class SnapshotActivity extends BaseActivity {

	/**
	 * code picks the poster layout in initViews; only 1000 to 1003 are accepted.
	 */
	public static Intent createIntent(Context context, final SnapshotEntity snapshotEntity,
		int code) {
	    Intent intent = new Intent(context, SnapshotActivity.class);
		intent.putExtra("extra_snap_shot", snapshotEntity);
		intent.putExtra("extra_code", code);
		return intent;
	}

	@BindView(R.id.mQrCodeIv)
	public ImageView mQrCodeIv;

	@BindView(R.id.root_view)
	public View mSnapView;

	@BindView(R.id.inflate_parent)
	public FrameLayout mInflateParent;

	@BindView(R.id.txt_tooltip)
	public TextView toolTipView;

	public SnapshotEntity snapshotEntity;

	public String snapshotPath;

	@Override
	public void initData() {

	}

	@Override
	public int getContentViewLayoutId() {
		return R.layout.activity_snap_shot;
	}

	@Override
	public void initViews() {
		showProgressBar();
		// The entity is expected to be present; the field reads below dereference it without a
		// null check.
		snapshotEntity = (SnapshotEntity)getIntent().getParcelableExtra("extra_snap_shot");
		int mCode = getIntent().getIntExtra("extra_code", -1);
		int layoutId = -1;
		switch (mCode) {
			case 1000:
				layoutId = R.layout.layout_inspiration_album_snapshot;
				break;
			case 1001:
				layoutId = R.layout.layout_meitu_snapshot;
				break;
			case 1002:
				layoutId = R.layout.layout_case_detail_snapshot;
				toolTipView.setText("长按可以查看案例详情");
				break;
			case 1003:
				layoutId = R.layout.layout_topic_detail_snapshot;
				break;
			default:
				break;
		}

		// Any code other than 1000 to 1003, including the default -1, throws here.
		if (layoutId == -1) {
			throw new IllegalStateException(
					"You must set inflate layout id for your snapshot page");
		}

		LayoutInflater inflater = LayoutInflater.from(this);
		FrameLayout container = mInflateParent;
		View inflateView;
		// LayoutInflater.from always returns a LayoutInflater, so the instrumented inflate branch
		// is always taken.
		if (!(inflater instanceof LayoutInflater)) {
			inflateView = inflater.inflate(layoutId, container, true);
		} else {
			inflateView = XMLParseInstrumentation.inflate(inflater, layoutId, container, true);
		}

		TextView txtTitle = inflateView.findViewById(R.id.txt_title);
		if (!TextUtils.isEmpty(snapshotEntity.getTitle())) {
			txtTitle.setText(snapshotEntity.getTitle());
		}

		TextView txtDes = inflateView.findViewById(R.id.txt_des);
		if (!TextUtils.isEmpty(snapshotEntity.getDescription())) {
			txtDes.setText(snapshotEntity.getDescription());
		}

		// Codes 1000 and 1001 use a square image; only 1002 and 1003 hide a view when its URL is
		// empty.
		if (mCode == 1000 || mCode == 1001) {

			JiaSimpleDraweeView imgShow = inflateView.findViewById(R.id.img_show);
			imgShow.setAspectRatio(1.0f);

			if (!TextUtils.isEmpty(snapshotEntity.getImageUrl())) {
				imgShow.setImageUrl(snapshotEntity.getImageUrl());
			}

		} else {
			if (mCode == 1002) {

				JiaSimpleDraweeView imgShow = inflateView.findViewById(R.id.img_show);
				if (!TextUtils.isEmpty(snapshotEntity.getImageUrl())) {
					imgShow.setImageUrl(snapshotEntity.getImageUrl());
				}

				JiaSimpleDraweeView imgHead = inflateView.findViewById(R.id.img_head);
				if (!TextUtils.isEmpty(snapshotEntity.getHeadImage())) {
					imgHead.setImageUrl(snapshotEntity.getHeadImage());
					imgHead.setVisibility(View.VISIBLE);
				} else {
					imgHead.setVisibility(View.GONE);
				}

			} else {
				if (mCode == 1003) {

					JiaSimpleDraweeView imgShow = inflateView.findViewById(R.id.img_show);
					if (!TextUtils.isEmpty(snapshotEntity.getImageUrl())) {
						imgShow.setImageUrl(snapshotEntity.getImageUrl());
						imgShow.setVisibility(View.VISIBLE);
					} else {
						imgShow.setVisibility(View.GONE);
					}

					// capture only after the remote QR code image has loaded
					JiaSimpleDraweeView imgQr = inflateView.findViewById(R.id.qr_code);
					imgQr.setImageUrlWithListenerAndSize(snapshotEntity.getQrCode(),
							null, new BaseControllerListener<ImageInfo>() {
								@Override
								public void onFinalImageSet(
										String id, ImageInfo imageInfo, Animatable anim) {
									super.onFinalImageSet(id, imageInfo, anim);
									// The capture runs once a final image arrives; if the QR code
									// load fails, onFailure captures the poster without it.
									if (imageInfo != null) {
										scheduleCapture();
									}
								}

								@Override
								public void onFailure(String id, Throwable throwable) {
									super.onFailure(id, throwable);
									scheduleCapture();
								}
							}, ScreenUtils2.dp2px(74.0f),
							ScreenUtils2.dp2px(74.0f));
				}
			}
		}

		if (!TextUtils.isEmpty(snapshotEntity.getLink())) {
			// The link is encoded into a local QR bitmap 78 dp wide; an empty link leaves the view
			// blank.
			mQrCodeIv.setImageBitmap(createQrCodeBitmap(snapshotEntity.getLink(), ScreenUtils2.dp2px(78.0f)));
		}

		// Code 1003 captures from the image callback instead, so that the remote QR code is part
		// of the poster.
		if (mCode != 1003) {
			scheduleCapture();
		}
	}

	/**
	 * The 800 ms delay gives the remote images time to draw before the view is captured.
	 */
	public final void scheduleCapture() {
		mQrCodeIv.postDelayed(new Runnable() {
			@Override
			public void run() {
				saveSnapshotAndFinish();
				mQrCodeIv.removeCallbacks(this);
			}
		}, 800);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		dismissProgress();
	}

	/**
	 * Returns null if encoding fails. The bitmap is width by width pixels, built with UTF-8, error
	 * correction level H and a one-module margin.
	 */
	public Bitmap createQrCodeBitmap(String url, int width) {
		Bitmap bitmap;
		try {
			Hashtable ht = new Hashtable();
			ht.put(EncodeHintType.CHARACTER_SET, "utf-8");
			ht.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
			ht.put(EncodeHintType.MARGIN, 1);
			BitMatrix bitMatrix = new QRCodeWriter().encode(url,
					BarcodeFormat.QR_CODE, width, width, ht);

			int[] pixels = new int[width * width];
			for (int y = 0; y < width; y++) {
				for (int x = 0; x < width; x++) {
					if (bitMatrix.get(x, y)) {
						// The pixel at (x, y) goes to index y * width + x; set modules are opaque
						// black and the rest opaque white.
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}

			bitmap = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
			bitmap.setPixels(pixels, 0, width,
					0, 0, width, width);
		} catch (WriterException e) {
			e.printStackTrace();
			bitmap = null;
		}
		return bitmap;
	}

	public final void saveSnapshotAndFinish() {
		// The snapshotPath check makes a second call after a successful save do nothing.
		if (TextUtils.isEmpty(snapshotPath)) {
			Bitmap bitmap = Bitmap.createBitmap(mSnapView.getWidth(), mSnapView.getHeight(),
					Bitmap.Config.ARGB_8888);

			Canvas c = new Canvas(bitmap);
			// Re-laying out at the view's current bounds before draw makes sure the canvas gets
			// the latest layout.
			mSnapView.layout(mSnapView.getLeft(), mSnapView.getTop(), mSnapView.getRight(),
					mSnapView.getBottom());
			mSnapView.draw(c);

			try {
				// If saving throws IOException, the bitmap is not recycled, no result is set and
				// the activity stays open.
				File file = ImageFileUtils.saveBitmap(ImageFileUtils.getDir("temp"), bitmap, 500);
				snapshotPath = file.getAbsolutePath();
				if (!bitmap.isRecycled()) {
					bitmap.recycle();
				}

				Intent intent = new Intent();
				intent.putExtra("path", snapshotPath);
				setResult(RESULT_OK, intent);
				finish();
				// Must follow finish() to replace the closing animation.
				overridePendingTransition(R.anim.fade_in, R.anim.fade_in);
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
	}
}
