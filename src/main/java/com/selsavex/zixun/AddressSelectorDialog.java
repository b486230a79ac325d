/*
 * Thin wrapper over CityPickerDialog.showDialog with the Dialog style. The chosen province, city
 * and district are joined with single spaces, so A, B and C give "A B C", and the code argument is
 * dropped.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.quavavo.o2o.R;
import com.quavavo.o2o.widget.CityPickerDialog;

/**
 * Picks a province, city and district on the app's area wheels ({@link CityPickerDialog}) and hands
 * them to the listener as one text, "省 市 区" (space separated).
 */
public final class AddressSelectorDialog {

    public interface OnAddressSelectListener {
        void setCityArea(String cityArea);
    }

    private AddressSelectorDialog() {
    }

    public static void show(Activity activity, OnAddressSelectListener listener) {
        CityPickerDialog.showDialog(activity, R.style.Dialog, "",
                (province, city, country, countryCode) -> listener.setCityArea(province + " " + city + " " + country));
    }
}
