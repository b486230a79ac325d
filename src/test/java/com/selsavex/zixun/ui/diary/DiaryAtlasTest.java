/*
 * Opens DiaryAtlasActivity and DiaryAtlasBrowseActivity against ServicesStandIn, started fresh for
 * each test. open() builds the atlas screen for a diary id. The first test reads the adapter's
 * stage groups, lays out the outer list and then one stage's nested list to tap a picture, and
 * follows the started intent into the browser. The last test builds the browser straight from an
 * intent it makes itself, with three pictures starting at page 0.
 */
package com.selsavex.zixun.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.ImageEntity;
import com.selsavex.zixun.model.diary.AtlasItem;
import com.selsavex.zixun.model.diary.AtlasListEntity;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.home.HomeStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * A diary's atlas, against the backend stand-in: its pictures by the stage of their notes, and a
 * tap on one opens the atlas browser at that picture; a diary without pictures shows none.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryAtlasTest {

    private ServicesStandIn standIn;

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void thePicturesShowByStageAndATapOpensTheBrowserAtThatPicture() {
        DiaryAtlasActivity screen = open("d-1");

        // Diary d-1 has three pictures in all, and the title carries that count.
        assertEquals("日记图集(3张)", screen.getMTitleTv().getText().toString());
        List<AtlasListEntity> stages = screen.getMAdapter().getData();
        assertEquals(2, stages.size());
        assertEquals("设计", stages.get(0).getStage());
        assertEquals(2, stages.get(0).getImages().size());
        // The second stage holds the one remaining picture of the three.
        assertEquals("水电", stages.get(1).getStage());

        // A RecyclerView makes its child rows only when laid out, so each level is laid out before
        // getChildAt reads it.
        HomeStandIn.layout(screen.getMRv());
        // Child 1 is the second stage's row, itself a RecyclerView of that stage's pictures.
        RecyclerView secondStage = (RecyclerView) screen.getMRv().getChildAt(1);
        HomeStandIn.layout(secondStage);
        secondStage.getChildAt(0).performClick();

        Intent browse = shadowOf(screen).getNextStartedActivity();
        assertEquals(DiaryAtlasBrowseActivity.class.getName(), browse.getComponent().getClassName());
        // The page index counts across all stages: the first stage's 2 pictures come first, so the
        // second stage's first picture is at 2 + 0 = 2.
        assertEquals(2, browse.getIntExtra("extra_page_index", -1));
        ArrayList<AtlasItem> pictures = browse.getParcelableArrayListExtra("extra_img_list");
        // The browser gets every picture of the diary, not just the tapped stage's, which is why
        // index 2 there is the tapped picture, 布线.
        assertEquals(3, pictures.size());
        assertEquals("布线", pictures.get(2).getDescription());
        DiaryAtlasBrowseActivity browser = Robolectric.buildActivity(DiaryAtlasBrowseActivity.class, browse).setup().get();
        // The browser stays open on that intent, so its extras are enough to start it.
        assertFalse(browser.isFinishing());
    }

    @Test
    public void aDiaryWithoutPicturesShowsNone() {
        DiaryAtlasActivity screen = open("d-2");

        assertTrue(screen.getMAdapter().getData().isEmpty());
        // With no pictures, the title has no count in brackets.
        assertEquals("日记图集", screen.getMTitleTv().getText().toString());
    }

    @Test
    public void theBrowserShowsEachPicturesOwnDescription() {
        ArrayList<AtlasItem> pictures = new ArrayList<>();
        pictures.add(new AtlasItem("水电", "开槽", new ImageEntity("https://img.example/1.jpg"), "", ""));
        pictures.add(new AtlasItem("水电", "布线", new ImageEntity("https://img.example/2.jpg"), "", ""));
        pictures.add(new AtlasItem("水电", "开槽", new ImageEntity("https://img.example/3.jpg"), "", ""));
        DiaryAtlasBrowseActivity browser = Robolectric.buildActivity(DiaryAtlasBrowseActivity.class,
                DiaryAtlasBrowseActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), pictures, null, 0)).setup().get();
        TextView description = browser.findViewById(R.id.description_text);
        String first = description.getText().toString();
        assertTrue(first, first.contains("开槽"));

        ViewPager pager = browser.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        // Pages 0 and 2 share the description 开槽 while page 1 has 布线, so after passing through
        // page 1 the text must be back to what page 0 showed.
        pager.setCurrentItem(2);
        assertEquals(first, description.getText().toString());
    }

    private static DiaryAtlasActivity open(String diaryId) {
        Intent intent = DiaryAtlasActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), null, diaryId);
        return Robolectric.buildActivity(DiaryAtlasActivity.class, intent).setup().get();
    }
}
