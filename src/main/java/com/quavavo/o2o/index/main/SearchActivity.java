package com.quavavo.o2o.index.main;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.selsavex.android.track.Tracker;
import com.selsavex.common.qopenengine.ApiResultListener;
import com.selsavex.common.qopenengine.QOpenResult;
import com.quavavo.o2o.DevTestActivity;
import com.quavavo.o2o.HeadActivity;
import com.quavavo.o2o.R;
import com.quavavo.o2o.common.QPIManager;
import com.quavavo.o2o.common.Settings;
import com.quavavo.o2o.common.UrlProvider;
import com.quavavo.o2o.controller.HandleUtil;
import com.quavavo.o2o.index.main.model.Advertising;
import com.quavavo.o2o.simple.SimpleTextWatcher;
import com.quavavo.o2o.ui.common.webview.QJWebChromeClient;
import com.quavavo.o2o.ui.common.webview.QJWebView;
import com.quavavo.o2o.ui.common.webview.QJWebViewClient;
import com.quavavo.o2o.util.KeyboardUtils;
import com.quavavo.o2o.widget.ClearEditText;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import info.zenrovik.android.uiutils.LayoutViewHelper;
import info.zenrovik.android.uiutils.annotation.LayoutView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends HeadActivity implements View.OnClickListener {

    @LayoutView(R.id.relateLayout)
    private View mRelateLayout;

    @LayoutView(R.id.iv_loading)
    private View iv_loading;

    @LayoutView(R.id.content_container)
    private FrameLayout contentLayout;
    private QJWebView webView;

    @LayoutView(R.id.et_input)
    private ClearEditText et_input;

    @LayoutView(R.id.bt_hei)
    private View bt_hei;

    @LayoutView(R.id.back)
    private View back;

    @LayoutView(R.id.hotSearch)
    private RecyclerView hotSearch;

    @LayoutView(R.id.relate)
    private RecyclerView mRelateView;

    private Advertising defSearch;

    private HistoryProvider historyProvider;
    private RelateAdapter mRelateAdapter;

    private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

    public void showLoading() {
        iv_loading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        iv_loading.setVisibility(View.GONE);
    }

    private HotSearchAdapter searchAdapter;
    private int mode = 0;
    private AtomicBoolean etEditTrans = new AtomicBoolean(false);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_main_search);
        historyProvider = new HistoryProvider();
        String keyword = getIntent().getStringExtra("KEYWORD");
        initView(keyword);
    }

    private void initView(String keyword) {
        LayoutViewHelper.initLayout(this);

        try {
            String defaultStr = getIntent().getStringExtra("default");
            // The JSON extra takes priority. The parcelable extra is only a fallback when parsing
            // produced nothing.
            if (!TextUtils.isEmpty(defaultStr))
                defSearch = JSON.parseObject(defaultStr, Advertising.class);
            if (defSearch == null) {
                defSearch = getIntent().getParcelableExtra("defSearch");
            }
        } catch (Exception exp) {
            Log.w(TAG, exp.getMessage(), exp);
        }
        // The default search is only usable with a link and at least one string, because the hint
        // reads strings.get(0) and an empty search opens the link. Otherwise it is dropped.
        if (defSearch != null && (defSearch.getLink() == null || defSearch.getStrings() == null || defSearch.getStrings().size() < 1)) {
            defSearch = null;
        }
        if (defSearch != null) {
            et_input.setHint(defSearch.getStrings().get(0));
        }
        back.setOnClickListener(this);
        bt_hei.setOnClickListener(this);

        mRelateAdapter=new RelateAdapter();
        mRelateView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        mRelateView.setAdapter(mRelateAdapter);

        et_input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        et_input.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if ((i == KeyEvent.KEYCODE_ENTER || i == KeyEvent.KEYCODE_SEARCH) && keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    doSearch();
                    return true;
                }
                return false;
            }
        });

        et_input.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // While the text is being set in code (a keyword passed in, or a suggestion
                // picked), this flag suppresses the suggestion request that a user edit would
                // trigger.
                if (!etEditTrans.get()) {
                    if (TextUtils.isEmpty(editable)) {
                        hideListHint();
                    } else {
                        reqSearchHint(editable.toString());
                    }
                }
            }
        });

        // Mode 1 is a result page with a WebView showing results for the keyword. Mode 0 is the
        // landing page with hot words and history.
        if (!TextUtils.isEmpty(keyword)) {
            mode = 1;
            hotSearch.setVisibility(View.GONE);
            webView = new QJWebView(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            contentLayout.addView(webView, 0, params);
            setupWebView(keyword);
        } else {
            mode = 0;
            hotSearch.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            hotSearch.setAdapter(searchAdapter = new HotSearchAdapter());
            setupHotKeywords();
        }

        if (TextUtils.isEmpty(keyword)) {
            KeyboardUtils.showKeyboard(this, et_input);
        } else {
            // The flag is set around setText so the afterTextChanged listener does not pop up
            // suggestions for the keyword passed in.
            etEditTrans.set(true);
            et_input.setText(keyword);
            etEditTrans.set(false);
        }
    }

    /**
     * 触发搜索的点击事件
     */
    private void doSearch() {
        String keyWord = et_input.getText().toString().trim();
        // An empty input opens the default search link when there is one. Otherwise focus goes
        // back to the input.
        if (TextUtils.isEmpty(keyWord) && defSearch != null) {
            Tracker.trackUserAction("SEARCH_EMPTY_CLICK");
            handUri(defSearch.getLink());
        } else if (!TextUtils.isEmpty(keyWord)) {
            KeyboardUtils.hideKeyboard(getActivity());
            hideListHint();
            // This exact keyword opens the developer test screen instead of running a search, and
            // it is not saved to history.
            if ("*#*#012345#*#*".equals(keyWord)) {
                startActivity(new Intent(this, DevTestActivity.class));
            } else {
                Tracker.trackUserAction("SEARCH_WORD_CLICK");
                historyProvider.putSearchKey(keyWord);
                setupHistory();
                searchByKeyWord(keyWord);
            }
        } else {
            et_input.requestFocus();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back is handled on key-up so the keyboard is hidden before the activity closes.
            onBackPressed();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    private void setupHistory() {
        if (searchAdapter != null) {
            List<String> history = historyProvider.loadHistory();
            searchAdapter.updateHistory(history);
        }
    }

    private void setupHotKeywords() {
        String savedHotWords = Settings.read("HOT_WORDS", "");
        // Cached hot words are shown immediately. The network is skipped only when the cache was
        // last refreshed today, judged by the yyyy-MM-dd string in the default locale.
        if (!TextUtils.isEmpty(savedHotWords)) {
            parseHotKeywords(savedHotWords, false);
            String lastUpdate = Settings.read("HW_LAST_UPDATE", "");
            String today = sdf.format(new Date());
            if (today.equals(lastUpdate))
                return;
        }
        QPIManager.callStringService(this, UrlProvider.canonicalScheme("http://appservice.decor.example/app/proxy/searchrecommend"), new ApiResultListener() {
            @Override
            public void onResult(QOpenResult qOpenResult) {
                if (qOpenResult.success()) {
                    try {
                        // The raw response is turned back into bytes as ISO-8859-1 and then
                        // decoded with the platform default charset, which re-decodes the body as
                        // UTF-8 on Android.
                        parseHotKeywords(new String(qOpenResult.rawResponse.getBytes("ISO-8859-1")), true);
                    } catch (UnsupportedEncodingException e) {
                        Log.d(TAG, e.getMessage(), e);
                    }
                }
            }
        }, false);
    }

    private Date parseDate(String time) {
        try {
            return sdf.parse(time);
        } catch (ParseException e) {
            // An unparseable or missing loseTime gives a date from Integer.MAX_VALUE milliseconds,
            // which is in January 1970. That date is already past, so the entry is filtered out.
            return new Date(Integer.MAX_VALUE);
        }
    }

    private void parseHotKeywords(String hotWords, boolean online) {
        try {
            final HotSearchGroup group1 = new HotSearchGroup("准备装修", R.drawable.tobedo, 0xFFFEA526);
            final HotSearchGroup group2 = new HotSearchGroup("正在装修", R.drawable.doing, 0xFFE94834);
            JSONArray array = new JSONArray(hotWords);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.optJSONObject(i);
                if (object != null) {
                    Recommendation r = new Recommendation();
                    r.word = object.optString("recommendation");
                    r.type = object.optString("type");
                    if (TextUtils.isEmpty(r.word) || TextUtils.isEmpty(r.type))
                        continue;
                    r.loseTime = parseDate(object.optString("loseTime"));
                    // Recommendations whose expiry time has passed are skipped.
                    if (r.loseTime.before(new Date()))
                        continue;
                    r.statistics = object.optString("statistics");
                    r.url = object.optString("url");
                    // Type "1" fills the first group and type "2" fills the second. Any other type
                    // is ignored.
                    if ("1".equals(r.type)) {
                        group1.words.add(r);
                    } else if ("2".equals(r.type)) {
                        group2.words.add(r);
                    }
                }
            }
            final ArrayList<HotSearchGroup> groups = new ArrayList<>();
            // Empty groups are left out so no header is shown without tags.
            if (group1.words.size() > 0)
                groups.add(group1);
            if (group2.words.size() > 0)
                groups.add(group2);
            searchAdapter.updateHotKeywords(groups);
            // Only network data is written back to the cache, and the refresh date is stamped only
            // after a successful parse. Invalid JSON leaves the old cache in place.
            if (online) {
                Settings.save("HOT_WORDS", hotWords);
                Settings.save("HW_LAST_UPDATE", sdf.format(new Date()));
            }
        } catch (JSONException e) {
            Log.d(TAG, e.getMessage(), e);
        }
    }

    private void searchByKeyWord(String word) {
        // In landing mode there is no WebView, so searching opens a new instance of this activity
        // in result mode rather than loading in place.
        if (mode == 0 || webView == null) {
            Intent intent = new Intent(this, SearchActivity.class);
            intent.putExtra("KEYWORD", word);
            startActivity(intent);
        } else {
            webView.loadUrl("http://h5.m.decor.example/Search/index?city=@city&key=" + urlEncode(word));
        }
    }

    private void onRelateItemClicked(String item) {
        hideListHint();
        KeyboardUtils.hideKeyboard(getActivity());
        Tracker.trackUserAction("SEARCH_RELATE");
        historyProvider.putSearchKey(item);
        // Same guard as in initView. Without it, setting the chosen suggestion would request and
        // show suggestions again.
        etEditTrans.set(true);
        et_input.setText(item);
        etEditTrans.set(false);
        searchByKeyWord(item);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView(String keyword) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new QJWebViewClient() {
            @Override
            public void onDomContentLoaded(WebView view, String url) {
                hideLoading();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every navigation goes through the app handler first. Only URLs it declines are
                // loaded in this WebView.
                if (!SearchActivity.this.handUri(url))
                    view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                showLoading();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }
        });
        webView.setWebChromeClient(new QJWebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The spinner is hidden before the page fully completes, once progress reaches 92.
                if (newProgress >= 92)
                    hideLoading();
            }
        });
        searchByKeyWord(keyword);
    }

    protected boolean handUri(String url) {
        return HandleUtil.handUri(this, url);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null)
            webView.onResume();
        // History is refreshed on every resume, so searches made in another instance appear here
        // too.
        setupHistory();
    }

    @Override
    protected void onPause() {
        super.onPause();
        KeyboardUtils.hideKeyboard(this);
        if (webView != null)
            webView.onPause();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboard(getActivity());
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.bt_hei:
                // This button closes the activity directly, without the keyboard handling in
                // onBackPressed.
                finish();
                break;
        }
    }


    private long timestamp = 0;
    private int hintSeq = 0;

    /**
     * 显示联想列表
     * @param list
     */
    private void showListHint(List<String> list) {
        mRelateAdapter.updateData(list);
        mRelateLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏联想列表
     */
    private void hideListHint() {
        Log.i("info","隐藏窗口");
        hintSeq++;
        mRelateAdapter.updateData(null);
        mRelateLayout.setVisibility(View.GONE);
    }

    /**
     * 请求搜索联想词，只采用不早于上次结果的响应
     * @param query
     */
    private void reqSearchHint(String query) {
        if (TextUtils.isEmpty(query)) {
            hideListHint();
            return;
        }
        String url = "http://h5.m.decor.example/Search/hots";
        url += "?keyword=" + urlEncode(query);
        final int seq = ++hintSeq;
        QPIManager.callNormalService(this,url,null,new ApiResultListener() {
            @Override
            public void onResult(QOpenResult result) {
                if (seq != hintSeq)
                    return;
                try {
                    if (!result.success() || result.rawJsonObject == null) {
                        hideListHint();
                        return;
                    }
                    JSONObject obj = result.rawJsonObject;

                    // Responses can arrive out of order. Any response whose server time is older
                    // than the newest one already shown is dropped, so stale suggestions cannot
                    // overwrite fresh ones. A missing time counts as 0.
                    long time = obj.optLong("time",0);
                    if (time < timestamp)
                        return;
                    timestamp = time;

                    ArrayList<String> array = new ArrayList<>();
                    JSONArray jsonArray = obj.optJSONArray("list");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String val = jsonArray.optString(i);
                            if(!TextUtils.isEmpty(val))
                                array.add(val);
                        }
                    }
                    if(array.isEmpty()){
                        hideListHint();
                    }else {
                        showListHint(array);
                    }


                } catch (Throwable e) {
                    hideListHint();
                }
            }
        },false);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
    }

    private String urlEncode(String url){
        try {
            url = URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) { }
        return url;
    }

    class HotSearchAdapter extends RecyclerView.Adapter<HotSearchAdapter.AVH> {

        private ArrayList<HotSearchGroup> groups = new ArrayList<>();
        private ArrayList<String> history = new ArrayList<>();

        public void updateHotKeywords(List<HotSearchGroup> groups) {
            this.groups.clear();
            if (groups != null) {
                this.groups.addAll(groups);
            }
            notifyDataSetChanged();
        }

        public void updateHistory(List<String> history) {
            this.history.clear();
            if (history != null) {
                this.history.addAll(history);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getItemViewType(int position) {
            // Row order is hot groups (type 0), then a separator (type 1) only if groups exist,
            // then history rows (type 2), and the last row is the clear button (type 3). This must
            // stay in step with getItemCount.
            if (position < groups.size()) {
                return 0;
            } else if (position == groups.size() && groups.size() > 0) {
                return 1;
            } else if (position < getItemCount() - 1) {
                return 2;
            } else {
                return 3;
            }
        }

        private int realPos(int position) {
            switch (getItemViewType(position)) {
                case 0:
                {
                    return position;
                }
                case 2:
                {
                    // History index skips the groups and the separator. Example: with 2 groups,
                    // position 3 maps to history index 0. With no groups there is no separator, so
                    // position is used as is.
                    return groups.size() > 0 ? position - groups.size() - 1 : position;
                }
            }
            // Separator and clear rows have no backing data, so -1 tells onBindViewHolder to skip
            // binding.
            return -1;
        }

        @Override
        public AVH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            switch (viewType) {
                case 0:
                {
                    return new HotVH(getLayoutInflater().inflate(R.layout.hot_search_item, viewGroup, false));
                }
                case 1:
                {
                    return new AVH(getLayoutInflater().inflate(R.layout.separator_main, viewGroup, false));
                }
                case 2:
                {
                    return new HistoryVH(getLayoutInflater().inflate(R.layout.history_search_item, viewGroup, false));
                }
                case 3:
                {
                    return new ClearVH(getLayoutInflater().inflate(R.layout.clear_btn_search_item, viewGroup, false));
                }
            }

            throw new RuntimeException("wtf");
        }

        @Override
        public void onBindViewHolder(AVH aVH, int i) {
            int realPos = realPos(i);
            if (realPos > -1) {
                switch (getItemViewType(i)) {
                    case 0:
                    {
                        aVH.setData(groups.get(realPos));
                        break;
                    }
                    case 2:
                    {
                        aVH.setData(history.get(realPos));
                        break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            // Item count is groups + history, plus one separator when both lists are non-empty,
            // plus one clear button when history is non-empty. Example: 2 groups and 3 history
            // entries give 2 + 3 + 1 + 1 = 7 rows.
            return groups.size() + history.size() + (groups.size() > 0 && history.size() > 0 ? 1 : 0) + (history.size() > 0 ? 1 : 0);
        }

        class ClearVH extends AVH implements View.OnClickListener {

            public ClearVH(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View view) {
                historyProvider.clearSearchHistory();
                setupHistory();
            }
        }

        class HistoryVH extends AVH<String> implements View.OnClickListener {

            private TextView textView;
            private String text;

            public HistoryVH(View itemView) {
                super(itemView);
                textView = (TextView) itemView.findViewById(R.id.textView);
                itemView.setOnClickListener(this);
            }

            @Override
            public void setData(String data) {
                textView.setText(data);
                text = data;
            }

            @Override
            public void onClick(View view) {
                searchByKeyWord(text);
            }
        }

        class AVH<T> extends RecyclerView.ViewHolder {
            public AVH(View itemView) {
                super(itemView);
            }

            public void setData(T data) {
            }
        }

        class HotVH extends AVH<HotSearchGroup> implements TagFlowLayout.OnTagClickListener {
            private ImageView iconView;
            private TextView titleText;
            private TagFlowLayout flowLayout;

            public HotVH(View itemView) {
                super(itemView);
                iconView = (ImageView) itemView.findViewById(R.id.iconView);
                titleText = (TextView) itemView.findViewById(R.id.titleText);
                flowLayout = (TagFlowLayout) itemView.findViewById(R.id.tagsFlow);
                flowLayout.setOnTagClickListener(this);
            }

            @Override
            public void setData(HotSearchGroup hotSearchGroup) {
                iconView.setImageResource(hotSearchGroup.iconId);
                titleText.setText(hotSearchGroup.title);
                titleText.setTextColor(hotSearchGroup.titleColor);
                flowLayout.setAdapter(new TagAdapter<Recommendation>(hotSearchGroup.words) {
                    @Override
                    public View getView(FlowLayout parent, int position, Recommendation o) {
                        TextView tv = (TextView) getLayoutInflater().inflate(R.layout.hot_search_item_flow_item, parent, false);
                        tv.setText(o.word);
                        return tv;
                    }
                });
            }

            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                Recommendation o = (Recommendation) flowLayout.getAdapter().getItem(position);
                Tracker.trackUserAction("m_search_recommend_" + o.statistics);
                // A tag with a url opens that link. Otherwise it searches for its word.
                if (!TextUtils.isEmpty(o.url))
                    handUri(o.url);
                else
                    searchByKeyWord(o.word);
                return true;
            }
        }
    }

    class HistoryProvider {
        private ArrayList<String> list = new ArrayList<>();

        // 每条记录前有一个字符，其值为该记录的长度
        private List<String> loadHistory() {
            list.clear();
            String history = Settings.read("SEARCH_HISTORY", "");
            if (!TextUtils.isEmpty(history)) {
                // The index advances past the length char and the record on each pass. A stored
                // string whose lengths do not add up to its size will throw from substring.
                for (int i = 0; i < history.length();) {
                    int c = history.charAt(i);
                    list.add(history.substring(i + 1, i + 1 + c));
                    i = i + 1 + c;
                }
            }
            return list;
        }

        private void clearSearchHistory() {
            list.clear();
            Settings.remove("SEARCH_HISTORY");
        }

        private void putSearchKey(String text) {
            // Reloading first means the list reflects what is persisted before the entry is moved
            // to the front.
            loadHistory();
            // Removing the old copy keeps entries unique, so repeating a search only moves it to
            // the top.
            list.remove(text);
            list.add(0, text);
            saveHistory();
        }

        private void saveHistory() {
            StringBuilder stringBuilder = new StringBuilder();
            for (String txt : list) {
                // The length is written as a single char, the inverse of the parsing in
                // loadHistory.
                stringBuilder.append((char)txt.length());
                stringBuilder.append(txt);
            }
            Settings.save("SEARCH_HISTORY", stringBuilder.toString());
        }
    }

    class HotSearchGroup {
        final String title;
        final ArrayList<Recommendation> words;
        final int iconId, titleColor;

        public HotSearchGroup(String title, int icon, int titleColor) {
            this.title = title;
            this.iconId = icon;
            this.titleColor = titleColor;
            words = new ArrayList<>();
        }
    }

    class Recommendation {
        public String word;
        public String type;
        public Date loseTime;
        public String statistics;
        public String url;
    }

    class RelateAdapter extends RecyclerView.Adapter<RelateAdapter.ViewHolder>{
        private List<String> data = new ArrayList<>();
        public RelateAdapter() {
        }

        public void updateData(List<String> data) {
            // A passed list is kept as is rather than copied. Passing null or an empty list leaves
            // the internal list cleared.
            if (this.data != null &&!this.data.isEmpty())
                this.data.clear();
            if (data != null&& !data.isEmpty())
                this.data = data;
            notifyDataSetChanged();
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return  new ViewHolder((TextView)(getLayoutInflater().inflate(R.layout.item_search_relate,parent, false)));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.onBindData(data.get(position),position);
        }

        @Override
        public int getItemCount() {
            return data==null ? 0 :  data.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder{
            private TextView relateView;
            private String item;
            public ViewHolder(TextView itemView) {
                super(itemView);
                relateView = itemView;
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onRelateItemClicked(item);
                    }
                });
            }
            public void onBindData(String item, int position){
                this.item = item;
                relateView.setText(item);
            }
        }
    }
}
