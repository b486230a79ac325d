package com.quavavo.o2o.ui.shop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.ui.CityChangeActivity;
import com.quavavo.o2o.ui.common.QJWebView;

import java.util.HashMap;

/**
 * @Description 建材品牌商铺列表
 */

public class ShopListActivity extends HeadActivity {
    public String TAG = getClass().getSimpleName();
    private String url;
    private QJWebView webView;
    private TextView city_text;
    private String city;
    private LinearLayout city_selector;
    private boolean isBoot = false;
    private PopupWindow ppwin;
    private View vppwin;
    /**
     * tags, tagsCode and tagsImg are parallel arrays indexed by currentType, which must stay 0 or
     * 1.
     */
    private final String[] tags = new String[]{"建材商城", "家居商城"};
    private final String[] tagsCode = new String[]{"jiancai", "jiaju"};
    private final int[] tagsImg = new int[]{R.drawable.qiehuan_0, R.drawable.qiehuan_1};
    private TextView tagText;
    private ImageView ivSwitchover;
    private int currentType = 0;

    /**
     * This overrides a no-argument onCreate from HeadActivity, not the framework's Bundle version.
     */
    @Override
    public void onCreate() {
        setContentView(R.layout.activity_shop_list);
        initView();
        initData();
    }

    private void initView() {
        titleBack = (TextView) findViewById(R.id.titleback);
        titleBack.setOnClickListener(onClickListener);
        tagText = (TextView) findViewById(R.id.titleText);
        ivSwitchover = (ImageView) findViewById(R.id.ivSwitchover);
        ivSwitchover.setOnClickListener(onClickListener);
        tagText.setText(tags[0]);

        city_text = (TextView) findViewById(R.id.city_text);
        city_selector = (LinearLayout) findViewById(R.id.city_selector);
        city_selector.setOnClickListener(onClickListener);
        webView = (QJWebView) findViewById(R.id.webView);
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The link opens in this WebView only when handUri returns false; true means it
                // was handled elsewhere.
                return HandleUtil.handUri(ShopListActivity.this, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setBoot();
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.titleback:
                    finish();
                    break;
                case R.id.ivSwitchover:
                    // Toggles on the label text rather than on currentType, so the label and the
                    // index must always be updated together.
                    String tag = tagText.getText().toString();
                    if (tags[0].equals(tag)) {
                        currentType = 1;
                        tagText.setText(tags[1]);
                        ivSwitchover.setImageResource(tagsImg[1]);
                        refreshData();
                    } else {
                        tagText.setText(tags[0]);
                        ivSwitchover.setImageResource(tagsImg[0]);
                        currentType = 0;
                        refreshData();
                    }
                    break;
                case R.id.city_selector:
                    Intent intent = new Intent(getActivity(), CityChangeActivity.class);
                    startActivityForResult(intent, 10002);
                    break;
            }
        }
    };

    /**
     * Shows the one-time guide overlay after a page loads, unless the stored "SHOP_LIST_IS_BOOT"
     * flag is already "true".
     */
    private void setBoot() {
        if (!isBoot) {
            String isbootstr = dataManager.readTempData("SHOP_LIST_IS_BOOT");
            if (!TextUtils.isEmpty(isbootstr) && isbootstr.equals("true")) {
            } else {
                isBoot = true;
            }
        }
        if (isBoot) {
            // The 300 ms delay lets the page render before the popup covers it. Saving the flag
            // first stops later page loads from showing the guide again.
            mHandler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    isBoot = false;
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("SHOP_LIST_IS_BOOT", "true");
                    dataManager.saveTempData(map);

                    vppwin = LayoutInflater.from(getActivity()).inflate(
                            R.layout.boot_shop_list, null, false);
                    ppwin = new PopupWindow(vppwin, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
                    // The popup needs a background drawable set so the focusable popup can be
                    // dismissed by touches outside it and by back.
                    ppwin.setBackgroundDrawable(new BitmapDrawable());
                    RelativeLayout rl_ppwindow = (RelativeLayout) vppwin.findViewById(R.id.rl_ppwindow);
                    rl_ppwindow.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View arg0) {
                            // Clearing ppwin on dismiss lets the null checks tell whether the
                            // overlay is still open.
                            if (ppwin != null) {
                                ppwin.dismiss();
                                ppwin = null;
                            }
                        }
                    });
                    if (ppwin != null)
                        ppwin.showAtLocation(vppwin,
                                Gravity.CENTER, 0, 0);
                }
            }, 300);
        }
    }

    private void initData() {
        url = getIntent().getStringExtra("quavavo_webview_url");
        // Removes any type=jiancai or type=jiaju from the URL, so refreshData supplies the type
        // from currentType alone. A missing "quavavo_webview_url" extra throws here.
        url = url.replaceAll("type=(jiancai|jiaju)", "");
        // Any "int_id" other than 1 is shown as the first tab, but the raw value is kept as the
        // index into tagsCode.
        currentType = getIntent().getIntExtra("int_id", 0);
        tagText.setText(currentType == 1 ? tags[1] : tags[0]);
        ivSwitchover.setImageResource(currentType == 1 ? tagsImg[1] : tagsImg[0]);
    }

    @Override
    public void onResume() {
        super.onResume();
        city = dataManager.readCityName();
        city_text.setText(city);
        // Reloads on every resume so a city changed elsewhere is picked up. After returning from
        // the city picker, onActivityResult also reloads before this runs.
        refreshData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 10002:
                if (resultCode == Activity.RESULT_OK) {
                    city_text.setText(dataManager.readCityName());
                    refreshData();
                }
                break;
        }

    }


    /**
     * Builds the URL by passing "type" with the code of the current tab.
     */
    public synchronized void refreshData() {
        webView.loadWithParams(url, dataManager, new String[]{"type"}, new Object[]{tagsCode[currentType]});
    }

    @Override
    protected void onDestroy() {
        // The guide's delayed popup must not open on a window that is gone.
        mHandler.removeCallbacksAndMessages(null);
        if (ppwin != null) {
            ppwin = null;
        }
        super.onDestroy();
    }
}
