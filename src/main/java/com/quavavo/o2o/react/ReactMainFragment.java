/*
 * Builds a new root view each time the fragment's view is created and starts component "main" on
 * the shared instance manager, with the city tag and name read from DataManager as launch options;
 * onDestroyView unmounts it.
 */
package com.quavavo.o2o.react;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.ReactRootView;
import com.quavavo.o2o.common.DataManager;

/**
 * The home tab as the React Native component "main", when the laboratory switch turns it on.
 */
public class ReactMainFragment extends Fragment {
    private ReactRootView rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = new ReactRootView(getActivity());
        // The city is read only here, so a later change of city reaches the component only when
        // the view is rebuilt.
        Bundle options = new Bundle();
        options.putString("cityTag", DataManager.getInstance().readCityTag());
        options.putString("cityName", DataManager.getInstance().readCityName());
        rootView.startReactApplication(ReactHostHolder.getInstance(getActivity().getApplication())
                .getReactNativeHost().getReactInstanceManager(), "main", options);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView.unmountReactApplication();
    }
}
