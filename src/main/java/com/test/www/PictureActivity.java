package com.test.www;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.o2o.imageloader.ImageLoader;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.AppConfig;

import java.io.File;

/**
 * Full-screen picture with one-finger drag and two-finger pinch zoom applied through the ImageView
 * matrix.
 */
public class PictureActivity extends HeadActivity implements View.OnClickListener, View.OnTouchListener {
	private String position;

	/**
	 * matrix is what is shown; savedMatrix is the snapshot each gesture starts from, so moves are
	 * applied relative to the gesture start rather than accumulated per event.
	 */
	private Matrix matrix = new Matrix(); // 当前图片矩阵
	private Matrix savedMatrix = new Matrix(); // 暂时存储的图片矩阵

	private int mode = 0; // 图片操作方式
	private final static int DRAG = 1; // 图片拖动
	private final static int ZOOM = 2; // 图片放大/缩小

	private PointF startPoint = new PointF();

	private PointF midPoint = new PointF();

	private float oldDist = 1f;

	int counter = 0;

	int flag = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout);
		ImageView iv = (ImageView) findViewById(R.id.src_pic);
		iv.setOnTouchListener(this);
		TextView sure = (TextView) findViewById(R.id.sure);
		TextView cancel = (TextView) findViewById(R.id.cancel);
		sure.setOnClickListener(this);
		Bundle extras = getIntent().getExtras();
		String image = extras.getString("image");
		position = extras.getString("position");
		// Loads the image no larger than two thirds of the screen width in either dimension.
		int max = AppConfig.getScreenWidth(PictureActivity.this) * 2 / 3;
		ImageLoader.loadImage(PictureActivity.this, image, iv, 0, 0, max, max, null);
		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PictureActivity.this.finish();
			}
		});
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ImageView imageView = (ImageView) v;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		// 主点按下
		case MotionEvent.ACTION_DOWN:
			savedMatrix.set(matrix);
			startPoint.set(event.getX(), event.getY());
			com.quavavo.o2o.common.log.Logger.info("11", "mode=DRAG");
			mode = DRAG;
			break;
		// 副点按下
		case MotionEvent.ACTION_POINTER_DOWN:
			// Fingers closer than 10 pixels are ignored so a tiny starting distance cannot produce
			// a huge scale factor.
			oldDist = spacing(event);
			com.quavavo.o2o.common.log.Logger.info("11", "oldDist=" + oldDist);
			if (oldDist > 10f) {
				savedMatrix.set(matrix);
				midPoint.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
				mode = ZOOM;
				com.quavavo.o2o.common.log.Logger.info("11", "mode=ZOOM");
			}
			break;
		// 移动事件
		case MotionEvent.ACTION_MOVE:
			if (mode == DRAG) { // 拖动
				matrix.set(savedMatrix);
				matrix.postTranslate(event.getX() - startPoint.x, event.getY() - startPoint.y);
			} else if (mode == ZOOM) { // 放大缩小
				float newDist = spacing(event);
				com.quavavo.o2o.common.log.Logger.info("11", "newDist=" + newDist);
				if (newDist > 10f) {
					matrix.set(savedMatrix);
					// Example: fingers 100 apart at start and 150 now give scale 1.5 around the
					// original midpoint.
					float scale = (newDist / oldDist);
					matrix.postScale(scale, scale, midPoint.x, midPoint.y);
				}
			}
			break;
		// 主点或副点放开
		case MotionEvent.ACTION_UP:
		// Lifting any finger ends the gesture; a remaining finger does not resume dragging until a
		// new ACTION_DOWN.
		case MotionEvent.ACTION_POINTER_UP:
			mode = 0;
			com.quavavo.o2o.common.log.Logger.info("11", "mode=NONE");
			break;
		}
		// Applied after every event so the view always shows the current matrix.
		imageView.setImageMatrix(matrix);
		return true;
	}

	private static float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Deletes the temporary head image named from stored username and mobile whenever the
		// screen is destroyed.
		String fileName = dataManager.getString("username") + "_" + dataManager.getString("mobile")
				+ "_tmp";
		File headFile = new File(dataManager.getmImageDir(), fileName);
		headFile.delete();
	}

	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Throws NullPointerException if the "position" extra was absent.
            if (position.equals("1")) {
                this.finish();

            } else {
            	app.activityFinish();
            }
            // Back press is consumed here; it never reaches the default handler.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
