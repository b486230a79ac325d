package q.rorbin.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.selsavex.zixun.TabItem;
import com.selsavex.zixun.VerticalTabAdapter;

import java.util.ArrayList;
import java.util.List;

import q.rorbin.verticaltablayout.widget.TabView;

/**
 * Stand-in for VerticalTabLayout (UI widget library, not on Maven Central): a scrolling column of
 * title tabs; tapping one selects it and shows its fragment in the given container.
 */
public class VerticalTabLayout extends ScrollView {

    public interface OnTabSelectedListener {
        void onTabSelected(TabView tab, int position);

        void onTabReselected(TabView tab, int position);
    }

    private final LinearLayout tabs;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private final List<TabItem> items = new ArrayList<>();
    private FragmentManager fragmentManager;
    private int containerId;
    private List<Fragment> fragments = new ArrayList<>();
    private int selected = -1;

    public VerticalTabLayout(Context context) {
        this(context, null);
    }

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabs = new LinearLayout(context);
        tabs.setOrientation(LinearLayout.VERTICAL);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setupWithFragment(FragmentManager manager, int containerId, List<Fragment> fragments,
                                  VerticalTabAdapter adapter) {
        this.fragmentManager = manager;
        this.containerId = containerId;
        this.fragments = fragments;
        tabs.removeAllViews();
        items.clear();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            TabItem item = adapter.getTabItem(i);
            items.add(item);
            TabView tab = new TabView(getContext());
            tab.getTitleView().setText(item.getTitle());
            tab.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTextSize());
            tab.getTitleView().setTextColor(item.getNormalColor());
            if (adapter.getBackground(i) != 0) {
                tab.setBackgroundResource(adapter.getBackground(i));
            }
            tab.setOnClickListener(v -> setTabSelected(position));
            tabs.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public TabView getTabAt(int position) {
        return (TabView) tabs.getChildAt(position);
    }

    public int getTabCount() {
        return tabs.getChildCount();
    }

    public void setTabSelected(int position) {
        TabView tab = getTabAt(position);
        if (tab == null) {
            return;
        }
        if (position == selected) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab, position);
            }
            return;
        }
        if (selected >= 0 && getTabAt(selected) != null) {
            getTabAt(selected).getTitleView().setTextColor(items.get(selected).getNormalColor());
        }
        selected = position;
        tab.getTitleView().setTextColor(items.get(position).getSelectedColor());
        if (fragmentManager != null && position < fragments.size()) {
            fragmentManager.beginTransaction().replace(containerId, fragments.get(position)).commitAllowingStateLoss();
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab, position);
        }
    }
}
