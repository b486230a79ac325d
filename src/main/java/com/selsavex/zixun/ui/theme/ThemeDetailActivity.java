/*
 * Builds its own Retrofit API from RetrofitHolder and runs two independent requests: the theme's
 * header and pages of its posts. Both subscribe on the io scheduler and deliver on the main
 * thread. Every subscription goes into one CompositeDisposable that onDestroy clears, so pending
 * replies are dropped once the activity is destroyed. The scroll listener drives post paging
 * through loadPosts. That method is guarded by loading and hasMore, and pageIndex advances after
 * each non-empty page.
 */
package com.selsavex.zixun.ui.theme;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.annotations.SerializedName;
import com.quavavo.o2o.R;
import com.selsavex.zixun.RetrofitHolder;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.community.ItemBean.ThemeDetailBean;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.model.post.PostListEntity;
import com.selsavex.zixun.ui.home.quanzi.adapter.PostListAdapter;

import java.util.ArrayList;
import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * A forum theme (the tag a post is filed under): its title and counts, and its posts, a page at a
 * time as the list reaches its end.
 */
public class ThemeDetailActivity extends AppCompatActivity {

    /**
     * The extra key, set by launch and read in onCreate.
     */
    private static final String KEY_THEME_ID = "theme_id";
    /**
     * Sent as page_size. A page shorter than this does not end paging; only an empty page does.
     */
    private static final int PAGE_SIZE = 20;

    /** The theme's requests. */
    public interface ThemeApi {
        /**
         * A relative path, resolved against the base URL of the Retrofit instance from
         * RetrofitHolder.
         */
        @GET("new-note/theme/detail")
        Flowable<ThemeDetailResult> getThemeDetail(@Query("id") String themeId);

        /**
         * The params map is serialized as the request body.
         */
        @POST("new-note/search/by/theme")
        Flowable<PostListEntity> getThemePosts(@Body HashMap<String, Object> params);
    }

    /** The reply of the theme detail request. */
    public static class ThemeDetailResult extends BaseEntity {
        /**
         * Maps the reply's result field onto ThemeDetailBean; it may be null, and loadDetail
         * checks for that.
         */
        @SerializedName("result")
        public ThemeDetailBean result;
    }

    /**
     * Holds both kinds of subscription so onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ThemeApi api;
    private String themeId;
    private PostListAdapter adapter;
    private int pageIndex = 0;
    /**
     * True while a posts request is outstanding; both the success and error handlers reset it.
     */
    private boolean loading;
    private boolean hasMore = true;

    /**
     * Starts the activity directly instead of returning an intent, and a null themeId is passed on
     * to the requests as is.
     */
    public static void launch(Context context, String themeId) {
        Intent intent = new Intent(context, ThemeDetailActivity.class);
        intent.putExtra(KEY_THEME_ID, themeId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme_detail);
        // Read once, and every request below uses this id.
        themeId = getIntent().getStringExtra(KEY_THEME_ID);
        api = RetrofitHolder.get().create(ThemeApi.class);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty, and pages are appended to it with addData.
        adapter = new PostListAdapter(new ArrayList<PostItemBean>());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // Loads only when scrolling downward while the list can scroll no further down,
                // that is, at its bottom edge.
                if (dy > 0 && !view.canScrollVertically(1)) {
                    loadPosts();
                }
            }
        });

        // Runs the two requests concurrently; neither waits on the other, so the header and first
        // page may arrive in either order.
        loadDetail();
        loadPosts();
    }

    private void loadDetail() {
        disposables.add(api.getThemeDetail(themeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reply -> {
                    ThemeDetailBean theme = reply.result;
                    // Only a non-null result updates the header; otherwise the views keep their
                    // layout text.
                    if (theme != null) {
                        ((TextView) findViewById(R.id.tv_theme_title)).setText("#" + theme.getTitle() + "#");
                        ((TextView) findViewById(R.id.tv_theme_counts)).setText(
                                getString(R.string.theme_counts, theme.getFormatNoteCount(), theme.getFormatBrowseCount()));
                    }
                }, error -> {
                }));
    }

    /** The next page of the theme's posts; an empty page ends the list. */
    private void loadPosts() {
        // Ignores calls while a page is loading or after an empty page.
        if (loading || !hasMore) {
            return;
        }
        loading = true;
        HashMap<String, Object> params = new HashMap<>();
        params.put("theme_id", themeId);
        // pageIndex starts at 0 and counts only pages that had records.
        params.put("page_index", pageIndex);
        params.put("page_size", PAGE_SIZE);
        disposables.add(api.getThemePosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> {
                    // Reset before inspecting the page, so the next scroll can request again
                    // whatever the page held.
                    loading = false;
                    if (page.getRecords() == null || page.getRecords().isEmpty()) {
                        // From here on loadPosts returns at once, because hasMore is never set
                        // back to true.
                        hasMore = false;
                    } else {
                        // Appends the page; after pages 0 and 1 of 20 posts each, the adapter
                        // holds 40 and the next request sends page_index 2.
                        adapter.addData(page.getRecords());
                        pageIndex++;
                    }
                }, error -> loading = false));
    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending request so no callback touches the destroyed activity's
        // views, while leaving the container itself usable.
        disposables.clear();
        super.onDestroy();
    }
}
