package com.quavavo.o2o.widget.citychange;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.quavavo.o2o.R;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.common.util.ImageUtil;
import com.quavavo.o2o.util.db.QuavavoDBHelper;

import java.util.List;

public class CityView {

    private CityItemView wv_city;

    private List<ItemBean> mData;
    public int screenheight;
    private View view;

    private boolean hasSelectTime;

    public void setView(View view) {
        this.view = view;
    }

    /**
     * @param view the view to set
     */
    public CityView(View view) {

        this.view = view;

        hasSelectTime = false;

        setView(view);
    }


    public boolean initCityPicker(Context context, DataManager dm, List<ItemBean> data, String city) {
        if (context == null) {
            throw new IllegalArgumentException("context most not be null.");
        }
        if (dm == null) {
            throw new IllegalArgumentException("DataManager most not be null.");
        }

        QuavavoDBHelper.getInstance();

        mData = data;
        if (mData != null && mData.size() > 0) {

            wv_city = (CityItemView) view.findViewById(R.id.items);
            //更改视图大小
            ImageUtil.resetViewSize(wv_city, dm.getDeviceWidth(context), 0);
            wv_city.setAdapter(new CityAdapter(mData));

            int textSize;
            // The loop does not stop on a match. When several entries match by id or title, the
            // last one becomes the current item.
            for (int i=0; i<mData.size(); i++){
                if (!TextUtils.isEmpty(city)) {
                    ItemBean entry = mData.get(i);
                    if(entry != null){
                        if(city.equals(entry.getId()) || city.equals(entry.getTitle()) ){
                            wv_city.setCurrentItem(i);
                        }
                    }
                }
            }
            if (hasSelectTime) {
                // Integer division floors screenheight/100 before scaling. Example: a height of
                // 1920 gives 19*4 = 76. hasSelectTime is only set false in this class, so the 4%
                // branch is the one taken.
                textSize = (screenheight / 100) * 3;
            } else {
                textSize = (screenheight / 100) * 4;
            }
            wv_city.TEXT_SIZE = textSize;

        } else {
            // An empty or null list shows a toast and returns false. wv_city and mData stay
            // unusable, so getSelectedItem must not be called afterwards.
            dm.showToast(R.string.no_address, false);
            return false;

        }

        return true;
    }
    public ItemBean getSelectedItem(){
        // This requires a successful initCityPicker first, or wv_city is null.
        return mData.get(wv_city.getCurrentItem());
    }
}
