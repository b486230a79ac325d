package com.quavavo.o2o.widget.seekbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavavo.o2o.Styleable;
import com.quavavo.o2o.log.Log;

import java.util.Arrays;

public class QSeekBar extends View {

    private static final String sampleText = "中国智慧惠及全球";
    private TextView textView;
    public int[] itemWidths;
    public Paint normalPaint;
    public Paint selectedPaint;
    public Paint thumbPaint;
    public Paint linePaint;
    public String[] tags = new String[]{"全部", "60万", "80万", "100万", "120万", "150万", "200万以上"};
    private int itemPadding = 10;
    private String label = "";
    private int labelSize = 16;
    private int normalTextColor = Color.argb(0xff, 0x34, 0x34, 0x1c);
    private Drawable selectedBackground;
    private int selectedTextColor = 0xffffffff;
    private int radius = 12;
    private int normalColor = Color.argb(0xff, 0xdc, 0xdc, 0xdc);
    private int selectedColor = Color.argb(0xff, 0xdc, 0x02, 0x00);
    private int selectedRadius = 13;//选中时画点的半径
    private int strokeWidth = 3;//画点的空心部分的宽带=strokeWidth，内径＝radius+strokeWidth
    private int lineWidth = 18;//连接点直接的线的宽度
    private int lineColor = Color.argb(0xff, 0xdc, 0xdc, 0xdc);
    private boolean showLeadingLine = true; //是否显示起始边线
    private boolean showTrailingLine = true; //是否显示末尾边线
    private int labelGap = 7; //标签区域与原点区域之前的间隙
    private boolean tapMode = true; //点击模式
    private int selectedIndex = 0;

    private float touchX = -1;

    private float scrollOffset = 0;

    public QSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public QSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public QSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public static float textHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * Returns the left edge of the dot at index, shifted left by radius. It walks the same slot
     * layout as onDraw (each slot is itemWidths[i] + 2 * itemPadding, starting at left padding +
     * selectedRadius - scrollOffset), so the two must change together. itemWidths is filled in
     * onMeasure and holds zeros until then.
     */
    private int itemX(int index) {
        int startX = getPaddingLeft() - Math.round(scrollOffset);
        startX += selectedRadius;
        for (int i = 0; i < index; i++) {
            startX += itemWidths[i] + itemPadding * 2;
        }
        return startX + itemPadding + itemWidths[index] / 2 - radius;
    }

    /**
     * Convert dp unit into pixel.
     *
     * @param value dp value.
     * @return pixels value.
     */
    public static int dp(Context context, float value) {
        return Math.round(context.getResources().getDisplayMetrics().density * value);
    }

    private void init(Context context, AttributeSet attrs) {

        // 获取自定义属性
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleable.QSeekBar);
            // The default sizes are in dp and become pixels only when attributes are given;
            // without attrs the fields stay as raw pixel values.
            labelSize = typedArray.getDimensionPixelOffset(3, dp(context,labelSize));
            normalTextColor = typedArray.getColor(0, normalTextColor);

            selectedBackground = typedArray.getDrawable(2);
            selectedTextColor = typedArray.getColor(1, selectedTextColor);

            strokeWidth = typedArray.getDimensionPixelOffset(12, dp(context,strokeWidth));
            radius = typedArray.getDimensionPixelOffset(4, dp(context,radius));
            // The selected dot's radius is always the normal radius plus the stroke width, so any
            // radius set here is replaced.
            selectedRadius = radius + strokeWidth;
            normalColor = typedArray.getColor(5, normalColor);
            selectedColor = typedArray.getColor(6, selectedColor);

            lineWidth = typedArray.getDimensionPixelOffset(7, dp(context,lineWidth));
            lineColor = typedArray.getColor(8, lineColor);

            labelGap = typedArray.getDimensionPixelOffset(10, dp(context,labelGap));

            label = typedArray.getString(11);
            typedArray.recycle();
        }


        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        normalPaint = new Paint();
        normalPaint.setColor(normalColor);
        normalPaint.setStyle(Paint.Style.STROKE);
        normalPaint.setStrokeWidth(strokeWidth);
        normalPaint.setAntiAlias(true);

        selectedPaint = new Paint();
        selectedPaint.setColor(selectedColor);
        selectedPaint.setStyle(Paint.Style.STROKE);
        selectedPaint.setStrokeWidth(strokeWidth);
        selectedPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(0xffffffff);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setStrokeWidth(strokeWidth);
        thumbPaint.setAntiAlias(true);

        linePaint = new Paint();
        linePaint.setColor(lineColor);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setAntiAlias(true);

        // itemWidths must stay the same length as tags, because onMeasure and onDraw index it in
        // parallel.
        if (tags != null) {
            itemWidths = new int[tags.length];
        }

        setWillNotDraw(false);
    }

    private void drawThumb(Canvas canvas) {
        // A touchX of -1 means there is no active drag, so no thumb is drawn.
        if (touchX != -1) {
            // The thumb is drawn as a white fill first, then the selected-colour ring on top, on
            // the same baseline as the dots.
            canvas.drawCircle(touchX - selectedRadius, getHeight() - selectedRadius - getPaddingBottom() - selectedPaint.getStrokeWidth(),
                    selectedRadius, thumbPaint);
            canvas.drawCircle(touchX - selectedRadius, getHeight() - selectedRadius - getPaddingBottom() - selectedPaint.getStrokeWidth(),
                    selectedRadius, selectedPaint);
        }
    }

    private void drawLabel(Canvas canvas, int startX) {
        textView.setBackgroundColor(Color.TRANSPARENT);
        textView.setTextColor(normalTextColor);
        textView.setText(label);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        textView.layout(startX, getPaddingTop(), startX + textView.getMeasuredWidth(),
                getPaddingTop() + textView.getMeasuredHeight());
        canvas.save();
        canvas.translate(startX, getPaddingTop());
        textView.draw(canvas);
        canvas.restore();
    }

    private void drawItemText(Canvas canvas, int startX, int tagIndex, boolean selected) {
        int contentW;
        int textX;
        if (selected) {
            if (selectedBackground != null) {
                // The one TextView is reused to measure and draw every piece of text, so each
                // caller resets its background, colour and text first.
                textView.setBackgroundDrawable(selectedBackground);
            } else {
                textView.setBackgroundColor(selectedColor);
            }
            textView.setTextColor(selectedTextColor);
        } else {
            textView.setBackgroundColor(Color.TRANSPARENT);
            textView.setTextColor(normalTextColor);

        }
        textView.setText(tags[tagIndex]);
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        contentW = itemWidths[tagIndex];
        // The text is centred in its slot; when the text is wider than a narrowed slot, textX
        // becomes less than startX.
        textX = ((contentW - textView.getMeasuredWidth()) / 2) + startX;

        textView.layout(textX, getPaddingTop(),
                textX + textView.getMeasuredWidth(),
                getPaddingTop() + textView.getMeasuredHeight());
        canvas.save();
        canvas.translate(textX, getPaddingTop());
        textView.draw(canvas);
        canvas.restore();
    }

    private void drawLine(Canvas canvas, boolean first, boolean last, int itemX, int itemWidth, boolean selected) {
        int cx = itemX + itemWidth / 2;
        int startX;
        int stopX;
        // The line's y matches the dot centre in drawDot and drawThumb, so the line passes through
        // every dot.
        int cy = (int) (getHeight() - selectedRadius - getPaddingBottom() - selectedPaint.getStrokeWidth());
        if (first) {
            if (showLeadingLine) {
                // The first segment reaches back by selectedRadius as well, so the leading line
                // starts at the same inset as the first slot.
                startX = itemX - itemPadding - selectedRadius;
                stopX = cx;
                canvas.drawLine(startX, cy, stopX, cy, linePaint);
            }
        } else {
            startX = itemX - itemPadding;
            stopX = cx;
            canvas.drawLine(startX, cy, stopX, cy, linePaint);
        }

        if (last) {
            if (showTrailingLine) {
                startX = cx;
                stopX = getWidth() - getPaddingRight();
                canvas.drawLine(startX, cy, stopX, cy, linePaint);
            }
        } else {
            startX = cx;
            stopX = itemX + itemWidth + itemPadding;
            canvas.drawLine(startX, cy, stopX, cy, linePaint);
        }
    }

    private void setTouchStart(final MotionEvent event) {
        touchX = event.getX();
    }

    private void updateScroll(boolean auto) {
        Rect rect = new Rect();
        getLocalVisibleRect(rect);
        int startX = getPaddingLeft() + selectedRadius;
        for (int i = 0; i < selectedIndex; i++) {
            startX += itemWidths[i] + itemPadding * 2;
        }
        // If the view has scrolled past the selected item's start, the offset is pulled back so
        // the offset equals that start.
        if (scrollOffset - startX > 0) {
            scrollOffset += (startX - scrollOffset);
        }
        if (!auto) {
            // center the selected item in the visible area
            int endX = startX + itemWidths[selectedIndex] / 2;
            // This sets scrollOffset to endX - rect.width() / 2 + itemWidths[selectedIndex] / 2,
            // then clamps it to [0, count].
            scrollOffset += endX - scrollOffset - rect.width() / 2 + itemWidths[selectedIndex] / 2;
            int count = getWidth() - rect.width() - getPaddingLeft() - getPaddingBottom();
            if (scrollOffset < 0) {
                scrollOffset = 0;
            } else if (scrollOffset > count) {
                scrollOffset = getWidth() - rect.width() - getPaddingLeft() - getPaddingBottom();
            }
        }
    }

    private boolean hitTag(final float x) {
        if (tags == null || tags.length < 1) {
            return false;
        }

        int tagX = itemX(selectedIndex);

        if (selectedBackground != null) {
            textView.setBackgroundDrawable(selectedBackground);
        } else {
            textView.setPadding(4, 4, 4, 4);
        }

        textView.setText(tags[selectedIndex]);

        textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        // The hit counts when x is within one measured text width of the dot's x, on either side.
        return Math.abs(x - tagX) - textView.getMeasuredWidth() <= 0;
    }

    public int getSelection() {
        return selectedIndex;
    }

    private void scrollBy(final float deltaX) {
        int width = getWidth();
        Rect rect = new Rect();
        getLocalVisibleRect(rect);
        int count = width - rect.width() - getPaddingLeft() - getPaddingBottom();
        // A finger movement is scaled by the hidden width relative to half the visible width, so
        // dragging across half the visible area covers the whole scroll range.
        float ratio = count * 1.0f / (rect.width() / 2);
        Log.d("QSB", width + ";" + rect.toShortString() + "," + scrollOffset);
        scrollOffset += ratio * deltaX;
        if (scrollOffset < 0) {
            scrollOffset = 0;
        } else if (scrollOffset > count) {
            scrollOffset = width - rect.width() - getPaddingLeft() - getPaddingBottom();
        }
    }

    protected boolean selectAt(float x, float y) {
        tapMode = true;
        selectedIndex = indexAt(x);
        touchX = -1;
        updateScroll(true);
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT);
        if (tags == null || tags.length < 1) {
            return;
        }

        int startX = getPaddingLeft() - Math.round(scrollOffset);
        startX += selectedRadius;
        //draw seekbar line and option text.
        for (int i = 0; i < tags.length; i++) {
            // With a non-empty label, in tap mode and with index 0 selected, only the first tag is
            // drawn, followed by the label; the other tag texts are skipped, but every tag's line
            // and dot are still drawn.
            if (!TextUtils.isEmpty(label)) {
                if (!tapMode) {
                    drawItemText(canvas, startX, i, false);
                } else if (selectedIndex > 0) {
                    drawItemText(canvas, startX, i, i == selectedIndex && tapMode);
                } else {
                    if (i == 0) {
                        drawItemText(canvas, startX, i, true);
                        int labelX = startX + itemWidths[i] + itemPadding * 2;
                        drawLabel(canvas, labelX);
                    }
                }
            } else {
                drawItemText(canvas, startX, i, i == selectedIndex && tapMode);
            }

            boolean first = i == 0;
            boolean last = i + 1 == tags.length;
            drawLine(canvas, first, last, startX, itemWidths[i], i == selectedIndex && tapMode);
            drawDot(canvas, startX, itemWidths[i], i == selectedIndex && tapMode);
            startX += itemWidths[i] + itemPadding * 2;
        }
        drawThumb(canvas);
    }

    private void drawDot(Canvas canvas, int startX, int cw, boolean selected) {
        int itemX = startX;
        float cx = itemX + cw / 2;
        float cy = getHeight() - selectedRadius - getPaddingBottom() - selectedPaint.getStrokeWidth();
        if (selected) {
            canvas.drawCircle(cx, cy, selectedRadius, thumbPaint);
            canvas.drawCircle(cx, cy, selectedRadius, selectedPaint);
        } else {
            canvas.drawCircle(cx, cy, radius, thumbPaint);
            canvas.drawCircle(cx, cy, radius, normalPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (tags == null || tags.length == 0) {
            return;
        }

        if (selectedBackground != null) {
            textView.setBackgroundDrawable(selectedBackground);
        } else {
            textView.setPadding(4, 4, 4, 4);
        }
        textView.setText(sampleText);
        textView.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


        // The height stacks one text line (measured from sampleText, not the tags), labelGap, the
        // selected dot's diameter and the stroke miter on both sides, plus the vertical padding.
        int height = (int) (textView.getMeasuredHeight() + labelGap + selectedRadius * 2 +
                selectedPaint.getStrokeMiter() * 2 + getPaddingTop() + getPaddingBottom());
        int width = getPaddingLeft() + getPaddingRight() + selectedRadius * 2;

        for (int i = 0; i < tags.length; i++) {
            textView.setText(tags[i]);
            textView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int sampTextW = textView.getMeasuredWidth();
            // Each item slot takes the tag's measured text width; the running width adds that plus
            // itemPadding on both sides, so the total is the paddings, one thumb diameter and
            // every slot.
            itemWidths[i] = sampTextW;
            width += sampTextW + itemPadding * 2;
        }

        // When the laid-out content is narrower than the measured width, the view keeps the
        // measured width and gives every tag the same slot. For example, 700px wide,
        // selectedRadius 13, 7 tags and itemPadding 10 give (700 - 26 - 140) / 7 = 76px per tag.
        if (width < getMeasuredWidth()) {
            width = getMeasuredWidth();
            int maxItemWidth = (int) ((getMeasuredWidth() - selectedRadius * 2
                    - tags.length * 2 * itemPadding) * 1.0f / tags.length);
            Arrays.fill(itemWidths, maxItemWidth);
        }
        setMeasuredDimension(width, height);
    }

    private void onDrag(final MotionEvent event) {
        if (tapMode) {
            return;
        }

        float offset = event.getX() - touchX;
        scrollBy(offset);
        touchX = event.getX();
        invalidate();
    }

    /**
     * Maps a touch x to the nearest tag by comparing it with the midpoint between neighbouring
     * itemX values. x is shifted by radius first because itemX is shifted the same way. It always
     * returns an index in [0, tags.length), and a single tag always gives 0.
     */
    private int indexAt(float x) {
        if (tags.length == 1) {
            return 0;
        }
        x = x - radius;
        for (int i = 0; i < tags.length - 1; i++) {
            int startX = itemX(i);
            int stopX = itemX(i + 1);
            int middle = startX + (stopX - startX) / 2;
            if (x < middle) {
                return i;
            } else if (i == tags.length - 2) {
                return i + 1;
            }
        }
        return tags.length - 1;
    }

    /**
     * A tap only changes the selection when the down and up positions map to the same tag. A drag
     * (tapMode false) always selects the tag under the finger on release. Both paths then reset to
     * tap mode and hide the thumb by setting touchX to -1.
     */
    private void onUp(final MotionEvent event) {
        int downTapIndex = indexAt(touchX);
        int upTapIndex = indexAt(event.getX());

        if (!tapMode || downTapIndex == upTapIndex) {
            selectedIndex = upTapIndex;
            // After a tap the selected item is centred (auto false); after a drag the offset is
            // only pulled back so the item's start stays in view (auto true).
            updateScroll(tapMode ? false : true);
            invalidate();
        }
        tapMode = true;
        touchX = -1;

    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Stops a scrolling parent from taking over the gesture, so horizontal drags reach this
        // view.
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the selected tag's text starts a drag of the thumb; a press anywhere
                // else is treated as a tap.
                tapMode = !hitTag(event.getX());
                setTouchStart(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onDrag(event);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                onUp(event);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Select the tag at the given index and scroll it into the middle of the view.
     *
     * @param selection tag index (in [0,tags.length))
     */
    public void setSelection(int selection) {
        // Only the upper bound is checked here.
        if (selection >= tags.length) {
            throw new IndexOutOfBoundsException(
                    "the selection value must in range[0,tags.length).");
        }
        selectedIndex = selection;
        updateScroll(false);
        postInvalidate();
    }

    public void setTags(String[] tags) {
        this.selectedIndex = 0;
        this.tags = tags;
        // Changing tags resets the selection to 0 and drops the old widths; requestLayout makes
        // onMeasure fill the new widths before the next draw.
        this.itemWidths = new int[tags.length];
        requestLayout();
    }
}
