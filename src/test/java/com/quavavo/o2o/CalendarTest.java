package com.quavavo.o2o;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.jalrevia.lunar.KLunar;
import com.quavavo.o2o.common.util.DipUtil;
import com.quavavo.o2o.ui.calendar.CalendarActivity;
import com.quavavo.o2o.ui.calendar.CalendarAdapter;
import com.quavavo.o2o.ui.calendar.CustomDate;
import com.quavavo.o2o.ui.calendar.MonthView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.GregorianCalendar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The calendar: a day's lunar date, festival and solar term, and the screen's lines for the day
 * it is turned to.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    @Test
    public void lunarDatesOfKnownDays() {
        // 2024-02-10: Spring Festival of 甲辰, the year of the dragon.
        com.jalrevia.lunar.LunarDate spring = KLunar.lunarDate(2024, 2, 10);
        assertEquals(1, spring.day);
        assertEquals("正", spring.monthName);
        assertEquals("甲辰龙", spring.yearStem + spring.yearBranch + spring.animal);
        assertEquals("春节", new CustomDate(2024, 2, 10).lunar);
        // 2023-03-22 opens the leap second month; the cell shows the month's name.
        assertEquals("润二月", new CustomDate(2023, 3, 22).lunar);
        // 2024-12-21 is the winter solstice, 2025-10-06 the Mid-Autumn Festival (八月十五).
        assertEquals("冬至", new CustomDate(2024, 12, 21).solar);
        com.jalrevia.lunar.LunarDate midAutumn = KLunar.lunarDate(2025, 10, 6);
        assertEquals("八十五中秋节", midAutumn.monthName + midAutumn.dayName + midAutumn.festival);
        // an ordinary day shows its lunar day: 2024-03-01 is 正月廿一
        assertEquals("廿一", new CustomDate(2024, 3, 1).lunar);
    }

    @Test
    public void screenShowsTheDayItIsTurnedTo() {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_calendar);
        CalendarAdapter adapter = (CalendarAdapter) pager.getAdapter();

        adapter.showDate(pager, new GregorianCalendar(2024, 1, 10), false);

        assertEquals("2024年2月", ((TextView) activity.findViewById(R.id.tvCurrentMonth)).getText().toString());
        assertEquals("正月初一   小", ((TextView) activity.findViewById(R.id.tv_lunar)).getText().toString());
        assertEquals("甲辰年【龙年】", ((TextView) activity.findViewById(R.id.tv_lunar_cyclical)).getText().toString());
    }

    @Test
    public void aLaidOutPageGivenAnotherMonthShowsThatMonth() {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_calendar);
        MonthView page = (MonthView) pager.getChildAt(0);

        page.setDate(new GregorianCalendar(2024, 1, 10).getTime(), new CustomDate(2024, 2, 10));
        shadowOf(Looper.getMainLooper()).idle();
        String[] tapped = {"none"};
        page.setOnDateSelectedListener((selected, previous) -> tapped[0] = selected.year + "-" + selected.month + "-" + selected.day);
        // February 2024 begins on a Thursday, the fifth cell of the first row.
        int header = DipUtil.dipToPixels(activity, 28);
        float x = page.getWidth() / 7f * 4.5f, y = header + (page.getHeight() - header) / 12f;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals("2024-2-1", tapped[0]);
    }

    @Test
    public void theCheckedDayOfAPageInAnotherYearIsNotTappedAgain() {
        CalendarActivity activity = Robolectric.setupActivity(CalendarActivity.class);
        MonthView page = (MonthView) ((ViewPager) activity.findViewById(R.id.vp_calendar)).getChildAt(0);

        // December 2024's checked day, shown on the page of January 2025.
        page.setDate(new GregorianCalendar(2025, 0, 15).getTime(), new CustomDate(2024, 12, 15));
        shadowOf(Looper.getMainLooper()).idle();
        String[] tapped = {"none"};
        page.setOnDateSelectedListener((selected, previous) -> tapped[0] = selected + " after " + previous);
        // January 2025 begins on a Wednesday; the 15th is the fourth cell of the third row.
        int header = DipUtil.dipToPixels(activity, 28);
        float x = page.getWidth() / 7f * 3.5f, y = header + (page.getHeight() - header) / 12f * 5;
        long now = SystemClock.uptimeMillis();
        page.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));

        assertEquals("none", tapped[0]);
    }
}
