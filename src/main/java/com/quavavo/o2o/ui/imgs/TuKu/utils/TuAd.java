/*
 * Stores the gallery's ad configuration as strings in Settings and reads it back as fastjson
 * objects; the static save methods write the big food ad and the JSON arrays for the MT and TT
 * lists. An instance serves one gallery type. reInsterAdIndex must run before instertAdList, since
 * it loads that type's array and resets the cursor. Each following call then places only the ads
 * not yet placed. Empty or unreadable saved JSON counts as no ads.
 */
package com.quavavo.o2o.ui.imgs.TuKu.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.ui.imgs.TuKu.model.IGalleryModel;
import com.quavavo.o2o.ui.imgs.TuKu.model.entity.GalleryEntity;

import java.util.List;

/**
 * The gallery's ads, as the ad configuration gives them (kept in Settings): the big image shown
 * after the last picture of a set, and the entries put into the picture (mt) and set (tt) lists,
 * each at its "index".
 */
public class TuAd {
    /** The img_state of a gallery entry that is an ad. */
    public static final int AD_STATE = 4;
    /**
     * Static switch shared by every instance. When false, instertAdList adds nothing, while the
     * cursor and the loaded array stay as they are.
     */
    public static boolean isInsertAd = true;
    private static final String KEY_FOOD = "tuku_ad_food";
    private static final String KEY_MT = "tuku_ad_mt";
    private static final String KEY_TT = "tuku_ad_tt";

    private final IGalleryModel.GalleryType type;
    private JSONArray ads;
    /**
     * Position in ads of the first ad not yet placed. Ads are placed in array order, so an ad
     * whose index lies beyond the list holds back every ad after it in the array.
     */
    private int nextAd = 0;

    public TuAd(IGalleryModel.GalleryType type) {
        this.type = type;
    }

    public static void saveAdFoodLink(String link, String imgUrl, String title) {
        JSONObject food = new JSONObject();
        food.put("hrefurl", link);
        food.put("img", imgUrl);
        food.put("tjjj", title);
        Settings.save(KEY_FOOD, food.toJSONString());
    }

    public static void saveMtAd(String json) {
        // Null is stored as an empty string, which reInsterAdIndex reads as no ads.
        Settings.save(KEY_MT, json == null ? "" : json);
    }

    public static void saveTtAd(String json) {
        Settings.save(KEY_TT, json == null ? "" : json);
    }

    private static JSONObject food() {
        String saved = Settings.read(KEY_FOOD, "");
        try {
            // A corrupt stored value is swallowed and treated like a missing one, so callers only
            // ever see null.
            return TextUtils.isEmpty(saved) ? null : JSON.parseObject(saved);
        } catch (Exception e) {
            return null;
        }
    }

    public boolean adFoodIsEmpty() {
        JSONObject food = food();
        return food == null || TextUtils.isEmpty(food.getString("img"));
    }

    public String getAdFoodLink() {
        JSONObject food = food();
        return food == null ? null : food.getString("hrefurl");
    }

    /** The big ad as the entry after the given last picture of a set. */
    public GalleryEntity createFoodAd(GalleryEntity last) {
        JSONObject food = food();
        if (food == null) {
            return null;
        }
        // The ad copies the set's type, id and picture count from the last picture and takes the
        // index one past it; a last index of 7 gives 8.
        return new GalleryEntity().setGalleryType(last.getGalleryType()).setId(last.getId())
                .setTitle(food.getString("tjjj")).setUrl(food.getString("hrefurl"))
                .setImg_url(food.getString("img")).setImg_num(last.getImg_num())
                .setIndex(last.getIndex() + 1).setImg_state(AD_STATE);
    }

    /** Starts the list's ads from the first again (a first page is loading). */
    public void reInsterAdIndex() {
        nextAd = 0;
        String saved = Settings.read(type == IGalleryModel.GalleryType.MT ? KEY_MT : KEY_TT, "");
        try {
            ads = TextUtils.isEmpty(saved) ? null : JSON.parseArray(saved);
        } catch (Exception e) {
            ads = null;
        }
    }

    /** Puts the ads whose index falls within the list into it, at their index. */
    public void instertAdList(List<GalleryEntity> data) {
        if (!isInsertAd || ads == null) {
            return;
        }
        while (nextAd < ads.size()) {
            JSONObject ad = ads.getJSONObject(nextAd);
            int at = ad.getIntValue("index");
            // An index equal to the size is allowed and appends. Each insertion grows the list by
            // one, so later indexes count the ads already placed. Example: a list of 20 with ads
            // at 5, 12 and 30 receives the first two (growing to 22), and the ad at 30 waits for a
            // call with a list of at least 30 entries.
            if (at > data.size()) {
                break;
            }
            data.add(at, new GalleryEntity().setGalleryType(type).setId(ad.getString("id"))
                    .setTitle(ad.getString("tjjj")).setUrl(ad.getString("hrefurl"))
                    .setImg_url(ad.getString("img")).setImg_num(1).setImg_state(AD_STATE));
            nextAd++;
        }
    }
}
