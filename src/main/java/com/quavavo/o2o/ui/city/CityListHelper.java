package com.quavavo.o2o.ui.city;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.quavavo.o2o.model.CityInfo;
import com.quavavo.o2o.pinyin.PinyinHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 城市解析工具类，提供解析城市数据列表的方法, 并同时重新设置groupName和pinyin
 */
public class CityListHelper {

    public static interface OnParsedListener {
        public void onParsed(List<CityInfo> cityList);
    }

    /**
     * 构造函数
     * @param ctx 当前Activity或者其它Context的上下文
     */
    public CityListHelper(Context ctx) {
        mContext = ctx;
    }

    /**
     * Parses on a background thread and posts the result to the main thread; with a null listener
     * no work is done at all.
     */
    public void parseData(final List<CityInfo> list, final OnParsedListener listener) {
        Thread task = new Thread(new Runnable(){
            @Override
            public void run() {
                if(null != listener) {
                    final List<CityInfo> res = parseData(list);
                    new Handler(Looper.getMainLooper()).post(new Runnable(){
                        @Override
                        public void run() {
                            listener.onParsed(res);
                        }
                    });
                }
            }
        }, "thread-city-compositor");
        task.start();
    }

    /**
     * Mutates the given items in place, setting pinyin and group name, and returns them in the
     * same order in a new list; a null input gives an empty list.
     */
    public List<CityInfo> parseData(final List<CityInfo> list) {
        List<CityInfo> mSortList = new ArrayList<>();
        if (null != list) {
            for (int i = 0; i < list.size(); i++) {
                CityInfo item = list.get(i);

                String pinyin = item.getAlias();

                // The alias wins over computed pinyin; an empty result falls back to "#" so
                // substring(0, 1) below never fails.
                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = PinyinHelper.exec(mContext, item.getAreaname(), "#");
                }

                if (TextUtils.isEmpty(pinyin)) {
                    pinyin = "#";
                }

                item.setPinyin(pinyin);

                // 取出拼音首字母
                String sort = pinyin.substring(0, 1).toUpperCase();

                // 正则表达式，判断首字母是否是英文字母
                if (sort.matches("[A-Z]")) {
                    // Letters A to Z become their own group, e.g. pinyin "beijing" gives "B";
                    // anything else goes to "#".
                    item.setGroupName(sort.toUpperCase());
                } else {
                    item.setGroupName("#");
                }

                mSortList.add(item);
            }
        }

        return mSortList;
    }

    private Context mContext;
}
