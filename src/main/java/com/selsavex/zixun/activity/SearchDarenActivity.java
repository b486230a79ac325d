package com.selsavex.zixun.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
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
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.selsavex.zixun.HotKeywordAdapter;
import com.selsavex.zixun.HotSearchFragment;
import com.selsavex.core.log.AppLogger;
import com.selsavex.zixun.DeviceUtils;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.KeywordReceiver;
import com.selsavex.zixun.SearchHistoryFragment;
import com.selsavex.zixun.StatusBarUtils;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.fragment.search.daren.MostPopularDarenFragment;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import com.selsavex.zixun.ui.base.AbsActivity;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Search screen that swaps a "most popular" list and a history list inside R.id.fl_layout and
 * keeps up to five recent keywords.
 */
public class SearchDarenActivity extends AbsActivity implements View.OnClickListener, HotKeywordAdapter.OnKeywordClickListener, KeywordReceiver {

    public EditText searchInput;
    public MostPopularDarenFragment mostPopularFragment = new MostPopularDarenFragment();

    public RecyclerView hintList;
    public HotKeywordAdapter hintAdapter;
    public Fragment currentFragment;
    public Activity hostActivity;
    public SearchHistoryFragment historyFragment = new SearchHistoryFragment();
    public FragmentManager fragmentManager = getSupportFragmentManager();
    public String keyword;
    /**
     * Most recent keyword sits at the end. saveHistory trims the list to the last five.
     */
    public List<String> historyList = new ArrayList<>(5);
    /**
     * Set to 1 by parseIntent when the launch intent carries a keyword. initData reads it once and
     * resets it.
     */
    public int pendingKeywordFlag = 0;

    @Override
    public String getPageId() {
        return "page_zhuangxiu_daren_search";
    }

    public final void initData() {
        // When opened with a keyword, results show at once and the keyboard is hidden after a
        // second so it does not cover them.
        if(pendingKeywordFlag == 1){
            pendingKeywordFlag = 0;
            switchFragment(historyFragment);
            searchInput.postDelayed(new Runnable() {
                @Override
                public void run() {
                    KeyboardUtils2.hideKeyboard(getCurrentFocus());
                    if (searchInput != null) {
                        searchInput.removeCallbacks(this);
                    }
                }
            }, 1000);
        } else {
            switchFragment(mostPopularFragment);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(hostActivity);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        hintList.setLayoutManager(layoutManager);
        hintAdapter = new HotKeywordAdapter(hostActivity);
        hintAdapter.setOnKeywordClickListener(this);
        hintList.setAdapter(hintAdapter);
        // Appends stored entries to historyList, which is empty at this point.
        loadHistory();

    }

    public final void initStatusBarColor() {
        if (DeviceUtils.isAboveLollipop() && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent_20));
        } else {
            StatusBarUtils.setLightColor(this, Color.WHITE);
        }
    }

    /**
     * hintList is looked up last. The text watcher only touches it on later edits, so the order is
     * safe for those callbacks.
     */
    public final void initView() {
        ProgressBar progressbar = findViewById(R.id.progress_bar);
        TextView bt_search = findViewById(R.id.tv_back);
        findViewById(R.id.tv_back).setOnClickListener(this);
        bt_search.setTextColor(getResources().getColor(
                R.color.color_333333));
        searchInput = (EditText) findViewById(R.id.et_search);

        searchInput.setHint(R.string.input_key_words);
        // Set before the watcher is attached, so the initial keyword is not recorded again here.
        searchInput.setText(keyword);
        searchInput.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });
        searchInput.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Consumes Enter so it only closes the keyboard. The search itself runs from the
                // editor action above.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    KeyboardUtils2.hideKeyboard(hostActivity);
                    return true;
                }
                return false;
            }
        });

        searchInput.setFocusable(true);

        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    // Keywords are recorded only when a search is submitted, not on each edit.
                    AppLogger.log("SearchActivity", "afterTextChanged" + s.toString());
                }
                // Clearing the box hides the hints and returns from results to the popular list.
                if (TextUtils.isEmpty(text)) {
                    hintList.setVisibility(View.GONE);
                    if (currentFragment == historyFragment) {
                        switchFragment(mostPopularFragment);
                    }
                }
            }


        });

        hintList = (RecyclerView) findViewById(R.id.rl_hint);
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open hint list, then leaves a hot-search page, and only then exits.
        if (hintList.isShown()) {
            hintList.setVisibility(View.GONE);
        } else {
            if (currentFragment.getClass() == HotSearchFragment.class) {
                switchFragment(mostPopularFragment);
            } else {
                super.onBackPressed();
            }
        }
    }

    public final void doSearch() {
        String searchKey = searchInput.getText().toString().trim();
        setKeywordAndRecord(searchKey);
        switchFragment(historyFragment);
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        if (v.getId() == R.id.tv_back) {
            KeyboardUtils2.hideKeyboard(this);
            hostActivity.finish();
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ActivityInfo.startTraceActivity(getClass().getName());
        // Runs before super.onCreate so the colour is set before the window content is created.
        initStatusBarColor();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_daren);
        hostActivity = this;
        Intent intent = getIntent();
        parseIntent(intent);

        initView();
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        parseIntent(intent);
        if (pendingKeywordFlag == 1) {
            pendingKeywordFlag = 0;
            searchInput.setText(keyword);
            switchFragment(historyFragment);
        }
    }


    public final void parseIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        if (!TextUtils.isEmpty(intent.getStringExtra("open_params_key"))) {
            String params = intent.getStringExtra("open_params_key");
            if (!TextUtils.isEmpty(params)) {
                JSONObject object = JSON.parseObject(params);
                String keywords = object.getString("keyword");
                this.keyword = keywords;
                pendingKeywordFlag = 1;
            }
        }
    }

    /**
     * The fragment must implement KeywordReceiver, otherwise the casts throw. When it is already
     * shown, only the keyword and history are re-sent and no transaction is committed.
     */
    public final void switchFragment(Fragment fragment) {
        hintList.setVisibility(View.GONE);
        if (currentFragment == fragment) {
            KeywordReceiver receiver = (KeywordReceiver) fragment;
            syncKeywordReceiver(receiver);
            return;
        }
        KeywordReceiver receiver = (KeywordReceiver) fragment;
        syncKeywordReceiver(receiver);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.fl_layout, fragment);
        transaction.commit();
        this.currentFragment = fragment;
    }

    /**
     * Pushes the current keyword and the shared history list into the fragment.
     */
    public final void syncKeywordReceiver(KeywordReceiver receiver) {
        receiver.onKeywordSubmitted(keyword);
        receiver.onHistoryListChanged(historyList);
    }

    public final void loadHistory() {
        String history = UserManager.getSearchHistory();
        if (TextUtils.isEmpty(history)) {
            return;
        }
        List<String> list = new ArrayList<>(5);
        int index = 0;
        try {
            // Each entry is stored as one length char followed by the text
            for (; index < history.length(); ) {
                int length = history.charAt(index);
                int start = index + 1;
                String item = history.substring(start, start + length);
                list.add(item);
                index += length + 1;
            }
        } catch (Exception e) {
            UserManager.setSearchHistory("");
            list.clear();
        }
        if (!list.isEmpty()) {
            historyList.addAll(list);
        }
    }


    public final void setKeywordAndRecord(String keyword) {
        this.keyword = keyword;
        addHistory(keyword);
        searchInput.setText(keyword);
        // Puts the cursor after the new text.
        searchInput.setSelection(keyword.length());
    }

    public void saveHistory() {
        // Keeps only the five newest entries, which are at the tail.
        if (historyList.size() > 5) {
            historyList = historyList.subList(historyList.size() - 5, historyList.size());
        }
        StringBuilder sb = new StringBuilder();
        for (String s : historyList) {
            // The length is written as a single char so loadHistory can read it back with charAt.
            char length = (char) s.length();
            sb.append(length);
            sb.append(s);
        }
        UserManager.setSearchHistory(sb.toString());
    }

    public void addHistory(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        // A repeated keyword is moved to the end instead of being stored twice. Empty keywords are
        // ignored.
        if (historyList.contains(value)) {
            historyList.remove(value);
        }
        historyList.add(value);
        saveHistory();
    }

    @Override
    public void onKeywordSubmitted(String keyword) {
        KeyboardUtils2.hideKeyboard(this);
        setKeywordAndRecord(keyword);
        switchFragment(historyFragment);
    }

    @Override
    public void onKeywordChosen(String keyword, int action) {
        KeyboardUtils2.hideKeyboard(this);
        setKeywordAndRecord(keyword);
        switchFragment(historyFragment);
    }

    @Override
    public void onHistoryListChanged(List<String> list) {
        // The fragment's list replaces the activity's list and is persisted immediately.
        historyList.clear();
        if (list != null && !list.isEmpty()) {
            historyList.addAll(list);
        }
        saveHistory();
    }
}
