/*
 * Opens PictureActivity with an image URL and a position, then puts a 100 by 100 bitmap in the
 * picture view by hand. It drags the picture and checks the move, then sends back and expects the
 * activity to finish.
 */
package com.test.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.quavavo.o2o.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PictureActivityTest {

    /**
     * Down time and event time are both the current uptime, and no modifier keys are held.
     */
    private static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }

    @Test
    public void aDragMovesThePictureAndBackClosesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PictureActivity.class)
                .putExtra("image", "http://127.0.0.1:9/picture.jpg")
                .putExtra("position", "1");
        PictureActivity activity = Robolectric.buildActivity(PictureActivity.class, intent).setup().get();
        ImageView picture = activity.findViewById(R.id.src_pic);
        // The picture as the loader would set it (there is no image host here).
        picture.setImageBitmap(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
        picture.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 60, 40));

        float[] values = new float[9];
        picture.getImageMatrix().getValues(values);
        // The drag went from (10, 10) to (60, 40), so the expected translation is 60-10 = 50
        // across and 40-10 = 30 down. This holds only if the matrix had no translation before the
        // drag.
        assertEquals(50f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(30f, values[Matrix.MTRANS_Y], 0.01f);

        // onKeyDown is called directly here, not dispatched through the window.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
    }
}
