package com.quavavo.o2o.index.main;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.common.WebBrowserFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * Hosts an IMCLFragment and rebuilds it when the stored city tag differs from the one it was last
 * shown for.
 */
public class MCLFragment extends Fragment {

    private String cityTag;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mcl, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (cityTag == null && savedInstanceState != null)
            cityTag = savedInstanceState.getString("CITY_TAG");
        String ct = DataManager.getInstance(getActivity()).readCityTag();
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.mcl_fragment);
        // cityTag is null on first creation, so a fresh child is made then; ct must be non-null
        // here or equals throws.
        if (fragment == null || !ct.equals(cityTag)) {
            fragment = new IMCLFragment();
            fragment.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(R.id.mcl_fragment, fragment).commit();
        }
        cityTag = ct;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("CITY_TAG", cityTag);
        super.onSaveInstanceState(outState);
    }

    public static class IMCLFragment extends WebBrowserFragment {

        private final static String TAG = IMCLFragment.class.getSimpleName();

        @Override
        public void onResume() {
            super.onResume();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // After recreation the URL and title come from saved state rather than arguments, so
            // the button choice below is not recomputed or tracked again.
            if (savedInstanceState != null) {
                baseUrl = savedInstanceState.getString("BASE_URL");
                title = savedInstanceState.getString("SAVED_TITLE");
                initUrl = savedInstanceState.getString("INIT_URL");
                htmlTitleEnable = savedInstanceState.getBoolean("html_title_enable",true);

            } else {
                Log.d(TAG, "start url pr");
                String url = getArguments().getString("quavavo_webview_url");
                if (TextUtils.isEmpty(url))
                    url = UrlProvider.getUrlForMCL();
                String[] split;
                // The URL may hold two comma-separated variants: the first for a city with no
                // recorded actions, the second once its action count is positive. For "a,b" with
                // count 3, baseUrl is "b" and button_id "2".
                if (!TextUtils.isEmpty(url) && url.contains(","))
                    split = url.split(",");
                else
                    split = new String[]{url};
                // The count key is per city, e.g. the city tag followed by "_action_count"; it
                // defaults to 0.
                long actionCount = Settings.readLong(dataManager.readCityTag() + "_action_count", 0);
                HashMap<String, String> attr;
                if (actionCount > 0) {
                    if (split.length >= 2) {
                        baseUrl = split[1];
                        attr = new HashMap<>();
                        attr.put("button_id", "2");

                    } else {
                        baseUrl = split[0];
                        attr = new HashMap<>();
                        attr.put("button_id", "1");

                    }
                } else {
                    baseUrl = split[0];
                    attr = new HashMap<>();
                    attr.put("button_id", "1");
                }
                Tracker.trackUserAction("index_tab_buy_material", attr);
                title = getArguments().getString("quavavo_title");
                htmlTitleEnable = getArguments().getBoolean("html_title_enable",true);
                initUrl = baseUrl;
                Log.d(TAG, "end url pr");
            }
            // Falls back to a fixed default title when none was saved or passed.
            if (TextUtils.isEmpty(title))
                title = "\u9f50\u5bb6";
        }

    }
}
