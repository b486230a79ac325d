package com.selsavex.zixun.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The five-stage progress bar marks the stage it is told, also when told before its names. */
@RunWith(RobolectricTestRunner.class)
public class JiaStageViewTest {

    private static final String[] STAGES = {"签约", "开工", "水电", "泥木", "竣工"};

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void aStageChosenBeforeTheNamesIsMarkedOnceTheyCome() {
        JiaStageView view = new JiaStageView(activity);
        view.setSelectedPosition(2);
        view.setItems(STAGES);

        assertTrue(view.getChildAt(2).isSelected());
        assertFalse(view.getChildAt(0).isEnabled());
    }

    @Test
    public void theOtherStageBarAlsoMarksAStageChosenBeforeTheNames() {
        com.selsavex.zixun.widget.jia.JiaStageView view = new com.selsavex.zixun.widget.jia.JiaStageView(activity);
        view.setSelectedPosition(2);
        view.setItems(STAGES);

        assertTrue(view.getChildAt(2).isSelected());
        assertFalse(view.getChildAt(0).isEnabled());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bothBarsDrawTheirLineWithNoBackgroundSet() {
        JiaStageView view = new JiaStageView(activity);
        view.setItems(STAGES);
        com.selsavex.zixun.widget.jia.JiaStageView other = new com.selsavex.zixun.widget.jia.JiaStageView(activity);
        other.setItems(STAGES);

        assertTrue(drawsTheOrangeLine(view));
        assertTrue(drawsTheOrangeLine(other));
    }

    /** Whether the bar, drawn by its parent, shows the line's orange after the first stage. */
    private boolean drawsTheOrangeLine(ViewGroup bar) {
        FrameLayout parent = new FrameLayout(activity);
        parent.addView(bar, new FrameLayout.LayoutParams(1080, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 1080, 400);
        Bitmap bitmap = Bitmap.createBitmap(1080, 400, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(bitmap));
        int[] pixels = new int[1080 * 400];
        bitmap.getPixels(pixels, 0, 1080, 0, 0, 1080, 400);
        for (int pixel : pixels) {
            if (pixel == 0xFFFC9E18) return true;
        }
        return false;
    }
}
