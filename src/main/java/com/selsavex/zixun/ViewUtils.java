/*
 * Groups static helpers with no state of their own: unit conversion, analytics fields and list-row
 * binding. Most public methods are aliases that forward to one worker (dp(float), put, loadImage,
 * loadImageRes, setChecked, setSelected, setLeftDrawable, setMaxLines, setImageUrlWithSize), so a
 * change to a worker changes every alias. Every analytics helper passes through put. The row
 * helpers look views up by id in a BaseViewHolder; some of them skip a view that is not found and
 * some do not.
 */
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
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.segment.analytics.ObjectInfo;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.util.TextViewUtils;
import java.util.List;

/**
 * Small view helpers: dp to pixels, the fields the tracked events carry (put into the event's
 * ObjectInfo under the analytics keys), list-row pictures and states, and text view drawables.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    /** dp in pixels, on the system's display density. */
    public static float dp(float dp) {
        // Resources.getSystem() uses the device's display metrics, not a context's, and the float
        // is not rounded: at density 2.75, dp(10) gives 27.5, which a cast to int truncates to 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    public static float dp(int dp) {
        // The int overload widens to float and goes to dp(float), as every alias below does, so
        // all of them give the same value.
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
        // A null info is skipped, so every put and set helper below accepts null; the key is the
        // name the field takes in the event.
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

    public static void setPosition(ObjectInfo info, String position) {
        // The set helpers forward to the put helpers with the same key, so setPosition and
        // putPosition write the same field.
        putPosition(info, position);
    }

    public static void setObjectPosition(ObjectInfo info, String position) {
        putObjectPosition(info, position);
    }

    public static void setAppIndex(ObjectInfo info, String appIndex) {
        putAppIndex(info, appIndex);
    }

    public static void setObjectInfoPage(ObjectInfo info, String appIndex) {
        // Writes app_index, the same key as setAppIndex, not a separate page key.
        putAppIndex(info, appIndex);
    }

    public static void setTitle(ObjectInfo info, String title) {
        putTitle(info, title);
    }

    public static void setObjectInfoTitle(ObjectInfo info, String title) {
        // Writes title, like setTitle; object_title is written only by putObjectTitle and
        // setObjectTitle.
        putTitle(info, title);
    }

    public static void setItemTitle(ObjectInfo info, String title) {
        putItemTitle(info, title);
    }

    public static void setObjectTitle(ObjectInfo info, String title) {
        putObjectTitle(info, title);
    }

    public static void setObjectName(ObjectInfo info, String name) {
        putObjectName(info, name);
    }

    public static void setObjectType(ObjectInfo info, String type) {
        put(info, "object_type", type);
    }

    public static void setModuleCode(ObjectInfo info, String code) {
        put(info, "module_code", code);
    }

    public static void setButtonText(ObjectInfo info, String text) {
        put(info, "button_text", text);
    }

    public static void setPageId(ObjectInfo info, String pageId) {
        put(info, "page_id", pageId);
    }

    public static void setUserId(ObjectInfo info, String userId) {
        put(info, "user_id", userId);
    }

    public static void addScheme(ObjectInfo info, String scheme) {
        putScheme(info, scheme);
    }

    /** Where a share went (WeChat, Moments ...). */
    public static void channel(ObjectInfo info, String channel) {
        put(info, "share_channel", channel);
    }

    public static void setPageTag(ObjectInfo info, String channel) {
        // Writes share_channel through channel(), the same key that records where a share went.
        channel(info, channel);
    }

    /** Shows the picture at the url in the row's image view. */
    /** Shows the adapter's tags in the holder's list, in one row unless the list has its own layout. */
    public static void bindTags(BaseViewHolder holder, int viewId, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = holder.getView(viewId);
        // A horizontal LinearLayoutManager is added only when the list has none, so one set in the
        // layout or by an earlier bind is kept; the adapter is replaced on every bind.
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(list.getContext(), RecyclerView.HORIZONTAL, false));
        }
        list.setAdapter(adapter);
    }

    public static void loadImage(BaseViewHolder holder, int viewId, String url) {
        JiaSimpleDraweeView image = holder.getView(viewId);
        // A view that is not found or a null url is skipped, and the view keeps its current
        // picture.
        if (image != null && url != null) {
            image.setImageUrl(url);
        }
    }

    /** Loads the picture at the size (px) the list shows it. */
    public static void loadImage(BaseViewHolder holder, int viewId, String url, int width, int height) {
        // Unlike the unsized loadImage, this path has no null checks, so the view must exist in
        // the row's layout.
        setImageUrlWithSize(holder, viewId, url, width, height);
    }

    public static void loadImageUrl(BaseViewHolder holder, int viewId, String url) {
        loadImage(holder, viewId, url);
    }

    public static void setImage(BaseViewHolder holder, int viewId, String url) {
        loadImage(holder, viewId, url);
    }

    public static void setImageUrl(BaseViewHolder holder, int viewId, String url) {
        loadImage(holder, viewId, url);
    }

    public static void setDraweeImage(BaseViewHolder holder, int viewId, String url) {
        loadImage(holder, viewId, url);
    }

    /** Shows a local picture file (path or file:// uri) in the row's image view. */
    public static void loadImageFile(BaseViewHolder holder, int viewId, String path) {
        JiaSimpleDraweeView image = holder.getView(viewId);
        // The path goes to setLocalImage as given, null included; only a view that is not found is
        // skipped.
        if (image != null) {
            image.setLocalImage(path);
        }
    }

    public static void loadImageRes(BaseViewHolder holder, int viewId, int drawableRes) {
        // The view only has to be an ImageView here, not the drawee type that the url loaders
        // expect.
        ImageView image = holder.getView(viewId);
        if (image != null) {
            image.setImageResource(drawableRes);
        }
    }

    public static void setImageRes(BaseViewHolder holder, int viewId, int drawableRes) {
        loadImageRes(holder, viewId, drawableRes);
    }

    public static void setImageResource(BaseViewHolder holder, int viewId, int drawableRes) {
        loadImageRes(holder, viewId, drawableRes);
    }

    public static void setChecked(BaseViewHolder holder, int viewId, boolean checked) {
        View view = holder.getView(viewId);
        // A Checkable view such as a CheckBox gets setChecked; any other view gets its selected
        // state instead, so state_selected selectors follow it.
        if (view instanceof Checkable) {
            ((Checkable) view).setChecked(checked);
        } else if (view != null) {
            view.setSelected(checked);
        }
    }

    public static void setCheckedState(BaseViewHolder holder, int viewId, boolean checked) {
        setChecked(holder, viewId, checked);
    }

    public static void setSelected(BaseViewHolder holder, int viewId, boolean selected) {
        // Sets only the selected state, even on a Checkable view, unlike setChecked.
        View view = holder.getView(viewId);
        if (view != null) {
            view.setSelected(selected);
        }
    }

    public static void setSelectedState(BaseViewHolder holder, int viewId, boolean selected) {
        setSelected(holder, viewId, selected);
    }

    public static void setViewSelected(BaseViewHolder holder, int viewId, boolean selected) {
        setSelected(holder, viewId, selected);
    }

    /** A drawable left of the text (0 removes it). */
    public static void setLeftDrawable(TextView view, int drawableRes) {
        // Setting by resource id replaces all four compound drawables, so a view that shows a
        // right arrow loses it when a left drawable is set.
        view.setCompoundDrawablesWithIntrinsicBounds(drawableRes, 0, 0, 0);
    }

    public static void setDrawableLeft(TextView view, int drawableRes) {
        setLeftDrawable(view, drawableRes);
    }

    public static void setDrawableRes(TextView view, int drawableRes) {
        setLeftDrawable(view, drawableRes);
    }

    /** A drawable right of the text (0 removes it). */
    public static void setDrawableRight(TextView view, int drawableRes) {
        // Same rule as setLeftDrawable: any left, top or bottom drawable is cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0);
    }

    public static void setBackgroundRes(View view, int drawableRes) {
        // A resource id of 0 removes the background.
        view.setBackgroundResource(drawableRes);
    }

    public static void setBackgroundDrawableRes(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setDrawable(View view, int drawableRes) {
        view.setBackgroundResource(drawableRes);
    }

    public static void setMaxLines(TextView view, int lines) {
        // Ellipsizing is always at the END whatever the count, so text longer than the given
        // number of lines ends in an ellipsis.
        view.setMaxLines(lines);
        view.setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    /** The text of an HTML fragment, without its tags. */
    public static String stripHtml(String html) {
        // Null gives an empty string, never null, and trim drops the line breaks that block tags
        // leave behind, so "<p>Hi</p>" becomes "Hi".
        return html == null ? "" : Html.fromHtml(html).toString().trim();
    }

    public static void showToast(Context context, String text) {
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The view's laid-out width and height in pixels. */
    public static int getViewWidth(View view) {
        // Width and height are 0 until the view has been laid out, so read them after layout, for
        // example in a post().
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

    /** Whether a scrolling view shows its top (cannot scroll further up). */
    public static boolean isAtTop(View view) {
        // A negative direction asks about scrolling up, and a view that cannot scroll at all
        // counts as at the top.
        return !view.canScrollVertically(-1);
    }
    /** The view's width as it would measure with no limit. */
    public static int measureWidth(View view) {
        // View.MeasureSpec.UNSPECIFIED is 0, which is also a valid spec of size 0 in unspecified
        // mode, so the view measures to its natural width; this replaces its measured size until
        // the next layout.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        return view.getMeasuredWidth();
    }
    public static int measureMargin(View view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Null or plain LayoutParams fail the instanceof check and give 0; margins of 12 and 8
        // give 20.
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams margins = (ViewGroup.MarginLayoutParams) params;
            return margins.leftMargin + margins.rightMargin;
        }
        return 0;
    }
    /** Width over height; 1 when either is unknown. */
    public static float getAspectRatio(int width, int height) {
        // Guards against division by zero: 1080 by 720 gives 1.5, and 1080 by 0 gives 1.
        return width > 0 && height > 0 ? (float) width / height : 1f;
    }
    /**
     * These line-limit names all call setMaxLines, so each of them also sets END ellipsizing.
     */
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
        // Hands the text itself to TextViewUtils.ellipsizeText, unlike the line-limit helpers
        // above, which only limit the text already in the view.
        TextViewUtils.ellipsizeText(textView, text, lines);
    }
    /** The text without the trailing occurrences of suffix. */
    public static CharSequence trimSpanned(SpannableStringBuilder text, String suffix) {
        // Removes the suffix again and again, editing the builder in place and returning the same
        // object: "done\n\n\n" with "\n" becomes "done"; toString() copies the text on every pass.
        while (text.length() >= suffix.length() && text.toString().endsWith(suffix)) {
            text.delete(text.length() - suffix.length(), text.length());
        }
        return text;
    }
    public static void setImageUrlWithSize(BaseViewHolder holder, int viewId, String url, int width, int height) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        view.setImageUrlWithSize(url, width, height);
    }
    public static void setImageUrlSized(BaseViewHolder holder, int viewId, String url, int width, int height) {
        setImageUrlWithSize(holder, viewId, url, width, height);
    }
    public static void loadResizedImage(BaseViewHolder holder, int viewId, String url, int width, int height) {
        setImageUrlWithSize(holder, viewId, url, width, height);
    }
    public static void setPlaceholderImage(BaseViewHolder holder, int viewId, int drawableRes) {
        JiaSimpleDraweeView view = holder.getView(viewId);
        // The placeholder goes on the drawee's Fresco hierarchy, which shows it while no image has
        // been set or loaded.
        Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableRes);
        view.getHierarchy().setPlaceholderImage(drawable);
    }
    public static void setTextStyle(BaseViewHolder holder, int viewId, int style) {
        // If the id is not a TextView, this assignment fails with ClassCastException.
        TextView textView = holder.getView(viewId);
        // Typeface.defaultFromStyle gives the default font in that style (for example
        // Typeface.BOLD), so any custom font family on the view is replaced.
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
        // Unlike bindTags, this adds no layout manager, and a list without one lays out no rows.
        RecyclerView recyclerView = holder.getView(viewId);
        recyclerView.setAdapter(adapter);
    }
    @SuppressWarnings("unchecked")
    /** After a next page was added: the end of the list when the page is empty, else ready for more. */
    public static void refreshList(BaseQuickAdapter adapter, List list) {
        // A null or empty page marks the end of the list, so page 3 with 0 rows ends loading; any
        // rows mean more may follow. The adapter must have its load-more module.
        if (list == null || list.isEmpty()) {
            adapter.getLoadMoreModule().loadMoreEnd();
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }
    public static void notifyAdapter(RecyclerView.Adapter<?> adapter) {
        // Rebinds every row without item animations.
        adapter.notifyDataSetChanged();
    }
    /**
     * Hands a floor's icons to the list's adapter; the indicator shows only while the icons are
     * wider than the list.
     */
    @SuppressWarnings("unchecked")
    public static void bindIconList(RecyclerView recyclerView, final View indicator, List icons) {
        // Only a BaseQuickAdapter receives the icons; with any other adapter, or none, they are
        // dropped, but the indicator is still updated.
        if (recyclerView.getAdapter() instanceof BaseQuickAdapter) {
            ((BaseQuickAdapter) recyclerView.getAdapter()).setNewData(icons);
        }
        // Posted so the check runs after the list lays out the new icons; canScrollHorizontally(1)
        // is true when content runs past the right edge, as six 80dp icons do in a 360dp list.
        recyclerView.post(() -> indicator.setVisibility(recyclerView.canScrollHorizontally(1) ? View.VISIBLE : View.GONE));
    }
    public static ObjectInfo putAccountName(ObjectInfo info, String name) {
        // Returns the same info for chaining, or null when info was null.
        put(info, "account_name", name);
        return info;
    }
    public static ObjectInfo putAction(ObjectInfo info, String action) {
        // A null info gives null; otherwise this returns whatever ObjectInfo.putAction returns.
        return info == null ? null : info.putAction(action);
    }
}
