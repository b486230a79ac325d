package com.quavavo.o2o.optional;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.selsavex.blossom.ios_dialog.AlertDialog;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.controller.HandleUtil;

public class LaboratoryActivity extends HeadActivity {



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_laboratory);
        initBar();
        titleBar.setText("实验室");
        titleBack.setOnClickListener(new View.OnClickListener() {

                    public void onClick(View v) {
                        finish();
                    }
                });

        // replace rather than add keeps a single settings fragment in the container.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, new PrefFragment()).commit();
    }

    public static class PrefFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.pref_laboratory);

            // MAA
            CheckBoxPreference maaPreference = (CheckBoxPreference) findPreference("pref_optional_maa_enable");
            // The MAA switch is only usable when the MAA proxy class is on the classpath;
            // otherwise it is disabled and its summary says the plugin is not loaded.
            boolean isMaaEnable = isMaaEnable();
            maaPreference.setEnabled(isMaaEnable);
            if (!isMaaEnable) {
                maaPreference.setSummary("MAA 插件未加载");
            }

            // web view debug
            CheckBoxPreference webViewDebugPref = (CheckBoxPreference) findPreference("pref_optional_web_view_debug");
            // WebView contents debugging needs KITKAT or later, so on older devices the box is
            // forced unchecked and disabled, and no listener is attached.
            webViewDebugPref.setChecked(webViewDebugPref.isChecked() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
            webViewDebugPref.setEnabled(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                webViewDebugPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                    @Override
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // newValue arrives as a Boolean; going through its string form keeps this
                        // working for any value whose text is "true" or "false".
                        Boolean b = Boolean.valueOf(String.valueOf(newValue));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            // Applies the new setting to WebView right away instead of waiting for
                            // a restart.
                            WebView.setWebContentsDebuggingEnabled(b);
                        }
                        return true;
                    }
                });
            }

            // web view log level
            final ListPreference logLevelPref = (ListPreference) findPreference("pref_optional_web_view_log_level");
            logLevelPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // findIndexOfValue returns -1 for a value not in the entry list, which would
                    // throw here, so stored values must match the XML entries.
                    preference.setSummary(logLevelPref.getEntries()[logLevelPref.findIndexOfValue((String) newValue)]);
                    return true;
                }
            });
            // Calling the listener by hand fills in the summary for the current value on first
            // display, because the listener only runs on user changes.
            logLevelPref.getOnPreferenceChangeListener().onPreferenceChange(logLevelPref, Laboratory.getWebViewLogLevel(getActivity()));

            // web view auto destroy
            final ListPreference autoDestroyListPref = (ListPreference) findPreference("pref_optional_web_view_background_destroy_time");
            autoDestroyListPref.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    preference.setSummary(autoDestroyListPref.getEntries()[autoDestroyListPref.findIndexOfValue((String) newValue)]);
                    return true;
                }
            });
            // Same first-display summary as the log level; the default "1" must be one of the list
            // values.
            autoDestroyListPref.getOnPreferenceChangeListener().onPreferenceChange(autoDestroyListPref, Laboratory.getAutoDestroyWebViewTimeString(getActivity()));

            // url openner
            Preference urlOpenerPreference = (Preference) findPreference("pref_optional_network_diagnose");
            urlOpenerPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_laboratory_openurl, null);

                    final EditText etURL = (EditText) rootView.findViewById(R.id.et_url);
                    final CheckBox qjWebChk = (CheckBox) rootView.findViewById(R.id.chk_qj_webview);

                    new AlertDialog(getActivity()).builder()
                            .setContentView(rootView)
                            .setPositiveButton("打开", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String url = etURL.getText().toString();
                                    // An empty URL does nothing. When the box is checked the URL
                                    // goes to the in-app browser through an action intent,
                                    // otherwise HandleUtil decides how to open it.
                                    if (!TextUtils.isEmpty(url)) {
                                        if (qjWebChk.isChecked()) {
                                            Intent intent = new Intent("com.quavavo.o2o.action.webbrower");
                                            intent.putExtra("quavavo_webview_url", url);
                                            startActivity(intent);
                                        } else {
                                            HandleUtil.handUri(getActivity(), url);
                                        }
                                    }
                                }
                            })
                            .setNegativeButton("取消", null)
                            .show();


                    return true;
                }
            });

            // maa打开网络诊断
            Preference maaNetworkOpenner = (Preference) findPreference("pref_optional_maa_network_diagnose");
            maaNetworkOpenner.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    // The diagnose screen is loaded by name so the app still builds and runs
                    // without the MAA SDK; a missing class is only logged.
                    if (Laboratory.isMAAEnable(getActivity())) {
                        try {
                            Class<?> clazz = Class.forName("com.mato.sdk.proxy.MaaDiagnoseActivity");
                            Intent intent = new Intent(getActivity(), clazz);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            Log.e("Laboratory", e.getMessage(), e);
                        }
                    }

                    return true;
                }
            });
        }

        /**
         * Reports whether the MAA proxy class can be loaded, which means the plugin is packaged.
         */
        private boolean isMaaEnable() {
            boolean isMaaEnable;
            try {
                Class.forName("com.mato.sdk.proxy.Proxy");
                isMaaEnable = true;
            } catch (ClassNotFoundException e) {
                isMaaEnable = false;
            }
            return isMaaEnable;
        }
    }

}
