package com.selsavex.zixun;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.segment.analytics.ObjectInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.util.TextViewUtils;
import java.util.List;

/**
 * Small view helpers: dp to pixels, and the fields the tracked events carry (put into the event's
 * ObjectInfo under the analytics keys).
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** dp in pixels, on the system's display density. */
    public static float dp(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp(int dp) {
        return dp((float) dp);
    }

    public static float dpFloat(float dp) {
        return dp(dp);
    }

    public static float dpToPx(float dp) {
        return dp(dp);
    }

    public static float dpToPx(int dp) {
        return dp((float) dp);
    }

    public static float dpToPxFloat(float dp) {
        return dp(dp);
    }

    public static float dp2px(float dp) {
        return dp(dp);
    }

    public static float dp2px(int dp) {
        return dp((float) dp);
    }

    private static void put(ObjectInfo info, String key, Object value) {
        if (info != null) {
            info.putValue(key, value);
        }
    }

    /** The push channel (vendor) a push message came through. */
    public static void putPushChannel(ObjectInfo info, String channel) {
        put(info, "push_channel", channel);
    }

    public static void putPosition(ObjectInfo info, String position) {
        put(info, "position", position);
    }

    public static void putObjectPosition(ObjectInfo info, String position) {
        put(info, "object_position", position);
    }

    public static void putIndex(ObjectInfo info, String index) {
        put(info, "index", index);
    }

    public static void putObjectIndex(ObjectInfo info, String index) {
        put(info, "object_index", index);
    }

    public static void putAppIndex(ObjectInfo info, String appIndex) {
        put(info, "app_index", appIndex);
    }

    public static void putTitle(ObjectInfo info, String title) {
        put(info, "title", title);
    }

    public static void putItemTitle(ObjectInfo info, String title) {
        put(info, "item_title", title);
    }

    public static void putObjectTitle(ObjectInfo info, String title) {
        put(info, "object_title", title);
    }

    public static void putName(ObjectInfo info, String name) {
        put(info, "name", name);
    }

    public static void putObjectName(ObjectInfo info, String name) {
        put(info, "object_name", name);
    }

    public static void putShopName(ObjectInfo info, String name) {
        put(info, "shop_name", name);
    }

    public static void putUnitName(ObjectInfo info, String name) {
        put(info, "unit_name", name);
    }

    public static void putType(ObjectInfo info, String type) {
        put(info, "type", type);
    }

    public static void putBusinessType(ObjectInfo info, String type) {
        put(info, "business_type", type);
    }

    public static void putVariant(ObjectInfo info, String variant) {
        put(info, "variant", variant);
    }

    public static void putScheme(ObjectInfo info, String scheme) {
        put(info, "scheme", scheme);
    }
    public static int getViewWidth(View view) {
        return view.getWidth();
    }
    public static int getWidth(View view) {
        return view.getWidth();
    }
    public static int getViewHeight(View view) {
        return view.getHeight();
    }
    public static int getHeight(View view) {
        return view.getHeight();
    }
    /** The view's width as it would measure with no limit. */
    public static int measureWidth(View view) {
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }
    public static int measureMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            return margins.leftMargin + margins.rightMargin;
        }
        return 0;
    }
    /** Width over height; 1 when either is unknown. */
    public static float getAspectRatio(int width, int height) {
        return width > 0 && height > 0 ? (float) width / height : 1f;
    }
    public static boolean isAtTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }
    /** At most lines lines, cut with an ellipsis at the end. */
    public static void setMaxLines(TextView textView, int lines) {
        TextViewUtils.ellipsizeLines(textView, lines);
    }
    public static void limitLines(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void ellipsizeLines(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void setEllipsizeLines(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void setMaxLinesWithEllipsis(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void apply(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void applyStyle(TextView textView, int lines) {
        setMaxLines(textView, lines);
    }
    public static void ellipsizeText(TextView textView, String text, int lines) {
        TextViewUtils.ellipsizeText(textView, text, lines);
    }
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString().trim();
    }
    /** The text without the trailing occurrences of suffix. */
    public static CharSequence trimSpanned(SpannableStringBuilder text, String suffix) {
        while (text.length() >= suffix.length() && text.toString().endsWith(suffix)) {
            text.delete(text.length() - suffix.length(), text.length());
        }
        return text;
    }
    public static void setDrawableLeft(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }
    public static void setDrawableRes(TextView textView, int drawableRes) {
        setDrawableLeft(textView, drawableRes);
    }
    public static void setDrawableRight(TextView textView, int drawableRes) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }
    public static void setBackgroundRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
    public static void setBackgroundDrawableRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
    public static void setDrawable(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
    public static void setImageUrl(BaseViewHolder holder, int viewId, String url) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        view.setImageUrl(url);
    }
    public static void setImage(BaseViewHolder holder, int viewId, String url) {
        setImageUrl(holder, viewId, url);
    }
    public static void setDraweeImage(BaseViewHolder holder, int viewId, String url) {
        setImageUrl(holder, viewId, url);
    }
    public static void loadImageUrl(BaseViewHolder holder, int viewId, String url) {
        setImageUrl(holder, viewId, url);
    }
    /** A local file's image, or a web image when url is an address. */
    public static void loadImageFile(BaseViewHolder holder, int viewId, String url) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        if (url != null && url.startsWith("http")) {
            view.setImageUrl(url);
        } else {
            view.setLocalImage(url);
        }
    }
    public static void setImageUrlWithSize(BaseViewHolder holder, int viewId, String url, int width, int height) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        view.setImageUrlWithSize(url, width, height);
    }
    public static void setImageUrlSized(BaseViewHolder holder, int viewId, String url, int width, int height) {
        setImageUrlWithSize(holder, viewId, url, width, height);
    }
    public static void loadImage(BaseViewHolder holder, int viewId, String url) {
        setImageUrl(holder, viewId, url);
    }

    public static void loadImage(BaseViewHolder holder, int viewId, String url, int width, int height) {
        setImageUrlWithSize(holder, viewId, url, width, height);
    }
    public static void loadResizedImage(BaseViewHolder holder, int viewId, String url, int width, int height) {
        setImageUrlWithSize(holder, viewId, url, width, height);
    }
    public static void setImageRes(BaseViewHolder holder, int viewId, int drawableRes) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        view.setActualImageResource(drawableRes);
    }
    public static void setImageResource(BaseViewHolder holder, int viewId, int drawableRes) {
        setImageRes(holder, viewId, drawableRes);
    }
    public static void loadImageRes(BaseViewHolder holder, int viewId, int drawableRes) {
        setImageRes(holder, viewId, drawableRes);
    }
    public static void setPlaceholderImage(BaseViewHolder holder, int viewId, int drawableRes) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        view.getHierarchy().setPlaceholderImage(drawable);
    }
    public static void setSelected(BaseViewHolder holder, int viewId, boolean selected) {
        holder.getView(viewId).setSelected(selected);
    }
    public static void setViewSelected(BaseViewHolder holder, int viewId, boolean selected) {
        setSelected(holder, viewId, selected);
    }
    public static void setSelectedState(BaseViewHolder holder, int viewId, boolean selected) {
        setSelected(holder, viewId, selected);
    }
    public static void setCheckedState(BaseViewHolder holder, int viewId, boolean selected) {
        setSelected(holder, viewId, selected);
    }
    public static void setTextStyle(BaseViewHolder holder, int viewId, int style) {
        TextView textView = holder.getView(viewId);
        textView.setTypeface(Typeface.defaultFromStyle(style));
    }
    public static void setRating(BaseViewHolder holder, int viewId, float rating) {
        RatingBar ratingBar = holder.getView(viewId);
        ratingBar.setRating(rating);
    }
    public static void setRatingScore(BaseViewHolder holder, int viewId, float rating) {
        setRating(holder, viewId, rating);
    }
    public static void setRecyclerAdapter(BaseViewHolder holder, int viewId, RecyclerView.Adapter<?> adapter) {
        RecyclerView recyclerView = holder.getView(viewId);
        recyclerView.setAdapter(adapter);
    }
    @SuppressWarnings("unchecked")
    public static void refreshList(BaseQuickAdapter adapter, List list) {
        adapter.setNewData(list);
    }
    public static void notifyAdapter(RecyclerView.Adapter<?> adapter) {
        adapter.notifyDataSetChanged();
    }
    /**
     * Hands a floor's icons to the list's adapter; the indicator shows only while the icons are
     * wider than the list.
     */
    @SuppressWarnings("unchecked")
    public static void bindIconList(RecyclerView recyclerView, final View indicator, List icons) {
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(icons);
        }
        recyclerView.post(() -> indicator.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE));
    }
    public static ObjectInfo setTitle(ObjectInfo info, String title) {
        putTitle(info, title);
        return info;
    }
    public static ObjectInfo setItemTitle(ObjectInfo info, String title) {
        putTitle(info, title);
        return info;
    }
    public static ObjectInfo setObjectTitle(ObjectInfo info, String title) {
        putTitle(info, title);
        return info;
    }
    public static ObjectInfo setObjectInfoTitle(ObjectInfo info, String title) {
        putTitle(info, title);
        return info;
    }
    public static ObjectInfo setPosition(ObjectInfo info, String position) {
        putPosition(info, position);
        return info;
    }
    public static ObjectInfo setObjectPosition(ObjectInfo info, String position) {
        putPosition(info, position);
        return info;
    }
    public static ObjectInfo setAppIndex(ObjectInfo info, String appIndex) {
        putAppIndex(info, appIndex);
        return info;
    }
    public static ObjectInfo setObjectInfoPage(ObjectInfo info, String appIndex) {
        putAppIndex(info, appIndex);
        return info;
    }
    public static ObjectInfo setObjectName(ObjectInfo info, String name) {
        putName(info, name);
        return info;
    }
    public static ObjectInfo putAccountName(ObjectInfo info, String name) {
        put(info, "account_name", name);
        return info;
    }
    public static ObjectInfo setObjectType(ObjectInfo info, String type) {
        return info == null ? null : info.putEntity(type);
    }
    public static ObjectInfo putAction(ObjectInfo info, String action) {
        return info == null ? null : info.putAction(action);
    }
    public static ObjectInfo addScheme(ObjectInfo info, String scheme) {
        putScheme(info, scheme);
        return info;
    }
    public static ObjectInfo channel(ObjectInfo info, String channel) {
        put(info, "channel", channel);
        return info;
    }
    public static ObjectInfo setModuleCode(ObjectInfo info, String code) {
        put(info, "module_code", code);
        return info;
    }
    public static ObjectInfo setPageId(ObjectInfo info, String pageId) {
        put(info, "page_id", pageId);
        return info;
    }
    public static ObjectInfo setPageTag(ObjectInfo info, String tag) {
        put(info, "page_tag", tag);
        return info;
    }
    public static ObjectInfo setUserId(ObjectInfo info, String userId) {
        put(info, "user_id", userId);
        return info;
    }
    public static ObjectInfo setButtonText(ObjectInfo info, String text) {
        put(info, "button_text", text);
        return info;
    }
}
