/*
 * Static helpers built around one shared default Gson. They also repair hand-built JSON, colour
 * each match of a mark, strip HTML, throttle clicks to one a second, read the app's version name
 * and certificate digest, check phone numbers and codes, decode base64 pictures, open the dialler
 * and tint drawables. Besides Gson, the only shared state is the last click time, which
 * isFastClick reads and overwrites on every call.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON to and from the app's model classes, by their field names (SerializedName); the request
 * layer parses replies with the same Gson.
 */
public final class JsonUtils {

    static final Gson GSON = new Gson();
    /**
     * Elapsed-real-time milliseconds of the last isFastClick call, and 0 before the first one.
     */
    private static long lastClickTime;

    private JsonUtils() {
    }

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    public static <T> T parseObject(String json, Class<T> type) {
        return fromJson(json, type);
    }

    /**
     * JSON that a page's script built by hand, made parseable: a double quote inside a string
     * value (one that neither opens nor closes it) becomes a left curly quote (“), which the
     * caller turns back after parsing.
     */
    public static String normalize(String json) {
        if (json == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(json.length());
        boolean inString = false;
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            // A backslash and the character after it are copied together, so an escaped quote
            // never opens, closes or changes a string. A backslash at the very end is copied
            // alone.
            if (c == '\\' && i + 1 < json.length()) {
                out.append(c).append(json.charAt(++i));
                continue;
            }
            // Outside a string a quote always opens one. Inside a string, a quote closes it only
            // when the next non-blank character is structural. Example: in "say "hi"", the quote
            // before hi is followed by h and the quote after hi by another quote, so both become
            // “. The last quote, followed by a comma, closes the string, giving "say “hi“".
            if (c == '"') {
                if (!inString) {
                    inString = true;
                } else if (isStructural(json, i + 1)) {
                    inString = false;
                } else {
                    c = '\u201c';
                }
            }
            out.append(c);
        }
        return out.toString();
    }

    /** Whether what follows a closing quote is the next token of the JSON (or its end). */
    private static boolean isStructural(String json, int from) {
        for (int i = from; i < json.length(); i++) {
            char c = json.charAt(i);
            if (!Character.isWhitespace(c)) {
                return c == ':' || c == ',' || c == '}' || c == ']';
            }
        }
        // Only whitespace, or nothing, is left, so the quote is taken as the last one of the text
        // and closes its string.
        return true;
    }

    /** The text with every occurrence of the mark in the given colour (separators drawn lighter). */
    public static SpannableString colorText(Context context, String text, String mark, int colorRes) {
        SpannableString result = new SpannableString(text);
        int color = ContextCompat.getColor(context, colorRes);
        // The next search starts after the end of the match, so matches never overlap. For
        // example, "aaa" with mark "aa" colours only 0 to 2. An empty mark colours nothing.
        for (int i = text.indexOf(mark); i >= 0 && !mark.isEmpty(); i = text.indexOf(mark, i + mark.length())) {
            result.setSpan(new ForegroundColorSpan(color), i, i + mark.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return result;
    }

    public static SpannableString buildSpannable(Context context, String text, String mark, int colorRes) {
        return colorText(context, text, mark, colorRes);
    }

    /** A comment's server text as plain text (its HTML markup dropped); null gives "". */
    public static String parseContent(String content) {
        return content == null ? "" : android.text.Html.fromHtml(content).toString().trim();
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /** True for a click that comes within a second of the one before, which is then ignored. */
    public static boolean isFastClick() {
        long now = android.os.SystemClock.elapsedRealtime();
        // Example: calls at 5000 and 5600 ms give false, then true. The time is stored even for a
        // fast click, so taps every 600 ms stay fast until a one-second pause.
        boolean fast = now - lastClickTime < 1000;
        lastClickTime = now;
        return fast;
    }

    /** The app's version name, as the device registration sends it ("" when unknown). */
    public static String getAppVersion(Context context) {
        try {
            // versionName can be null, so it is turned into "" the same way a missing package is.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The MD5 (hex, upper case) of the certificate the installed app is signed with ("" when unknown). */
    @SuppressWarnings("deprecation")
    public static String getAppSignMd5() {
        try {
            Context context = MyApp.getAppContext();
            android.content.pm.Signature[] signatures = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only the first certificate's bytes are hashed. Each of the 16 digest bytes becomes
            // two upper-case hex digits, so a byte of 10 gives 0A and every result is 32
            // characters long.
            byte[] digest = java.security.MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (PackageManager.NameNotFoundException | java.security.NoSuchAlgorithmException e) {
            return "";
        }
    }

    /** A mainland mobile number: 11 digits, 13x/14x/15x/17x/18x. */
    public static boolean isValidPhone(String phone) {
        // The whole text must match. An 11-digit text starting 13 passes, while one starting 12,
        // one with a +86 prefix, or one of 10 digits fails.
        return phone != null && phone.matches("^1([37584][0-9])\\d{8}$");
    }

    /** A code from a text message: 4 to 6 digits. */
    public static boolean isValidCaptcha(String code) {
        // 1234 and 123456 pass, while 123, 1234567 and any text with a space fail.
        return code != null && code.matches("^\\d{4,6}$");
    }

    /** The picture a base64 text carries (a data: address or the bare base64); null when none. */
    public static android.graphics.Bitmap stringToBitmap(String base64) {
        if (base64 == null || base64.isEmpty()) {
            return null;
        }
        try {
            // Only what follows the first comma is decoded, so a data: header is dropped and a
            // bare base64 text, which has no comma, is used whole.
            String data = base64.contains(",") ? base64.substring(base64.indexOf(',') + 1) : base64;
            byte[] bytes = android.util.Base64.decode(data, android.util.Base64.DEFAULT);
            return android.graphics.BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Opens the phone's dialler with the number. */
    public static void callPhone(String phone, Context context) {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_DIAL,
                android.net.Uri.parse("tel:" + phone));
        // This flag lets a context that is not an activity start the screen. ACTION_DIAL only
        // fills in the number and places no call.
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A copy of the drawable tinted with the colours (null stays null). */
    public static android.graphics.drawable.Drawable tintDrawable(android.graphics.drawable.Drawable drawable,
                                                                   android.content.res.ColorStateList colors) {
        if (drawable == null) {
            return null;
        }
        // mutate keeps the tint from spreading to other drawables that share this one's state.
        android.graphics.drawable.Drawable wrapped = androidx.core.graphics.drawable.DrawableCompat.wrap(drawable.mutate());
        androidx.core.graphics.drawable.DrawableCompat.setTintList(wrapped, colors);
        return wrapped;
    }
}
