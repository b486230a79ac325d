/*
 * Keeps the app's settings in the private "config" SharedPreferences, along with the cache folders
 * and assorted formatting and screen helpers, all behind one lazily created instance. Most values
 * are AES-encrypted with a key derived from the device id. A few, such as the device id, the push
 * client id and the mobile regex, are stored plain and must be read with readTempUnsignedData.
 * Saving a map also keeps other state in step: a session id is passed to QOPENService, and a
 * changed city tag is broadcast locally. Folders go to external storage when it is mounted and
 * readable, otherwise to internal storage.
 */
package com.quavavo.o2o.common;

import com.quavavo.o2o.model.sales.ItemBase;
import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.DisplayMetrics;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.quavavo.o2o.CrashApplication;
import com.quavavo.o2o.MainActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.common.util.AESUtil;
import com.quavavo.o2o.model.CallbackMethod;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.util.AppUtil;
import com.quavavo.o2o.util.permission.PermissionUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * 管理配置信息，缓存目录
 */
public class DataManager {
	private String sessionId = "";

	public static DataManager instance;
	private String response;
	private static final Object syncObj = new Object();
	/**
	 * This is always the application context taken in getInstance, so holding it doesn't keep an
	 * Activity alive.
	 */
	private Context context;
	// SharedPreferences
	private SharedPreferences settings;
	/**
	 * There is one editor for the whole instance, so a commit or apply from any method also
	 * flushes edits queued by other methods.
	 */
	private SharedPreferences.Editor editor;

	private String path;
	private File mLogDir;
	private File mImageDir;

	private String mobileRegex;

	String regex = "\\.(jpg|gif|bmp|png|jpeg)";
	Pattern pattern = Pattern.compile(regex);
	String size = "_150x150";

	/**
	 * Runs once, from getInstance; the root is fixed at quavavo/ on external storage before init
	 * decides whether to use it.
	 */
	private DataManager(Context context) {
		path = Environment.getExternalStorageDirectory()
				+ File.separator
				+ "quavavo" + File.separator;
		this.context = context;
		settings = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		editor = settings.edit();
		init();
	}

	/**
	 * 获取手机号校验的正则, 未设置时返回 ".*"
	 */
	public String getMobileRegex() {
		return TextUtils.isEmpty(mobileRegex) ? ".*": mobileRegex;
	}

	/**
	 * 设置手机号校验的正则
	 *
	 * @param mobileRegex 正则
	 */
	public void setMobileRegex(String mobileRegex) {
		this.mobileRegex = mobileRegex;
	}

	/**
	 * Looks for the pattern in memory first, then in the plain stored mobile_regex, then falls
	 * back to the built-in pattern. String.matches needs the whole number to match. Unlike
	 * getMobileRegex, this never falls back to ".*".
	 */
	public static boolean IsMobile(String mobile) {
		String regex = instance.mobileRegex;
		if(TextUtils.isEmpty(regex)) {
			regex = instance.readTempUnsignedData("mobile_regex");
			if (TextUtils.isEmpty(regex)) {
				regex = "^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[5|7])|(17[[^1-4],\\D]))\\d{8}$";
			}
		}
		return mobile.matches(regex);
	}

	@Deprecated
	public static DataManager getInstance(Context context) {
		return getInstance();
	}

	/**
	 * Creation is double-checked under syncObj, so two threads can't build two instances.
	 */
	public static DataManager getInstance() {
		if (instance == null) {
			synchronized (syncObj) {
				if (instance == null) {
					instance = new DataManager(CrashApplication.getInstance()
							.getApplicationContext());
				}
			}
		}
		return instance;
	}


	/**
	 * External log and image folders are used only when storage is mounted and readable. Otherwise
	 * only an internal image folder exists, and getmLogDir stays null.
	 */
	private void init() {
		String logPath = path + "log";
		String imagePath = path + "image";
		boolean hasFilepermission = PermissionUtils.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
		if(!hasFilepermission){
			Log.i("PermissionUtils","DataManagerinit 没有SD卡权限");
		}

		if (existSDCard() && hasFilepermission) {
			if(isFolderExists(path)) {
				mLogDir = openDir(logPath);
				mImageDir = openDir(imagePath);
				// An empty .nomedia file keeps the media scanner from listing the cached images in
				// galleries.
				File nomedia = new File(mImageDir, ".nomedia");
				if (!nomedia.exists()) {
					try {
						nomedia.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			mImageDir = new File(this.context.getFilesDir(), "image");
			if (!mImageDir.exists()) {
				mImageDir.mkdirs();
			}
		}
	}

	/**
	 * The result is the key for every AESUtil encrypt and decrypt in this class, so a value
	 * written under one key can only be read back under that same key.
	 */
	public String getDefaultKey() {
		String uuid = getPhoneDeviceId();
		String defaultKey = "";
		// 设备码有效时使用固定密钥, 否则使用设备码本身
		if (uuid == null || uuid.equals("null")
				|| uuid.equals("")) {
			defaultKey = uuid;
		} else {
			defaultKey = "PLACEHOLDER_KEY_";
		}
		return defaultKey;
	}

	/**
	 * 清除登录的status
	 */
	public synchronized void clearSessionId() {
		// Only the stored copy is removed; QOPENService keeps any session id it was given until
		// saveTempData sets another one.
		editor.remove("sessionid");
		editor.commit();
	}


	/**
	 * 存储本地信息
	 */
	public void saveTempData(String field, String value) {
		// Stores the value as given, without encryption, and skips an empty field or value. apply
		// still runs and writes any pending edits asynchronously. putValue encrypts its value
		// before calling this.
		if (TextUtils.isEmpty(field) == false
				&& TextUtils.isEmpty(value) == false) {
			editor.putString(field, value);
		}
		// 存储data
		editor.apply();
	}

	/**
	 * 加密存储本地信息
	 */
	public void saveTempData(HashMap<String, String> field) {
		// Each non-null value is encrypted before it is stored, and a null leaves the old stored
		// value in place. The whole batch is committed synchronously at the end.
		Set<Map.Entry<String, String>> set = field.entrySet();
		for (Iterator<Map.Entry<String, String>> it = set.iterator(); it.hasNext();) {
			Map.Entry<String, String> entry = it.next();
			String vaule=entry.getValue();
			if (vaule!=null) {
				editor.putString(entry.getKey(),
						AESUtil.encrypt(entry.getValue(), getDefaultKey()));
			}
			// A sessionid entry is also handed to QOPENService, an empty one as null, so later
			// calls use it.
			if ("sessionid".equals(entry.getKey())) {
				if (TextUtils.isEmpty(vaule)) {
					QOPENService.setSessionId(null);
				} else {
					QOPENService.setSessionId(vaule);
				}
				QOPENService.setSessionId(vaule);
			}
			if ("TAG".equals(entry.getKey())) {
				// This read happens before commit, so it still sees the old tag. For example, a
				// stored "bj" and a new "sh" send the city-change broadcast. CITYNAME and CITYCODE
				// come from the same map, or are null if absent.
				String oldCity = readCityTag();
				if (!oldCity.equals(entry.getValue())) {
					// 切换城市，发送广播通知
					Intent i = new Intent("com.quavavo.o2o.action.city_change");
					i.putExtra("NEW_CITY_TAG", entry.getValue());
					i.putExtra("NEW_CITY_NAME", field.get("CITYNAME"));
					i.putExtra("NEW_CITY_CODE", field.get("CITYCODE"));
					LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(CrashApplication.getInstance());
					lbm.sendBroadcast(i);
				}
			}
		}
		editor.commit();
	}

	/**
	 * 不加密存储数据
	 */
	public void saveTempUnSigned(String field, String value) {
		// Commits synchronously, so the value is on disk before the method returns.
		editor.putString(field, value);
		editor.commit();
	}

	/**
	 * 获取本地未加密的data
	 */
	public String readTempUnsignedData(String field) {
		return settings.getString(field, "");
	}

	/**
	 * 获取本地的data
	 */
	public String readTempData(String field) {
		// Only for values saved by saveTempData(map) or putValue; values saved plain must be read
		// with readTempUnsignedData instead.
		String res = AESUtil
				.decrypt(settings.getString(field, ""), getDefaultKey());
		return res;
	}


	/**
	 * @功能描述 : 从本地读取缓存的城市名称
	 */
	public String readCityName() {

		String cityname = AESUtil.decrypt(settings.getString("CITYNAME", ""),
				getDefaultKey());
		// When no city is stored, or the stored one decrypts to nothing, the name reads as 全国.
		if (TextUtils.isEmpty(cityname)) {
			cityname = "全国";
		}
		return cityname;
	}

	public String readCityTag() {
		String tag;
		// An exception from decryption and an empty tag both give "other".
		try {
			tag = AESUtil.decrypt(settings.getString("TAG", ""), getDefaultKey());
			if (TextUtils.isEmpty(tag)) {
				tag = "other";
			}
		}catch (Exception ex){
			tag = "other";
		}
		return tag;
	}

	/**
	 * 是否接收推送消息
	 */
	public boolean canPushMessage() {
		// The first call stores "1", so pushes are on until something saves another value under
		// this key.
		String pushMessage = readTempData(Constants.PUSH_NOTIFICATION);
		if (TextUtils.isEmpty(pushMessage)) {
			HashMap<String, String> map = new HashMap<String, String>();
			map.put(Constants.PUSH_NOTIFICATION, "1");
			saveTempData(map);
			pushMessage = "1";
		}
		return "1".equals(pushMessage);
	}



	/**
	 * 返回设备唯一码
	 */
	public String getPhoneDeviceId(){
		// Uses the system id when AppUtil gives one. Otherwise it uses a generated "QJ_" + UUID
		// id, saved on first use so it stays the same across runs. That id is saved plain because
		// the encryption key itself comes from this id.
		String phoneDevice =  AppUtil.getDeviceId(context);
		if(TextUtils.isEmpty(phoneDevice)){
			phoneDevice = readTempUnsignedData("phoneDeviceId");
			if(TextUtils.isEmpty(phoneDevice)){
				phoneDevice = "QJ_"+ UUID.randomUUID().toString();
				saveTempUnSigned("phoneDeviceId",phoneDevice);
			}
		}
		return phoneDevice;
	}

	/**
	 * 获得屏幕的宽度
	 */
	public int getDeviceWidth(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return metrics.widthPixels;
	}

	/** 获得屏幕的高度 */
	public int getDeviceHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * @功能描述：Toast
	 */
	@Deprecated
	public void showToast(String infoText, String result, boolean type) {
		// Only result is shown; infoText and type play no part.
		Toaster.show(result);
	}

	/**
	 * @功能描述：Toast
	 */
	@Deprecated
	public void showToast(int infoText, boolean islong) {
		Toaster.show(infoText);
	}

	/**
	 * @功能描述：Toast
	 */
	@Deprecated
	public void showToast(String infoText, boolean islong) {
		Toaster.show(infoText);
	}

	/**
	 * True when the folder already exists or mkdirs creates it.
	 */
	private boolean isFolderExists(String strFolder) {
		File file = new File(strFolder);
		if (!file.exists()) {
			if (file.mkdirs()) {
				return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * 检测SD卡是否存在
	 */
	public boolean existSDCard() {
		return Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
	}

	/**
	 *
	 * 创建真实目录
	 *
	 * @param path
	 *            目录路径
	 * @return null if failed.
	 */
	private File openDir(String path) {
		// Returns null when the folder is missing and mkdirs fails, so mLogDir and mImageDir can
		// be null.
		File dir = new File(path);
		if (!dir.exists()) {
			if (!dir.mkdirs()) {
				dir = null;
			}
		}
		return dir;
	}

	public File getmLogDir() {
		return mLogDir;
	}

	public File getmImageDir() {
		return mImageDir;
	}

	/** The chosen city's name, as the IM screens ask for it. */
	public String getCityName() {
		return readCityName();
	}

	public String getCityTag() {
		return readCityTag();
	}

	/** A stored value under the names the IM screens use. */
	public String getString(String key) {
		return readTempData(key);
	}

	public String getValue(String key) {
		return readTempData(key);
	}

	public void putValue(String key, String value) {
		saveTempData(key, AESUtil.encrypt(value, getDefaultKey()));
	}

	/** Where the older ORM's database file is kept. */
	public File getDatabaseDir() {
		// Always on internal storage; the folder is created on the first call.
		File dir = new File(context.getFilesDir(), "database");
		if (!dir.exists()) {
			dir.mkdirs();
		}
		return dir;
	}

	/**
	 * 判断用户是否已经登录
	 */
	/** The phone number the last booking was made with ("" for none); a new booking starts from it. */
	public String applyPhoto() {
		return readTempData("photo");
	}

	/** The same time a day later. */
	public static Date addDateOneDay(Date date) {
		// Adds exactly 86,400,000 ms.
		return new Date(date.getTime() + 24L * 60 * 60 * 1000);
	}

	public boolean isLogin(){
		// Logged in means a non-empty decrypted sessionid, so after clearSessionId this returns
		// false.
		String sessionID = readTempData("sessionid");
		return !TextUtils.isEmpty(sessionID);
	}

	/**
	 * 将bitmap保存到本地
	 * @param bitmap
	 *            要保存的图片
	 * @param file 目标文件
	 */
	public void saveLocalBitmap(Bitmap bitmap, File file) {
		// Always writes JPEG at quality 100, whatever the file's extension. Failures are only
		// printed, and the stream is closed in finally either way.
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
			out.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			try {
				if(out!=null)
					out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 设置TextView 中部分文字字体颜色和加粗  str 总字符串 color 要改变的颜色 start 开始位置  end 结束位置  text_size 字体大小
	 */
	public void setTextViewStyle(TextView textview, String str, int color,
								 int start, int end, int text_size) {
		SpannableStringBuilder builder = new SpannableStringBuilder(str);

		if (color != 0)// 不为0改变颜色
		{
			ForegroundColorSpan redSpan = new ForegroundColorSpan(color);
			builder.setSpan(redSpan, start, end,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		}

		StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
		// Bold covers start..end even when color is 0; with EXCLUSIVE_INCLUSIVE, text inserted at
		// end takes the same style.
		builder.setSpan(boldSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		textview.setText(builder);
	}

	/** The name of a shipping method of an order: 1 express, 2 picked up at the shop, else delivery. */
	public String getSendTypeName(int sendType) {
		switch (sendType) {
			case 1:
				return "快递";
			case 2:
				return "自提";
			default:
				return "配送";
		}
	}

	/** Readies a cart item kept on the device for its row: an item off sale can't be ticked. */
	public void prepareItem(ItemBase item) {
		item.setCheck(!item.isExpired());
	}

	public String getUserId() {
		String id = readTempData("id");
		return id;
	}

	/**
	 *   @功能描述：弹窗提醒网络
	 */
	public static void checkNetOrDialog(final Activity context) {
		// notNetdialogNum gates the dialog: it shows only while the count is even and below 6. The
		// count rises once when the dialog shows and once when its button is tapped, so 0 becomes
		// 1 on show and 2 on tap. After three shown-and-tapped dialogs it reaches 6 and no more
		// appear. Closing a dialog without the button leaves the count odd, which blocks later
		// dialogs.
		if (MainActivity.IsStart && MainActivity.isNotNet) {
			if (MainActivity.notNetdialogNum < 6) {
				if (MainActivity.notNetdialogNum % 2 == 0) {
					MainActivity.notNetdialogNum++;
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setTitle("温馨提示：");
					builder.setMessage("暂未检测到网络连接，请检查WIFI网络或开启移动数据。");
					builder.setPositiveButton("我知道了",new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,int which) {
									MainActivity.notNetdialogNum++;
									dialog.dismiss();
								}
							});
					AlertDialog dialog = builder.create();
					dialog.show();
				}
			}
		}
	}


	public static String getDeviceId(){
		return getInstance().getPhoneDeviceId();
	}

	public static String getCurrentUid() {
		return getInstance().getUserId();
	}

	/**
	 * 获取推送的 client id
	 */
	public static String getpushClientId() {
		// A cached plain id is reused; otherwise PushManager is asked. Only a non-empty answer is
		// cached, so an empty one is returned as is and asked for again on the next call.
		String clientId = getInstance().readTempUnsignedData("pushClientId");
		if (TextUtils.isEmpty(clientId)) {
			clientId = PushManager.getInstance().getClientid(getInstance().context);
			if (!TextUtils.isEmpty(clientId)) {
				getInstance().saveTempUnSigned("pushClientId", clientId);
			}
		}
		return clientId;
	}



	/** An encrypted call; its answer (msg_encrypted) goes to the callback when the call succeeds. */
	public void request(Activity activity, DataManager dataManager, String url, JSONObject params, CallbackMethod callback) {
		QPIManager.callEncryptedService(activity, url, params.toString(), answer(callback), null, false);
	}

	/** A signed call; its answer (msg_plaintext) goes to the callback when the call succeeds. */
	public void getSignCallBack(Activity activity, DataManager dataManager, String url, JSONObject params,
								CallbackMethod callback, boolean progress) {
		QPIManager.callSignService(activity, url, params.toString(), answer(callback), null, progress);
	}

	/**
	 * On failure the callback is never called; the user sees the service's responseDescription in
	 * a toast instead.
	 */
	private ApiResultListener<Object> answer(final CallbackMethod callback) {
		return new ApiResultListener<Object>() {
			@Override
			public void onResult(QOpenResult<Object> result) {
				if (result.success()) {
					callback.method(result.rawJsonObject);
				} else {
					Toaster.show(result.responseDescription);
				}
			}
		};
	}

	/** A picture into the view; the app's placeholder while it loads and when there is none. */
	public void loadImage(String url, ImageView view) {
		ImageLoader.loadImage(context, url, view, R.drawable.ic_default, R.drawable.ic_default, null);
	}

	/**
	 * Opens the screen of the class named, with the bundle; a request code ("1") asks for its
	 * result, an empty one starts it plainly.
	 */
	public void openActivity(Activity activity, String className, String requestCode, Bundle bundle) {
		// A non-empty requestCode must parse as an int, or Integer.parseInt throws
		// NumberFormatException.
		Intent intent = new Intent().setClassName(activity, className);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		if (TextUtils.isEmpty(requestCode)) {
			activity.startActivity(intent);
		} else {
			activity.startActivityForResult(intent, Integer.parseInt(requestCode));
		}
	}

	/** Opens the screen of the class named; what it hands back comes to the opener's result. */
	public void openActivity(Activity activity, String className) {
		// Uses request code 0.
		activity.startActivityForResult(new Intent().setClassName(activity, className), 0);
	}

	/** The answer of the last HttpHelper call, as text, for the runnable it runs. */
	public String getResponse() {
		return response;
	}

	/**
	 * Holds whatever was set last; nothing here ties it to a particular call.
	 */
	public void setResponse(String response) {
		this.response = response;
	}

	/**
	 * A price in yuan as prefix + "¥" + the whole yuan in bigSize sp and ".xx" in smallSize sp,
	 * e.g. 12.5 gives "¥12" and ".50"; struck through (a market price) when asked.
	 */
	public CharSequence formatPrice(String prefix, double amount, boolean strike, float bigSize, float smallSize) {
		// Locale.CHINA keeps '.' as the decimal separator so indexOf finds it. For prefix "" and
		// 12.5: text is "12.50", dot is 2 and the builder is "¥12.50". The big size covers 0..3
		// ("¥12") and the small size covers 3..6 (".50").
		String text = String.format(Locale.CHINA, "%.2f", amount);
		int dot = text.indexOf('.');
		SpannableStringBuilder builder = new SpannableStringBuilder(prefix + "¥" + text);
		int start = prefix.length();
		builder.setSpan(new AbsoluteSizeSpan((int) bigSize, true), start, start + 1 + dot, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new AbsoluteSizeSpan((int) smallSize, true), start + 1 + dot, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (strike) {
			builder.setSpan(new StrikethroughSpan(), start, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	/** A money text in yuan as prefix + "¥" + two decimals, e.g. ("总价：", "12.5") gives "总价：¥12.50". */
	public String formatMoney(String prefix, String amount) {
		try {
			return prefix + "¥" + String.format(Locale.CHINA, "%.2f", Double.parseDouble(amount));
		} catch (NumberFormatException | NullPointerException e) {
			// Text that isn't a number comes back unformatted, e.g. "abc" gives "¥abc"; null gives
			// just the prefix and ¥.
			return prefix + "¥" + (amount == null ? "" : amount);
		}
	}

	/** A date from the server (milliseconds, or "yyyy-MM-dd HH:mm:ss") in the given format; other text as it is. */
	public String formatDate(SimpleDateFormat format, String date) {
		if (TextUtils.isEmpty(date)) {
			return "";
		}
		// Digits-only text is taken as epoch milliseconds; a minus sign fails isDigitsOnly, so
		// such text goes to the parse below.
		if (TextUtils.isDigitsOnly(date)) {
			return format.format(new Date(Long.parseLong(date)));
		}
		try {
			return format.format(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}

	/** The after-sales service mark of an order row: shown for service 6 (customer service has stepped in), else hidden. */
	public void showOrderService(Activity activity, final View view, final int serviceId) {
		// Posted to the UI thread, so this may be called from a network callback.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(serviceId == 6 ? View.VISIBLE : View.GONE);
			}
		});
	}

	/** Items whose detail was opened in this run, the latest first (the detail page's footprints). */
	private final java.util.List<ItemBase> historyItems = new java.util.ArrayList<ItemBase>();

	/** A special-price (temai) item. */
	public boolean isSpecial(ItemBase item) {
		return item.isSpecial();
	}

	/** An item's detail was shown: its cart row, if any, takes the new values; it leads the footprints. */
	public void updateItem(ItemBase item) {
		// The database update runs first. Then remove and add(0) move the item to the front, so an
		// item equal to one already listed appears only once.
		CrashApplication.getInstance().getDb().update(item);
		historyItems.remove(item);
		historyItems.add(0, item);
	}

	public java.util.List<ItemBase> getHistoryItems() {
		// Returns a copy, so callers can't change the footprints.
		return new java.util.ArrayList<ItemBase>(historyItems);
	}

	/** The price (yuan) an item sells at: its promotion's price while it is in one, else its own; cents in. */
	public String getSalePrice(ItemBase item) {
		// For example, no promotion and a price of "1250" cents gives "12.5"; a non-numeric price
		// makes parseFloat throw.
		String cents = item.getPromotionId() > 0 ? item.getPromotionPrice() : item.getDalderixPrice();
		return "" + (Float.parseFloat(cents) / 100);
	}

	/** As formatPrice, with no prefix for null. */
	public Spannable buildPriceSpan(String prefix, double amount, boolean strike, float bigSize, float smallSize) {
		// The cast holds because formatPrice returns a SpannableStringBuilder.
		return (Spannable) formatPrice(prefix == null ? "" : prefix, amount, strike, bigSize, smallSize);
	}

	/** The item's after-sales services (ids joined by commas) mark its order info: shown when it has any. */
	public void bindOrderStatus(Activity activity, View view, int itemId, String status, boolean animate) {
		// Visibility depends only on whether status is empty.
		view.setVisibility(TextUtils.isEmpty(status) ? View.GONE : View.VISIBLE);
	}

	/** A shop's reputation, sales and reviews in one line. */
	public void bindShopRating(TextView view, com.quavavo.o2o.model.Shop shop) {
		view.setText("口碑 " + shop.getKb_value() + "  销量 " + shop.getSold_count() + "  评论 " + shop.getReview_count());
	}

	/** The text into the view; empty text hides it. */
	public void bindText(String text, TextView view) {
		// The text is set even when it is empty, so a hidden view holds no stale text.
		view.setText(text);
		view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
	}

	/** A notice with one button that hands on to the listener (none: it only closes). */
	public void showDialog(Activity activity, String title, String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
				.setPositiveButton(R.string.confirm, listener).show();
	}
}
