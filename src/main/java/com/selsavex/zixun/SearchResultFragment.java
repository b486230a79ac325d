/*
 * Searches posts by keyword and shows their titles in a RecyclerView built in code; tapping a row
 * opens PostDetailActivity with the post's id. The keyword comes from onKeywordSubmit, or from a
 * picked result's text in onResultSelected. search runs only while a view exists, so a keyword set
 * earlier is searched when onCreateView builds the view. Each search asks for page 0 with 20 posts
 * on the io scheduler and replaces the list on the main thread. The subscriptions live in a
 * CompositeDisposable that is cleared with the view. The list given to setResults is only stored
 * and returned.
 */
package com.selsavex.zixun;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.SearchResultBean;
import com.selsavex.zixun.model.post.PostItemBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.post.PostDetailActivity;
import com.selsavex.zixun.ui.router.UrlRouter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The results of the search screen: the posts found for the keyword, a tap opening the post; a
 * result picked with its own url (a shop's page) opens that page.
 */
public class SearchResultFragment extends Fragment implements SearchResultCallback {

    private final List<PostItemBean> posts = new ArrayList<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private List<SearchResultBean> results = new ArrayList<>();
    private ResultAdapter adapter;
    private boolean fromForum;
    private String tabIndex = "0";
    /**
     * Only when this is true does a picked result's url open a page.
     */
    private boolean searchActive;
    private String searchKeyword;
    private String keyword;

    public void setFromForum(boolean fromForum) {
        this.fromForum = fromForum;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = tabIndex;
    }

    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
    }

    /** The url of the result picked, opened when the search is active. */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        adapter = new ResultAdapter();
        list.setAdapter(adapter);
        // Searches a keyword set before the view existed; with none yet, search returns at once.
        search();
        return list;
    }

    @Override
    public void onKeywordSubmit(String keyword) {
        // Each submit starts another request alongside any still running, and each answer replaces
        // the list when it arrives.
        this.keyword = keyword;
        search();
    }

    @Override
    public void onResultSelected(String url, String text) {
        // The picked result's text becomes the keyword, and the post search runs for it whether or
        // not the url opened.
        this.keyword = text;
        // Opening needs an attached fragment for its context; a url without searchActive opens
        // nothing.
        if (searchActive && !TextUtils.isEmpty(url) && getContext() != null) {
            UrlRouter.openUrl(getContext(), url);
        }
        search();
    }

    private void search() {
        // Without a view there is no adapter to fill, and an empty keyword requests nothing.
        if (TextUtils.isEmpty(keyword) || adapter == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page_index", 0);
        params.put("page_size", 20);
        // The network call runs on the io scheduler, and the list changes on the main thread,
        // where the RecyclerView must be updated. An error is only logged, and the shown posts
        // stay.
        disposables.add(new TaskSource().getService().searchPosts(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // The answer replaces the whole list; a null entity or null records leave it
                    // empty.
                    posts.clear();
                    if (entity != null && entity.getRecords() != null) {
                        posts.addAll(entity.getRecords());
                    }
                    adapter.notifyDataSetChanged();
                }, error -> Logger.error(error.getMessage())));
    }

    @Override
    public List<SearchResultBean> getResults() {
        return results;
    }

    @Override
    public void setResults(List<SearchResultBean> results) {
        // Stored as given, not copied, so getResults returns this same list object.
        this.results = results;
    }

    @Override
    public void onDestroyView() {
        // Cancels any pending search so its answer never touches the old adapter. clear, not
        // dispose, keeps the container usable when the view is created again.
        disposables.clear();
        super.onDestroyView();
    }

    private class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_history, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            PostItemBean post = posts.get(position);
            // A post without a title shows its first content text instead.
            String title = TextUtils.isEmpty(post.getTitle()) ? post.getFirstContentText() : post.getTitle();
            ((TextView) holder.itemView.findViewById(R.id.text)).setText(title);
            // The divider is hidden on the last row only.
            holder.itemView.findViewById(R.id.line).setVisibility(position == posts.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            // The click opens the post by its id, using the clicked view's own context.
            holder.itemView.setOnClickListener(v -> v.getContext().startActivity(PostDetailActivity.createIntent(v.getContext(), post.getId())));
        }

        @Override
        public int getItemCount() {
            return posts.size();
        }
    }
}
