package com.quavavo.o2o.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.parent.BaseViewAdapter;
import com.quavavo.o2o.common.Constants;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.model.ImgAndContent;
import com.quavavo.o2o.ui.common.cache.ResCache;
import com.quavavo.o2o.ui.common.webview.WebViewCacheManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Settings-style list whose row behaviour is fixed by position: icon rows 0-2, the wifi switch at
 * 3, a version at 5, push state at 6, and cache size at size minus 3.
 */
public class MoreAdapter extends BaseViewAdapter<ImgAndContent> {

    private List<ImgAndContent> lists;

    /**
     * Reused map holding only the wifi-mode flag, handed to saveTempData on each toggle.
     */
    private HashMap<String, String> switchMede = new HashMap<>();
    private Context context;
    private DataManager dataManager;
    /**
     * Holds the last switch view bound at row 3; the click handler only acts once this is set.
     */
    private ImageView switchView = null;

    public MoreAdapter(Context context, ArrayList<ImgAndContent> list) {
        super(context, list);
        this.context = context;
        dataManager = DataManager.getInstance();
        lists = list;
    }

    @Override
    public int setLayoutXml() {
        return R.layout.adapter_more;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public boolean isEnabled(int position) {
        // A disabled row is not clickable, and setText hides its arrow.
        ImgAndContent content = (ImgAndContent) getItem(position);
        return content.enable;
    }

    @Override
    public void setText(View view, int position) {

        if (lists.size() == 0) {
            return;
        }
        ImageView image = ViewHolder.get(view, R.id.image);
        TextView titleTextView = ViewHolder.get(view, R.id.title);
        TextView contentTextView = ViewHolder.get(view, R.id.content);
        TextView heightLine = ViewHolder.get(view, R.id.height_line);
        TextView height = ViewHolder.get(view, R.id.height);
        TextView rightTv = ViewHolder.get(view, R.id.right_version);
        ProgressBar clearCache = ViewHolder.get(view, R.id.progressBar2);
        ImageView newVersion = ViewHolder.get(view, R.id.new_version);
        ImageView more = ViewHolder.get(view, R.id.more);
        ImageView switchWifiMode = ViewHolder.get(view, R.id.switch_wifi_mode);
        ViewHolder.get(view, R.id.ll_item);

        // The position tag lets the cache-size task check this view still shows the same row when
        // it finishes.
        rightTv.setTag(position);
        titleTextView.setText(lists.get(position).getTitle());
        contentTextView.setVisibility(View.GONE);

        // This visibility is overridden below: row 3 hides the arrow and every other row shows it.
        more.setVisibility(((ImgAndContent) getItem(position)).enable ? View.VISIBLE : View.INVISIBLE);

        rightTv.setVisibility(View.GONE);
        clearCache.setVisibility(View.GONE);

        if (position <= 2) {
            image.setVisibility(View.VISIBLE);
            heightLine.setVisibility(View.GONE);
            height.setVisibility(View.GONE);

            switch (position) {
                case 0:
                    image.setImageResource(R.drawable.more_tuijian);
                    break;
                case 1:
                    image.setImageResource(R.drawable.more_dingyue);
                    break;
                case 2:
                    image.setImageResource(R.drawable.more_gengduo);
                    break;
            }
            // Row 2 shows the divider so the icon group is set apart from the rows after it.
            if (position == 2) {
                heightLine.setVisibility(View.VISIBLE);
                height.setVisibility(View.VISIBLE);
            }
        } else {
            image.setVisibility(View.GONE);
            height.setVisibility(View.GONE);
            heightLine.setVisibility(View.GONE);
        }
        // Every row is reset here, because recycled views keep the state of earlier rows.
        if (position == 3) {
            contentTextView.setText("开启后，非WIFI环境下省略缩小图片");
            heightLine.setVisibility(View.VISIBLE);
            height.setVisibility(View.VISIBLE);
            more.setVisibility(View.GONE);
            switchWifiMode.setVisibility(View.VISIBLE);
            switchView = switchWifiMode;
            switchWifiMode.setImageResource(Constants.isSwitchWifiMode ? R.drawable.on : R.drawable.off);
            switchWifiMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (switchView != null) {
                        // Flip the global flag, store it, then rebind so the on/off image follows
                        // the new value.
                        Constants.isSwitchWifiMode = !Constants.isSwitchWifiMode;
                        switchMede.put("is_switch_wifi_mode", String.valueOf(Constants.isSwitchWifiMode));
                        dataManager.saveTempData(switchMede);
                        notifyDataSetChanged();


                    }

                }
            });
        } else {
            switchWifiMode.setVisibility(View.GONE);
            more.setVisibility(View.VISIBLE);
            switch (position) {
                case 5:
                    rightTv.setVisibility(View.VISIBLE);
                    rightTv.setText("2.8.4");
                    break;
                case 6:
                    rightTv.setVisibility(View.VISIBLE);
                    String showVersion = "已开启";
                    if (!dataManager.canPushMessage()) {
                        showVersion = "点击开启";
                    }
                    rightTv.setText(showVersion);
                    break;
                default:
                    // The cache row is counted from the end: with 10 items it is position 7. If
                    // that lands on 3, 5 or 6, those cases win.
                    if (position == lists.size() - 3) {
                        // While the progress flag is set, the spinner shows in place of the size
                        // text.
                        if (((ImgAndContent) getItem(position)).progress) {
                            rightTv.setVisibility(View.GONE);
                            clearCache.setVisibility(View.VISIBLE);
                        } else {
                            rightTv.setVisibility(View.VISIBLE);
                            clearCache.setVisibility(View.GONE);

                            loadCacheSize(rightTv, clearCache, position);
                        }
                    } else {
                        rightTv.setVisibility(View.GONE);
                        rightTv.setText("");
                        newVersion.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }


    /**
     * Works out the cache size off the UI thread and writes it into rightTv only if the view still
     * holds row pos.
     */
    private void loadCacheSize(final TextView rightTv, final ProgressBar clearCache, final int pos) {

        new AsyncTask<Void, Void, Long>() {

            @Override
            protected void onPreExecute() {
                ((ImgAndContent) lists.get(pos)).state = 0;
            }

            @Override
            protected Long doInBackground(Void... voids) {


                File file = dataManager.getmImageDir();

                // Total = ResCache size + each file directly in the image dir (subfolders are not
                // walked) + the WebView cache.
                long imageCacheSize = ResCache.getInstance(context).getSize();
                if (file != null && file.exists()) {
                    File[] imageFiles = file.listFiles();
                    for (File imageFile : imageFiles) {
                        imageCacheSize += imageFile.length();
                    }
                }

                return imageCacheSize + WebViewCacheManager.getCacheSize(context);
            }

            @Override
            protected void onPostExecute(Long aLong) {
                ((ImgAndContent) lists.get(pos)).state = 1;
                int position = 0;
                Object o = rightTv.getTag();
                if (o != null) {
                    // An untagged view counts as position 0, so it only takes the result when pos
                    // is also 0.
                    position = (int) o;
                }

                // A recycled view now showing another row is left as it is.
                if (pos == position) {
                    clearCache.setVisibility(View.GONE);
                    rightTv.setText(format(aLong));
                }

            }
        }.execute();
    }


    /**
     * Picks the unit by size: under 1 MiB as KB, under 1 GiB as MB, under 1 TiB as GB, anything
     * larger as KB. For example, 1572864 gives "1.50MB" and 512 gives "0.50KB".
     */
    public static String format(long size) {
        if (size >> 20 < 1)
            return String.format("%.2fKB", size / 1024.0);
        else if (size >> 30 < 1)
            return String.format("%.2fMB", size / 1024.0 / 1024.0);
        else if (size >> 40 < 1)
            return String.format("%.2fGB", size / 1024.0 / 1024.0 / 1024.0);
        return String.format("%.2fKB", size / 1024.0);
    }
}
