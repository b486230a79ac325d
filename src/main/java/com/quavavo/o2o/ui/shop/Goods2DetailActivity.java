package com.quavavo.o2o.ui.shop;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.common.DataManager;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.GoodsHistoryAdapter;
import com.quavavo.o2o.adapter.pager.ImagePagerAdapter;
import com.quavavo.o2o.dialog.CustomDialog;
import com.quavavo.o2o.image.ImageLoader;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.log.StatLog;
import com.quavavo.o2o.model.Shop;
import com.quavavo.o2o.model.order.OrderService;
import com.quavavo.o2o.model.sales.ItemBase;
import com.quavavo.o2o.model.sales.ItemImage;
import com.quavavo.o2o.model.shop.CityShippingFee;
import com.quavavo.o2o.model.shop.GoodAppraisal;
import com.quavavo.o2o.thread.parent.RequestTask;
import com.quavavo.o2o.ui.common.QJWebView;
import com.quavavo.o2o.ui.login.LoginActivity;
import com.quavavo.o2o.ui.login.LoginSwitchActivity;
import com.quavavo.o2o.ui.me.MyShoppingCarttActivity;
import com.quavavo.o2o.ui.common.QJScrollView;
import com.quavavo.o2o.ui.share.SharePop;
import com.selsavex.zixun.DensityUtil;
import com.quavavo.o2o.common.util.NetUtil;
import com.quavavo.o2o.util.PriceUtils;
import com.quavavo.o2o.util.Screen;
import com.quavavo.o2o.widget.PlusAndMinusLayout;
import com.quavavo.o2o.widget.TimeTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */

public class Goods2DetailActivity extends HeadActivity implements View.OnClickListener {

    public final String TAG = "GoodsDetailActivity";

    public final String itemDetailUrlPrefix = "http://h5.mall.example/brand/item_detail/";

    /* 控件 */
    private ViewPager imageViewPager;// 图片滚动控件

    private ViewGroup pageIndicatorLayout;// 索引圆点layout

    private TextView nameText;// 商品名称

    TextView priceText;// 价格

    TextView discountText;// 折扣

    TimeTextView countDownView;// 时间倒计时

    private View callServiceView;// 电话

    private View addToCartView;

    private View reserveView;

    private View shoppingView;

    PlusAndMinusLayout countLayout;

    private TextView marketPriceText;// 市场价格

    TextView inStoreCountText;// 库存

    Activity activity;

    private View statusOverlayView;// 商品状态

    private TextView statusText;

    QJScrollView scrollWebView;

    private RelativeLayout shareLayout;

    @LayoutView(R.id.include_good_text_info)
    View orderInfoView;

    // 转向评价页
    @LayoutView(R.id.goods_detail_affix_pingjia)
    private View appraisalView;

    @LayoutView(R.id.goods_detail_affix_pj_pinglunshu)
    private TextView appraisalCountText;

    @LayoutView(R.id.goods_detail_affix_pj_gengduo_pj)
    private View appraisalMoreView;

    @LayoutView(R.id.goods_detail_affix_pj_name)
    private TextView appraisalNameText;

    @LayoutView(R.id.goods_detail_affix_pj_level)
    private RatingBar appraisalRatingBar;

    @LayoutView(R.id.goods_detail_affix_pj_date)
    private TextView appraisalDateText;

    @LayoutView(R.id.goods_detail_affix_pj_content)
    private TextView appraisalContentText;

    // 足迹
    @LayoutView(R.id.goods_detail_affix_zuji)
    private View historyView;

    @LayoutView(R.id.goods_history_list)
    private RecyclerView historyList;

    // 转向商店页
    @LayoutView(R.id.goods_detail_affix_dianpu)
    private View shopView;

    @LayoutView(R.id.goods_detail_affix_dp_ico)
    private ImageView shopLogoImage;

    @LayoutView(R.id.goods_detail_affix_dp_name)
    private TextView shopNameText;

    @LayoutView(R.id.goods_detail_affix_dp_kb_xl_pl)
    private TextView shopRatingText;

    @LayoutView(R.id.goods_detail_affix_peisong)
    private View shippingView;

    @LayoutView(R.id.goods_detail_affix_ps_city)
    TextView shippingCityText;

    @LayoutView(R.id.goods_detail_affix_ps_yunfei)
    TextView shippingFeeText;

    @LayoutView(R.id.viewBottom)
    private View bottomView;

    /* 数据 */
    ItemBase item;// 商品实体

    boolean isSpecialPrice = false;// 是否是特价

    ArrayList<GoodAppraisal> appraisalList = new ArrayList<GoodAppraisal>();// 评论

    Shop shop = null;// 店铺实体

    private List<ItemBase> historyItems;// 历史商品

    int[] statusFlags = new int[]{0, 0, 0, 0};// 四个按钮是否显示的标记

    Map<String, String> provinceMap = new HashMap<String, String>();// 省列表

    List<String> cityNames = new ArrayList<String>();// 省份名字

    Map<String, CityShippingFee> cityShippingFees = new LinkedHashMap<String, CityShippingFee>();

    List<String> cityList = new ArrayList<String>();

    private int currentPosition = 0;
    long lastUpdateTime = 0;
    ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    String countDownEndTime = "0";// 倒计时结束时间
    String priceString;// 价格
    private String nowPriceString = "";// 现在获取的价格
    private String marketPriceString = "";// 保存市场价格
    int itemId;
    private String webUrl;
    GoodsHistoryAdapter historyAdapter;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    private QJWebView webView;
    private View autoUpView;
    // The older base screen's helper and title bar: the data manager, back, cart and its badge.
    DataManager helper;
    private View leftView;
    private View rightView;
    private TextView titleText;
    TextView cartBadge;

    /**
     * 初始化view
     */
    private void initViews() {
        // The scroll area stays hidden until initItemView shows it after the item is loaded.
        scrollWebView = (QJScrollView) findViewById(R.id.scrollView);

        scrollWebView.setVisibility(View.GONE);

        leftView = findViewById(R.id.tvLeft);
        rightView = findViewById(R.id.viewShoppingCar);
        titleText = (TextView) findViewById(R.id.titleText);
        cartBadge = (TextView) findViewById(R.id.tvGoodsNum);
        autoUpView = findViewById(R.id.autoUp);

        autoUpView.setOnClickListener(new AutoUpClickListener(this));

        webView = (QJWebView) findViewById(R.id.web);
        webView.getSettings().setJavaScriptEnabled(true);

        // 设置适应不同屏幕尺寸
        WebSettings settings = webView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        // 设置滚动条样式
        webView.setScrollbarFadingEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        webView.getSettings().setLoadWithOverviewMode(true);

        webView.getSettings().setBuiltInZoomControls(true);

        marketPriceText = (TextView) findViewById(R.id.tvmarketPrice);
        inStoreCountText = (TextView) findViewById(R.id.tvinstoreCount);

        leftView.setOnClickListener(this);
        rightView.setOnClickListener(this);

        imageViewPager = (ViewPager) findViewById(R.id.viewpager);
        nameText = (TextView) findViewById(R.id.tvName);
        priceText = (TextView) findViewById(R.id.tvPrice);
        discountText = (TextView) findViewById(R.id.tvDiscount);
        countDownView = (TimeTextView) findViewById(R.id.tvCountDownTime);
        callServiceView = findViewById(R.id.viewCallService);// 电话
        callServiceView.setOnClickListener(this);
        addToCartView = findViewById(R.id.viewAddShoppingCar);// 加入购物车
        addToCartView.setOnClickListener(this);
        reserveView = findViewById(R.id.view_yuyue);
        reserveView.setOnClickListener(this);
        // 立即购买
        shoppingView = findViewById(R.id.viewShoping);
        shoppingView.setOnClickListener(this);
        countLayout = (PlusAndMinusLayout) findViewById(R.id.countLayout);
        pageIndicatorLayout = (ViewGroup) findViewById(R.id.viewGroup);
        statusOverlayView = findViewById(R.id.viewGoodsStatus);
        statusText = (TextView) findViewById(R.id.tvStatus);
        shareLayout = (RelativeLayout) findViewById(R.id.fl_share);
        shareLayout.setOnClickListener(this);
    }

    final void initItemView() {
        scrollWebView.setVisibility(View.VISIBLE);
        titleText.setLines(1);
        titleText.setText("商品详情");

        // 第一步:设置所有的东西
        item.setCount(1);
        // 数量选择
        countLayout.bind(item);
        countLayout.setChangeListent(new CountChangeListener(this));
        // 设置滚动图片控件尺寸
        ViewGroup.LayoutParams lp = imageViewPager.getLayoutParams();
        // Width and height are both set to the screen width, so images display square. The overlay
        // shares the same params so it covers exactly the image area.
        lp.width = Screen.getInstance().widthPixels;// 设置宽度
        lp.height = Screen.getInstance().widthPixels;// 设置高度
        imageViewPager.setLayoutParams(lp);// 将属性设置到ViewPager
        statusOverlayView.setLayoutParams(lp);
        // 设置商品名称
        nameText.setText(item.getName());
    }

    // 根据商品有多少张图片展示多少个圆点索引
    private void showImageIndicators() {
        // Old dots are removed first so re-binding never stacks a second set.
        pageIndicatorLayout.removeAllViews();
        if (item.getImageList() == null || item.getImageList().size() == 0)
            return;
        // A single image still gets one dot, but the row is INVISIBLE rather than GONE, so the
        // layout keeps its height.
        if (item.getImageList().size() == 1) {
            pageIndicatorLayout.setVisibility(View.INVISIBLE);
        } else {
            pageIndicatorLayout.setVisibility(View.VISIBLE);
        }
        for (int i = 0, length = item.getImageList().size(); i < length; i++) {
            ImageView imageView = new ImageView(this);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            imageView.setLayoutParams(lp);
            // The first dot starts selected, matching setCurrentItem(0) in the bind methods.
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_slide_point_red_sel);
            } else {
                imageView.setImageResource(R.drawable.ic_slide_point_nor);
            }
            pageIndicatorLayout.addView(imageView, i);
        }
    }

    /**
     * 加载商品
     */
    final void bindItem() {
        // The assignment inside the condition stores the special-price result in isSpecialPrice,
        // so the field always matches the branch taken here.
        if ((isSpecialPrice = helper.isSpecial(item))) {
            bindSpecialItem();
            StatLog.trackUserAction(StatLog.Stat.GOODSDETAIL, "special");
        } else {
            StatLog.trackUserAction(StatLog.Stat.GOODSDETAIL, "common");
            bindCommonItem();
        }

        // nowPriceString is the formatted price string set by the bind method just called, so this
        // must stay after the branch.
        item.nowPrice = Float.parseFloat(nowPriceString.replaceAll(",", ""));// 设置实体类的现在价格
        helper.updateItem(item);// 更新数据库
        // This runs after either bind method, so it overrides any countdown visibility those
        // methods or updateStatusView set; the countdown may still be running while hidden.
        countDownView.setVisibility(View.GONE);
    }

    private void bindSpecialItem() {
        // 第一步:设置所有的东西
        // 设置滚动的图片索引圆点
        showImageIndicators();
        // 设置滚动图片的适配器
        ImagePagerAdapter ia = new ImagePagerAdapter(item.getImageList(), this);
        imageViewPager.setAdapter(ia);// 设置图片滚动的适配器

        imageViewPager.setOnPageChangeListener(pageChangeListener);// 设置图片滚动的监听器
        imageViewPager.setCurrentItem(0);// 设置图片滚动条的当前页数,即让当前图片位于第几个

        // 设置价格
        DecimalFormat dc = new DecimalFormat("0.0");
        String discount;// 折扣
        priceString = "";// 价格

        // 该商品类型是常规商品还是特价商品
        if (item.getPromotionId() > 0) {
            inStoreCountText.setText("库存 （" + item.getPromotionInstoreCount() + "件）");
            // Prices arrive as integer cents in strings. For example, "5000" becomes 50.0 before
            // formatting.
            priceString = "" + (Float.parseFloat(item.getPromotionPrice()) / 100);
            // The discount is price ÷ market price × 10, shown with one decimal. For example, 5000
            // × 10 / 10000 gives "5.0" and is shown as "5.0折". A market price of "0" divides by
            // zero in float math and yields Infinity or NaN rather than an exception.
            discount = dc.format((Float.parseFloat(item.getPromotionPrice()) * 10)
                    / Float.parseFloat(item.getMarketPrice()));
        } else {
            inStoreCountText.setText("库存 （" + item.getInstoreCount() + "件）");
            priceString = "" + (Float.parseFloat(item.getDalderixPrice()) / 100);
            discount = dc
                    .format((Float.parseFloat(item.getDalderixPrice()) * 10) / Float.parseFloat(item.getMarketPrice()));
        }

        priceString = PriceUtils.formatPrice(priceString);
        discountText.setText(discount + "折");

        nowPriceString = priceString;
        // 设置现在的价格
        Spannable priceSpan = helper.buildPriceSpan(null,
                Double.valueOf(priceString.replaceAll(",", "")), false, 20, 18);
        priceText.setText(priceSpan);
        // 倒计时的时间,如果比当前时间大,则需要再倒计时
        try {
            // countDownEndTime starts as "0", so unless it is changed this is negative and no
            // countdown starts. A non-numeric value throws here and is swallowed by the catch
            // below.
            long time = Long.parseLong(countDownEndTime) - System.currentTimeMillis();
            Log.i("info", time + "剩下的时间");
            // The isRunning check keeps a repeat bind from restarting a countdown that is already
            // ticking.
            if (time > 0 && !countDownView.isRunning()) {
                countDownView.setTimes(time);
                countDownView.run();
                countDownView.setTimeOutListener(new SpecialTimeOutListener(this));
            }

        } catch (Exception e) {

        }

        updateStatusView();

        // 设置市场价格
        marketPriceString = "" + (Integer.valueOf(item.getMarketPrice()).intValue()) / 100;
        Spannable marketPriceSpan = helper.buildPriceSpan("原价",
                (Integer.valueOf(item.getMarketPrice()).intValue()) / 100, true, 18, 15);
        marketPriceText.setText(marketPriceSpan);

        // The local database holds cart rows keyed by item id. The stored row supplies a fallback
        // web URL and the cart quantity.
        ItemBase tmpItem = CrashApplication.getInstance().getDb().query(ItemBase.class)
                .where("_id", item.getId(), "=").first();

        // The URL built in onCreate is never empty, so the stored URL is used only when webUrl has
        // been cleared since then.
        if (TextUtils.isEmpty(webUrl) && tmpItem != null) {
            webUrl = tmpItem.getWebUrl();
        }
        if (webUrl != null) {
            item.setWebUrl(webUrl);
        }

        if (tmpItem != null) {
            // This copies the stored cart quantity onto the item and writes it back, so re-binding
            // never changes the cart count.
            item.setCount(tmpItem.getCount());
            CrashApplication.getInstance().getDb().update(item);
        }

        if (!TextUtils.isEmpty(webUrl))
            webView.loadWithParams(webUrl, helper, null, null);

    }

    private void bindCommonItem() {
        // 第一步:设置所有的东西

        // 设置滚动的图片索引圆点
        showImageIndicators();

        // 设置滚动图片的适配器
        ImagePagerAdapter ia = new ImagePagerAdapter(item.getImageList(), this);
        imageViewPager.setAdapter(ia);// 设置图片滚动的适配器

        imageViewPager.setOnPageChangeListener(pageChangeListener);// 设置图片滚动的监听器
        imageViewPager.setCurrentItem(0);// 设置图片滚动条的当前页数,即让当前图片位于第几个

        // 设置价格

        DecimalFormat dc = new DecimalFormat("0.0");
        String discount;// 折扣
        priceString = helper.getSalePrice(item);// 价格
        // 时间大于当前时间,即没过期,促销id大于0,是需要显示倒计时的
        long time = Long.parseLong(countDownEndTime) - System.currentTimeMillis();
        // The countdown and promotion stock are shown only when a promotion exists, more than one
        // second remains, and promotion stock is positive. Otherwise the regular stock is shown
        // and the countdown area stays INVISIBLE, keeping its space.
        if (item.getPromotionId() > 0 && time > 1000 && item.getPromotionInstoreCount() > 0) {
            // 如果该商品在促销列表有并且该商品时间没过期,将出现倒计时
            inStoreCountText.setText("库存 （" + item.getPromotionInstoreCount() + "件）");
            priceString = PriceUtils.formatPrice(priceString);
            discount = dc.format((Float.parseFloat(item.getPromotionPrice()) * 10)
                    / Float.parseFloat(item.getMarketPrice()));
            countDownView.setVisibility(View.VISIBLE);

        } else {
            inStoreCountText.setText("库存 （" + item.getInstoreCount() + "件）");
            priceString = PriceUtils.formatPrice(priceString);
            discount = dc
                    .format((Float.parseFloat(item.getDalderixPrice()) * 10) / Float.parseFloat(item.getMarketPrice()));
            countDownView.setVisibility(View.INVISIBLE);
        }
        discountText.setText(discount + "折");

        nowPriceString = priceString;
        // 设置现在的价格
        Spannable priceSpan = helper.buildPriceSpan(null,
                Double.valueOf(priceString.replaceAll(",", "")), false, 20, 18);
        priceText.setText(priceSpan);

        // 倒计时的时间,如果比当前时间大,则需要再倒计时

        try {
            Log.i("info", time + "剩下的时间");
            // This repeats the promotion conditions from above but only requires time > 0, so a
            // countdown with 1 ms to 1000 ms left can start while its view is INVISIBLE.
            if (time > 0 && !countDownView.isRunning() && item.getPromotionInstoreCount() > 0
                    && item.getPromotionId() > 0) {
                countDownView.setTimes(time);
                countDownView.run();
                countDownView.setTimeOutListener(new CommonTimeOutListener(this));
            }

        } catch (Exception e) {

        }

        updateStatusView();

        // 设置市场价格
        marketPriceString = "" + (Integer.valueOf(item.getMarketPrice()).intValue()) / 100;
        Spannable marketPriceSpan = helper.buildPriceSpan("原价",
                (Integer.valueOf(item.getMarketPrice()).intValue()) / 100, true, 18, 15);
        marketPriceText.setText(marketPriceSpan);

        ItemBase tmpItem = CrashApplication.getInstance().getDb().query(ItemBase.class)
                .where("_id", item.getId(), "=").first();

        if (TextUtils.isEmpty(webUrl) && tmpItem != null) {
            webUrl = tmpItem.getWebUrl();
        }
        if (webUrl != null) {
            item.setWebUrl(webUrl);
        }

        if (tmpItem != null) {
            item.setCount(tmpItem.getCount());
            CrashApplication.getInstance().getDb().update(item);
        }
        if (!TextUtils.isEmpty(webUrl))
            webView.loadWithParams(webUrl, helper, null, null);
    }

    /**
     * 获取商品状态 计算购买,购物车是否可点击 设置背景和显示状态 更新订购 购物车 呼吁点击控件
     */
    final void updateStatusView() {
        // All action views are hidden first. The switch and flag logic below then show only those
        // allowed for the current status.
        callServiceView.setVisibility(View.GONE);
        reserveView.setVisibility(View.GONE);
        addToCartView.setVisibility(View.GONE);

        shoppingView.setVisibility(View.GONE);
        countLayout.setVisibility(View.GONE);

        // The overlay is a semi-transparent black layer (alpha 120 of 255) drawn over the image
        // area. It stays visible, with a status label, unless a branch hides it.
        statusOverlayView.setBackgroundColor(Color.argb(120, 0, 0, 0));
        statusOverlayView.setVisibility(View.VISIBLE);
        countDownView.setVisibility(View.VISIBLE);

        // Status 0 is deleted and 2 is delisted. Statuses 1 and 3 depend on stock, and any other
        // value counts as on sale. Every path in the 1/3 case ends in break, so nothing falls
        // through into case 2.
        switch (item.getStatus()) {
            case 0:
                statusText.setText("已删除");
                countDownView.setVisibility(View.GONE);
                countDownView.stop();
                break;
            case 1:
            case 3:
                // Special items check promotion stock and promotion id, while others check regular
                // stock. A count of exactly 0 counts as sold out; negative counts do not.
                if (helper.isSpecial(item)) {
                    if (item.getPromotionId() == 0) {
                        countDownView.setVisibility(View.GONE);
                        countDownView.stop();
                        statusText.setText("已结束");
                        break;
                    } else {
                        if (item.getPromotionInstoreCount() == 0) {
                            countDownView.setVisibility(View.GONE);
                            countDownView.stop();
                            statusText.setText("已售完");
                            break;
                        } else {
                            statusOverlayView.setVisibility(View.GONE);
                            break;
                        }
                    }
                } else {
                    if (item.getInstoreCount() == 0) {
                        countDownView.setVisibility(View.GONE);
                        countDownView.stop();
                        statusText.setText("已售完");
                        break;
                    } else {
                        statusOverlayView.setVisibility(View.GONE);
                        break;
                    }
                }
            case 2:
                statusText.setText("已下架");
                countDownView.setVisibility(View.GONE);
                countDownView.stop();
                break;
            default:
                statusOverlayView.setVisibility(View.GONE);
                break;
        }

        // The flags are indexed as 0 = buy now, 2 = call service, 3 = add to cart; index 1 is
        // never set here. An item is purchasable only when the overlay was hidden above.
        statusFlags = new int[]{0, 0, 0, 0};
        if (statusOverlayView.getVisibility() == View.GONE) {
            // Item type "3" can never be bought or carted from this page, only asked about by
            // phone, even when on sale.
            if ("3".equals(item.itemType)) {
                callServiceView.setVisibility(View.VISIBLE);
                statusFlags[2] = 1;
                countLayout.setVisibility(View.GONE);
            } else {
                shoppingView.setVisibility(View.VISIBLE);
                addToCartView.setVisibility(View.VISIBLE);

                statusFlags[0] = 1;
                statusFlags[3] = 1;
                countLayout.setVisibility(View.VISIBLE);
            }

        } else {
            callServiceView.setVisibility(View.VISIBLE);
            statusFlags[2] = 1;
            countLayout.setVisibility(View.GONE);
        }

        // Passing false makes the bottom bar visible; see setBottomVisible.
        setBottomVisible(false);
    }

    private void loadOrderStatus() {
        // A locally cached order status is bound directly. Only when it is missing or empty is the
        // server asked, with a one-element itemIdList.
        String status = OrderService.getOrderStatus(itemId);
        if (!TextUtils.isEmpty(status)) {
            helper.bindOrderStatus(activity, orderInfoView, itemId, status, false);
        } else {
            JSONObject jsonObj = new JSONObject();
            try {
                JSONArray arr = new JSONArray();
                arr.put(itemId);
                jsonObj.put("itemIdList", arr);

                RequestTask.post(this, helper,
                        "order/service/status", jsonObj.toString(), new OrderStatusListener(this), false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    private void loadItemDetail() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("item_id", itemId);
            RequestTask.post(this, helper, "item/detail",
                    jsonObj.toString(), new ItemDetailListener(this), true);
        } catch (JSONException e) {
            helper.showToast(R.string.json_exception, false);
        }
    }

    private void loadHistory() {
        historyItems = helper.getHistoryItems();

        if (historyItems != null && historyItems.size() != 0) {
            historyView.setVisibility(View.VISIBLE);
            GoodsHistoryAdapter goodsHistoryAdapter = new GoodsHistoryAdapter(imageLoader,
                    historyItems, activity);
            historyList.setAdapter(goodsHistoryAdapter);
        } else {
            historyView.setVisibility(View.GONE);
        }
    }

    final void loadShippingFee() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("shop_id", item.shopId);
            jsonObj.put("shippingFeeTemplate_id", item.shippingFeeTemplateId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ShippingFeeListener listener = new ShippingFeeListener(this);
        helper.request(activity, helper, "shop/template/fee", jsonObj, listener);
    }

    final void loadShippingCity() {
        String areaflag = helper.getCityName();
        // A trailing "市" is removed so the name matches the fee map keys. For example, "北京市"
        // becomes "北京". An empty flag or "全国" falls back to "上海".
        if (areaflag.endsWith("市")) {
            areaflag = areaflag.substring(0, areaflag.length() - 1);
        }
        shippingView.setVisibility(View.VISIBLE);
        String city = (TextUtils.isEmpty(areaflag) || "全国".equals(areaflag)) ? "上海" : areaflag;
        CityShippingFee cityFee = cityShippingFees.get(city);
        String fee = "";
        if (cityFee != null) {
            Map<String, Integer> map = cityFee.getFee();
            if (map != null && map.size() > 0) {
                // The fee under key "1" is preferred. Otherwise the first non-null value in the
                // map's iteration order is used.
                Integer value = map.get("1");
                if (value == null) {
                    for (Map.Entry<String, Integer> mapEntry : map.entrySet()) {
                        value = mapEntry.getValue();
                        if (value != null) {
                            break;
                        }
                    }
                }
                if (value != null) {
                    // Fees are in cents and shown as whole yuan. For example, 1500 shows "快递15元"
                    // and 1599 also shows 15. Zero or a negative value shows as free shipping.
                    fee = value.intValue() > 0 ? ("快递" + value.intValue() / 100 + "元") : "卖家包邮";
                } else {
                    fee = "暂无数据";
                }
            } else {
                fee = "暂无数据";
            }
        } else {
            fee = "暂无数据";
        }
        shippingFeeText.setText(fee);
        shippingCityText.setText(city);
        shippingView.setVisibility(View.VISIBLE);
    }

    private boolean checkLogin() {
        String logon = helper.readTempData("sessionid");
        // An empty session id means logged out. A remembered login name opens the account-switch
        // screen instead of the plain login screen. Either way the caller must stop, because false
        // is returned.
        if (logon.equals("")) {
            String lastLogin = helper.readTempData("login_name");
            if (lastLogin != null && lastLogin.length() > 0) {
                helper.openActivity(getContext(), LoginSwitchActivity.class.getName());
            } else {
                helper.openActivity(getContext(), LoginActivity.class.getName());
            }
            return false;
        }
        return true;
    }

    void bindShop(Shop shop) {
        if (helper.isSpecial(item))
            return;
        // Special-price items never show the shop panel; loadShop returns early for them too.
        imageLoader.displayImage(shop.getLogo_img_url(), shopLogoImage, DensityUtil.dp2px(80));
        shopNameText.setText(shop.getName());
        helper.bindShopRating(shopRatingText, shop);
        shopView.setVisibility(View.VISIBLE);

    }

    void bindAppraisal(List<GoodAppraisal> repliList, int total) {
        if (repliList == null || repliList.size() == 0)
            return;
        // Both candidates start at the first review. Only a strictly higher average rating
        // replaces them, so on ties the earlier review wins.
        GoodAppraisal maxTextRepli = repliList.get(0);
        GoodAppraisal maxLevelRepli = repliList.get(0);

        for (GoodAppraisal goodAppraisal : repliList) {

            if (TextUtils.isEmpty(goodAppraisal.getContent())
                    && goodAppraisal.getAvgRating() > maxTextRepli.getAvgRating()) {
                maxTextRepli = goodAppraisal;
            }

            if (goodAppraisal.getAvgRating() > maxLevelRepli.getAvgRating()) {
                maxLevelRepli = goodAppraisal;
            }
        }

        // The review with the higher average rating is shown. On a tie, the highest-rated one
        // overall is used.
        GoodAppraisal hotRepli =
                (maxTextRepli.getAvgRating() > maxLevelRepli.getAvgRating()) ? maxTextRepli
                        : maxLevelRepli;

        appraisalView.setVisibility(View.VISIBLE);
        appraisalDateText.setText(hotRepli.getAddTime());
        appraisalContentText.setText(hotRepli.getContent());
        // The count shown is the total passed in, not the size of the list, which holds at most
        // one page.
        appraisalCountText.setText("商店评价(" + total + ")");
        helper.bindText(hotRepli.getUserName(), appraisalNameText);
        appraisalRatingBar.setRating(hotRepli.getAvgRating());
    }

    /**
     * Position must match the child index, because the dots are added in image order starting at
     * 0.
     */
    void updateImageIndicator(int position) {
        int count = pageIndicatorLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            ImageView iv = (ImageView) pageIndicatorLayout.getChildAt(i);
            if (i == position) {
                iv.setImageResource(R.drawable.ic_slide_point_red_sel);
            } else {
                iv.setImageResource(R.drawable.ic_slide_point_nor);
            }
        }
    }

    /**
     * The response maps province id to name. The returned map is inverted to name → id, so
     * duplicate names keep the last id seen. The local map shadows the field; only the caller
     * assigns the field.
     */
    final Map<String, String> parseProvinceMap(final String resp)
            throws JSONException {
        JSONObject jsonObj = new JSONObject(resp);
        Iterator<String> it = jsonObj.keys();
        List<String> provinces = new ArrayList<String>();
        Map<String, String> provinceMap = new HashMap<String, String>();
        while (it.hasNext()) {
            String provinceId = it.next();
            String provinceName = jsonObj.getString(provinceId);
            provinces.add(provinceName);
            provinceMap.put(provinceName, provinceId);
        }
        if (cityNames == null) {
            cityNames = new ArrayList<String>();
        }
        // cityNames is replaced only when the response held at least one province. An empty
        // response leaves the previous names in place.
        if (provinces != null && provinces.size() > 0) {
            cityNames.clear();
            cityNames.addAll(provinces);
        }
        return provinceMap;
    }

    private void initPage() {
        loadProvinces();
        inflater = LayoutInflater.from(activity);
        appraisalView.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
        shopView.setVisibility(View.GONE);

        imageLoader = ImageLoader.create(activity, helper, R.drawable.ic_default);

        historyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false));
        loadHistory();

        appraisalMoreView.setOnClickListener(new MoreAppraisalClickListener(this));

        shippingView.setOnClickListener(new ShippingClickListener(this));

    }

    /**
     * The flag is inverted: true hides the bottom bar and false shows it. onPause and the cart and
     * buy actions pass true, while onResume and updateStatusView pass false.
     */
    public void setBottomVisible(boolean visible) {
        bottomView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    /**
     * 保存预约订单
     */
    public void savePreOrder(String phoneNum) {

        JSONObject jsonObj = new JSONObject();
        try {
            if ("all".equals(helper.readCityTag())) {
            }
            jsonObj.put("appid", "800");
            jsonObj.put("shopId", item.shopId);
            jsonObj.put("userMobile", phoneNum);// 电话
            jsonObj.put("areaflag", helper.readCityTag());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            RequestTask.post(activity, helper,
                    "order/savePreOrder", jsonObj.toString(), new PreOrderListener(this), true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadCities(final String provinceCode) {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("provinceCode", provinceCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestTask.post(activity, helper, "sys/city",
                jsonObj.toString(), new CityListener(this), true);
    }

    // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~响应~~~~~~~~~~~~~~~~~~~~~~~~~~~~~

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.viewShoppingCar:
                openActivity(MyShoppingCarttActivity.class);
                setBottomVisible(true);
                break;
            case R.id.tvLeft:
                finish();
                break;
            case R.id.fl_share:

                // 加载链接和图片-加载标题和描述

                String title = "";
                String url = "";
                String imageUrl = "";
                String description = "";
                title = item.getName();
                url = itemDetailUrlPrefix + item.getId();
                // This assumes at least one image. An empty image list throws here.
                imageUrl = ((ItemImage) item.getImageList().get(0)).getImagePath();// 图片地址

                // The description mixes the whole-yuan market price saved during binding with a
                // freshly computed sale price.
                description = "【优选商城】建材家居店铺多，自由选择轻松购买-" + title + "；"
                        + "市场价" + marketPriceString + "，"
                        + "特卖价" + helper.getSalePrice(item) + "。";
                SharePop as = new SharePop(this);
                as.setData(title, description, url, imageUrl, "goods");
                as.show(v);
                break;

            case R.id.view_yuyue:
                if (item != null) {
                    showRetentionDialog();
                }
                break;

            case R.id.viewCallService:
                CustomDialog.setCancelable(false);
                CustomDialog.setOutsideCancelable(false);
                CustomDialog.show(this, R.string.service_photo, R.string.cancel,
                        R.string.sub_tation_photo, "优选商城竭力为您服务", new CallServiceDialogListener(this));
                break;

            case R.id.viewShoping:// 立即购买
                if (item != null) {
                    // Buy now goes through the cart helper with the chosen count rather than
                    // createOrder.
                    new CartHelper().addToCart(activity, helper, item.getId() + "",
                            countLayout.getCount());
                    setBottomVisible(true);
                }
                break;


            case R.id.viewAddShoppingCar:// 加入购物车
                StatLog.trackUserAction(StatLog.Stat.ADDSHOPPINGCART, "common");
                // The new quantity is added to any quantity already stored for this item id. For
                // example, stored 2 plus 3 chosen saves 5, while the toast still says 3.
                int ii = countLayout.getCount();// 购买数量
                item.setCount(ii);
                int totalCount = ii;
                try {
                    ItemBase tmpItem = CrashApplication.getInstance().getDb().query(ItemBase.class)
                            .where("_id", item.getId(), "=").first();
                    if (tmpItem != null) {// 如果数据库里面有(数据库主键是id),则数量加上原来的
                        totalCount = totalCount + tmpItem.getCount();
                    }
                    item.setCount(totalCount);
                    CrashApplication.getInstance().getDb().insertOrUpdate(item);// 更新购物车数据库数
                    helper.showToast("成功加入" + ii + "件商品到购物车", false);
                    cartBadge.setVisibility(View.VISIBLE);// 购物车图标显示出来

                    // 更新购物车显示的数量
                    int cartCount = 0;
                    // The badge shows the sum of all stored quantities, not the number of distinct
                    // items. Above 99 it shows "99+", and at 0 it is hidden but keeps its space.
                    List<ItemBase> result = CrashApplication.getInstance().getDb().query(ItemBase.class)
                            .toList();// 获取数据库里面所有的数据
                    if (result != null) {
                        for (int i = 0; i < result.size(); i++) {
                            cartCount += result.get(i).getCount();// 获取数据总数
                        }
                    }

                    if (cartCount > 0) {
                        cartBadge.setVisibility(View.VISIBLE);
                        if (cartCount > 99) {
                            cartBadge.setText("99+");
                        } else {
                            cartBadge.setText(cartCount + "");
                        }
                    } else {
                        cartBadge.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception e) {
                    helper.showToast("查询数据库失败", false);
                }

                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.activity = this;
        helper = dataManager;
        Log.i(TAG, "创建");
        // ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~初始化对象~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~
        itemId = getIntent().getIntExtra("int_id", -1);
        webUrl = "http://app.mall.example/temai-product/detail/" + itemId;
        setContentView(R.layout.goods_detail_activity);
        // This must run after setContentView and before initViews and initPage, which use views it
        // is expected to provide.
        LayoutViewHelper.initLayout(this);
        // 初始化Data: HeadActivity.onCreate has run its initData (the data manager) already.
        // 初始化View
        initViews();
        // initPage uses the activity field and the helper, so it must follow the assignment above
        // and initData.
        initPage();
    }

    @Override
    protected void onPause() {
        // The bottom bar is hidden while paused; onResume shows it again.
        setBottomVisible(true);
        super.onPause();
    }

    @Override
    protected void onResume() {

        super.onResume();

        if (NetUtil.checkNet(this)) {
            // Actions stay hidden until the fresh detail arrives and the status is recomputed.
            // Offline, they remain as last shown.
            callServiceView.setVisibility(View.GONE);
            addToCartView.setVisibility(View.GONE);
            loadItemDetail();
            loadOrderStatus();
        } else {
            helper.showToast(R.string.NoSignalException, false);
        }
        // 跟新购物车按钮上显示的数字
        int cartCount = 0;
        List<ItemBase> result = null;
        try {
            // The badge is recounted on every resume, so changes made on the cart screen are
            // picked up.
            result = CrashApplication.getInstance().getDb().query(ItemBase.class).toList();
            if (result != null) {
                for (int i = 0; i < result.size(); i++) {
                    cartCount += result.get(i).getCount();
                }
            }
            if (cartCount > 0) {
                cartBadge.setVisibility(View.VISIBLE);
                if (cartCount > 99) {
                    cartBadge.setText("99+");
                } else {
                    cartBadge.setText(cartCount + "");
                }
            } else {
                cartBadge.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            helper.showToast("查询数据库错误", false);
        }
        setBottomVisible(false);
    }

    public void loadReviews() {
        ReviewListener listener = new ReviewListener(this);
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("item_id", itemId);
            jsonObj.put("shop_id", item.shopId);
            // Reviews are requested as page 1 with 10 per page, both sent as strings.
            jsonObj.put("start", "1");
            jsonObj.put("size", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.request(activity, helper, "item/review", jsonObj, listener);
    }

    public void loadShop() {
        if (helper.isSpecial(item))
            return;
        // A cached shop is shown right away, and the request below still runs to refresh it.
        if (shop != null) {
            bindShop(shop);
        }
        ShopDetailListener listener = new ShopDetailListener(this);
        final String city = helper.getCityName();
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("areaflag", city);
            jsonObj.put("shop_id", item.shopId);
            jsonObj.put("actions_id", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        helper.request(activity, helper, "shop/detail", jsonObj, listener);
    }

    public void createOrder() {
        if (!checkLogin())
            return;
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("appid", 310);
            jsonObj.put("deliveryType", 1);
            jsonObj.put("isExpress", 0);
            JSONObject orderInfo = new JSONObject();
            orderInfo.put("hasPreOrder", 0);
            // The order is always for quantity "1", whatever the count selector shows.
            orderInfo.put("itemId", item.id);
            orderInfo.put("productAccount", "1");
            orderInfo.put("promotionItemId", item.getPromotionId());
            jsonObj.put("orderInfo", orderInfo);
            jsonObj.put("rCreditsFee", 0);
            jsonObj.put("sendType", 1);
            jsonObj.put("shopId", item.shopId);
            jsonObj.put("sourceArea", helper.getCityName());
            jsonObj.put("userAddressId", 0);
            jsonObj.put("userComment", "");
            jsonObj.put("userId", helper.getUserId());
            jsonObj.put("userName", helper.readTempData("login_name"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestTask.post(activity, helper, "order/class-c/create",
                jsonObj.toString(), new CreateOrderListener(this), true);
    }

    public void showRetentionDialog() {

        AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
        AlertDialog mAlertDialog = dialog.create();
        View view = inflater.inflate(R.layout.dialog_layout_retention, null);
        final EditText et_phone = (EditText) view.findViewById(R.id.et_phone);
        Button bt_commit = (Button) view.findViewById(R.id.bt_commit);
        mAlertDialog.setView(view);
        mAlertDialog.show();
        // The listener gets the dialog so it can close it after submitting the phone number.
        bt_commit.setOnClickListener(new RetentionCommitListener(this, et_phone, mAlertDialog));
    }

    /**
     * 首次加载省份市县
     */
    public void loadProvinces() {
        // trim() on the cached response is called before the emptiness check, so the cache lookup
        // must return a non-null string.
        String resp = helper.readTempUnsignedData("reqProvince").trim();
        if (!TextUtils.isEmpty(resp)) {
            try {
                // If parsing fails, provinceMap keeps its earlier value and no request is made,
                // unless the cache was empty.
                provinceMap = parseProvinceMap(resp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (TextUtils.isEmpty(resp) || provinceMap == null || provinceMap.size() < 0) {
            RequestTask.post(activity, helper, "sys/province", "{}",
                    new ProvinceListener(this), false);
        }
    }
}
