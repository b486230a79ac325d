/*
 * Shows the app's log files. loadLogList fills a spinner from the log directory; selecting an
 * entry loads that file into a WebView through a file URI; the share button sends the selected
 * file through a chooser. A progress bar is reset on each selection and hidden once the WebView
 * reports 100 percent. The adapter holds only the array last passed to update.
 */
package com.quavavo.o2o.ui.common;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;
import info.zenrovik.android.uiutils.annotation.OnClick;

import java.io.File;

/**
 * 日志查看
 */
public class LogViewActivity extends HeadActivity implements AdapterView.OnItemSelectedListener {
    @LayoutView(R.id.webView)
    private WebView webView;

    @LayoutView(R.id.spinner)
    private Spinner spinner;

    @LayoutView(R.id.progressbar)
    private ProgressBar progressBar;

    private LogsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_log_viewer);
        LayoutViewHelper.initLayoutWithOnClick(this);

        webView.getSettings().setUseWideViewPort(true);

        webView.setWebChromeClient(new WebChromeClient() {


            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                progressBar.setProgress(newProgress);

                // Hidden only on completion; onItemSelected makes it visible again for the next
                // file.
                if(newProgress == 100){
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
        spinner.setAdapter(adapter = new LogsAdapter());
        spinner.setOnItemSelectedListener(this);

        loadLogList();
    }

    @OnClick(R.id.btn_scan)
    public void onLoadButtonClicked(View view) {
        loadLogList();
    }

    @OnClick(R.id.btn_share)
     public void onShareClicked(View view) {
        // With nothing selected the position is -1, and before any list the array is null; both
        // throw inside this block and are reported as a toast.
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM,
                    Uri.fromFile(adapter.getItem(spinner.getSelectedItemPosition())));
            shareIntent.setType("text/*");
            startActivity(Intent.createChooser(shareIntent, "发送到"));
        } catch (Exception exp) {
            Toast.makeText(this, exp.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    private void loadLogList() {
        try {
            // listFiles returns null when the directory can't be listed, and the adapter treats
            // that as an empty list. A null directory throws and is logged.
            adapter.update(dataManager.getmLogDir().listFiles());
        } catch (Exception exp) {
            Log.e("LVA",exp.getMessage(),exp);
        }
        // The toast is shown even when loading failed.
        Toast.makeText(this, "列表已刷新", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        progressBar.setProgress(0);
        progressBar.setVisibility(View.VISIBLE);
        webView.loadUrl(Uri.fromFile(adapter.getItem(position)).toString());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
        webView.loadUrl("about:blank");
    }

    class LogsAdapter extends BaseAdapter {

        private File[] files;

        @Override
        public int getCount() {
            // A null array, as before the first update or after an unreadable directory, counts as
            // empty.
            return files == null ? 0 : files.length;
        }

        @Override
        public File getItem(int position) {
            return files[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Views are styled only when first inflated; recycled views keep the white-on-red look
            // and only get new text. The cast relies on the platform's dropdown item layout being
            // a CheckedTextView, and BaseAdapter's getDropDownView defaults to this method, so
            // dropdown rows look the same.
            if(convertView == null){
                convertView = LayoutInflater.from(getApplicationContext())
                        .inflate(android.R.layout.simple_spinner_dropdown_item, parent, false);
                ((CheckedTextView) convertView).setTextColor(Color.WHITE);
                convertView.setBackgroundColor(Color.parseColor("#ffe40000"));
            }
            ((CheckedTextView) convertView).setText(getItem(position).getName());
            return convertView;
        }

        public void update(File[] files) {
            // Keeps the given array itself, without copying, and redraws the spinner.
            this.files = files;
            notifyDataSetChanged();
        }
    }
}
