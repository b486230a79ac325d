package com.selsavex.view.gridview.add_pic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.selsavex.view.gridview.FixGridView;
import com.selsavex.zixun.AppContext;
import com.quavavo.o2o.R;
import com.selsavex.zixun.LocalBroadcast;
import com.selsavex.zixun.PhotoPickerLauncher;
import com.selsavex.zixun.PicGridAdapter;
import com.selsavex.zixun.PicGridListener;
import com.selsavex.zixun.PicItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture picker grid: chosen images followed by a placeholder "add" tile, holding at most
 * maxCount tiles in all.
 */
public class AddPicGridView extends LinearLayout implements PicGridListener {

    private PicGridAdapter adapter;
    private FixGridView gridView;
    private int addViewRes;
    private int maxCount;
    private PhotoReceiver photoReceiver;

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public final void setItemLayoutId(int itemLayoutId) {
        adapter.setItemLayoutId(itemLayoutId);
    }

    public final void setAddViewRes(int addViewRes) {
        this.addViewRes = addViewRes;
        adapter.setAddItem(createItem(addViewRes));
    }

    public boolean hasPlaceholderItem() {
        List<PicItem> items = adapter.getItems();
        for (PicItem item : items) {
            if (item.isPlaceholder()) {
                return true;
            }
        }
        return false;
    }

    public void setColumnNumber(int columnNumber) {
        gridView.setNumColumns(columnNumber);
    }

    public void setData(List<PicItem> items) {
        adapter.setData(items);
    }

    public List<String> getSelectedData() {
        List<String> paths = new ArrayList<>();
        List<PicItem> items = adapter.getItems();
        for (PicItem item : items) {
            if (item.isSelected() && !TextUtils.isEmpty(item.getPath())) {
                paths.add(item.getPath());
            }
        }
        return paths;
    }

    private PicItem createItem(int addResId) {
        PicItem item = new PicItem();
        item.setPlaceholder();
        item.setResId(addResId);
        return item;
    }

    public AddPicGridView(Context context) {
        super(context);
        initView(context);
    }

    public AddPicGridView(Context context, AttributeSet attribute) {
        super(context, attribute);
        initView(context);
    }

    public AddPicGridView(Context context, AttributeSet attribute, int defStyleAttr) {
        super(context, attribute, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.gridview_add_pic, this);
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundResource(android.R.color.white);
        gridView = (FixGridView) findViewById(R.id.fix_gridview);
        // The adapter is created here, so setItemLayoutId and setAddViewRes work only after
        // construction.
        adapter = new PicGridAdapter(context, null);
        adapter.setListener(this);
        gridView.setAdapter(adapter);
        registerPhotoReceiver();
    }

    private void registerPhotoReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("intent.action.PHOTO_PICKER_SUCCESS");
        Context appContext = AppContext.getContext();
        // Each view registers one new receiver on the app-wide hub, and unregisters it when
        // detached from its window.
        photoReceiver = new PhotoReceiver();
        LocalBroadcast.getInstance(appContext).registerReceiver(photoReceiver, filter);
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
            LocalBroadcast.getInstance(AppContext.getContext()).unregisterReceiver(photoReceiver);
            photoReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void openPicker() {
        // The add tile takes one of the maxCount slots, so it is counted back in, e.g. maxCount 9
        // with 4 photos plus the add tile gives 9 - 5 + 1 = 5 more picks.
        int maxPickFile = maxCount - adapter.getCount() + 1;
        PhotoPickerLauncher.launch(maxPickFile);
    }

    @Override
    public void previewItem(String currentPath) {
        List<String> paths = adapter.getPaths();
        int currentIndex = paths.indexOf(currentPath);
        PhotoPickerLauncher.preview(currentIndex, paths);
    }

    @Override
    public void removeItem(int position) {
        adapter.removeItem(position);
        if (!hasPlaceholderItem()) {
            // After a removal, the add tile is put back at the end if it is missing, which happens
            // when the grid had been full.
            adapter.addItem(adapter.getCount(), createItem(addViewRes));
        }
    }

    class PhotoReceiver extends BroadcastReceiver {

        private PhotoReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if ("intent.action.PHOTO_PICKER_SUCCESS".equals(intent.getAction())) {
                // A missing extra yields null here and the loop below would throw.
                ArrayList<String> resultList = intent.getStringArrayListExtra("intent.extra.PHOTO_PICKER_RESULT_DATA");
                List<PicItem> items = new ArrayList<>();
                for (String path : resultList) {
                    PicItem item = new PicItem();
                    item.setPath(path);
                    items.add(item);
                }
                // New photos go in at the front, so the add tile stays last.
                adapter.addAll(0, items);
                if (adapter.getCount() > maxCount) {
                    // Only the last tile is dropped, which is the add tile once the grid holds
                    // maxCount photos.
                    adapter.removeItem(adapter.getCount() - 1);
                }
            }
        }
    }
}
