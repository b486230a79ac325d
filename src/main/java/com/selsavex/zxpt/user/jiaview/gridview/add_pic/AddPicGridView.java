package com.selsavex.zxpt.user.jiaview.gridview.add_pic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.EventRegistry;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.PicGridAdapter;
import com.selsavex.zixun.PicGridListener;
import com.selsavex.zixun.PicItem;
import com.selsavex.zixun.PhotoPickerLauncher;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.jiaview.gridview.FixGridView;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class AddPicGridView extends LinearLayout implements PicGridListener {
    public FixGridView gridView;
    public PicGridAdapter adapter;
    public int maxCount;
    public int addViewResId;
    public Fragment fragment;
    public PhotoPickerReceiver photoReceiver;

    public AddPicGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddPicGridView(Context context) {
        super(context);
        init(context);
    }

    public AddPicGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * Returns paths of photo items only, skipping the add button and items with an empty path; the
     * result may be empty but never null.
     */
    public List<String> getSelectedData() {
        List<String> selected = new ArrayList<>();
        List<PicItem> picItems = adapter.getItems();
        for (PicItem item : picItems) {
            if (item.isSelected() && !TextUtils.isEmpty(item.getPath())) {
                selected.add(item.getPath());
            }
        }
        return selected;
    }

    /**
     * Also stored so removeItem can rebuild the add button with the same image.
     */
    public final void setAddViewRes(int resId) {
        addViewResId = resId;
        adapter.setAddItem(createItem(resId));
    }

    public void setColumnNumber(int columnNumber) {
        gridView.setNumColumns(columnNumber);
    }

    public void setData(List<PicItem> data) {
        adapter.setData(data);
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public final void setItemLayoutId(int itemLayoutId) {
        adapter.setItemLayoutId(itemLayoutId);
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    /**
     * One slot is added back because the add button is counted as an item; with maxCount 9 and 3
     * photos plus the button, 9 - 4 + 1 = 6 more can be picked.
     */
    @Override
    public void openPicker() {
        PhotoPickerLauncher.launch(fragment, maxCount - adapter.getCount() + 1);
    }

    @Override
    public void previewItem(String path) {
        PhotoPickerLauncher.preview(adapter.getPaths().indexOf(path), adapter.getPaths());
    }

    /**
     * After removing, the add button is appended at the end if it is missing, as happens once the
     * grid was full.
     */
    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        if (!hasAddButton()) {
            adapter.addItem(adapter.getCount(), createItem(addViewResId));
        }
    }

    /**
     * Builds the add-button item; it carries no path, so getSelectedData never returns it.
     */
    public final PicItem createItem(int resId) {
        PicItem picItem = new PicItem();
        picItem.setPlaceholder();
        picItem.setResId(resId);
        return picItem;
    }

    public final void init(Context context) {
        XMLParseInstrumentation.inflate(LayoutInflater.from(context), R.layout.gridview_add_pic, this);
        setOrientation(VERTICAL);
        setBackgroundResource(android.R.color.white);

        gridView = (FixGridView) findViewById(R.id.fix_gridview);
        // Starts with no items; no add button exists until setAddViewRes is called.
        adapter = new PicGridAdapter(context, null);
        adapter.setListener(this);
        gridView.setAdapter(adapter);

        registerPhotoReceiver();
    }

    public boolean hasAddButton() {
        List<PicItem> items = adapter.getItems();
        for (PicItem picItem : items) {
            if (picItem.isPlaceholder()) {
                return true;
            }
        }
        return false;
    }

    /**
     * The receiver is registered on init and unregistered when the view is detached from its
     * window; it is registered again when the view is attached again.
     */
    public final void registerPhotoReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("intent.action.PHOTO_PICKER_SUCCESS");
        photoReceiver = new PhotoPickerReceiver();
        LocalBroadcast.getInstance(EventRegistry.getInstance().getContext()).registerReceiver(photoReceiver, intentFilter);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (photoReceiver == null) {
            registerPhotoReceiver();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (photoReceiver != null) {
            LocalBroadcast.getInstance(EventRegistry.getInstance().getContext()).unregisterReceiver(photoReceiver);
            photoReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    public class PhotoPickerReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("intent.action.PHOTO_PICKER_SUCCESS".equals(action)) {
                // A missing extra gives null and the loop below throws.
                ArrayList<String> paths = intent.getStringArrayListExtra("intent.extra.PHOTO_PICKER_RESULT_DATA");
                List<PicItem> items = new ArrayList<>();
                for (String path : paths) {
                    PicItem item = new PicItem();
                    item.setPath(path);
                    items.add(item);
                }
                // New photos go in front, keeping the add button last so the removal below takes
                // it; only one item is removed, so this assumes the picker returned no more than
                // the free slots.
                adapter.addAll(0, items);
                // Drop the trailing add button once the limit is exceeded
                if (adapter.getCount() > maxCount) {
                    adapter.removeItem(adapter.getCount() - 1);
                }
            }
        }
    }
}
