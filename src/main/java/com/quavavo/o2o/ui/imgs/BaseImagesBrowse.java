package com.quavavo.o2o.ui.imgs;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsavex.image.loader.ImageLoader;
import com.selsavex.qopen.api.ApiResultListener;
import com.selsavex.qopen.api.QOpenResult;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.ApiClient;
import com.quavavo.o2o.common.AppConfig;
import com.quavavo.o2o.common.log.Logger;
import com.quavavo.o2o.common.util.DateUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.service.BackgroundTaskService;
import com.selsavex.android.track.Tracker;
import com.quavavo.o2o.init.LoadCollectTask;
import com.quavavo.o2o.ui.imgs.entity.ImageViewPagerEntity;
import com.quavavo.o2o.ui.login.SignInActivity;
import com.quavavo.o2o.ui.map.util.MapHelper;
import com.quavavo.o2o.ui.share.SharePop;
import com.quavavo.o2o.util.LoadingDialog;
import com.quavavo.o2o.widget.tip.TipView;

import java.io.File;
import java.util.HashMap;

/**
 * Base screen for paging through images, with favorite, share and save actions; subclasses supply
 * the views and data.
 */
public abstract class BaseImagesBrowse extends HeadActivity
{
  protected ImageView adImage;
  protected View backView;
  protected Bitmap bitmap;
  protected View bottomBar;
  protected View emptyView;
  protected ViewPager imagePager;
  protected TextView progressText;
  protected Button saveButton;
  protected View saveButtonLayout;
  protected View saveLayout;
  protected View shareView;
  protected TextView titleText;
  protected View titleLayout;
  protected TextView tagText;
  protected ImageView collectImage;
  private View guideView;
  protected AppConfig cacheStore;
  protected TipView toast;
  protected Button cancelButton;
  protected Activity hostActivity;
  protected volatile int currentIndex;
  protected ImageViewPagerEntity currentEntity;
  protected boolean firstLoad = true;
  /**
   * Favorites are kept as a single string of "key," entries (an image URL or an id); membership
   * tests search for key plus the comma.
   */
  protected StringBuffer favoriteIds = new StringBuffer();
  BroadcastReceiver collectReceiver = new BroadcastReceiver()
  {
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      if (intent != null)
      {
        String data = intent.getStringExtra("cache.collect.key.DATA");
        // A broadcast replaces the whole in-memory favorites string; a null extra throws here.
        BaseImagesBrowse.this.favoriteIds = new StringBuffer(data);
      }
    }
  };
  protected LoadingDialog progressDialog;

  @Override
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_images_browse);
    this.toast = new TipView(this.activity);
    this.cacheStore = AppConfig.getInstance();
    // The favorites cache key is "cache.collect.key" followed by the user id, so each user has
    // separate favorites.
    this.favoriteIds = new StringBuffer(this.cacheStore.getString("cache.collect.key" + this.cacheStore.getString("id")));
    this.hostActivity = this;
    this.titleLayout = findViewById(R.id.title_layout);
    this.collectImage = ((ImageView)findViewById(R.id.images_collect));
    this.shareView = findViewById(R.id.images_share);
    this.backView = findViewById(R.id.images_back);
    this.titleText = ((TextView)findViewById(R.id.images_title));
    this.imagePager = ((ViewPager)findViewById(R.id.images_viewPage));
    this.emptyView = findViewById(R.id.layout_not_data);
    this.bottomBar = findViewById(R.id.ll_bm_bt);
    this.progressText = ((TextView)findViewById(R.id.tv_progres));
    this.tagText = ((TextView)findViewById(R.id.tv_tag));
    this.saveLayout = findViewById(R.id.rl_image_save);
    this.cancelButton = ((Button)findViewById(R.id.bt_Cancel));
    this.saveButton = ((Button)findViewById(R.id.bt_image_save));
    this.saveButtonLayout = findViewById(R.id.ll_save_button);
    this.adImage = ((ImageView)findViewById(R.id.img_ad_img));
    this.guideView = findViewById(R.id.tv_img_collection_guide);
    this.guideView.setVisibility(View.GONE);
    // The action is the package name with the suffix appended directly, with no separator.
    LocalBroadcastManager.getInstance(this).registerReceiver(this.collectReceiver, new IntentFilter(getPackageName() + "cache.collect.key.receiver"));
    BackgroundTaskService.scheduleTask(getApplicationContext(), LoadCollectTask.class, null);
    initViews();
    // initViews runs before initData, so subclasses can bind data to views that already exist.
    initData();
    this.adImage.setVisibility(View.GONE);
    String prefix = this.cacheStore.getCityTag();
    // The key has the form prefix-OtherBlock-1476; the ad is shown only if a cached JSON entry is
    // found.
    String adJson = this.cacheStore.getString(prefix + "-" + "OtherBlock" + "-" + 1476);
    if (!TextUtils.isEmpty(adJson))
    {
      Advertising advertising;
      try
      {
        advertising = JSON.parseObject(adJson, Advertising.class);
      }
      catch (Exception e)
      {
        e.printStackTrace();
        // On malformed ad JSON, the rest of onCreate is skipped and the ad stays hidden.
        return;
      }
      if ((advertising != null) && (!TextUtils.isEmpty(advertising.getImg())))
        ImageLoader.load(this, advertising.getImg(), this.adImage, 0, new AdImageLoadCallback(this));
    }
  }

  protected abstract void initData();

  protected abstract void initViews();

  @Override
  protected void onDestroy()
  {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(this.collectReceiver);
    // The cache is written and a sync started only when the favorites differ from the stored
    // value.
    if (!this.favoriteIds.toString().equals(this.cacheStore.getString("cache.collect.key" + this.cacheStore.getString("id"))))
    {
      HashMap values = new HashMap();
      values.put("cache.collect.key" + this.cacheStore.getString("id"), this.favoriteIds.toString());
      this.cacheStore.saveMap(values);
      BackgroundTaskService.scheduleTask(getApplicationContext(), LoadCollectTask.class, null);
    }
    // The toast is released and set to null here, so showToast after this point falls into its
    // catch block.
    MapHelper.release(this.toast);
    this.toast = null;
    super.onDestroy();
  }

  public final void showSaveResult(boolean success)
  {
    if (success)
    {
      this.saveButtonLayout.setVisibility(View.GONE);
      this.toast.setResultMessage("图片保存成功", R.drawable.success_70);
    }
    else
    {
      this.toast.setResultMessage("保存失败", R.drawable.fail_70);
    }
    this.toast.show();
    this.saveLayout.setVisibility(View.GONE);
  }

  public final void hideTitleBar()
  {
    this.titleLayout.setVisibility(View.GONE);
    this.bottomBar.setVisibility(View.GONE);
  }

  public final void showTitleBar()
  {
    this.titleLayout.setVisibility(View.VISIBLE);
    this.bottomBar.setVisibility(View.VISIBLE);
  }

  /**
   * Shares once the image has loaded; type 1 uses the MT link, and any other type uses the TT
   * link.
   */
  protected final void shareImage(final Activity activity, final View anchor, final ImageViewPagerEntity entity, final int type)
  {
    ImageLoader.load(activity, entity.getImageUrl(), null, new ImageLoader.BitmapFileCallback()
    {
      @Override
      public final void onLoaded(Bitmap loadedBitmap, String path)
      {
        SharePop shareDialog = new SharePop(activity);
        String link;
        if (type == 1)
          link = entity.getMtLink();
        else
          link = entity.getTtLink();
        shareDialog.setData(null, "在乐筑发现这张装修效果图非常赞，分享给小伙伴们~", link, entity.getImageUrl(), "Images");
        Logger.info("share", link);
        // An in-memory bitmap takes priority; the file path is used only if it names an existing
        // file.
        if (loadedBitmap != null)
          shareDialog.setBitmap(loadedBitmap);
        else if ((!TextUtils.isEmpty(path)) && (new File(path).exists()))
          shareDialog.setImagePath(path);
        shareDialog.show(anchor);
      }

      @Override
      public final void onLoaded(boolean success, Bitmap loadedBitmap)
      {
      }
    });
  }

  /**
   * An entity counts as a favorite if either its id or its image URL is followed by a comma
   * somewhere in the list.
   */
  protected final void updateFavoriteState(ImageViewPagerEntity entity)
  {
    if ((this.favoriteIds.length() <= 0) || ((this.favoriteIds.indexOf(entity.getId() + ",") < 0) && (this.favoriteIds.indexOf(entity.getImageUrl() + ",") < 0)))
    {
      entity.setFavorite(false);
      return;
    }
    entity.setFavorite(true);
  }

  /**
   * Toggles the favorite state on the server; users who are not logged in are sent to sign in and
   * nothing else happens.
   */
  protected final void toggleFavorite(Activity activity, final ImageViewPagerEntity entity, final int type, final FavoriteListener listener)
  {
    if (!this.cacheStore.isLoggedIn())
    {
      activity.startActivity(new Intent(activity, SignInActivity.class));
    }
    else
    {
      HashMap<String, String> eventParams = new HashMap<>();
      String body = "";
      // Type 1 is a single picture keyed by its image URL; types 2 and 3 are albums keyed by their
      // link. Any other type sends an empty body.
      switch (type)
      {
      case 1:
        eventParams.put("button_id", "MT");
        body = entity.isFavorite() ? buildRemoveFavoriteJson(entity.getImageUrl(), false)
                : buildCollectJson(entity.getId(), entity.getLink(), entity.getImageUrl(), false);
        break;
      case 2:
      case 3:
        eventParams.put("button_id", 2 == type ? "TT" : "GZT");
        body = entity.isFavorite() ? buildRemoveFavoriteJson(entity.getLink(), true)
                : buildCollectJson(entity.getId(), entity.getLink(), entity.getImageUrl(), true);
        break;
      default:
        break;
      }
      // The analytics event records the intended action, based on the state before the toggle.
      if (entity.isFavorite())
        Tracker.trackUserAction("Images_cancel_img", eventParams);
      else
        Tracker.trackUserAction("Images_collect_img", eventParams);
      try
      {
        // A dialog that is already open is dismissed before being shown again; failures while
        // showing it are ignored.
        if (this.progressDialog == null)
          this.progressDialog = new LoadingDialog(activity);
        else if (this.progressDialog.isShowing())
          this.progressDialog.dismiss();
        this.progressDialog.show();
      }
      catch (Throwable ignored)
      {
      }
      ApiClient.request(activity, "zx/v2/tuku", body, new ApiResultListener<JSONObject>()
      {
        @Override
        public final void onResult(QOpenResult<JSONObject> result)
        {
          try
          {
            if ((BaseImagesBrowse.this.progressDialog != null) && (BaseImagesBrowse.this.progressDialog.isShowing()))
              BaseImagesBrowse.this.progressDialog.dismiss();
            if ((result.success()) && (!TextUtils.isEmpty(result.rawResponse)))
            {
              JSONObject response = JSON.parseObject(result.rawResponse);
              Logger.debug(BaseImagesBrowse.this.TAG, result.rawResponse);
              String statusCode = response.getString("statusCode");
              // Which branch runs depends on the pre-toggle state, because setFavorite is called
              // only after a successful result.
              if (!entity.isFavorite())
              {
                // A response with msg "already" is treated as a successful collect.
                if ((!"0000".equals(statusCode)) && (!"already".equals(response.getString("msg"))))
                {
                  BaseImagesBrowse.this.showToast("收藏图片失败!", false);
                }
                else
                {
                  BaseImagesBrowse.this.showToast("收藏图片成功!", true);
                  entity.setFavorite(true);
                  listener.onFavoriteChanged(true);
                  switch (type)
                  {
                  case 1:
                    // Single pictures are stored by image URL and albums by id, matching the
                    // checks in updateFavoriteState.
                    BaseImagesBrowse.this.favoriteIds.append(entity.getImageUrl()).append(",");
                    break;
                  case 2:
                  case 3:
                    BaseImagesBrowse.this.favoriteIds.append(entity.getId()).append(",");
                    break;
                  default:
                    break;
                  }
                }
              }
              else if ("0000".equals(statusCode))
              {
                BaseImagesBrowse.this.showToast("取消收藏图片成功!", true);
                entity.setFavorite(false);
                listener.onFavoriteChanged(false);
                switch (type)
                {
                case 1:
                  int urlIndex = BaseImagesBrowse.this.favoriteIds.indexOf(entity.getImageUrl() + ",");
                  if (urlIndex >= 0)
                    BaseImagesBrowse.this.favoriteIds.delete(urlIndex, entity.getImageUrl().length() + urlIndex);
                  break;
                case 2:
                case 3:
                  int idIndex = BaseImagesBrowse.this.favoriteIds.toString().indexOf(entity.getId() + ",");
                  if (idIndex >= 0)
                    BaseImagesBrowse.this.favoriteIds.delete(idIndex, entity.getId().length() + idIndex);
                  break;
                default:
                  break;
                }
              }
              else
              {
                BaseImagesBrowse.this.showToast("取消图片收藏失败!", false);
              }
            }
            else
            {
              Logger.debug(BaseImagesBrowse.this.TAG, "favorite error");
              if (entity.isFavorite())
                BaseImagesBrowse.this.showToast("取消图片收藏失败(" + result.responseCode + ")", false);
              else
                BaseImagesBrowse.this.showToast("收藏图片失败(" + result.responseCode + ")", false);
            }
          }
          catch (Throwable throwable)
          {
            throwable.printStackTrace();
            Logger.error(BaseImagesBrowse.this.TAG, throwable.getMessage(), throwable);
            if (entity.isFavorite())
              BaseImagesBrowse.this.showToast("取消图片收藏失败!", false);
            else
              BaseImagesBrowse.this.showToast("收藏图片失败!", false);
          }
        }
      }, JSONObject.class, false);
    }
  }

  private String buildCollectJson(String classId, String tukuUrl, String picUrl, boolean isAlbum)
  {
    JSONObject json = new JSONObject();
    json.put("m", "jia");
    json.put("tuku_userid", this.cacheStore.getString("id"));
    json.put("tuku_username", this.cacheStore.getString("login_name"));
    json.put("classid", classId);
    json.put("tuku_url", tukuUrl);
    json.put("pic_url", picUrl);
    if (isAlbum)
    {
      json.put("c", "piclist_new_tags");
      json.put("a", "collect_qopen");
      json.put("from", "java");
      // For albums, new_tuji is a timestamp down to the millisecond.
      json.put("new_tuji", DateUtil.format(System.currentTimeMillis(), "yyyyMMddHHmmssSSS"));
    }
    else
    {
      json.put("c", "contentlist_new");
      json.put("a", "picture_save_qopen");
      json.put("from", "single_pic");
      // isAlbum is always false in this branch, so is_radio is always "0".
      json.put("is_radio", isAlbum ? "1" : "0");
      json.put("ck_value", "0");
    }
    return json.toJSONString();
  }

  private String buildRemoveFavoriteJson(String url, boolean isAlbum)
  {
    JSONObject json = new JSONObject();
    json.put("m", "jia");
    // c is "contentlist_new" for both removal actions; only a and the URL field differ.
    json.put("c", "contentlist_new");
    if (isAlbum)
    {
      json.put("a", "remove_tuji_favorite_qopen");
      json.put("tuku_url", url);
      json.put("from", "java");
    }
    else
    {
      json.put("a", "remove_pic_favorite_qopen");
      json.put("pic_url", url);
      json.put("from", "java");
    }
    json.put("userid", this.cacheStore.getString("id"));
    return json.toJSONString();
  }

  /**
   * Errors are swallowed so that a toast released in onDestroy cannot crash late callbacks.
   */
  protected final void showToast(String message, boolean success)
  {
    try
    {
      int icon = 0;
      if (success)
        icon = R.drawable.arrow_refresh_ok;
      this.toast.setMessage(message, icon);
      this.toast.show();
    }
    catch (Exception ignored)
    {
    }
  }

  public static abstract interface FavoriteListener
  {
    public abstract void onFavoriteChanged(boolean favorite);
  }
}
