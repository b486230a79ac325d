/*
 * Builder stores the module name and JSON params as strings in the fragment's arguments, which
 * Android keeps across recreation. onCreateView makes a ReactRootView, turns the params into a
 * Bundle with toBundle and starts the module on the helper's ReactInstanceManager. onDestroyView
 * unmounts it, so every new view starts the app again.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.facebook.react.ReactRootView;
import com.quavavo.o2o.react.ReactHostHolder;

import java.util.Iterator;

import org.json.JSONObject;

/**
 * One React Native page (its module name) in a fragment, started on the helper's host with the
 * builder's params as its launch options.
 */
public class RnFragment extends Fragment {

    private static final String ARG_MODULE = "rn_module";
    private static final String ARG_PARAMS = "rn_params";

    private ReactHostHolder helper;
    private ReactRootView rootView;

    /**
     * The helper is not saved in the arguments, so after the system recreates the fragment it is
     * null, and onCreateView falls back to RNManager's helper.
     */
    public void setHelper(ReactHostHolder helper) {
        this.helper = helper;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = new ReactRootView(getContext());
        if (helper == null) {
            helper = RNManager.getInstance().getHelper();
        }
        // A fragment made without the Builder has no arguments, so the module name passed on is
        // null.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        rootView.startReactApplication(helper.getReactInstanceManager(), args.getString(ARG_MODULE), toBundle(args.getString(ARG_PARAMS)));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (rootView != null) {
            // Unmounting detaches the React app from the view being destroyed; clearing the field
            // leaves the next onCreateView to make a new one.
            rootView.unmountReactApplication();
            rootView = null;
        }
    }

    private static Bundle toBundle(String json) {
        Bundle bundle = new Bundle();
        if (json == null) {
            return bundle;
        }
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                Object value = object.opt(key);
                // Integer is tested before Number, so whole numbers that fit an int stay ints.
                // Other numbers are stored as doubles: 3000000000, a Long, becomes 3.0E9.
                if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Number) {
                    bundle.putDouble(key, ((Number) value).doubleValue());
                } else if (value != null && value != JSONObject.NULL) {
                    bundle.putString(key, value.toString());
                }
            }
        } catch (org.json.JSONException e) {
            // Params that are not a JSON object start the page without options.
        }
        return bundle;
    }

    public static class Builder {

        private final String moduleName;
        private JSONObject params;

        public Builder(String moduleName) {
            this.moduleName = moduleName;
        }

        public Builder setParams(JSONObject params) {
            this.params = params;
            return this;
        }

        public RnFragment build() {
            RnFragment fragment = new RnFragment();
            Bundle args = new Bundle();
            args.putString(ARG_MODULE, moduleName);
            if (params != null) {
                // toBundle parses this text back. With no params the key is absent, and the page
                // gets an empty Bundle.
                args.putString(ARG_PARAMS, params.toString());
            }
            fragment.setArguments(args);
            return fragment;
        }
    }
}
