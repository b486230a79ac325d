package com.selsavex.zixun.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.Base64;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@NBSInstrumented
public class CommonUtils {


  private static final Pattern ipPattern = Pattern.compile("^(([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])\\.){3}([0-9]|[1-9][0-9]|1[0-9]{2}|2[0-4][0-9]|25[0-5])$");
  private static long lastClickTime;
  private static final Pattern htmlTagPattern = Pattern.compile("<[^>]+>");

  /**
   * Despite its name, this returns true when at least 1000 ms have passed since the last call, so
   * it means the click is allowed; every call resets the timer.
   */
  public static boolean isFastClick() {
    long time = System.currentTimeMillis();
    boolean ret = (time - lastClickTime) >= 1000;
    lastClickTime = time;
    return ret;
  }

  public static boolean isPhoneNumber(final CharSequence phoneNumber) {
    if (phoneNumber == null || phoneNumber.length() == 0) return false;
    // Only 11-digit numbers starting 13, 15 (except 154), 17 or 18 match.
    return phoneNumber.toString().matches("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9]))\\d{8}$");
  }

  public static boolean containsHtml(String text) {
    // A null text throws; any "<...>" span counts as a tag.
    Matcher matcher = htmlTagPattern.matcher(text);
    return matcher.find();
  }

  public static String getVersionName(Context context) {
    try {
      return context.getPackageManager().getPackageInfo(context.getPackageName(), 0)
          .versionName;
    } catch (PackageManager.NameNotFoundException e) {  //当前包名没有找到, 一般不可能发生, 打印日志.
        ThrowableExtension.printStackTrace(e);
    }
    return null;
  }

  public static String getLocalIpAddress() {
    try {
      for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en
          .hasMoreElements(); ) {
        NetworkInterface intf = en.nextElement();
        for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr
            .hasMoreElements(); ) {
          InetAddress inetAddress = enumIpAddr.nextElement();
          // Returns the first non-loopback IPv4 address; IPv6 addresses fail the dotted-quad
          // pattern.
          if (!inetAddress.isLoopbackAddress() && isIpAddress(inetAddress.getHostAddress())) {
            return inetAddress.getHostAddress() == null ? "" : inetAddress.getHostAddress();
          }
        }
      }
    } catch (Exception ex) {
    }
    return "";
  }

  public static boolean isIpAddress(String ip) {
    Matcher matcher = ipPattern.matcher(ip);
    return matcher.matches();
  }

  public static Bitmap decodeBase64Bitmap(String base64) {
    byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
    return NBSBitmapFactoryInstrumentation.decodeByteArray(bytes, 0, bytes.length);
  }


  public static Drawable tintDrawable(Drawable drawable, ColorStateList colors) {
    // mutate keeps the tint off other drawables that share this one's constant state.
    drawable.mutate();
    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTintList(wrappedDrawable, colors);
    return wrappedDrawable;
  }

  public static Drawable tintDrawable(Drawable drawable, int color) {
    drawable.mutate();
    Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
    DrawableCompat.setTint(wrappedDrawable, color);
    return wrappedDrawable;
  }

  public static SpannableStringBuilder createTextAppearance(
      Context context, CharSequence text, int textAppearanceResId) {
    SpannableStringBuilder builder = new SpannableStringBuilder(text);
    builder.setSpan(new TextAppearanceSpan(context, textAppearanceResId), 0,
        text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    return builder;
  }

  /**
   * Returns null when parsing fails.
   */
  public static <T> T fromJson(String json, Class<T> type) {
    T ret = null;
    try {
      Gson g = new Gson();
      ret = g instanceof Gson ?
          NBSGsonInstrumentation.fromJson(g, json, type) :
          g.fromJson(json, type);
    } catch (Exception e) {
      ThrowableExtension.printStackTrace(e);
    }
    return ret;
  }

  public static String toJson(Object o) {
    Gson g = new Gson();
    return g instanceof Gson ? NBSGsonInstrumentation.toJson(g, o) : g.toJson(o);
  }

  public static void dial(String number, Context context) {
    if (TextUtils.isEmpty(number)) return;
    Intent intent = new Intent(Intent.ACTION_DIAL,
            Uri.parse("tel:" + number));
    context.startActivity(intent);
  }

  public static boolean isNotEmpty(String text) {
    return text != null && !"".equals(text);
  }
}
