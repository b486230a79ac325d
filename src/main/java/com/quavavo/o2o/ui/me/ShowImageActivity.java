package com.quavavo.o2o.ui.me;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ImageLoader;
import com.quavavo.o2o.common.Toaster;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.util.Screen;

import uk.co.senab.photoview2.PhotoView;
import uk.co.senab.photoview2.PhotoViewAttacher;

public class ShowImageActivity extends HeadActivity {
	/**
	 * Set from the "url" extra. It stays null if the extra is absent, which the empty check below
	 * treats as a failure.
	 */
	private String url = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.item_image);
		url = getIntent().getStringExtra("url");
		initView();
	}

	private void initView() {
		findViewById(R.id.rootView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		final PhotoView imageView = (PhotoView) findViewById(R.id.itemImageView);
		// Both sides of the requested size use the screen width minus 15 pixels. On a 1080-pixel
		// screen that is 1065 by 1065.
		int width = Screen.getInstance().widthPixels - 15;

		imageView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
			public void onPhotoTap(View view, float x, float y) {
				finish();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		imageView.setLayoutParams(params);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				finish();
			}
		});

		// A missing or empty url shows a toast without opening the loading dialog.
		if (TextUtils.isEmpty(url)) {
			Toaster.show("加载失败");
		} else {
			final LoadingDialog ld = new LoadingDialog(this, "");
			ld.show();
			ImageLoader.loadImage(this, url, imageView, 0, 0, width, width, new ImageLoader.ImageLoadListener() {

				@Override
				public void onImageLoaded(boolean result, Bitmap bitmap, int imagetype) {
					// The dialog is dismissed on success and on failure, so it never outlives the
					// load.
					ld.dismiss();
					if (!result) {
						Toaster.show("加载失败");
					}
				}
			});
		}
	}
}
