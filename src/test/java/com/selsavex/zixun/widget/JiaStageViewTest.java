package com.selsavex.zixun.widget;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
