package com.selsavex.zixun.fragment.user;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selsavex.zixun.AppUpdater;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.BaseFragment;
import com.selsavex.zixun.CommunityNavigator;
import com.selsavex.zixun.LoginEvent;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.Logger;
import com.selsavex.zixun.PushLoginHelper;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserSession;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.VersionCheckCallback;
import com.selsavex.zixun.VersionPresenter;
import com.selsavex.zixun.lab.LabActivity;
import com.selsavex.zixun.model.VersionBean;
import com.selsavex.zixun.model.user.ResumeDeliveryBean;
import com.selsavex.zixun.model.usercenter.ForemanInfoBean;
import com.selsavex.zixun.model.usercenter.KolInfoBean;
import com.selsavex.zixun.share.SharePop;
import com.selsavex.zixun.ui.AccountManagerActivity;
import com.selsavex.zixun.ui.dialog.NewVersionDialogFragment;
import com.selsavex.zixun.ui.login.phone.LoginByPhoneActivity;
import com.selsavex.zixun.ui.settings.PrivacySettingActivity;
import com.selsavex.zixun.util.ForemanInfoManager;
import com.selsavex.zixun.util.KolInfoManager;
import com.selsavex.zixun.util.UpdateCheckManager;
import com.selsavex.zixun.widget.ZXWebView;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Settings screen: cache size and clearing, logout, version check, notification permission state,
 * and foreman and KOL certification entries that need a logged-in user.
 */
public class SettingFragment extends BaseFragment implements
        UpdateCheckManager.UpdateCheckCallback,
        VersionCheckCallback {
    @BindView(R.id.layout_item_logout)
    public LinearLayout layoutItemLogout;
    @BindView(R.id.tv_version_desc)
    public TextView tvVersionDesc;
    @BindView(R.id.tv_auth_desc)
    public TextView tvAuthDesc;
    @BindView(R.id.tv_kol_auth_desc)
    public TextView tvKolAuthDesc;
    @BindView(R.id.tv_pms_desc)
    public TextView tvPmsDesc;
    @BindView(R.id.tv_hint_msg_notice)
    public TextView tvHintMsgNotice;
    @BindView(R.id.pms_arrow)
    public ImageView pmsArrow;
    @BindView(R.id.tv_red_point)
    public TextView tvRedPoint;
    @BindView(R.id.tv_cache_size)
    public TextView tvCacheSize;
    @BindView(R.id.tv_resume_delivery)
    public TextView tvResumeDelivery;
    @BindView(R.id.v_divider_resume_delivery)
    public View vDividerResumeDelivery;
    @BindView(R.id.layout_item_resume_delivery)
    public View layoutItemResumeDelivery;
    public boolean pendingKolOpen = false;

    public VersionPresenter versionPresenter;
    public Unbinder unbinder;
    public String foremanUrl;
    public String kolUrl;
    public String versionMessage;
    public VersionBean versionBean;
    public int pendingLoginAction;

    @Override
    public String getPageName() {
        return "page_wojia_settings";
    }

    /**
     * A login event marks a pending KOL open; updateKolInfo acts on it only if the KOL entry was
     * the one that sent the user to log in.
     */
    @Override
    public void dealRxBusEvent(Object o) {
        if (o instanceof LoginEvent) {
            final LoginEvent vm = (LoginEvent) o;
            if (vm.isLogin()) {
                // Only reached when isLogin() is true, so this always sets the flag to true.
                pendingKolOpen = vm.isLogin();
                layoutItemLogout.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void initData() {
        tvVersionDesc.setText("v4.1.2");
        versionPresenter = new VersionPresenter(this);
        versionPresenter.loadVersion();
    }

    public final void initView(View v) {
        layoutItemLogout.setVisibility(UserSession.isLoggedIn() ? View.VISIBLE : View.GONE);
        // Size is in bytes; 3,670,016 bytes shows as "3.50M". An empty or zero-size cache shows
        // "0M" without formatting.
        final long size = ImageFileUtils2.getFolderSize(new File(AppSettings.getCacheDir()));
        String cache = "0";
        if (size > 0) {
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数
            // The float cast keeps the fraction; long division would truncate 1.5 MB to 1.
            cache = df.format((float) size / 1024 / 1024);//返回的是String类型的
        }
        tvCacheSize.setText(cache + "M");
    }

    @OnClick({R.id.heade_left_img, R.id.layout_item_clean_cache, R.id.layout_item_logout, R.id.layout_item_score, R.id.layout_item_privacy,
            R.id.layout_item_share, R.id.layout_item_version,
            R.id.layout_item_pms,
            R.id.layout_about_dalderix, R.id.layout_feedback, R.id.layout_join_us, R.id.layout_item_edit_self_data, R.id.layout_item_foreman, R.id.layout_item_kol, R.id.layout_item_nola, R.id.layout_item_resume_delivery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_about_dalderix:
                CommunityNavigator.navigateTo(getActivity(), "https://h5.home-portal.example/user/about/");
                break;
            case R.id.layout_feedback:
                //意见反馈
                CommunityNavigator.navigateTo(getActivity(), "http://news.home-portal.example/page/tousu.html");
                break;
            case R.id.layout_join_us:
                CommunityNavigator.navigateTo(getActivity(), "http://news.home-portal.example/zx/page/zhaoshang");
                break;
            case R.id.heade_left_img:
                getActivity().finish();
                break;
            case R.id.layout_item_clean_cache:
                //清除缓存
                ZXWebView webView2 = new ZXWebView(getActivity());
                webView2.onResume();
                webView2.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView2.clearHistory();
                webView2.clearCache(true);
                webView2.clearFormData();
                webView2.onPause();
                webView2.destroy();

                // File deletion runs off the main thread; the UI update is posted back through
                // headerLayout because views may only be touched on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        ImageFileUtils2.deleteFolder(new File(AppSettings.getCacheDir()));
                        if (headerLayout != null) {
                            // The one-second delay lets the clear settle before the label is reset
                            // to "0M". If headerLayout is null, no label reset or toast happens.
                            headerLayout.postDelayed(() -> updateCacheSize(), 1000);
                        }
                    }

                    private void updateCacheSize() {
                        // The views may already be unbound by onDestroy by the time this runs,
                        // hence the null check.
                        if (tvCacheSize != null) tvCacheSize.setText("0M");
                        ToastUtils3.show("清理成功");
                    }

                }.start();
                break;
            case R.id.layout_item_logout:
                logout(true);
                break;
            case R.id.layout_item_privacy:
                //隐私设置
                startActivity(PrivacySettingActivity.Companion.newIntent(getContext()));
                break;
            case R.id.layout_item_score:
                // Opening the store link throws when no app handles the market scheme; the
                // exception is logged and the tap does nothing.
                try {
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.error(TAG, e.getMessage(), e);
                }
                break;
            case R.id.layout_item_share:
                SharePop sharePop = new SharePop(getActivity(), R.mipmap.ic_launcher);
                sharePop.setData(null, null, null, null, TAG, null);
                sharePop.show(view);
                break;
            case R.id.layout_item_version:
                // A null versionBean means no check result has arrived; versionMessage holds the
                // failure or up-to-date text, or is still null if neither callback has run.
                if (versionBean == null) {
                    ToastUtils3.show(versionMessage);
                } else if (versionBean.getHasNew()) {
                    final NewVersionDialogFragment fragment = NewVersionDialogFragment.Companion.newInstance(versionBean);
                    fragment.setListener(new NewVersionDialogFragment.DialogListener() {
                        @Override
                        public void onUpdate() {
                            AppUpdater.update(getContext());
                        }

                        @Override
                        public void onDismiss() {

                        }
                    });
                    fragment.show(getChildFragmentManager(), "new_version_dialog");
                } else {
                    ToastUtils3.show("当前已是最新版本了哦！");
                }
                break;
            case R.id.layout_item_pms:
                // Opens this app's system details page so the user can enable notifications; when
                // they are already enabled the tap does nothing.
                if (!PushLoginHelper.Companion.isEnabled()) {
                    final Intent intent = new Intent();
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    startActivity(intent);
                }
                break;
            case R.id.layout_item_edit_self_data:
                if (UserSession.isLoggedIn()) {
                    AccountManagerActivity.start(getContext());
                } else {
                    // Remembers which entry asked for login; 1 is the profile entry and 2 is the
                    // KOL entry, which updateKolInfo checks after login.
                    pendingLoginAction = 1;
                    LoginHelper.toLogin(getContext(), "");
                }
                break;
            case R.id.layout_item_foreman:
                if (UserSession.isLoggedIn()) {
                    // The URL arrives asynchronously from loadForemanInfo; until then a wait
                    // message is shown instead of opening an empty page.
                    if (TextUtils.isEmpty(foremanUrl)) {
                        ToastUtils3.show("获取认证页面，请稍后访问。");
                    } else {
                        CommunityNavigator.navigateTo(getContext(), foremanUrl);
                    }
                } else {
                    startActivity(LoginByPhoneActivity.createIntent(getContext()));
                }
                break;
            case R.id.layout_item_kol:
                final ObjectInfo objectInfo = new ObjectInfo();
                objectInfo.putObjectId(getPageName());
                tracker.track("setting_kol_click", objectInfo);
                if (UserSession.isLoggedIn()) {
                    if (TextUtils.isEmpty(kolUrl)) {
                        ToastUtils3.show("获取认证页面，请稍后访问。");
                    } else {
                        CommunityNavigator.navigateTo(getContext(), kolUrl);
                    }
                } else {
                    pendingLoginAction = 2;
                    LoginHelper.toLogin(getContext(), "");
                }
                break;
            case R.id.layout_item_nola:
                CommunityNavigator.navigateTo(getContext(), "http://m.partner-portal.example/pages/cooperation/cooperation");
                break;
            case R.id.layout_item_resume_delivery:
                // The tag is the link set in showResumeDelivery; the row is hidden when the link
                // is empty.
                CommunityNavigator.navigateTo(getContext(), (String) layoutItemResumeDelivery.getTag());
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params in the root of the layout file are not
        // applied against a container.
        rootView = inflater.inflate(R.layout.fragment_setting, null);
        // Binding must come before initHeader, initView and initData because they all use the
        // bound views.
        unbinder = ButterKnife.bind(this, rootView);
        initHeader(rootView);
        initView(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Views are unbound only in onDestroy, so async callbacks arriving after that find null
        // fields; the null checks in those callbacks depend on this.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Permission state, update status and certification info are refreshed on each return, for
     * example after the user comes back from system settings or login.
     */
    @Override
    public void onResume() {
        super.onResume();
        refreshPmsState();
        checkUpdate();
        loadForemanInfo();
        loadKolInfo();
    }

    @Override
    public void goBack() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void dismissProgress() {
    }

    @Override
    public void onRequestFailed() {
        versionMessage = "检查更新失败";
        if (tvRedPoint != null) {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onVersionReceived(VersionBean versionBean) {
        this.versionBean = versionBean;
        if (tvRedPoint != null) {
            tvRedPoint.setVisibility(versionBean.getHasNew() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void initHeader(View root) {
        super.initHeader(root);
        headerRight.setVisibility(View.VISIBLE);
        headerTitle.setText("设置");
        // A long press on the title is the only way shown here to reach the lab screen.
        headerTitle.setLongClickable(true);
        headerTitle.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                startActivity(new Intent(getActivity(), LabActivity.class));
                return true;
            }
        });
    }

    @Override
    public void onResponseError() {
        versionMessage = "当前已是最新版本了哦！";
        // Like the other version callbacks, this one guards against the view already being
        // unbound.
        if (tvRedPoint != null) {
            tvRedPoint.setVisibility(View.GONE);
        }
    }

    public final void refreshPmsState() {
        if (PushLoginHelper.Companion.isEnabled()) {
            tvPmsDesc.setText("已开启");
            pmsArrow.setVisibility(View.GONE);
            tvHintMsgNotice.setVisibility(View.GONE);
        } else {
            tvPmsDesc.setText("去开启");
            pmsArrow.setVisibility(View.VISIBLE);
            tvHintMsgNotice.setVisibility(View.VISIBLE);
        }
    }

    public final void loadForemanInfo() {
        ForemanInfoManager.Companion.getInstance().fetchForemanInfo(this::updateForemanInfo);
    }

    public final void loadKolInfo() {
        KolInfoManager.Companion.getInstance().fetchKolInfo(this::updateKolInfo);
    }

    private void updateForemanInfo(ForemanInfoBean bean) {
        if (bean != null) {
            foremanUrl = bean.getUrl();
            if (tvAuthDesc != null) {
                tvAuthDesc.setText(bean.getAuth());
            }
        }
    }

    private void updateKolInfo(KolInfoBean bean) {
        if (bean != null) {
            kolUrl = bean.getUrl();
            if (tvKolAuthDesc != null) {
                tvKolAuthDesc.setText(bean.getAuth());
            }

            // Both conditions are needed: a login alone must not open the page unless the KOL
            // entry started that login. Clearing the flag first keeps the page from opening again
            // on a later refresh.
            if (pendingKolOpen && pendingLoginAction == 2) {
                pendingKolOpen = false;
                CommunityNavigator.navigateTo(getContext(), kolUrl);
            }
        }
    }

    @Override
    public void showResumeDelivery(ResumeDeliveryBean bean) {
        // The row is shown only when a non-empty link exists. Otherwise the tag is set to an empty
        // string so a stale link from an earlier call cannot be opened.
        if (bean != null && !TextUtils.isEmpty(bean.getLink())) {
            vDividerResumeDelivery.setVisibility(View.VISIBLE);
            layoutItemResumeDelivery.setVisibility(View.VISIBLE);
            layoutItemResumeDelivery.setTag(bean.getLink());
            tvResumeDelivery.setText(bean.getTitle());
        } else {
            vDividerResumeDelivery.setVisibility(View.GONE);
            layoutItemResumeDelivery.setVisibility(View.GONE);
            layoutItemResumeDelivery.setTag("");
        }
    }

    public final void checkUpdate() {
        UpdateCheckManager.Companion.getInstance().enqueueCheck(this);
    }
}
