package com.quavavo.o2o.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavavo.o2o.R;

/**
 * 选择城市对话框
 *
 */
public class CityPickerDialog {


    /**
     * Wheel adapter over a cursor with "name" and "code" columns; every read repositions the
     * shared cursor.
     */
    static class AreasAdapter implements WheelPicker.Adapter {

        private int nameIndex;
        private int codeIndex;
        private Cursor mCursor;

        public AreasAdapter(Cursor cursor) {
            mCursor = cursor;
            nameIndex = mCursor.getColumnIndex("name");
            codeIndex = mCursor.getColumnIndex("code");
        }


        public int getCount() {
            return mCursor.getCount();
        }

        public String getText(int position) {
            mCursor.moveToPosition(position);
            return mCursor.getString(nameIndex);
        }

        public String getCode(int position) {
            mCursor.moveToPosition(position);
            return mCursor.getString(codeIndex);
        }

        /**
         * Returns 0 when the code is not found, so an unknown code selects the first row. code
         * must not be null.
         */
        public int getIndexByCode(String code) {
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (code.equals(getCode(i)))
                    return i;
            }
            return 0;
        }

        /**
         * The cursor is closed only when this adapter is finalized, not when the wheel swaps to a
         * new adapter.
         */
        protected void finalize() throws Throwable {
            if (mCursor != null)
                mCursor.close();
            super.finalize();
        }
    }

    @SuppressLint("ViewConstructor")
    static class CityPicker extends FrameLayout implements WheelPicker.OnItemSelectedListener {


        WheelPicker leftPicker;
        WheelPicker centerPicker;
        WheelPicker rightPicker;


        /**
         * Builds three cascading wheels: province, then city, then district, preselected from
         * areaCode.
         */
        public CityPicker(Context context, String areaCode) {
            super(context);
            LayoutInflater.from(context).inflate(R.layout.content_city_picker, this, true);

            leftPicker = (WheelPicker) findViewById(R.id.main_wheel_left);
            centerPicker = (WheelPicker) findViewById(R.id.main_wheel_center);
            rightPicker = (WheelPicker) findViewById(R.id.main_wheel_right);

            leftPicker.setOnItemSelectedListener(this);
            centerPicker.setOnItemSelectedListener(this);
            // The wheel references must be bound before this call, which reads and fills them.
            setProvinceData(areaCode);

            WheelPicker main_wheel_center = (WheelPicker) findViewById(R.id.main_wheel_center);
            main_wheel_center.setvIndicator(3);
        }


        /**
         * Codes are matched by prefix: the first 3 characters give the province, the first 5 the
         * city, and the full code of at least 7 characters the district.
         */
        private void setProvinceData(String areaCode) {
            Uri uri = Uri.parse("content://com.quavavo.o2o/provinces");
            String names[] = new String[]{"code", "name", "parent"};
            Cursor cursor = getContext().getContentResolver().query(uri, names, null, null, null);
            AreasAdapter adapter = new AreasAdapter(cursor);
            leftPicker.setAdapter(adapter);//省级数据设置


            if (TextUtils.isEmpty(areaCode) || areaCode.length() < 3) {
                leftPicker.setSelectedItemPosition(0);//设置默认省级
                // Assumes the provinces query returns at least one row, since getCode(0) is read
                // at once.
                setCityData(adapter.getCode(0), null);
            } else {
                int sIndex = adapter.getIndexByCode(areaCode.substring(0, 3));
                leftPicker.setSelectedItemPosition(sIndex);
                setCityData(adapter.getCode(sIndex), areaCode);
            }
        }


        private void setCityData(String provinceCode, String areaCode) {
            Uri uri = Uri.parse("content://com.quavavo.o2o/children/" + provinceCode);
            String names[] = new String[]{"code", "name", "parent"};
            Cursor cursor = getContext().getContentResolver().query(uri, names, null, null, null);
            AreasAdapter adapter = new AreasAdapter(cursor);
            centerPicker.setAdapter(adapter);//市级数据设置

            if (TextUtils.isEmpty(areaCode) || areaCode.length() < 5) {
                centerPicker.setSelectedItemPosition(0);//设置默认市级
                setCountryData(adapter.getCode(0), null);
            } else {
                int sIndex = adapter.getIndexByCode(areaCode.substring(0, 5));
                centerPicker.setSelectedItemPosition(sIndex);
                setCountryData(adapter.getCode(sIndex), areaCode);
            }
        }

        private void setCountryData(String cityCode, String countryCode) {
            Uri uri = Uri.parse("content://com.quavavo.o2o/children/" + cityCode);
            String names[] = new String[]{"code", "name", "parent"};
            Cursor cursor = getContext().getContentResolver().query(uri, names, null, null, null);
            AreasAdapter adapter = new AreasAdapter(cursor);
            rightPicker.setAdapter(adapter);

            if (TextUtils.isEmpty(countryCode) || countryCode.length() < 7) {
                rightPicker.setSelectedItemPosition(0);//设置默认区县级
            } else {
                int sIndex = adapter.getIndexByCode(countryCode);
                rightPicker.setSelectedItemPosition(sIndex);
            }
        }

        /**
         * Only the left and center wheels register this listener; a province change reloads both
         * cities and districts through setCityData.
         */
        public void onItemSelected(WheelPicker picker, Object data, int position) {
            if (picker.getId() == R.id.main_wheel_left) {
                //设置市级数据
                AreasAdapter adapter = (AreasAdapter) picker.getAdapter();
                String code = adapter.getCode(position);
                setCityData(code, null);
            } else if (picker.getId() == R.id.main_wheel_center) {
                AreasAdapter adapter = (AreasAdapter) picker.getAdapter();
                String code = adapter.getCode(position);
                setCountryData(code, null);
            }
        }

        public String getProvince() {
            return leftPicker.getAdapter().getText(leftPicker.getCurrentItemPosition());
        }

        public String getCity() {
            return centerPicker.getAdapter().getText(centerPicker.getCurrentItemPosition());
        }

        public String getCountry() {
            return rightPicker.getAdapter().getText(rightPicker.getCurrentItemPosition());
        }

        public String getCountryCode() {
            return ((AreasAdapter) rightPicker.getAdapter()).getCode(rightPicker.getCurrentItemPosition());
        }
    }

    public interface CityPickerListener {
        void onCityPicked(String province, String city, String country, String countryCode);
    }


    /**
     * The dialog fills the screen width. listener is called after dismiss with the current wheel
     * values and must not be null.
     */
    public static void showDialog(Activity context, int theme, String areaCode, final CityPickerListener listener) {
        final Dialog dialog = new Dialog(context, theme);
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
        final CityPicker cityPicker = new CityPicker(context, areaCode);
        dialog.setContentView(cityPicker, param);

        View okButton = cityPicker.findViewById(R.id.okButton);
        okButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();

                listener.onCityPicked(cityPicker.getProvince(), cityPicker.getCity(), cityPicker.getCountry(), cityPicker.getCountryCode());
            }
        });
        View negativeButton = cityPicker.findViewById(R.id.negativeButton);
        negativeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
