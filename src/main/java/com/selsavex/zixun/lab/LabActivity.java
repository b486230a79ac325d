package com.selsavex.zixun.lab;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.google.zxing.client.android.CaptureActivity;
import com.selsavex.zixun.ActivityStack;
import com.selsavex.zixun.ClipboardUtils;
import com.selsavex.zixun.MoorImHelper;
import com.selsavex.zixun.JsonUtils;
import com.selsavex.zixun.LoginHelper;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.PermissionHelper2;
import com.selsavex.zixun.PermissionRequest;
import com.selsavex.zixun.Router;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.ui.TestActivity;
import com.selsavex.zixun.ui.home.HomeActivity;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Debug lab screen; lifecycle methods wrap the super calls in ActivityInfo trace start and end
 * calls.
 */
@Instrumented
public class LabActivity extends AppCompatActivity implements PermissionHelper2.PermissionCallbacks {

    /**
     * Pins fontScale to 1 so the system font size setting does not resize this screen's text.
     */
    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            DisplayMetrics metrics = resources.getDisplayMetrics();
            float fontScale = 1f;
            if (configuration.fontScale != fontScale) {
                configuration.fontScale = fontScale;
                // From N_MR1 on, a configuration context supplies the resources, and scaledDensity
                // is set to density times 1, matching the fixed scale.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                    Context configurationContext = createConfigurationContext(configuration);
                    resources = configurationContext.getResources();
                    metrics.scaledDensity = metrics.density * configuration.fontScale;
                } else {
                    // Older releases update the shared Resources in place.
                    resources.updateConfiguration(configuration, metrics);
                }
            }
        }

        return resources;
    }
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
	// The trace brackets super.onCreate and setContentView so the timing includes layout
	// inflation.
	ActivityInfo.startTraceActivity(LabActivity.this.getClass().getName());
	super.onCreate(savedInstanceState);
	setContentView(R.layout.activity_lab);
    ActivityInfo.endTraceActivity(LabActivity.this.getClass().getName());
    }
	
    @Override
    public void finish() {
	super.finish();
	ActivityInfo.finishActivity(LabActivity.this.getClass().getName());
    }

    @Override
    public void onPause() {
	ActivityInfo.pauseActivity(LabActivity.this.getClass().getName());
	super.onPause();
    ActivityInfo.endPauseActivity(LabActivity.this.getClass().getName());
    }

    @Override
    public void onRestart() {
	ActivityInfo.onReStartTrace(LabActivity.this.getClass().getName());
	super.onRestart();
    ActivityInfo.endReStartTrace(LabActivity.this.getClass().getName());
    }

    @Override
    public void onResume() {
	ActivityInfo.resumeActivity(LabActivity.this.getClass().getName());
	super.onResume();
    ActivityInfo.endResumeTrace(LabActivity.this.getClass().getName());
    }

    @Override
    public void onStart() {
	ActivityInfo.onStartTrace(LabActivity.this.getClass().getName());
	super.onStart();
    ActivityInfo.endStartTrace(LabActivity.this.getClass().getName());
    }

    @Override
    public void onStop() {
	// Only the end of stop is reported, after super runs.
	super.onStop();
	ActivityInfo.stopActivity();
    }

    /**
     * Runs under permission request code 158; on denial the denied handler below reacts.
     */
    @PermissionRequest(158)
    public void init7MoorIm() {
        MoorImHelper.initIm(this);
    }
    
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Do nothing.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        MoorImHelper.onPermissionsDenied(requestCode, perms, this, this);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The super call runs first; ImHelper then gets every result, whatever the request code.
        MoorImHelper.onActivityResult(requestCode, resultCode, data, this, this);
    }
    
    /**
     * Preference screen from R.xml.lab; clicks and changes are handled by the key strings shown
     * below.
     */
    public static class LabFragment extends PreferenceFragment implements
            Preference.OnPreferenceClickListener, Preference.OnPreferenceChangeListener {

        public final void copyToClipboard(String text) {
            ClipboardUtils.INSTANCE.copy(getActivity(), text);
            ToastUtils3.showToast("已复制到剪贴板");
        }
        
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            String key = preference.getKey();
            switch (key) {
                // The value is a Boolean because the preference is a switch; the API exists only
                // from KITKAT, so older devices skip it.
                case "lab_webView_debug": {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        WebView.setWebContentsDebuggingEnabled((Boolean) newValue);
                    }
                    break;
                }
            }
            
            // Returning true lets the preference store the new value, which isWebViewDebugEnabled
            // reads later.
            return true;
        }

        @Override
        public boolean onPreferenceClick(Preference preference) {
            switch (preference.getKey()) {
                case "lab_test": {
                    Intent intent = new Intent(getActivity(), TestActivity.class);
                    startActivity(intent);
                    return true;
                }

                case "lab_scanner": {
                    // Square scan area at 75% of screen width, for example 1080 px wide gives 810
                    // by 810.
                    int scannerSize = Math.round(
                            getResources().getDisplayMetrics().widthPixels * 0.75f);
                    Intent intent = CaptureActivity.createIntent(getActivity(),
                            scannerSize, scannerSize, true);
                    // Request code 999 must match the check in onActivityResult.
                    startActivityForResult(intent, 999);
                    return true;
                }

                case "lab_other_did": {
                    copyToClipboard("DeviceId:" + UserManager.getDeviceId());
                    return true;
                }

                case "lab_other_gtid": {
                    copyToClipboard("ClientId:" + UserManager.getClientId());
                    return true;
                }

                case "lab_other_sign": {
                    copyToClipboard("App Sign MD5:" + JsonUtils.getAppSignMd5());
                    return true;
                }

                case "lab_other_push_token": {
                    copyToClipboard("PushToken:" + UserManager.getPushToken());
                    return true;
                }

                case "lab_clean_install_flag": {
                    PreferenceManager.getDefaultSharedPreferences(getActivity())
                            .edit()
                            .remove("__APP__INSTALL__REPORTED__")
                            .apply();
                    ToastUtils3.showToast("标志已清除");
                    return true;
                }
                
                case "lab_7m_tester": {
                    // The cast assumes this fragment is hosted by LabActivity.
                    openCustomerChatFor((LabActivity) getActivity());
                    
                    return true;
                }
            }

            // Unknown keys return false so default preference handling still runs.
            return false;
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            // A canceled scan or other request code goes to super; an empty result is ignored.
            if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
                String link = data.getStringExtra(Intent.EXTRA_TEXT);
                if (TextUtils.isEmpty(link)) {
                    return;
                }

                Router.openLink(getActivity(), link);
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            // Every key looked up below must exist in R.xml.lab, since findPreference would return
            // null.
            addPreferencesFromResource(R.xml.lab);

            findPreference("lab_scanner").setOnPreferenceClickListener(this);
            findPreference("lab_test").setOnPreferenceClickListener(this);

            findPreference("lab_webView_debug").setOnPreferenceChangeListener(this);
            findPreference("lab_webView_debug").setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);

            findPreference("lab_other_did").setOnPreferenceClickListener(this);
            findPreference("lab_other_did").setSummary(UserManager.getDeviceId());

            findPreference("lab_other_gtid").setOnPreferenceClickListener(this);
            findPreference("lab_other_gtid").setSummary(UserManager.getClientId());

            findPreference("lab_clean_install_flag").setOnPreferenceClickListener(this);

            findPreference("lab_other_sign").setOnPreferenceClickListener(this);
            findPreference("lab_other_sign").setSummary(JsonUtils.getAppSignMd5());

            findPreference("lab_other_push_token").setOnPreferenceClickListener(this);
            findPreference("lab_other_push_token").setSummary(UserManager.getPushToken());
            
            findPreference("lab_7m_tester").setOnPreferenceClickListener(this);
        }
    }
    
    public static boolean isWebViewDebugEnabled() {
        return PreferenceManager.getDefaultSharedPreferences(MyApp.getContext())
                .getBoolean("lab_webView_debug", false);
    }
    
    public static void openCustomerChatFor(LabActivity activity) {
        activity.openCustomerChat();
    }
    
    public final void openCustomerChat() {
        // Logged-in users chat from the top activity; nothing opens if the stack is empty.
        if (UserManager.isLoggedIn()) {
            Activity topActivity = ActivityStack.getInstance().getTopActivity();
            if (topActivity != null) {
                MoorImHelper.startChat(topActivity, this);
            }
        } else {
            // Logged-out users open the chat room from HomeActivity when it is on the stack,
            // otherwise from this activity.
            Activity homeActivity = ActivityStack.getInstance().getActivity(HomeActivity.class);
            if (homeActivity == null) {
                LoginHelper.openChatRoom(this, "", "customer_service_chatroom");
            } else {
                LoginHelper.openChatRoom(homeActivity, "", "customer_service_chatroom");
            }
        }
    }
}
