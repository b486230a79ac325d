/*
 * Checks CitySelectionFragment and PostMsgDialog against ServicesStandIn, each hosted by show() in
 * a bare FragmentActivity. show() commits the fragment at once and idles the main looper so its
 * view and wheel data exist before the test reads them. The first test picks through the province
 * and city wheels and collects each confirmed city in chosen. The second follows the post dialog
 * into DiaryCreationActivity by building that activity from the intent the tap started.
 */
package com.selsavex.zixun.ui.diary;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quavavo.o2o.R;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.ServicesStandIn;
import com.selsavex.zixun.ui.community.TapGuards;
import com.selsavex.zixun.ui.diary.fragment.CitySelectionFragment;
import com.selsavex.zixun.ui.forum.PostMsgDialog;

import antistatic.spinnerwheel.AbstractWheel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A diary's city choice against the backend stand-in: a new diary starts with the user's city by
 * name, the wheels open on the diary's city in its province, confirming hands a city back, a
 * province picked shows its own cities.
 */
@RunWith(RobolectricTestRunner.class)
public class DiaryCityChoiceTest {

    private ServicesStandIn standIn;
    /**
     * The selection callback appends here, so index 0 is the first confirm and index 1 the second.
     */
    private final List<String> chosen = new ArrayList<>();

    @Before
    public void start() throws Exception {
        standIn = ServicesStandIn.start();
    }

    @After
    public void stop() {
        standIn.stop();
    }

    @Test
    public void theWheelsOpenOnTheCityAndAPickedProvinceShowsItsCities() {
        View page = show(CitySelectionFragment.Companion.newInstance("杭州", city -> {
            chosen.add(city);
            // The callback has a Kotlin function type, so the Java lambda must return
            // Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        }));
        AbstractWheel provinces = page.findViewById(R.id.wheel1);
        AbstractWheel cities = page.findViewById(R.id.wheel2);
        // Opening on 杭州 puts the province wheel at index 1, with two cities in the city wheel.
        assertEquals(1, provinces.getCurrentItem());
        assertEquals(2, cities.getViewAdapter().getItemsCount());

        // Index 1 of those two cities is the one handed back, 宁波.
        cities.setCurrentItem(1);
        page.findViewById(R.id.confirm_btn).performClick();
        assertEquals("宁波", chosen.get(0));

        // Lets the first confirm's posted work finish before the province changes.
        shadowOf(Looper.getMainLooper()).idle();
        provinces.setCurrentItem(0);
        // Province 0 has a single city, so confirming now hands back 上海.
        assertEquals(1, cities.getViewAdapter().getItemsCount());
        page.findViewById(R.id.confirm_btn).performClick();
        assertEquals("上海", chosen.get(1));
    }

    @Test
    public void aNewDiaryFromThePostDialogStartsWithTheCitysName() throws Exception {
        TapGuards.reset();
        View dialog = show(PostMsgDialog.Companion.newInstance(1));
        dialog.findViewById(R.id.linear_layout2).performClick();
        // The dialog's context is the FragmentActivity that show() created, which is where the
        // tap's started intent is recorded.
        FragmentActivity host = (FragmentActivity) dialog.getContext();
        DiaryCreationActivity diary = Robolectric.buildActivity(DiaryCreationActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The new diary's city field must show UserManager's city name.
        assertEquals(UserManager.getCityName(), ((TextView) diary.findViewById(R.id.item5)).getText().toString());
    }

    private static View show(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment.requireView();
    }
}
