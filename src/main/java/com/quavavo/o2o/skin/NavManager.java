package com.quavavo.o2o.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.common.qopenengine.IOUtil;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.SmartLoader;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.model.main.NavBean;
import com.quavavo.o2o.util.NavSelectorUtil;
import com.quavavo.o2o.widget.BadgeView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 导航栏管理器
 * <p>
 * 实现对导航栏的初始化，默认数据获取，服务端数据解析和徽标数据处理
 * </p>
 *
 *
 */
public class NavManager {

    private static NavManager instance;
    public static final String TAG = NavManager.class.getSimpleName();
    private SharedPreferences sp;
    private SharedPreferences.Editor spe;
    private Context mContext;
    private List<NavBean> mCachedNav = null;
    private Map<String, BadgeView> mBadgeViewList;

    private static Object lock = new Object();

    /**
     * Both the method monitor and lock guard creation, so there is a single instance; init must
     * still be called before the other methods.
     */
    public static synchronized NavManager getInstance() {
        synchronized (lock) {
            if (instance == null)
                instance = new NavManager();
        }
        return instance;
    }

    /**
     * 对NavManager做初始化设置
     *
     * @param context 默认上下文环境
     */
    public void init(Context context) {
        mContext = context;
        //初始化属性
        sp = mContext.getSharedPreferences("app_config", Context.MODE_PRIVATE);
        spe = sp.edit();
        mBadgeViewList = new HashMap<>();
        // Loads the asset defaults once, while mCachedNav is still null, so later
        // getDefaultNavData calls return the cache.
        mCachedNav = getDefaultNavData();
    }

    /**
     * 读取配置
     *
     * @param key 配置的键
     * @return 对应键获得的配置
     */
    private String getProperty(String key) {
        return sp.getString(key, "");
    }

    /**
     * 保存配置
     *
     * @param key   设置的键
     * @param value 设置的值
     */
    private void putProperty(String key, String value) {
        spe.putString(key, value);
        spe.commit();
    }

    /**
     * 默认配置导航栏信息，定制导航栏选项卡
     * @return 所有选项卡
     */
    public synchronized List<NavBean> getDefaultNavData() {
        // A cached list that is non-empty is returned as the same object, so sorting in getNavData
        // reorders the cached list in place.
        if (mCachedNav != null && !mCachedNav.isEmpty()) {
            return mCachedNav;
        }
        ByteArrayOutputStream bos = null;
        try {
            bos = new ByteArrayOutputStream();
            IOUtil.copyStream(mContext.getResources().getAssets().open("quavavo/nav.json"), bos);
            return JSON.parseArray(new String(bos.toByteArray(), "UTF-8"), NavBean.class);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtil.safeClose(bos);
        }
        // Returns null when the asset cannot be read; callers must handle a null list.
        return null;
    }

    /**
     * 导航栏数据，已保存服务端配置时优先使用服务端数据
     */
    public synchronized List<NavBean> getNavData() {
        List<NavBean> navigation = getDefaultNavData();
        try {
            String update = getProperty("before.update.navigation");
            String navs = getProperty("before.updated.framework.data");
            // Server data is used only when the flag parses to true and saved JSON exists; a parse
            // failure falls back to the defaults.
            if (!TextUtils.isEmpty(update) && Boolean.valueOf(update) && !TextUtils.isEmpty(navs)) {
                navigation = JSON.parseArray(navs, NavBean.class);
            }
        } catch (Throwable throwable) {
            Log.e(TAG, "" + throwable.getMessage());
        }
        if (navigation != null && !navigation.isEmpty()) {
            // Ascending by position; equal positions keep their order because Collections.sort is
            // stable.
            Collections.sort(navigation, new Comparator<NavBean>() {
                @Override
                public int compare(NavBean lhs, NavBean rhs) {
                    return lhs.getPosition() > rhs.getPosition() ? 1 : lhs.getPosition() < rhs.getPosition() ? -1 : 0;
                }
            });
        }
        return navigation;
    }

    /**
     * 保存服务端导航栏配置信息
     * @param navigationData 服务端配置json
     */
    public void setNavData(final String navigationData) throws Exception {

        List<NavBean> navs = JSON.parseArray(navigationData, NavBean.class);
        if (navs == null || navs.isEmpty()) {
            Log.e(TAG, "data parsed to json is null.");
            // An empty or unparsable payload is rejected before anything is saved, so the
            // previously stored configuration stays in place.
            throw new IllegalArgumentException("");
        }
        putProperty("before.updated.framework.data", navigationData);
        // The flag is set to true optimistically; any icon download failure later turns it back to
        // false, so getNavData falls back to the defaults.
        putProperty("before.update.navigation", "true");

        for (final NavBean nav : navs) {
            /**
             * 加载导航普通和选中后图标
             */
            SmartLoader.loadIcon(mContext, nav.getNormal(), new SmartLoader.SmartListener() {
                @Override
                public void onResponse(boolean isSuccess, Bitmap response) {
                    Log.d("MA", "download nav icon " + nav.getNormal() + " " + isSuccess);
                    if (!isSuccess) {
                        putProperty("before.update.navigation", "false");
                    }
                }
            });

            SmartLoader.loadIcon(mContext, nav.getSelected(), new SmartLoader.SmartListener() {
                @Override
                public void onResponse(boolean isSuccess, Bitmap response) {
                    Log.d("MA", "download nav icon " + nav.getSelected() + " " + isSuccess);
                    if (!isSuccess) {
                        putProperty("before.update.navigation", "false");
                    }
                }
            });
        }
    }

    /**
     * 获取导航栏中每个选项卡View
     */
    public View getItemView(int index, NavBean navBean) {
        View itemView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.item_main_nav, null);
        // A synchronous load is used, so this method should not run where blocking is not allowed;
        // null results are replaced below with bundled icons per tab index.
        Bitmap normal = SmartLoader.syncLoad(navBean.getNormal());
        Bitmap selected = SmartLoader.syncLoad(navBean.getSelected());
        //本地兜底
        switch (index) {
            case 0: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_normal);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.home_active);
                }
                break;
            }
            case 1: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zhuangxiu);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.zhuangxiu2);
                }
                break;
            }
            case 2: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.material1);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.material2);
                }
                break;
            }
            case 3: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_normal);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.school_active);
                }
                break;
            }
            case 4: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.me_normal);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.me_active);
                }
                break;
            }
            //Default 容错
            default: {
                if (normal == null) {
                    normal = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.me_normal);
                }
                if (selected == null) {
                    selected = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.me_active);
                }
            }
        }

        ImageView itemIcon = (ImageView) itemView.findViewById(R.id.itemIcon);
        itemIcon.setImageDrawable(NavSelectorUtil.getDrawableSelector(
                new BitmapDrawable(mContext.getResources(), normal)
                , new BitmapDrawable(mContext.getResources(), selected)));

        TextView itemTextView = (TextView) itemView.findViewById(R.id.itemText);
        if (!TextUtils.isEmpty(navBean.getTitle())) {
            itemTextView.setText(navBean.getTitle());
            itemTextView.setTextColor(
                    NavSelectorUtil.getColorsSelector(navBean.getNormalColor(), navBean.getSelectedColor()));
            itemTextView.setVisibility(View.VISIBLE);
        } else {
            itemTextView.setVisibility(View.GONE);
        }

        BadgeView bv = new BadgeView(mContext, itemView.findViewById(R.id.badge));
        bv.setBackgroundResource(R.drawable.dian);
        // 5dp converted to pixels and rounded; at density 2.0 this gives (int)(10.5) = 10 px.
        int padding = (int) (5 * mContext.getResources().getDisplayMetrics().density + 0.5f);
        bv.setBadgeMargin(0, 2);
        bv.setHeight(padding);
        bv.setWidth(padding);
        // Keyed "nav-" plus the index; inflating the same index again replaces the earlier badge.
        mBadgeViewList.put("nav-" + index, bv);
        return itemView;
    }

    public Map<String, BadgeView> getBadgeViews() {
        return mBadgeViewList;
    }

}
