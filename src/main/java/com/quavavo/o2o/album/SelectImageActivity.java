/*
 * Lets the user pick pictures from the device's image store in a grid, newest first. Pictures
 * carried in keep their place and count toward the limit, and tapping a cell adds or removes its
 * path through toggle. The done button returns the whole chosen list as "imageLists" with result
 * code 22. The grid's check marks read chosen, so each toggle is followed by a notify.
 */
package com.quavavo.o2o.album;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.model.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures from the device's album for a form: the pictures already picked ("newImage",
 * the empty "add" cell aside) stay, new ones are added up to "size" in all, and the whole choice
 * goes back as "imageLists" (result 22).
 */
public class SelectImageActivity extends HeadActivity {
    /**
     * File paths of every image in the store, newest first; the grid positions index into it.
     */
    private final ArrayList<String> albumPaths = new ArrayList<String>();
    /**
     * The picks carried in plus those made here, matched to cells by imagePath.
     */
    private final ArrayList<ImageItem> chosen = new ArrayList<ImageItem>();
    /**
     * The most pictures chosen may hold, counting those carried in.
     */
    private int size;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        initBar();
        titleBar.setText(R.string.select_photo);
        titleComplete.setText(R.string.done);

        Bundle extras = getIntent().getExtras();
        // Without extras or a "size" value, only one picture may be chosen.
        size = extras == null ? 1 : extras.getInt("size", 1);
        ArrayList<ImageItem> picked = extras == null ? null : (ArrayList<ImageItem>) extras.getSerializable("newImage");
        if (picked != null) {
            for (ImageItem item : picked) {
                // Entries with an empty path are dropped, so they never count toward size or go
                // back in the result.
                if (!TextUtils.isEmpty(item.imagePath)) {
                    chosen.add(item);
                }
            }
        }
        // Runs before the adapter is set, so the grid's first layout already sees every path.
        readAlbum();

        final GridView grid = (GridView) findViewById(R.id.album_grid);
        final AlbumAdapter adapter = new AlbumAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                toggle(albumPaths.get(position));
                // The whole grid is redrawn so the tapped cell's check mark follows chosen.
                adapter.notifyDataSetChanged();
            }
        });
        titleComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // The list goes back in full, earlier picks included, so the caller can replace
                // its own list with it.
                data.putExtra("imageLists", chosen);
                setResult(22, data);
                finish();
            }
        });
    }

    private void readAlbum() {
        // Only the file path column is read, sorted by DATE_ADDED descending so the newest
        // pictures come first.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves albumPaths empty and the grid blank.
        if (cursor == null) {
            return;
        }
        try {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                albumPaths.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Linear search on imagePath; returns -1 when the path is not chosen.
     */
    private int indexOf(String path) {
        for (int i = 0; i < chosen.size(); i++) {
            if (path.equals(chosen.get(i).imagePath)) {
                return i;
            }
        }
        return -1;
    }

    /** Picks the picture, or puts it back; no more than size are picked. */
    final void toggle(String path) {
        int index = indexOf(path);
        if (index >= 0) {
            chosen.remove(index);
        } else if (chosen.size() < size) {
            ImageItem item = new ImageItem();
            // New picks get id 2 and isSelected true; items carried in keep their own fields.
            item.id = 2;
            item.imagePath = path;
            item.isSelected = true;
            chosen.add(item);
        } else {
            // At the limit the tap changes nothing and only shows a toast with the limit.
            dataManager.showToast(getString(R.string.select_photo_limit, size), false);
        }
    }

    /**
     * Reads the activity's albumPaths and chosen directly, so it reflects them on each redraw.
     */
    private class AlbumAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return albumPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return albumPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cell = convertView != null ? convertView
                    : LayoutInflater.from(SelectImageActivity.this).inflate(R.layout.item_album_image, parent, false);
            String path = albumPaths.get(position);
            ((ImageView) cell.findViewById(R.id.album_image)).setImageURI(Uri.fromFile(new File(path)));
            // The check mark shows exactly when the cell's path is in chosen.
            cell.findViewById(R.id.album_check).setVisibility(indexOf(path) >= 0 ? View.VISIBLE : View.GONE);
            return cell;
        }
    }
}
