package com.selsavex.zixun.ui.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.LayoutInflaterCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selsavex.analytics.LazyFragment;
import com.selsavex.common.ThemeUtils;
import com.selsavex.common.statusbar.StatusBarHelper;
import com.selsavex.core.EventBus;
import com.selsavex.core.log.AppLogger;
import com.selsavex.core.mvp.BasePresenter;
import com.selsavex.core.mvp.BaseView;
import com.selsavex.core.network.event.LoginRequiredEvent;
import com.selsavex.core.utils.NetState;
import com.selsavex.core.utils.NetStateMonitor;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.Tracker;
import com.selsavex.zixun.activity.base.EasyBackActivity;
import com.selsavex.zixun.common.AnalyticsTracker;
import com.selsavex.zixun.receiver.ConnectionChangedReceiver;
import com.selsavex.zixun.ui.dialog.BaseDialog;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.util.ApiClient;
import com.selsavex.zixun.util.AppSettings;
import com.joker.api.Permissions4M;
import com.mikepenz.iconics.context.IconicsContextWrapper;
import com.mikepenz.iconics.context.IconicsLayoutInflater2;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base activity that wires the title bar, progress dialog, event bus subscriptions, page tracking
 * and network state listener.
 */
public abstract class BaseActivity<P extends BasePresenter> extends EasyBackActivity<P>
        implements LazyFragment, BaseView, NetState.NetStateListener {

    protected String openParams;
    protected ImageView navIcon;
    protected FrameLayout leftHeadBtn;
    protected ImageView rightIcon;
    protected FrameLayout rightHeadBtn;
    protected ImageView logo;
    protected ImageView headerLeftIcon;
    private TextView titleView;
    private ViewGroup titleBar;
    protected ProgressDialog progressDialog;
    private TextView rightTextView;
    private CompositeDisposable disposables;
    protected boolean pageStarted;
    protected AnalyticsTracker statsManager;
    protected Tracker tracker;
    private boolean trackForbidden;
    protected FragmentManager fragmentManager;
    private Unbinder unbinder;

    /**
     * The runtime subclass name, used only in the creation log.
     */
    private final String className = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        openParams = getIntent().getStringExtra("open_params_key");
        fragmentManager = getSupportFragmentManager();
        ApiClient.SignInManager.refreshSignInfo();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // This must stay before super.onCreate. An inflater accepts one factory, and the support
        // activity installs its own during onCreate when none is set.
        LayoutInflaterCompat.setFactory2(getLayoutInflater(), new IconicsLayoutInflater2(getDelegate()));
        super.onCreate(savedInstanceState);
        // Bus events reach onEvent on the main thread. The subscription is disposed in onDestroy.
        addDisposable(subscribeBus());
        addDisposable(subscribeRxBus());
        ConnectionChangedReceiver.setActivity(this);
        // The content view must be set before binding and before the title bar lookups below.
        // Those find nothing without it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        setNavigationBarColor2(getResources().getColor(R.color.black));
        initStatsManager();
        // This must run before setupHomeEntry, which reads the headerLeftIcon found here.
        initTitleBar();
        initGestureDetector();
        initEvents();
        setupHomeEntry();
        initStatusBarColor();
        NetStateMonitor.getInstance().register(this);
        // Every open activity gets this event. The handled flag makes only the first one clear the
        // session and open login; the rest return.
        addDisposable(EventBus.getInstance().toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (o instanceof LoginRequiredEvent) {
                            LoginRequiredEvent event = (LoginRequiredEvent) o;
                            if (event.isHandled()) {
                                return;
                            }
                            AppSettings.clearSession();
                            event.setHandled(true);
                            startActivity(LoginByPhoneActivity.createIntent(getActivityContext()));
                        }
                    }
                })
        );
        AppLogger.d("ClassName=" + className);
        initViews();
        initData();
    }

    private void setupHomeEntry() {
        if (headerLeftIcon == null) {
            return;
        }

        // The home shortcut shows only when getTopActivityCount returns more than 2.
        if (MyApp.getInstance().getTopActivityCount(this) > 2) {
            headerLeftIcon.setVisibility(View.VISIBLE);
        } else {
            headerLeftIcon.setVisibility(View.GONE);
        }

        headerLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.newIntent(BaseActivity.this));
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(IconicsContextWrapper.wrap(base));
    }

    private void initStatsManager() {
        statsManager = MyApp.getInstance().getSessionManager();
        tracker = statsManager;
    }

    private void initTitleBar() {
        // Layouts without R.id.title_bar leave every header field null. That is why each setter
        // below checks for null.
        if (getTitleBar() == null) {
            return;
        }
        titleView = (TextView) titleBar.findViewById(android.R.id.title);
        // A non-empty "extra_title" extra replaces the title from the layout. An empty or missing
        // one keeps it.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_title"))) {
            titleView.setText(getIntent().getStringExtra("extra_title"));
        }
        navIcon = (ImageView) titleBar.findViewById(R.id.nav_icon);
        leftHeadBtn = (FrameLayout) titleBar.findViewById(R.id.left_head_btn);
        headerLeftIcon = (ImageView) titleBar.findViewById(R.id.heade_left_main);
        logo = (ImageView) titleBar.findViewById(R.id.logo);
        rightHeadBtn = (FrameLayout) titleBar.findViewById(R.id.right_head_btn);
        rightIcon = (ImageView) titleBar.findViewById(com.joker.api.R.id.right_icon);
        rightTextView = (TextView) titleBar.findViewById(R.id.right_text);
    }

    public final void showDialog(final DialogFragment dialog) {
        try {
            // Tagging by class name lets a second dialog of the same class find the first one.
            String tag = dialog.getClass().getSimpleName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            androidx.fragment.app.Fragment fragment = fragmentManager.findFragmentByTag(tag);
            if (fragment != null) {
                transaction.remove(fragment);
            }
            transaction.addToBackStack(null);
            // The dialog is shown only when no fragment has the tag, or when all three checks on
            // the existing one are false.
            if (fragment == null
                    || (!fragment.isAdded() && !fragment.isVisible() && !fragment.isRemoving())) {
                dialog.show(transaction, tag);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    protected void setTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /** The title's size in sp. */
    protected void setHeadTitleSize(float sp) {
        if (titleView != null) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /** Tells the user what went wrong, in a toast. */
    public void showError(String message) {
        if (!TextUtils.isEmpty(message)) {
            android.widget.Toast.makeText(this, message, android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** The title's colour, a colour int. */
    protected void setHeadTitleColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    protected void setLeftIcon(Drawable drawable) {
        if (navIcon != null) {
            navIcon.setImageDrawable(drawable);
            navIcon.setScaleType(ImageView.ScaleType.FIT_START);
        }
    }

    public void setLeftIconVisibility(int visibility) {
        if (navIcon != null) {
            navIcon.setVisibility(visibility);
        }
    }

    public void setLeftButtonEnabled(boolean enabled) {
        if (leftHeadBtn != null) {
            leftHeadBtn.setEnabled(enabled);
        }
    }

    protected void setRightIcon(Drawable drawable) {
        if (rightIcon != null) {
            rightIcon.setImageDrawable(drawable);
        }
    }

    public void setRightIconVisibility(int visibility) {
        if (rightIcon != null) {
            rightIcon.setVisibility(visibility);
        }
    }

    protected void setRightText(CharSequence text) {
        if (rightTextView != null) {
            rightTextView.setText(text);
        }
    }

    /**
     * The value is taken in sp, so it follows the font scale.
     */
    protected void setRightTextSize(int sp) {
        if (rightTextView != null) {
            rightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        }
    }

    /**
     * Takes a color resource id, not a color int.
     */
    protected void setRightTextColor(int colorId) {
        if (rightTextView != null) {
            rightTextView.setTextColor(ContextCompat.getColor(this, colorId));
        }
    }

    /**
     * Takes a color state list resource, so the text can change color with pressed or disabled
     * state.
     */
    protected void setRightTextColorRes(int colorRes) {
        if (rightTextView != null) {
            rightTextView.setTextColor(ContextCompat.getColorStateList(this, colorRes));
        }
    }

    protected TextView getRightTextView() {
        return rightTextView;
    }

    protected void setLeftClickListener(View.OnClickListener listener) {
        if (leftHeadBtn != null) {
            leftHeadBtn.setOnClickListener(listener);
        }
    }

    /**
     * The same listener goes on both the button and the text view, so a tap on either one triggers
     * it.
     */
    protected void setRightClickListener(View.OnClickListener listener) {
        if (rightHeadBtn != null) {
            rightHeadBtn.setOnClickListener(listener);
        }

        if (rightTextView != null) {
            rightTextView.setOnClickListener(listener);
        }
    }

    protected void hideLogo() {
        if (logo != null) {
            logo.setVisibility(View.GONE);
        }
    }

    /**
     * resId must be a color resource.
     */
    protected void setTitleBarBackground(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    /**
     * Looked up once and cached. Returns null when the layout has no title_bar.
     */
    protected View getTitleBar() {
        if (titleBar == null) {
            titleBar = (ViewGroup) findViewById(R.id.title_bar);
        }
        return titleBar;
    }

    protected void setTitleTextColor(int color) {
        if (titleView != null) {
            titleView.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * Default tracking name. Subclasses override it to report a real page.
     */
    public String getPageName() {
        return getPageId();
    }

    /**
     * The page's tracking id. Subclasses override it to report a real page.
     */
    public String getPageId() {
        return "untracked_page";
    }

    public Tracker getTracker() {
        return tracker;
    }

    public AnalyticsTracker getStatsManager() {
        return statsManager;
    }

    @Override
    public void onTrackStart() {
    }

    @Override
    public Context getActivityContext() {
        return this;
    }

    @Override
    public void showProgress() {
        showProgressWithText("正在发送");
    }

    /**
     * Shares progressDialog with showProgressWithText. While it is showing, both calls do nothing.
     */
    public void showLoading() {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        try {
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
                // The layout is replaced after show, so it overrides the one ProgressDialog sets
                // up when first shown.
                progressDialog.setContentView(R.layout.progressbar_layout);
                ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_bar);
                Drawable progressDrawable = progressBar.getIndeterminateDrawable();
                DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(this, R.color.color_white));
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    /** The progress dialog with a text (see showProgressWithText). */
    public void showLoading(CharSequence text) {
        showProgressWithText(text);
    }

    public void showProgressBar() {
        showLoading();
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void showProgressWithText(CharSequence text) {
        if (null == progressDialog) {
            progressDialog = new ProgressDialog(this, R.style.ProgressDialogTheme);
            progressDialog.setCancelable(false);
        }
        try {
            // A call made while the dialog is already up does not update its text.
            if (!isFinishing() && !progressDialog.isShowing()) {
                progressDialog.show();
                progressDialog.setContentView(R.layout.progress_layout);
                TextView tv = (TextView) progressDialog.findViewById(R.id.progress_text);
                ProgressBar progressBar = (ProgressBar) progressDialog.findViewById(R.id.progress_bar);
                Drawable progressDrawable = progressBar.getIndeterminateDrawable();
                DrawableCompat.setTint(progressDrawable, ContextCompat.getColor(this, R.color.color_white));
                // Empty text keeps the default text from the layout.
                if (!TextUtils.isEmpty(text)) {
                    tv.setText(text);
                }
            }
        } catch (Exception e) {
            AppLogger.e(e.getMessage());
        }
    }

    @Override
    public void dismissProgress() {
        // Safe when no dialog was ever created.
        try {
            if (null != progressDialog && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        } catch (IllegalStateException e) {
            AppLogger.e(e.getMessage());
        }
    }

    @Override
    public void hideProgress() {
        dismissProgress();
    }

    public void hideLoading() {
        dismissProgress();
    }

    @Override
    public void onRetryClick() {

    }

    @Override
    public void onEmptyClick() {

    }


    protected void initGestureDetector() {
    }

    protected void initEvents() {
    }

    protected int getLayoutId() {
        return getContentViewLayoutId();
    }

    /**
     * The layout of a screen that sets itself up in initViews and initData rather than in
     * initGestureDetector and initEvents.
     */
    public int getContentViewLayoutId() {
        return 0;
    }

    public void initViews() {
    }

    public void initData() {
    }

    public Context getContext() {
        return this;
    }

    /**
     * Null is ignored, so an override of subscribeBus can return null to opt out. The container is
     * created on first use.
     */
    protected void addDisposable(Disposable disposable) {
        if (null == disposable) {
            return;
        }
        if (null == disposables) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    /**
     * Null events are dropped before onEvent. This subscription is separate from the login handler
     * set up in onCreate.
     */
    protected Disposable subscribeBus() {
        return EventBus.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (null != object) {
                    onEvent(object);
                }
            }
        });
    }

    protected void onEvent(Object event) {

    }

    /**
     * Events posted on the app's RxBus reach dealRxBusEvent on the main thread.
     */
    protected Disposable subscribeRxBus() {
        return EventBus2.getInstance().toObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object object) throws Exception {
                if (null != object) {
                    dealRxBusEventBase(object);
                    dealRxBusEvent(object);
                }
            }
        });
    }

    /** The title bar's back button (null when the layout has no title_bar). */
    public View getBackView() {
        return leftHeadBtn;
    }

    public void dealRxBusEvent(Object event) {
    }

    /**
     * Shows the dialog under its class name, in place of an earlier one of the same class.
     */
    public void showDialogFragment(DialogFragment dialogFragment) {
        try {
            String tag = dialogFragment.getClass().getSimpleName();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            androidx.fragment.app.Fragment prev = fragmentManager.findFragmentByTag(tag);
            if (prev != null) {
                transaction.remove(prev);
            }
            transaction.add(dialogFragment, tag);
            transaction.commitAllowingStateLoss();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing below Lollipop.
     */
    public void setNavigationBarColor2(int mInt) {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setNavigationBarColor(mInt);
        }
    }

    // The live and video screens' window calls
    /** The navigation bar in the given colour, as setNavigationBarColor2. */
    public void setNavigationBarColor(int color) {
        setNavigationBarColor2(color);
    }

    /** Keeps the screen on while this activity shows (live rooms, replays). */
    public void keepScreenOn() {
        getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes both bus subscriptions.
        if (null != disposables) {
            disposables.dispose();
        }
        if (null != unbinder) {
            unbinder.unbind();
        }
        dismissProgress();
        NetStateMonitor.getInstance().unregister(this);
        if (ConnectionChangedReceiver.getActivity() == this) {
            ConnectionChangedReceiver.setActivity(null);
        }
        // The tracking methods dereference statsManager without a check, so they must not run
        // after this.
        if (null != statsManager) {
            statsManager = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectionChangedReceiver.setActivity(this);
        // Despite its name, onTrackPause is what starts the page record on resume.
        if (!trackForbidden) {
            onTrackPause();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Despite its name, onTrackResume is what sends the page record on pause.
        onTrackResume();
    }

    protected String getObjectId() {
        return "";
    }

    protected String getEntityId() {
        return "";
    }

    @Override
    public void onTrackPause() {
        // pageStarted makes the start happen once per visible period. The object id is added only
        // when it is non-empty.
        if (!pageStarted) {
            ObjectInfo info = new ObjectInfo();
            if (!TextUtils.isEmpty(getObjectId())) {
                info.putObjectId(getObjectId());
            }
            statsManager.startPage(getPageName(), null, info);
            pageStarted = true;
        }
    }

    @Override
    public void onTrackResume() {
        if (pageStarted) {
            // Sends the page with its entity, object id and source. Clearing the flag lets the
            // next resume start a new record.
            statsManager.trackPage(getPageName(),
                    addSourceInfo(ObjectInfo.create(this)
                            .putEntity(getEntityId())
                            .putObjectId(getObjectId()))
            );
            pageStarted = false;
        }
    }

    @Override
    public void onTrackStop() {

    }

    public void pageBegin() {
        onTrackPause();
    }

    public void pageClose() {
        onTrackResume();
    }

    public void allowTrack() {
        trackForbidden = false;
    }

    public void forbidTrack() {
        trackForbidden = true;
    }

    protected ObjectInfo addSourceInfo(ObjectInfo objectInfo) {
        // "source" is added only when the "source_key" extra is non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("source_key"))) {
            objectInfo.put("source", getIntent().getStringExtra("source_key"));
        }
        return objectInfo;
    }

    public void goToLogin() {
        startActivity(LoginByPhoneActivity.createIntent(getActivityContext()));
    }

    public void initStatusBarColor() {
        applyStatusBar();
    }

    protected void applyStatusBar() {
        // A dark theme gets a translucent status bar. Otherwise it is reset to white.
        if (ThemeUtils.isDarkTheme()) {
            StatusBarHelper.setStatusBarColor(
                    this, ContextCompat.getColor(this, R.color.transparent_20)
            );
        } else {
            StatusBarHelper.resetStatusBarColor(this, Color.WHITE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Permissions4M gets the result before the framework's handling.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionHelper2.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // What a content page reports of the entity it shows, and the login it asks for.
    /** The type of the entity the page shows, as tracked. */
    public String getObjectType() {
        return "";
    }

    /** The title of the entity the page shows, as tracked. */
    public String getPageTitle() {
        return "";
    }

    /** The app index (entry scheme) the page's tracking carries. */
    public String getScheme() {
        return "";
    }

    /** Sends a logged-out user to the login screen. */
    public void showLogin() {
        com.selsavex.zixun.LoginHelper.startLogin(this, "");
    }

    // sweep: the RxBus handler every page of a flow shares, run before dealRxBusEvent.
    public void dealRxBusEventBase(Object event) {
    }

    /** Where the page was opened from, as tracked. */
    public String getObjectFrom() {
        return "";
    }
}
