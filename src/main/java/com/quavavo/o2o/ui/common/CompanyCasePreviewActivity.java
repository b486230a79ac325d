package com.quavavo.o2o.ui.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.OnTitleClickListener;
import com.quavavo.o2o.dialog.AppointDialog;
import com.quavavo.o2o.router.UrlRouter;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.thread.parent.RequestTask;
import com.quavavo.o2o.ui.common.gallery.GalleryItem;
import com.selsavex.zixun.DensityUtil;
import com.quavavo.o2o.widget.verticalviewpager.VerticalViewPager;

import org.json.JSONObject;

public class CompanyCasePreviewActivity extends HeadActivity implements View.OnClickListener, OnTitleClickListener {
    private static final String logTag = "CCPA";
    public static final int DEFAULT_TYPE = 1;

    VerticalViewPager verticalPager;
    TextView titleView, descriptionView, tagView, indexView;
    View topView, bottomView;
    private LinearLayout titleLayout;

    private View appointView, headerView, companyButton;
    CheckedTextView collectView, detailToggle;
    private Animation slideOutAnimation, slideInAnimation;
    Animation hintAnimation;
    private TextView backView;
    ListView detailList;
    HxdAdapter detailAdapter;
    View detailLayout;

    int[] caseIds;
    int startIndex, caseType = DEFAULT_TYPE;
    boolean guideShown, isDecorationCase = false;
    PopupWindow guidePopup;
    String cacheKey;
    View guideView;
    private RelativeLayout guideLayout;

    SparseArray<GalleryItem> items;

    @SuppressLint("HandlerLeak")
    Handler handler = new PreviewHandler(this);

    /**
     * Description is shown only for decoration cases in portrait with non-empty text, and then it
     * follows the title layout's visibility so both hide together.
     */
    final void updateDescriptionVisibility() {
        if (!isDecorationCase) {
            descriptionView.setVisibility(View.GONE);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            descriptionView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(descriptionView.getText())) {
            descriptionView.setVisibility(titleLayout.getVisibility());
        } else {
            descriptionView.setVisibility(View.GONE);
        }
    }

    void loadCaseDetail(int index, ViewPager parent, final CasePageView page) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", caseType);
            // index must be within caseIds; an out-of-range index throws and ends in the catch
            // below, which shows the failure message.
            json.put("shop_case_id", caseIds[index]);
            RequestTask.post(this, dataManager, "zx/v2/case/detail", json.toString(), new CaseDetailCallback(this,
                    index, page, parent), true);
        } catch (Exception e) {
            Log.e(logTag, e.getMessage(), e);
            dataManager.showToast("获取图片失败", false);
        }
    }

    /**
     * A negative duration keeps whatever duration the animation last had; initViews passes 0 to
     * hide the panel instantly.
     */
    void hideDetail(long duration) {
        slideOutAnimation.setAnimationListener(new HideAnimationListener(this));
        if (duration >= 0) {
            slideOutAnimation.setDuration(duration);
        }
        detailLayout.startAnimation(slideOutAnimation);
    }

    private void toggleCollect(GalleryItem item, final int index, final boolean isDecoration) {
        // Format slots are base, catalogue kind, an optional "cancel/" segment, and the case id.
        String url = "%swode/shoucang/%s/%s%s";
        // The catalogue kind comes from the field isDecorationCase; the isDecoration parameter is
        // not read here.
        url = UrlRouter.buildUrl(String.format(url, "http://api.example/",
                isDecorationCase ? "zhuangxiuanli" : "zhuangxiutuku",
                collectView.isChecked() ? "cancel/" : "", caseIds[index]));

        Log.d(logTag, url);
        // The checked state flips before the request returns, so the URL above must be built from
        // the state before the flip.
        collectView.setChecked(!collectView.isChecked());
        addRequest(new com.selsavex.network.microvolley.StringRequest(url, new CollectSuccessListener(this, index),
                new CollectErrorListener(this)));
    }

    /**
     * Segments are separated by four spaces; empty style or function is skipped, but area is
     * always appended, so a null area appends the text "null".
     */
    void setTagText(String style, String function, String area) {
        StringBuffer text = new StringBuffer();
        if (!TextUtils.isEmpty(style)) {
            text.append(style);
            text.append("    ");
        }
        if (!TextUtils.isEmpty(function)) {
            text.append(function);
            text.append("    ");
        }
        text.append(area);
        // The text is parsed as HTML, so markup in the values is rendered, and runs of spaces may
        // collapse into one.
        tagView.setText(Html.fromHtml(text.toString()));
    }

    void showDetail(long duration) {
        slideInAnimation.setAnimationListener(new ShowAnimationListener(this));
        if (duration >= 0) {
            slideInAnimation.setDuration(duration);
        }
        detailLayout.startAnimation(slideInAnimation);
    }

    private void initGuide() {
        // The guide overlay is only prepared when nothing is stored under cacheKey yet
        cacheKey = isDecorationCase ? getClass().getName() + "_anli" : getCacheDir().getName() + "_tuku";
        guideShown = !TextUtils.isEmpty(dataManager.getValue(cacheKey));

        if (!guideShown) {
            // Orientation is derived from screen size rather than the configuration, so a square
            // screen counts as landscape.
            int orientation = dataManager.getDeviceWidth(this) < dataManager.getDeviceHeight(this)
                    ? Configuration.ORIENTATION_PORTRAIT
                    : Configuration.ORIENTATION_LANDSCAPE;
            LayoutInflater inflater = LayoutInflater.from(this);
            guideView = inflater.inflate(R.layout.boot_tuku_anli, null, false);
            guideLayout = (RelativeLayout) guideView.findViewById(R.id.ll_boot_tuku_anli);

            if (isDecorationCase) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    guideLayout.setBackgroundResource(R.drawable.boot_anli_hxd);
                } else {
                    guideLayout.setBackgroundResource(R.drawable.boot_anli_hxd_h);
                }
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    guideLayout.setBackgroundResource(R.drawable.boot_tuku_hp);
                } else {
                    guideLayout.setBackgroundResource(R.drawable.boot_tuku_hp_h);
                }
            }

            guideLayout.setOnClickListener(new GuideClickListener(this));
            guidePopup = new PopupWindow(guideView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, true);
            // A non-null background drawable lets the popup close on an outside touch or the back
            // key.
            guidePopup.setBackgroundDrawable(new BitmapDrawable());
        }
    }

    private void initViews() {
        slideOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hxd_right_out);
        slideInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hxd_right_in);
        hintAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.hxd_hx);
        appointView = findViewById(R.id.viewAppoint);
        appointView.setOnClickListener(this);

        topView = findViewById(R.id.viewTop);
        bottomView = findViewById(R.id.viewBottom);
        detailLayout = findViewById(R.id.hxdLayout);

        detailToggle = (CheckedTextView) findViewById(R.id.hxdCtrl);
        detailList = (ListView) findViewById(R.id.huxideng);
        descriptionView = (TextView) findViewById(R.id.description);
        titleLayout = (LinearLayout) findViewById(R.id.titleLayout);

        // The header must be added before setAdapter for it to show on older ListView versions.
        headerView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.hxd_header, detailList, false);
        detailList.addHeaderView(headerView);
        detailList.setAdapter(detailAdapter = new HxdAdapter(this));

        detailToggle.setOnClickListener(new HxdCtrlClickListener(this));
        detailList.setOnItemClickListener(new HxdItemClickListener(this));

        // Runs the slide-out with zero duration so the detail panel starts hidden without a
        // visible animation.
        hideDetail(0);

        detailList.setVisibility(View.GONE);

        backView = (TextView) findViewById(R.id.tvBack);
        titleView = (TextView) findViewById(R.id.tvTitle);
        tagView = (TextView) findViewById(R.id.tvTag);
        indexView = (TextView) findViewById(R.id.tvIndex);

        collectView = (CheckedTextView) findViewById(R.id.tvCollect);
        collectView.setOnClickListener(this);

        companyButton = findViewById(R.id.toCompanyBtn);
        companyButton.setOnClickListener(this);

        verticalPager = (VerticalViewPager) findViewById(R.id.vertical_viewpager);

        // Up and down arrows appear only when there is more than one case to page through; caseIds
        // must be non-null here.
        if (caseIds.length > 1) {

            indexView.setCompoundDrawablesWithIntrinsicBounds(null, getResources().getDrawable(R.drawable.arrow_up), null, getResources()
                    .getDrawable(R.drawable.arrow_down));
        } else {
            indexView.setCompoundDrawables(null, null, null, null);
        }
    }

    private void setupViews() {
        setupHeader();
        setupPager();
    }

    private void setupHeader() {
        ColorDrawable topViewColor = new ColorDrawable(Color.BLACK);
        topViewColor.setAlpha(70);
        topView.setBackgroundColor(Color.argb(180, 0, 0, 0));
        backView.setOnClickListener(this);
    }

    private void setupPager() {
        CasePagerAdapter pageAdapter = new CasePagerAdapter(this);
        verticalPager.setAdapter(pageAdapter);
        verticalPager.setOnPageChangeListener(new PageChangeListener(this));

        // startIndex comes from the intent and must be a valid page index for caseIds.
        verticalPager.setCurrentItem(startIndex);

        queryCollectState(startIndex);
    }

    protected void bindItem(GalleryItem item) {
        detailAdapter.setItem(item);
        // Measuring with UNSPECIFIED in both directions forces the list to recompute its size
        // after the adapter item changes.
        detailList.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        detailList.invalidate();

        // The list is hidden only when all three counts are below 1; this method never shows it
        // again.
        if (item.build_count < 1 && item.effect_count < 1 && item.house_count < 1) {
            detailList.setVisibility(View.GONE);
        }
    }

    protected void queryCollectState(int index) {
        String url = "%swode/shoucang/%s/query/%s";
        url = UrlRouter.buildUrl(String.format(url, "http://api.example/",
                isDecorationCase ? "zhuangxiuanli" : "zhuangxiutuku", caseIds[index]));
        Log.d(logTag, url);
        addRequest(new com.selsavex.network.microvolley.JsonObjectRequest(0, url, null, new QueryCollectListener(this, index),
                new QueryCollectErrorListener(this)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvBack:
                finish();
                break;
            case R.id.tvCollect:
                Log.d(logTag, "收藏...");
                // items is filled per page as details arrive, so the item may be null if the
                // current page has not loaded yet.
                toggleCollect(items.get(verticalPager.getCurrentItem()), verticalPager.getCurrentItem(),
                        isDecorationCase);
                break;
            case R.id.toCompanyBtn:
                if (items.get(verticalPager.getCurrentItem()) == null) {
                    break;
                }
                UrlRouter.open(this, "quavavo://zx-zhuangxiu_company_detail/zhuangxiugongsi/"
                        + items.get(verticalPager.getCurrentItem()).shop_id);
                break;

            case R.id.viewAppoint:
                GalleryItem item = items.get(verticalPager.getCurrentItem());
                if (item == null) {
                    break;
                }
                // The appointment source code is 9 for decoration cases and 8 otherwise.
                new AppointDialog(this, dataManager, isDecorationCase ? 9 : 8, item.shop_id, item.shop_name).show();
                break;

            default:
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        updateDescriptionVisibility();

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleLayout.setOrientation(LinearLayout.HORIZONTAL);

            RelativeLayout.LayoutParams bottomViewLayoutParams = (RelativeLayout.LayoutParams) bottomView
                    .getLayoutParams();
            // Landscape insets the bottom bar by 40 dp on each side; portrait resets both margins
            // to zero.
            bottomViewLayoutParams.leftMargin = DensityUtil.dp2px(80f / 2);
            bottomViewLayoutParams.rightMargin = DensityUtil.dp2px(80f / 2);
            bottomView.setLayoutParams(bottomViewLayoutParams);
            bottomView.setBackgroundResource(R.drawable.gallery_h_bottom_bg);

            // guideView is only inflated when the guide has not been shown, so the background swap
            // is skipped otherwise.
            if (guideView != null) {
                if (isDecorationCase) {
                    guideLayout.setBackgroundResource(R.drawable.boot_anli_hxd_h);
                } else {
                    guideLayout.setBackgroundResource(R.drawable.boot_tuku_hp_h);
                }
            }
        } else {
            RelativeLayout.LayoutParams bottomViewLayoutParams = (RelativeLayout.LayoutParams) bottomView
                    .getLayoutParams();
            bottomViewLayoutParams.leftMargin = DensityUtil.dp2px(0);
            bottomViewLayoutParams.rightMargin = DensityUtil.dp2px(0);
            bottomView.setLayoutParams(bottomViewLayoutParams);
            bottomView.setBackgroundResource(R.drawable.gallery_v_bottom_bg);

            titleLayout.setOrientation(LinearLayout.VERTICAL);

            if (guideView != null) {
                if (isDecorationCase) {
                    guideLayout.setBackgroundResource(R.drawable.boot_anli_hxd);
                } else {
                    guideLayout.setBackgroundResource(R.drawable.boot_tuku_hp);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fullscreen must be set before setContentView so the window decor is built without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        startIndex = intent.getIntExtra("int_id", 0);
        // caseIds has no default; initViews reads its length, so a missing "int_array" extra
        // crashes the activity.
        caseIds = intent.getIntArrayExtra("int_array");
        isDecorationCase = intent.getBooleanExtra("is_decoration_case", false);

        setContentView(R.layout.activity_company_case_preview);

        items = new SparseArray<GalleryItem>();

        initViews();
        setupViews();
        // The guide is set up after the views, so it cannot depend on the pager having drawn.
        initGuide();
    }

    protected void refreshCurrentPage() {
        startIndex = verticalPager.getCurrentItem();
        // The current page's inner pager and its adapter are reused, so the reloaded detail is
        // written into the page already on screen.
        ViewPager child = ((CasePagerAdapter) verticalPager.getAdapter()).getPager(startIndex);
        loadCaseDetail(startIndex, child, (CasePageView) child.getAdapter());
    }
}
