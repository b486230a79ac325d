package com.selsavex.zixun.ui.home.zx;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.selsavex.zixun.ZxSearchContract;
import com.selsavex.zixun.ZxSearchPresenter;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.home.zx.CompanyEntity;
import com.selsavex.zixun.model.home.zx.ZxCompanyListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.SettingsManager;
import com.selsavex.zixun.widget.jia.JiaLoadingView;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.wxapi.ClearEditText;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.quavavo.o2o.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Search screen for companies. While the keyword is empty the list shows the history view; typing
 * searches live, and the IME action also saves the keyword to history.
 */
@NBSInstrumented
public class ZxSearchActivity extends BaseActivity<ZxSearchPresenter> implements BaseQuickAdapter.RequestLoadMoreListener, ZxSearchContract.ZxSearchView {

    @BindView(R.id.et_search)
    ClearEditText editText;
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;

    /**
     * Next page to request. It is reset to 1 on every new search and moves on only after a
     * successful response.
     */
    private int page = 1;
    /**
     * Timestamp of the newest request. Callbacks whose start time differs from it are dropped as
     * stale.
     */
    private long lastSearchTime;
    /**
     * Keyword of the current search. Load-more reuses it, and a text change that trims to the same
     * value does not search again.
     */
    private String lastKeyword = "";
    private BaseQuickAdapter<CompanyEntity, BaseViewHolder> companyAdapter;
    private BaseQuickAdapter<HistoryItem, BaseViewHolder> historyAdapter;

    @OnClick(R.id.tv_cancel)
    public void onCancelClicked() {
        KeyboardUtils2.hideSoftInput(this);
        finish();
    }

    @Override
    public void initViews() {
        RecyclerView recyclerView = this.recyclerView;
        //noinspection ConstantConditions
        recyclerView.setLayoutManager(new LinearLayoutManager(
                this, LinearLayoutManager.VERTICAL, false));

        companyAdapter = new BaseQuickAdapter<CompanyEntity, BaseViewHolder>(
                R.layout.item_zx_search_company, null) {
            @Override
            protected void convert(BaseViewHolder helper, CompanyEntity item) {
                convertCompany(helper, item);
            }

            // Assumes item.list and shopName are non-null; a null here throws while binding.
            protected void convertCompany(BaseViewHolder helper, CompanyEntity item) {
                ((JiaSimpleDraweeView) helper.getView(R.id.logo)).setImageUrl(
                        item.list.shopLogo);
                helper.setText(R.id.name, item.list.shopName.trim());
                helper.setText(R.id.tv_al, String.valueOf(item.list.caseQty));
                helper.setText(R.id.tv_sjs, String.valueOf(item.list.designerQty));
                helper.setText(R.id.tv_gz, String.valueOf(item.list.constructionCount));
            }
        };

        final JiaLoadingView loadingView = new JiaLoadingView(this);

        // Shown as the empty view while no keyword is entered: search history and headers
        final RecyclerView historyView = new RecyclerView(this) {
            {
                // Used as the company adapter's empty view. Its rows are: a hot-companies header
                // (type 1), a section header with clear buttons (type 2), then keywords (type 0).
                setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
                setLayoutManager(new LinearLayoutManager(ZxSearchActivity.this,
                        LinearLayoutManager.VERTICAL, false));
                addOnItemTouchListener(new OnItemClickListener() {
                    @Override
                    public void onSimpleItemClick(BaseQuickAdapter adapter, View view,
                                                  int position) {
                        HistoryItem historyItem = (HistoryItem) adapter.getItem(position);
                        // Only keyword rows fill the search box. Header rows react through their
                        // child views instead. Setting the text triggers the TextWatcher, which
                        // starts the search.
                        if (historyItem != null && historyItem.type == 0) {
                            editText.setText(historyItem.keyword);
                            editText.setSelection(editText.getText().length());
                        }
                    }
                });
                setAdapter(historyAdapter = new BaseQuickAdapter<HistoryItem, BaseViewHolder>(null) {
                    {
                        setOnItemChildClickListener(
                                (adapter, view, position) -> onChildClick(adapter, view, position)
                        );
                        setMultiTypeDelegate(new MultiTypeDelegate<HistoryItem>() {
                            {
                                registerItemType(0, R.layout.item_zx_search_history_item);
                                registerItemType(1, R.layout.item_zx_search_header);
                                registerItemType(2, R.layout.item_zx_search_section_header);
                            }

                            @Override
                            protected int getItemType(HistoryItem historyItem) {
                                // The type field maps directly to the layouts registered above, so
                                // any type outside 0 to 2 has no layout.
                                return typeOf(historyItem);
                            }

                            protected int typeOf(HistoryItem historyItem) {
                                return historyItem.type;
                            }
                        });
                    }

                    @Override
                    protected void convert(BaseViewHolder helper, HistoryItem item) {
                        bindHistory(helper, item);
                    }

                    private void onChildClick(BaseQuickAdapter adapter, View view, int position) {
                        if (view.getId() == R.id.tv_hot_company) {
                            // Fills the box with a fixed keyword, which triggers a live search
                            // through the TextWatcher.
                            editText.setText("设计");
                            editText.setSelection(editText.getText().length());
                        } else if (view.getId() == R.id.tv_clear ||
                                view.getId() == R.id.iv_clear) {
                            clearHistory();
                        }
                    }

                    protected void bindHistory(BaseViewHolder helper, HistoryItem item) {
                        if (item.type == 0) {
                            helper.setText(R.id.tv_name, item.keyword);
                        } else if (item.type == 1) {
                            // Child click ids must be registered on each bind, or onChildClick
                            // never receives them.
                            helper.addOnClickListener(R.id.tv_hot_company);
                        } else if (item.type == 2) {
                            helper.addOnClickListener(R.id.tv_clear);
                            helper.addOnClickListener(R.id.iv_clear);
                        }
                    }
                });
            }
        };

        companyAdapter.setLoadMoreView(new CommonLoadMoreView());
        // The empty view is swapped as the keyword changes: history while the keyword is empty,
        // loading while a search is pending, and the empty-result page once a response arrives.
        companyAdapter.setEmptyView(historyView);
        companyAdapter.setOnLoadMoreListener(this, this.recyclerView);
        //noinspection ConstantConditions
        this.recyclerView.setAdapter(companyAdapter);
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                CompanyEntity companyEntity = (CompanyEntity) adapter.getItem(position);
                // getItem can return null for positions outside the data, such as the load-more
                // footer; companyEntity is dereferenced without a check.
                UrlRouter.openUrl(ZxSearchActivity.this,
                        String.format("http://m.site.example/zx/shop/%s/", companyEntity.list.shopId));
            }
        });

        editText.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_zx_search, 0, 0, 0);

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return ZxSearchActivity.this.onEditorAction(v, actionId, event);
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so spaces alone count as empty. Live searches never save history; only
                // the IME action does.
                String keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    companyAdapter.setEmptyView(historyView);
                } else {
                    companyAdapter.setEmptyView(loadingView);
                }

                if (!TextUtils.isEmpty(keyword)) {
                    if (!TextUtils.equals(lastKeyword, keyword)) {
                        search(keyword, false);
                    }
                } else if (TextUtils.isEmpty(keyword)) {
                    lastKeyword = "";
                    // Clearing the data brings the history empty view back into sight.
                    companyAdapter.setNewData(null);
                }
            }
        });
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH || 
                actionId == EditorInfo.IME_ACTION_DONE || 
                (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // Unlike the live path, this keyword is not trimmed. A padded keyword therefore
            // searches and is stored with its spaces.
            String keyword = editText.getText().toString();

            // Delayed by 100 ms so the IME finishes handling its own action before the keyboard is
            // dismissed.
            editText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideKeyboard();
                }
            }, 100);

            if (!TextUtils.isEmpty(keyword)) {
                search(keyword, true);
                // Returning false for an empty keyword lets the default IME action proceed.
                return true;
            }
        }
        return false;
    }

    private void hideKeyboard() {
        KeyboardUtils2.hideSoftInput(ZxSearchActivity.this.editText);
    }

    private void search(String keyword, boolean saveKeyword) {
        if (saveKeyword) {
            saveHistory(keyword);
        }
        lastKeyword = keyword;

        // Any in-flight load-more is closed and paging is disabled until page 1 returns. This
        // keeps an old footer state from firing a load for the new keyword.
        recyclerView.scrollToPosition(0);
        if (companyAdapter.isLoading()) {
            companyAdapter.loadMoreComplete();
        }
        page = 1;
        companyAdapter.setEnableLoadMore(false);

        // A fresh timestamp marks every response from earlier requests as stale.
        lastSearchTime = System.currentTimeMillis();
        requestSearch(lastKeyword, lastSearchTime);
    }

    @Override
    public void onLoadMoreRequested() {
        // Restamping also drops a still-pending page-1 response. The page number itself is not
        // changed here.
        lastSearchTime = System.currentTimeMillis();
        requestSearch(lastKeyword, lastSearchTime);
    }

    private void requestSearch(final String keyword, final long startTime) {
        presenter.searchCompany(page, keyword, new TaskSource.ResultCallback() {

            @Override
            public void onRemoteResultFail(Object result) {
                handleError((Error) result);
            }

            @Override
            public void onRemoteResultSuccess(Object result) {
                handleSuccess((ZxCompanyListEntity) result);
            }

            public void handleSuccess(ZxCompanyListEntity result) {
                // Ignore responses that belong to a superseded request
                if (lastSearchTime != startTime) {
                    System.out.println("older search result");
                    return;
                }

                // From here on, an empty result shows the no-result page instead of the loading
                // view.
                companyAdapter.setEmptyView(R.layout.layout_zx_search_empty_page);
                if (result.isSuccess()) {
                    if (result.result != null && result.result.size() > 0) {
                        if (page == 1) {
                            companyAdapter.setNewData(result.result);
                            companyAdapter.setEnableLoadMore(true);
                        } else {
                            companyAdapter.addData(result.result);
                            companyAdapter.loadMoreComplete();
                        }
                    } else {
                        // An empty page ends paging; false keeps the end footer visible. On page 1
                        // the list is cleared, which shows the empty page.
                        companyAdapter.loadMoreEnd(false);
                        if (page == 1) {
                            companyAdapter.setNewData(null);
                        }
                    }
                    // Advances even after an empty page, so a later load-more would ask for the
                    // following page.
                    page++;
                } else {
                    // A failed response on a later page marks the load-more footer failed so it
                    // can be retried.
                    if (page != 1) {
                        companyAdapter.loadMoreFail();
                    }
                }
            }

            public void handleError(Error error) {
                if (lastSearchTime != startTime) {
                    System.out.println("older search result");
                    return;
                }

                companyAdapter.setEmptyView(R.layout.layout_zx_search_empty_page);
                // An error on page 1 marks load-more failed and leaves the empty page in view. An
                // error on a later page also marks load-more failed so it can be retried.
                companyAdapter.loadMoreFail();
                if (page != 1) {
                    companyAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void saveHistory(String keyword) {
        // Keywords start at index 2, after the two header rows
        final HistoryItem inputKeyword = new HistoryItem(keyword);
        // Uses HistoryItem.equals, so the same keyword moves to the top instead of being
        // duplicated. The list has no size cap.
        if (!historyAdapter.getData().contains(inputKeyword)) {
            historyAdapter.addData(2, new HistoryItem(keyword));
        } else {
            List<HistoryItem> history = historyAdapter.getData();
            history.remove(inputKeyword);
            history.add(2, inputKeyword);
            // setNewData is given the adapter's own list, mutated in place, so the refresh is what
            // redraws it.
            historyAdapter.setNewData(history);
        }

        HashMap<String, String> map = new HashMap<>();
        Gson gson = new Gson();
        // Persists only the keyword rows. Index 2 assumes the two header rows are always present,
        // and the list grows without limit.
        List<HistoryItem> keywords = historyAdapter.getData().subList(2, historyAdapter.getData().size());
        map.put("ZX_SEARCH_HISTORY", !(gson instanceof Gson) ? gson.toJson(keywords)
                : NBSGsonInstrumentation.toJson((Gson) gson, keywords));
        SettingsManager.putAll(map);
    }

    private void clearHistory() {
        final List<HistoryItem> historyList = new ArrayList<>();
        historyList.add(new HistoryItem(1));
        historyList.add(new HistoryItem(2));

        historyAdapter.setNewData(historyList);

        HashMap<String, String> map = new HashMap<>();
        // Stores an empty JSON array so the next load adds no keyword rows.
        map.put("ZX_SEARCH_HISTORY", "[]");
        SettingsManager.putAll(map);
    }

    @Override
    public void initData() {
        presenter = new ZxSearchPresenter(this);

        final String historyKeywords = SettingsManager.getString("ZX_SEARCH_HISTORY");
        final List<HistoryItem> historyList = new ArrayList<>();
        // The headers are always rebuilt here and never stored, which keeps saved data at keywords
        // only.
        historyList.add(new HistoryItem(1));
        historyList.add(new HistoryItem(2));

        if (!TextUtils.isEmpty(historyKeywords)) {
            try {
                Gson gson = new Gson();
                final Type keywordType = new TypeToken<List<HistoryItem>>() {
                }.getType();
                // A parse failure is logged and leaves just the headers. A stored "null" would
                // make addAll throw, which the same catch handles.
                historyList.addAll((Collection) (!(gson instanceof Gson)
                        ? gson.fromJson(historyKeywords, keywordType)
                        : NBSGsonInstrumentation.fromJson((Gson) gson, historyKeywords, keywordType)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        historyAdapter.setNewData(historyList);
    }

    @Override
    public String getCityName() {
        String cityName = UserManager.getCity();
        // "sh" and "other" are both sent as "shanghai"; any other value passes through unchanged.
        if ("sh".equals(cityName) || "other".equals(cityName)) {
            cityName = "shanghai";
        }
        return cityName;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing brackets the super calls, so its start runs first and its end runs after.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zx_search;
    }

    /**
     * A row of the history list. type 0 carries a keyword; types 1 and 2 are headers with a null
     * keyword.
     */
    static class HistoryItem {
        final int type;
        final String keyword;

        HistoryItem(int type) {
            this(type, null);
        }

        HistoryItem(String keyword) {
            this(0, keyword);
        }

        HistoryItem(int type, String keyword) {
            this.type = type;
            this.keyword = keyword;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;

            if (o == null || getClass() != o.getClass()) return false;

            HistoryItem that = (HistoryItem) o;

            if (type != that.type) return false;
            // Equality covers type and keyword, and null keywords are equal to each other. This is
            // what de-duplicates history in saveHistory.
            return !(keyword != null ? !keyword.equals(that.keyword) : that.keyword != null);

        }

        @Override
        public int hashCode() {
            int result = type;
            result = 31 * result + (keyword != null ? keyword.hashCode() : 0);
            return result;
        }
    }
}
