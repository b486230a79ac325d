package com.quavavo.o2o.ui.calendar;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.jalrevia.lunar.KLunar;
import com.quavavo.o2o.R;
import com.quavavo.o2o.callback.ConfirmCallback;
import com.quavavo.o2o.dialog.DialogUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Map;

/**
 * Month-paged calendar screen; keeps the title, lunar, cyclical and almanac lines in step with the
 * page shown and the day tapped.
 */
public class CalendarActivity extends Activity implements View.OnClickListener, CalendarAdapter.DateChangeListener {
    private ViewPager viewPager;
    private CalendarAdapter adapter;
    private TextView monthTitle;
    private TextView chinaYear;
    private TextView chinaMonth;
    private TextView lunarText;
    private TextView lunarCyclical;

    private void initCalendar() {
        // The pager covers every month from January 1970 to December 2060; dates outside this
        // range cannot be shown.
        GregorianCalendar startDate = new GregorianCalendar(1970, 0, 1);
        GregorianCalendar endDate = new GregorianCalendar(2060, 11, 31);
        adapter = new CalendarAdapter(this, startDate, endDate);
        viewPager.setAdapter(adapter);
        adapter.setDateChangeListener(this);
        // When the page changes, all header lines are rebuilt from the calendar that the adapter
        // returns for that page position.
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Calendar cur = adapter.getCalendar(position);
                // Calendar.MONTH is zero-based, so one is added for display; position for March
                // shows "3月".
                monthTitle.setText(String.format("%d年%d月", cur.get(Calendar.YEAR), cur.get(Calendar.MONTH) + 1));
                com.jalrevia.lunar.LunarDate lunar = KLunar.lunarDate(cur);
                lunarCyclical.setText(lunar.yearStem + lunar.yearBranch + "年【" + lunar.animal + "年】");
                CustomDate day = new CustomDate(cur);
                updateInfo(day);
            }
        });
        // Opens on today's date; this must run after the adapter and the page listener are set.
        adapter.showDate(viewPager, Calendar.getInstance(), true);
    }

    /**
     * Refreshes the almanac and lunar lines for one day; month in CustomDate is one-based.
     */
    private void updateInfo(CustomDate day) {
        // With no almanac loaded, the two almanac lines keep their previous text rather than being
        // cleared.
        if (FestivalStore.almanac != null) {
            // Key is yyyyMMdd with zero padding, e.g. 2024, 3, 5 gives "20240305".
            String format = String.format("%d%02d%02d", day.year, day.month, day.day);
            Map festival = FestivalStore.almanac.get(format);
            // A day with no almanac entry blanks both lines so text from the last day does not
            // linger.
            if (festival == null) {
                chinaYear.setText("");
                chinaMonth.setText("");
            } else {
                chinaYear.setText("" + festival.get("y"));
                chinaMonth.setText("" + festival.get("j"));
            }
        }

        com.jalrevia.lunar.LunarDate lunar = KLunar.lunarDate(day.year, day.month, day.day);
        // The last mark reads 大 only when lunar.monthLength is exactly 30, and 小 for any other value.
        lunarText.setText((lunar.leapMonth ? "润" : "") + lunar.monthName + "月" + lunar.dayName + "   " + (lunar.monthLength == 30 ? "大" : "小"));
    }

    private void jumpToDate(CustomDate date) {
        // CustomDate months are one-based but GregorianCalendar months are zero-based, hence the
        // minus one.
        adapter.showDate(viewPager, new GregorianCalendar(date.year, date.month - 1, date.day), true);
    }

    @Override
    public void onDateSelected(CustomDate dateSelected, CustomDate curCheckedDate) {
        // Only a neighbouring page is ever turned to, and never past the first or last page of the
        // adapter.
        updateInfo(dateSelected);

        // turn to the neighbouring page when the selected day belongs to another month
        if (curCheckedDate.year < dateSelected.year && viewPager.getCurrentItem() < (adapter.getCount() - 1))
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        else if (curCheckedDate.year > dateSelected.year && viewPager.getCurrentItem() > 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        else if (curCheckedDate.month > dateSelected.month && viewPager.getCurrentItem() > 0)
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        else if (curCheckedDate.month < dateSelected.month && viewPager.getCurrentItem() < (adapter.getCount() - 1))
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.btn:
                DialogUtils.show(this, monthTitle, new ConfirmCallback() {
                    @Override
                    public void onConfirm(String text) {
                        super.onConfirm(text);
                        CustomDate date = new CustomDate();
                        // Expects year/month/day with exactly three numeric parts; anything else
                        // leaves today's date and jumps there.
                        if (text.contains("/") && text.split("/").length == 3) {
                            try {
                                date.year = Integer.valueOf(text.split("/")[0]);
                                date.month = Integer.valueOf(text.split("/")[1]);
                                date.day = Integer.valueOf(text.split("/")[2]);
                            } catch (NumberFormatException e) {
                                date = new CustomDate();
                            }
                        }
                        jumpToDate(date);
                    }
                });
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_calendar);

        findViewById(R.id.title_back).setOnClickListener(this);
        findViewById(R.id.btn).setOnClickListener(this);

        viewPager = (ViewPager) findViewById(R.id.vp_calendar);
        monthTitle = (TextView) findViewById(R.id.tvCurrentMonth);

        chinaYear = (TextView) findViewById(R.id.china_y);
        chinaMonth = (TextView) findViewById(R.id.china_j);

        lunarText = (TextView) findViewById(R.id.tv_lunar);
        lunarCyclical = (TextView) findViewById(R.id.tv_lunar_cyclical);

        // Needs every view above to be found first, since the page listener writes to them.
        initCalendar();
    }
}
