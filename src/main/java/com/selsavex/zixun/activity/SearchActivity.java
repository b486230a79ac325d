package com.selsavex.zixun.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.GsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.selsavex.zixun.ApiClient;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.SearchHintFragment;
import com.selsavex.zixun.SearchResultCallback;
import com.selsavex.zixun.SearchResultFragment;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.Tracker;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.adapter.SearchHintAdapter2;
import com.selsavex.zixun.model.SearchBean;
import com.selsavex.zixun.model.SearchCPCEntity;
import com.selsavex.zixun.model.SearchResultBean;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class SearchActivity extends AbsActivity implements View.OnClickListener,
        OnItemClickListener, SearchResultCallback {

    public EditText searchEdit;
    public RecyclerView hintList;
    public SearchHintAdapter2 hintAdapter;

    public SearchHintFragment hintFragment = new SearchHintFragment();
    public SearchResultFragment resultFragment = new SearchResultFragment();

    public Fragment currentFragment;
    public FragmentManager fragmentManager = getSupportFragmentManager();

    /**
     * Result tab index as a string, from the extra_index extra or tab_index in open params;
     * defaults to "0".
     */
    public String tabIndex = "0";

    /**
     * Search history, newest first, capped at 100 entries when saved.
     */
    public List<SearchResultBean> results = new ArrayList<>(100);
    public Activity activity;
    public Tracker pageStatsTracker;

    public String keyword;
    public String initialKeyword = "";
    public boolean isFromForum;
    /**
     * Set once the input becomes empty so late async hint responses do not reopen the hint list.
     */
    public boolean hideHints = false;

    /**
     * 是否需要立刻跳转至搜索结果
     */
    public int pendingResultFlag = 0;

    public List<SearchResultBean> hints = new ArrayList<>();
    public static Intent createIntent(Context activity, boolean isFromForum, String keyword) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // The extra is always true here; the isFromForum argument is not used.
        intent.putExtra("extra_is_from_forum", true);
        intent.putExtra("extra_key_word", keyword);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(this.getClass().getName());
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(this, Color.WHITE);
        setContentView(R.layout.activity_search);
        pageStatsTracker = MyApp.getInstance().getTracker();
        this.activity = this;

        isFromForum = getIntent().getBooleanExtra("extra_is_from_forum", false);
        keyword = getIntent().getStringExtra("extra_key_word");
        resultFragment.setFromForum(isFromForum);
        // An explicit extra_index wins; open params are parsed only when it is empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_index"))) {
            tabIndex = getIntent().getStringExtra("extra_index");
        } else {
            parseOpenParams(getIntent());
        }
        // initView must precede initData, which uses searchEdit and hintList.
        initView();
        initData();
        ActivityInfo.endTraceActivity(this.getClass().getName());
    }

    public final void initData() {
        resultFragment.setTabIndex(tabIndex);

        if (pendingResultFlag == 1) {
            pendingResultFlag = 0;
            switchFragment(resultFragment);
            // Hides the keyboard about one second after the result view opens.
            searchEdit.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.hideSoftInput(getCurrentFocus());
                    if (null != searchEdit) {
                        searchEdit.removeCallbacks(this);
                    }
                }
            }, 1000);
        } else {
            switchFragment(hintFragment);
        }
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        manager.setOrientation(RecyclerView.VERTICAL);
        hintList.setLayoutManager(manager);
        hintAdapter = new SearchHintAdapter2();
        hintAdapter.setOnItemClickListener(this);
        hintList.setAdapter(hintAdapter);
        loadHistory();
    }

    public final void initView() {
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        findViewById(R.id.tv_back).setOnClickListener(this);

        searchEdit = (EditText) findViewById(R.id.et_search);
        searchEdit.setHint(R.string.search);
        // Runs after the default hint is set, so a search_content extra replaces it.
        applyIntentKeyword();
        if (!TextUtils.isEmpty(keyword)) {
            searchEdit.setHint(keyword);
        }
        searchEdit.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEdit.setOnEditorActionListener((view, i, keyEvent) -> onEditorAction(view, i, keyEvent));
        searchEdit.setOnKeyListener((view, i, keyEvent) -> onKeyAction(view, i, keyEvent));
        searchEdit.setFocusable(true);

        hintList = (RecyclerView) findViewById(R.id.rl_hint);

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString().trim();
                if (!TextUtils.isEmpty(input)) {
                    // A new query only when the text differs from the current keyword, so setting
                    // the keyword text does not trigger another lookup.
                    if (!TextUtils.equals(keyword, input)) {
                        hideHints = false;
                        loadCpcResult(input);
                    }
                }

                // Clearing the input hides hints, restores the initial keyword as hint and returns
                // from results to the hint page.
                if (TextUtils.isEmpty(input)) {
                    hideHints = true;
                    if (!hints.isEmpty()) {
                        hints.clear();
                    }
                    hintList.setVisibility(View.GONE);
                    if (!TextUtils.isEmpty(initialKeyword)) {
                        keyword = initialKeyword;
                        searchEdit.setHint(initialKeyword);

                    }

                    if (currentFragment == resultFragment) {
                        switchFragment(hintFragment);
                    }
                }
            }
        });
    }

    /**
     * Maps the city codes sh and other to shanghai before sending areaflag; any other code passes
     * through unchanged.
     */
    public final String getAreaCode() {
        String cityCode = UserManager.getCityCode();
        if ("sh".equals(cityCode) || "other".equals(cityCode)) {
            cityCode = "shanghai";
        }
        return cityCode;
    }

    /**
     * Second step of hint loading: appends tag hints after any CPC entry already in hints.
     */
    public final void loadTags(final String input) {
        HashMap<String, String> params = new HashMap<>();
        params.put("key", input);
        Call<SearchBean> call = ApiClient.getApi().searchTags(params);
        final Callback<SearchBean> callback = new Callback<SearchBean>() {

            @Override
            public void onFailure(Call<SearchBean> call, Throwable t) {
                refreshHints();
            }

            @Override
            public void onResponse(Call<SearchBean> call, Response<SearchBean> response) {
                if (isStaleInput(input)) {
                    return;
                }
                if (null != response && null != response.body()) {
                    JSONObject object = response.body().getTags();
                    // A body without tags returns without refreshing the hint list.
                    if (object == null) {
                        return;
                    }
                    int size = object.size();
                    // Tags come as a JSON object keyed "0", "1", …; e.g. size 3 reads keys "0" to
                    // "2", skipping empty values.
                    for (int i = 0; i < size; i++) {
                        String string = object.getString(String.valueOf(i));
                        if (!TextUtils.isEmpty(string)) {
                            SearchResultBean bean = new SearchResultBean(string);
                            bean.setKeyWord(input);
                            hints.add(bean);
                        }
                    }
                    refreshHints();
                } else {
                    hintList.setVisibility(View.GONE);
                    refreshHints();
                }
            }
        };
        // Retrofit calls are routed through the instrumentation wrapper; otherwise they are
        // enqueued directly.
        if (!(call instanceof retrofit2.Call)) {
            call.enqueue(callback);
        } else {
            Retrofit2Instrumentation.enqueue(((retrofit2.Call) call), callback);
        }
    }

    /**
     * First step of hint loading: clears hints, adds at most one CPC shop entry, then chains to
     * loadTags, even on failure, unless the input has changed meanwhile.
     */
    public final void loadCpcResult(final String input) {
        HashMap<String, String> params = new HashMap<>();
        params.put("query", input);
        params.put("areaflag", getAreaCode());
        Call<SearchCPCEntity> call = ApiClient.getApi().searchCpc(params);
        final Callback<SearchCPCEntity> callback = new Callback<SearchCPCEntity>() {

            @Override
            public void onFailure(Call<SearchCPCEntity> call, Throwable t) {
                if (isStaleInput(input)) {
                    return;
                }
                hints.clear();
                loadTags(input);
            }

            @Override
            public void onResponse(Call<SearchCPCEntity> call, Response<SearchCPCEntity> response) {
                if (isStaleInput(input)) {
                    return;
                }
                hints.clear();
                if (null != response && null != response.body() && null != response.body().getResult()) {
                    SearchCPCEntity.SearchCPCBean result = response.body().getResult();
                    if (!TextUtils.isEmpty(result.getShopName())) {
                        SearchResultBean bean = new SearchResultBean(result.getShopName(),
                                result.getUrl());
                        bean.setKeyWord(input);
                        hints.add(bean);
                    }
                    loadTags(input);
                } else {
                    loadTags(input);
                }
            }
        };
        if (!(call instanceof retrofit2.Call)) {
            call.enqueue(callback);
        } else {
            Retrofit2Instrumentation.enqueue(((retrofit2.Call) call), callback);
        }
    }

    private boolean isStaleInput(String input) {
        return !TextUtils.equals(input, searchEdit.getText().toString().trim());
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        boolean result;
        // Submits on IME_ACTION_SEND or Enter; the field is set to IME_ACTION_SEARCH, so the
        // search action itself falls through to false.
        if ((actionId == EditorInfo.IME_ACTION_SEND)
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            submitSearch();
            result = true;
        } else {
            result = false;
        }
        return result;
    }

    private boolean onKeyAction(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            KeyboardUtils2.hideSoftInput(activity);
            submitSearch();
            return true;
        } else {
            return false;
        }
    }

    public final void submitSearch() {
        String searchContent = searchEdit.getText().toString().trim();
        // Empty input searches the current keyword, which may be null or the initial keyword.
        if (searchContent.equals("")) {
            searchContent = keyword;
        } else {
            if (!TextUtils.isEmpty(initialKeyword)) {
                keyword = initialKeyword;
            }
        }
        setKeywordAndHint(searchContent, null);

        switchFragment(resultFragment);
    }

    @Override
    public void onBackPressed() {
        // Back first closes the hint list, then leaves results for the hint page, and only then
        // closes the activity.
        if (hintList.isShown()) {
            hintList.setVisibility(View.GONE);
        } else if (currentFragment.getClass() == SearchResultFragment.class) {
            switchFragment(hintFragment);
        } else {
            super.onBackPressed();
        }
    }

    public final void switchFragment(Fragment target) {
        hintList.setVisibility(View.GONE);

        // The data is pushed before the replace and also when the target is already shown, so
        // re-submitting refreshes the visible fragment.
        if (currentFragment != target) {
            loadFragmentData(((SearchResultCallback) target), null);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_layout, target);
            transaction.commit();
            currentFragment = target;
        } else {
            loadFragmentData(((SearchResultCallback) target), null);
        }
    }

    /**
     * Same as switchFragment, but a non-empty url makes the fragment open that result directly.
     */
    public final void switchFragmentWithUrl(Fragment target, String url) {
        hintList.setVisibility(View.GONE);

        if (currentFragment != target) {
            loadFragmentData(((SearchResultCallback) target), url);
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.fl_layout, target);
            transaction.commit();
            currentFragment = target;
        } else {
            loadFragmentData(((SearchResultCallback) target), url);
        }
    }

    public final void loadFragmentData(SearchResultCallback fragment, String url) {
        // Search active and the url go to resultFragment even when the target is the hint
        // fragment.
        if (!TextUtils.isEmpty(url)) {
            resultFragment.setSearchActive(true);
            resultFragment.setSearchKeyword(url);
            fragment.onResultSelected(url, keyword);
        } else {
            resultFragment.setSearchActive(false);
            fragment.onKeywordSubmit(keyword);
        }
        fragment.setResults(results);
    }

    public void addHistory(String searchText, String url) {
        if (TextUtils.isEmpty(searchText)) {
            return;
        }

        // Removes only the first older entry whose text contains the new text, e.g. adding "sofa"
        // drops "sofa bed", then puts the new entry first.
        for (SearchResultBean bean : results) {
            if (bean.getText() != null && bean.getText().contains(searchText)) {
                results.remove(bean);
                break;
            }
        }
        results.add(0, new SearchResultBean(searchText, url));
        saveHistory();
    }

    public void saveHistory() {
        // Cuts the list to 100 entries; subList is a view backed by the older list.
        if (results.size() > 100) {
            results = results.subList(0, 100);
        }
        String history = GsonInstrumentation.toJson(new Gson(), results);
        UserManager.saveSearchHistory(this, history);
    }

    public final void loadHistory() {
        List<SearchResultBean> lists = UserManager.getSearchHistory(this);
        if (lists == null) {
            return;
        }
        if (lists.size() != 0) {
            List<SearchResultBean> tempLists = new ArrayList<>(100);
            // Copies into a fresh list so a failed copy is reported and leaves results unchanged.
            try {
                tempLists.addAll(lists);
            } catch (Exception e) {
                UserManager.reportError("");
                tempLists.clear();
            }

            if (!tempLists.isEmpty()) {
                results.addAll(tempLists);
            }
        }
    }

    public final void parseOpenParams(Intent intent) {
        if (intent == null) {
            return;
        }
        // Any open params force an immediate switch to results through pendingResultFlag;
        // tab_index is optional.
        if (!TextUtils.isEmpty(intent.getStringExtra("open_params_key"))) {
            String openParams = intent.getStringExtra("open_params_key");
            if (TextUtils.isEmpty(openParams)) {
                return;
            }
            JSONObject object = JSON.parseObject(openParams);
            keyword = object.getString("keyword");
            if (object.containsKey("tab_index")) {
                tabIndex = object.getString("tab_index");
            }
            pendingResultFlag = 1;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only updates fields here; nothing re-runs initData, so a new intent does not switch
        // fragments by itself.
        parseOpenParams(intent);
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(this.getClass().getName());
        super.onResume();
        // Page stats start on resume and end on pause under the same page name.
        pageStatsTracker.beginPage("page_search");
        ActivityInfo.endResumeTrace(this.getClass().getName());
    }

    @Override
    public void onPause() {
        ActivityInfo.pauseActivity(this.getClass().getName());
        super.onPause();
        pageStatsTracker.endPage("page_search");
        ActivityInfo.endPauseActivity(this.getClass().getName());
    }

    @Override
    public void onKeywordSubmit(String keyword) {
        KeyboardUtils2.hideSoftInput(this);
        setKeywordAndHint(keyword, null);
        switchFragment(resultFragment);
    }

    @Override
    public void onResultSelected(String url, String text) {
        KeyboardUtils2.hideSoftInput(this);
        setKeywordAndHint(text, url);
        switchFragmentWithUrl(resultFragment, url);
    }

    public final void setKeywordAndHint(String keyword, String url) {
        this.keyword = keyword;
        addHistory(keyword, url);
        searchEdit.setHint(keyword);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        SearchResultBean bean = hintAdapter.getItem(position);
        if (bean == null || TextUtils.isEmpty(bean.getText())) {
            return;
        }
        setKeywordAndHint(bean.getText(), bean.getUrl());
        KeyboardUtils2.hideSoftInput(this);
        switchFragmentWithUrl(resultFragment, bean.getUrl());
    }

    @Override
    public List<SearchResultBean> getResults() {
        return results;
    }

    @Override
    public void setResults(List<SearchResultBean> results) {
        // Replaces history with the given list; null or empty clears it, and the change is saved
        // right away.
        this.results.clear();
        if (results != null && !results.isEmpty()) {
            this.results.addAll(results);
        }
        saveHistory();
    }


    @Override
    public void onDestroy() {
        // Hides the keyboard before the view hierarchy is torn down.
        KeyboardUtils2.hideSoftInput(searchEdit);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        MethodInfo.onClickEventEnter(view, this);
        if (view.getId() == R.id.tv_back) {
            KeyboardUtils2.hideSoftInput(this);
            activity.finish();
        }
        MethodInfo.onClickEventEnd();
    }

    public final void applyIntentKeyword() {
        String content = getIntent().getStringExtra("search_content");
        if (!TextUtils.isEmpty(content)) {
            keyword = content;
            initialKeyword = content;
            searchEdit.setHint(content);
            searchEdit.requestFocus();
        }
    }

    public void refreshHints() {
        // hideHints wins over any new data, so late responses after the input is cleared stay
        // hidden.
        if (!hints.isEmpty()) {
            hintList.setVisibility(View.VISIBLE);
            hintAdapter.setNewData(new ArrayList<>(hints));
        } else {
            hintList.setVisibility(View.GONE);
        }
        if (hideHints) {
            hintList.setVisibility(View.GONE);
        }
    }
}
