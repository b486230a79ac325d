/*
 * Serves a ViewPager with one MonthView per month, from the start date's month through the end
 * date's month inclusive. The start is cut to the first of its month, and monthIndex counts months
 * from it. That index gives both the page count and the page for a date. The adapter also holds
 * the single checked day for all pages. It remembers the pager's container from instantiateItem so
 * check can push a new checked day into every MonthView already built, while pages built later
 * pick it up from checkedDate. Taps from any MonthView come back through onDateSelected, which
 * re-checks every page and then informs the outside listener.
 */
package com.quavavo.o2o.ui.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * One MonthView page per month from the start date's month to the end date's; keeps the checked
 * day and tells the listener when a day is tapped.
 */
public class CalendarAdapter extends PagerAdapter implements MonthView.OnDateSelectedListener {
    private final Context context;
    private final Calendar start;
    private final int count;
    /**
     * The one checked day shared by every page; its day field also picks the day of month in
     * getCalendar.
     */
    private CustomDate checkedDate = new CustomDate();
    private DateChangeListener dateChangeListener;
    /**
     * Null until the pager builds its first page; until then check only stores the date.
     */
    private ViewGroup container;

    public interface DateChangeListener {
        void onDateSelected(CustomDate dateSelected, CustomDate curCheckedDate);
    }

    public CalendarAdapter(Context context, Calendar startDate, Calendar endDate) {
        this.context = context;
        start = new GregorianCalendar(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), 1);
        // Example: start in November (MONTH 10) of a year and end in February (MONTH 1) of the
        // next gives 12 + 1 - 10 = 3, so count is 4 pages.
        count = monthIndex(endDate) + 1;
    }

    public void setDateChangeListener(DateChangeListener listener) {
        dateChangeListener = listener;
    }

    /**
     * Months from the start month to date's month, across years. A date before the start gives a
     * negative index.
     */
    private int monthIndex(Calendar date) {
        return (date.get(Calendar.YEAR) - start.get(Calendar.YEAR)) * 12
                + date.get(Calendar.MONTH) - start.get(Calendar.MONTH);
    }

    /** The page's month, on the checked day (the month's last day when it is shorter). */
    public Calendar getCalendar(int position) {
        Calendar c = (Calendar) start.clone();
        c.add(Calendar.MONTH, position);
        // The checked day is clamped to the month's length: with day 31 checked, a 30-day month
        // gives day 30, and February of a leap year gives 29.
        c.set(Calendar.DAY_OF_MONTH, Math.min(checkedDate.day, c.getActualMaximum(Calendar.DAY_OF_MONTH)));
        return c;
    }

    /** Checks the date and turns the pager to its month. */
    public void showDate(ViewPager viewPager, Calendar date, boolean smoothScroll) {
        check(new CustomDate(date));
        // The index is clamped to 0..count-1, so a date outside the range turns to the first or
        // last month while still becoming the checked date.
        viewPager.setCurrentItem(Math.max(0, Math.min(count - 1, monthIndex(date))), smoothScroll);
    }

    /**
     * Only MonthViews attached to the container are updated; pages built later read checkedDate in
     * instantiateItem.
     */
    private void check(CustomDate date) {
        checkedDate = date;
        if (container != null) {
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child instanceof MonthView) {
                    ((MonthView) child).setCheckedDate(checkedDate);
                }
            }
        }
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Remembered so check can reach the pages that exist now.
        this.container = container;
        MonthView view = new MonthView(context);
        // Each new page gets the current checked date, so pages built after a check still show it.
        view.setDate(getCalendar(position).getTime(), checkedDate);
        view.setOnDateSelectedListener(this);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void onDateSelected(CustomDate dateSelected, CustomDate curCheckedDate) {
        // Checking first makes every visible month show the new day before the listener runs.
        check(dateSelected);
        if (dateChangeListener != null) {
            dateChangeListener.onDateSelected(dateSelected, curCheckedDate);
        }
    }
}
