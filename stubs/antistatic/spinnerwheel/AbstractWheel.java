package antistatic.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-spinnerwheel (antistatic.spinnerwheel; UI widget library, not on Maven Central): a wheel of items with the current one in the middle row. Dragging moves the
 * current item by one for each item height dragged; each change is told to the listeners.
 */
public abstract class AbstractWheel extends LinearLayout {
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private WheelViewAdapter viewAdapter;
    private int currentItem;
    private int visibleItems = 5;
    private float lastY;

    public AbstractWheel(Context context) {
        this(context, null);
    }

    public AbstractWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        viewAdapter = adapter;
        currentItem = Math.max(0, Math.min(currentItem, itemsCount() - 1));
        rebuild();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count | 1);
        rebuild();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * The animated flag is ignored here and the change is immediate, unlike android-spinnerwheel,
     * where true scrolls the wheel to the item with an animation.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            rebuild();
            for (OnWheelChangedListener l : new ArrayList<>(changingListeners)) {
                l.onChanged(this, old, index);
            }
        }
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void rebuild() {
        removeAllViews();
        if (viewAdapter == null) {
            return;
        }
        int half = visibleItems / 2;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View item;
            if (i >= 0 && i < itemsCount()) {
                item = viewAdapter.getItem(i, null, this);
                item.setAlpha(i == currentItem ? 1f : 0.4f);
            } else {
                item = viewAdapter.getItem(Math.max(0, Math.min(itemsCount() - 1, i)), null, this);
                item.setVisibility(INVISIBLE);
            }
            addView(item, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private int itemHeight() {
        View first = getChildAt(0);
        int h = first == null ? 0 : first.getHeight();
        return h > 0 ? h : (int) (40 * getResources().getDisplayMetrics().density);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                int step = itemHeight();
                if (Math.abs(dy) >= step) {
                    int items = (int) (dy / step);
                    setCurrentItem(currentItem - items);
                    lastY += items * step;
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
