package com.quavavo.o2o.ui.calendar;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.DipUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Draws one month as a 7×6 grid under a weekday header and reports a tapped cell to the listener.
 */
public class MonthView extends View {
    private Rect textBounds;
    private Paint textPaint, circlePaint;

    private Date date;
    private int currentMonth;
    private CustomDate checkedDate;

    private int cellWidth, cellHeight, touchSlop;
    private float downX, downY;
    /**
     * Six rows of seven always cover any month once the grid starts on the Sunday on or before the
     * 1st.
     */
    private WeekRow[] weeks = new WeekRow[ROWS];

    private OnDateSelectedListener dateListener;

    public MonthView(Context context) {
        super(context);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MonthView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MonthView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private static final float CELL_WIDTH_DP = 40f;
    private static final float CELL_HEIGHT_DP = 40f;
    private static final float HEADER_HEIGHT_DP = 28f;
    private static final float FLAG_PADDING_DP = 3f;
    private static final int COLUMNS = 7;
    private static final int ROWS = 6;
    private static final int WEEK_TEXT_SIZE_DP = 12;
    private static final int FESTIVAL_TEXT_SIZE_DP = 10;
    private static final int DAY_TEXT_SIZE_DP = 14;
    private static final int SMALL_TEXT_SIZE_DP = 10;

    private static final int SELECTED_COLOR = Color.argb(0xff, 0xDD, 0x00, 0x00);
    private static final int FLAG_TEXT_COLOR = 0xffffffff;
    private static final int DEFAULT_TEXT_COLOR = 0xff000000;
    private static final int WEEK_HEADER_COLOR = 0xff888888;
    private static final int DIVIDER_COLOR = 0xff888888;
    private static final int PAST_DAY_COLOR = 0xff888888;
    private static final int OTHER_TEXT_COLOR = 0xff888888;
    private static final int FESTIVAL_COLOR = Color.argb(0xff, 0xff, 0x80, 0x00);
    private static final int LUNAR_TEXT_COLOR = 0xff888888;
    private static final int NEXT_DAY_COLOR = 0xff888888;

    private static String[] WEEK_NAMES = new String[]{"日", "一", "二", "三", "四", "五", "六"};

    private void selectCell(int x, int y) {
        // Taps below or right of the grid give an index past the end and are ignored. Negative
        // indices are not possible, because touches above the header are filtered out first.
        if (x >= COLUMNS || y >= ROWS) return;
        DayCell cell = weeks[y].cells[x];
        // Tapping the day that is already checked does nothing, so the listener fires only on a
        // change.
        if (!cell.date.equals(checkedDate)) {
            CustomDate temp = checkedDate;
            checkedDate = cell.date;

            if (dateListener != null) {
                // The listener gets the new date and then the previous one, which lets the
                // activity work out which way to turn the page.
                dateListener.onDateSelected(checkedDate, temp);
            }
            postInvalidate();
        }
    }

    private void init(Context context) {
        textBounds = new Rect();
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.FILL);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
    }

    private void drawWeekHeader(Canvas canvas) {
        textPaint.setColor(WEEK_HEADER_COLOR);
        textPaint.setTextSize(DipUtil.dipToPixels(getContext(), WEEK_TEXT_SIZE_DP));
        measureText(textPaint, WEEK_NAMES[0], textBounds);
        int headerHeight = DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP);
        for (int i = 0; i < WEEK_NAMES.length; i++) {
            // The header is laid out with the width of the first name only, which assumes all
            // names are the same width. The y value is the text baseline, centred vertically
            // within the header.
            canvas.drawText(WEEK_NAMES[i], cellWidth * i + (cellWidth - textBounds.width()) / 2, (headerHeight - (headerHeight - textBounds.height()) / 2), textPaint);
        }
    }

    private void drawDivider(Canvas canvas, int y) {
        circlePaint.setColor(DIVIDER_COLOR);
        canvas.drawLine(0, y, getWidth(), y, circlePaint);
    }

    private boolean isSameDay(int year, int month, int day, Calendar other) {
        return day == other.get(Calendar.DAY_OF_MONTH)
                && month == other.get(Calendar.MONTH)
                && year == other.get(Calendar.YEAR);
    }

    /**
     * Replaces the bounds width with the sum of the glyph advances, which gives the full drawn
     * width used for centring.
     */
    private static void measureText(Paint paint, String text, Rect bounds) {
        paint.getTextBounds(text, 0, text.length(), bounds);
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        float textSize = 0;
        for (float w : widths) {
            textSize += w;
        }
        bounds.set(bounds.left, bounds.top, Math.round(textSize + bounds.left), bounds.bottom);
    }

    /**
     * Moves the checked day into this view's month and year and clamps it to the month's length,
     * e.g. the 31st becomes the 30th in April.
     */
    private void syncCheckedDate() {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        checkedDate.year = c.get(Calendar.YEAR);
        checkedDate.month = c.get(Calendar.MONTH) + 1;
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (max < checkedDate.day)
            checkedDate.day = max;
    }

    private void buildWeeks() {
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH);
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        currentCalendar.setTime(date);
        this.currentMonth = currentCalendar.get(Calendar.MONTH);
        currentCalendar.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so stepping back by (DAY_OF_WEEK - 1) days lands
        // on the Sunday that starts the grid.
        int offset = 1 - currentCalendar.get(Calendar.DAY_OF_WEEK);
        currentCalendar.add(Calendar.DAY_OF_MONTH, offset);
        for (int j = 0; j < ROWS; j++) {

            weeks[j] = new WeekRow();
            for (int i = 0; i < COLUMNS; i++) {

                // Cells outside the shown month are marked by comparing month numbers only. Across
                // a year boundary, December before January compares as greater, so it is marked as
                // next month.
                int month = currentCalendar.get(Calendar.MONTH);
                weeks[j].cells[i] = new DayCell(
                        new CustomDate(currentCalendar),
                        isSameDay(currentYear, currentMonth, currentDay, currentCalendar)
                                ? DayType.CURRENT_FLAG
                                : (this.currentMonth == month
                                ? DayType.CURRENT_MONTH_DAY
                                : (this.currentMonth < month
                                ? DayType.NEXT_MONTH_DAY
                                : DayType.PAST_MONTH_DAY)));
                // Today wins over any month colouring.
                currentCalendar.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int dayCellTop = DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP);
        drawWeekHeader(canvas);
        drawDivider(canvas, dayCellTop);
        for (WeekRow weekRow : weeks) {
            weekRow.draw(canvas, dayCellTop);
            // Each row is followed by a divider line at its bottom edge.
            dayCellTop += cellHeight;
            drawDivider(canvas, dayCellTop);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The view is never measured smaller than 40dp cells plus the 28dp header, e.g. 280dp by
        // 268dp.
        int minWidth = DipUtil.dipToPixels(getContext(), CELL_WIDTH_DP) * COLUMNS;
        int minHeight = DipUtil.dipToPixels(getContext(), CELL_HEIGHT_DP) * ROWS + DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP);

        setMeasuredDimension(Math.max(minWidth, getMeasuredWidth()), Math.max(minHeight, getMeasuredHeight()));

        cellWidth = Math.round(1f * getMeasuredWidth() / COLUMNS);
        cellHeight = Math.round((1f * getMeasuredHeight() - DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP)) / ROWS);

        // Cells are rebuilt on each measure, so setDate must have been called before the first
        // layout, otherwise date is null.
        buildWeeks();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // Only taps below the header can select a cell.
                if (event.getY() > DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP)) {
                    float dx = event.getX() - downX;
                    float dy = event.getY() - downY;
                    // A movement larger than the touch slop counts as a swipe for the pager, not a
                    // tap.
                    if (Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) {
                        selectCell((int) (event.getX() / cellWidth), (int) (((event.getY() - DipUtil.dipToPixels(getContext(), HEADER_HEIGHT_DP)) / cellHeight)));
                    }
                }
                break;
            }
        }

        // The event is always consumed, so ACTION_UP arrives after ACTION_DOWN.
        return true;
    }

    public void setCheckedDate(CustomDate date) {
        // Works on a copy so that clamping the day does not change the caller's object.
        checkedDate = date.copy();
        syncCheckedDate();
        postInvalidate();
    }

    public void setDate(Date date, CustomDate curCheckedDate) {
        Logger.debug("MV", date.toString());
        this.date = date;
        setCheckedDate(curCheckedDate);
        requestLayout();
    }

    public void setOnDateSelectedListener(OnDateSelectedListener dateListener) {
        this.dateListener = dateListener;
    }

    class WeekRow {
        public DayCell[] cells = new DayCell[COLUMNS];

        public void draw(Canvas canvas, int startHeight) {
            int left = 0;
            for (DayCell day : cells) {
                if (day != null) day.draw(canvas, left, startHeight);
                left += cellWidth;
            }
        }
    }

    enum DayType {
        CURRENT_FLAG,
        CURRENT_MONTH_DAY,
        PAST_MONTH_DAY,
        NEXT_MONTH_DAY
    }

    class DayCell {
        public DayType type;
        public CustomDate date;

        public DayCell(CustomDate date, DayType type) {
            this.date = date;
            this.type = type;
        }

        public void draw(Canvas canvas, int cellLeft, int height) {
            int radius, cx, cy;
            textPaint.setTextSize(DipUtil.dipToPixels(getContext(), DAY_TEXT_SIZE_DP));
            // The top three quarters of a cell hold the day number; the bottom quarter holds the
            // label.
            int daySectionHeight = Math.round(cellHeight * 3f / 4f);
            int festivalSectionHeight = cellHeight - daySectionHeight;

            // The circle radius is sized from "88" so every day gets the same size of circle.
            measureText(textPaint, "88", textBounds);
            switch (type) {
                case CURRENT_FLAG: {
                    circlePaint.setColor(WEEK_HEADER_COLOR);
                    radius = Math.round(Math.max(textBounds.width(), textBounds.height()) / 2.5f) + DipUtil.dipToPixels(getContext(), FLAG_PADDING_DP);
                    cx = cellWidth / 2 + cellLeft;
                    cy = daySectionHeight / 2 + height;
                    canvas.drawCircle(cx, cy, radius, circlePaint);
                    textPaint.setColor(FLAG_TEXT_COLOR);
                    break;
                }
                case PAST_MONTH_DAY: {
                    textPaint.setColor(PAST_DAY_COLOR);
                    break;
                }
                case NEXT_MONTH_DAY: {
                    textPaint.setColor(NEXT_DAY_COLOR);
                    break;
                }
                default: {
                    textPaint.setColor(DEFAULT_TEXT_COLOR);
                    break;
                }
            }

            // The checked mark matches on month and day only, and only for cells in the shown
            // month.
            if (date.month - 1 == currentMonth && date.day == checkedDate.day) {
                textPaint.setColor(FLAG_TEXT_COLOR);
                circlePaint.setColor(SELECTED_COLOR);
                radius = Math.round(Math.max(textBounds.width(), textBounds.height()) / 2.5f) + DipUtil.dipToPixels(getContext(), FLAG_PADDING_DP);
                cx = cellWidth / 2 + cellLeft;
                cy = daySectionHeight / 2 + height;
                canvas.drawCircle(cx, cy, radius, circlePaint);
            }

            String day = String.format("%d", date.day);
            measureText(textPaint, day, textBounds);
            canvas.drawText(day, cellLeft + cellWidth / 2 - textBounds.width() / 2, (height + daySectionHeight - (daySectionHeight - textBounds.height()) / 2), textPaint);

            String comment;
            textPaint.setColor(FESTIVAL_COLOR);
            textPaint.setTextSize(DipUtil.dipToPixels(getContext(), FESTIVAL_TEXT_SIZE_DP));
            if (!TextUtils.isEmpty(date.festival)) {
                comment = date.festival;
                textPaint.setTextSize(DipUtil.dipToPixels(getContext(), FESTIVAL_TEXT_SIZE_DP));
            } else if (!TextUtils.isEmpty(date.solar)) {
                comment = date.solar;
                textPaint.setTextSize(DipUtil.dipToPixels(getContext(), FESTIVAL_TEXT_SIZE_DP));
            } else if (!TextUtils.isEmpty(date.sFestival)) {
                comment = date.sFestival;
                textPaint.setTextSize(DipUtil.dipToPixels(getContext(), FESTIVAL_TEXT_SIZE_DP));
            } else {
                textPaint.setColor(LUNAR_TEXT_COLOR);
                comment = date.lunar;
            }
            measureText(textPaint, comment, textBounds);
            // The label is placed at least 3dp below the day section, even when the cell is too
            // short to centre it.
            canvas.drawText(comment, cellLeft + (cellWidth - textBounds.width()) / 2, height + daySectionHeight + Math.max(DipUtil.dipToPixels(getContext(), FLAG_PADDING_DP), ((festivalSectionHeight - textBounds.height()) / 2)), textPaint);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DayCell dayCell = (DayCell) o;

            return !(date != null ? !date.equals(dayCell.date) : dayCell.date != null);

        }

        @Override
        public int hashCode() {
            return date != null ? date.hashCode() : 0;
        }
    }

    public interface OnDateSelectedListener {
        void onDateSelected(CustomDate dateSelected, CustomDate curCheckedDate);
    }
}
