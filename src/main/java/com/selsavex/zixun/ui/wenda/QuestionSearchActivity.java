package com.selsavex.zixun.ui.wenda;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.zixun.KeyboardUtils2;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.model.wenda.QuestionSearchMainEntity;
import com.selsavex.zixun.model.wenda.QuestionSearchMainListEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.qa.QADetailActivity;
import com.selsavex.zixun.ui.wenda.adapter.QuestionAnswerSearchAdapter;
import com.selsavex.zixun.ui.wenda.adapter.QuestionSearchAdapter;
import com.selsavex.zixun.ui.wenda.adapter.QuestionSearchMainAdapter;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Instrumented
public class QuestionSearchActivity extends BaseActivity<QuestionSearchPresenter> implements View.OnClickListener, QuestionSearchContract.View2 {

    private EditText inputEdit;
    private ImageView cleanImage;
    private TextView cancelText;
    private RecyclerView mainRecyclerView;
    private LinearLayout keyLayout;
    private RecyclerView keyRecyclerView;
    private RecyclerView resultRecyclerView;
    private TextView takeQuestionText;

    private QuestionSearchMainAdapter mainAdapter;
    private List<QuestionSearchMainEntity> mainEntities = new ArrayList<>();

    private QuestionSearchAdapter questionAdapter;
    private List<QuestionSearchMainEntity> questionEntities = new ArrayList<>();

    private QuestionAnswerSearchAdapter answerAdapter;
    private List<QuestionSearchMainEntity> answerEntities = new ArrayList<>();

    private int questionPageIndex = 0;
    private int mainPageIndex = 0;
    private int mode;
    private String keyword = "";
    private String label = "";
    private boolean isSearching;

    private HashMap<String, Object> searchParams;
    private HashMap<String, Object> mainParams;


    public static Intent createIntent(Context context) {
        return new Intent(context, QuestionSearchActivity.class);
    }

    public static Intent createIntentWithKeyword(Context context, String keyword) {
        Intent intent = new Intent(context, QuestionSearchActivity.class);
        intent.putExtra("extra_key", keyword);
        return intent;
    }

    /** Opens the search for a question's labels: they fill the search box, one space apart. */
    public static Intent newIntent(Context context, List<String> labels) {
        return createIntentWithKeyword(context, TextUtils.join(" ", labels));
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_question_search;
    }

    @Override
    public void initData() {
        initAdapters();
        loadRecommendations();
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initViews() {
        presenter = new QuestionSearchPresenter(this);
        showProgressBar();
        initView();
        bindListeners();
        resetSearchParams();
        setupSearchBar();
    }

    @Override
    public void onClick(View v) {
        MethodInfo.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cancel:
                KeyboardUtils2.hideKeyboard(inputEdit);
                finish();
                break;
            case R.id.img_clean:
                isSearching = false;
                inputEdit.setText("");
                mainRecyclerView.setVisibility(View.VISIBLE);
                resultRecyclerView.setVisibility(View.GONE);
                break;
            case R.id.tv_take_a_question:
                KeyboardUtils2.hideKeyboard(inputEdit);
                startActivity(WriteQuestionActivity.newIntent(this));
                break;
            case R.id.go_create:
                startActivity(WriteQuestionActivity.newIntent(this));
                break;
            default:
                break;
        }
        MethodInfo.onClickEventEnd();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent restarts both lists from the first page.
        questionPageIndex = 0;
        mainPageIndex = 0;
        keyword = intent.getStringExtra("extra_key");
        if (!TextUtils.isEmpty(keyword)) {
            inputEdit.setText(keyword);
            inputEdit.setSelection(keyword.length());
            mainRecyclerView.setVisibility(View.GONE);
            keyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            inputEdit.setText("");
            keyLayout.setVerticalGravity(View.GONE);
        }
        KeyboardUtils2.showKeyboard(this, inputEdit);
    }

    // Posted with a delay after each keyword change to run the question search
    private Runnable searchRunnable = () -> {
        if (presenter != null && searchParams != null) {
            questionPageIndex = 0;
            loadQuestions();
        }
    };

    private void initView() {
        inputEdit = findViewById(R.id.edit_input);
        cleanImage = findViewById(R.id.img_clean);
        cancelText = findViewById(R.id.tv_cancel);
        mainRecyclerView = findViewById(R.id.recycler_view_main);
        keyLayout = findViewById(R.id.ly_key);
        keyRecyclerView = findViewById(R.id.recycler_view_key);
        resultRecyclerView = findViewById(R.id.recycler_view_result);
        takeQuestionText = findViewById(R.id.tv_take_a_question);

    }

    private void onKeywordChanged(String keyword) {
        this.keyword = keyword;
        if (keyword != null && keyword.length() > 0) {
            // Cancelling first keeps at most one search queued. Typing "abc" quickly leads to a
            // single search for "abc" 500 ms after the last key, not three searches.
            inputEdit.removeCallbacks(searchRunnable);
            inputEdit.postDelayed(searchRunnable, 500);
        } else {
            mainRecyclerView.setVisibility(View.VISIBLE);
            keyLayout.setVisibility(View.GONE);
        }
        // Any keyword change hides the full results from an earlier IME search, so stale answers
        // never sit under edited text.
        resultRecyclerView.setVisibility(View.GONE);
    }

    private void loadMainResults() {
        presenter.searchQuestions(buildMainParams(), new RemoteRequest.ResultCallback2<QuestionSearchMainListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionSearchMainListEntity questionSearchEntityBaseRemoteResult) {
                // Called before any result check, so the load-more spinner stops even on a null or
                // empty response.
                answerAdapter.getLoadMoreModule().loadMoreComplete();
                if (questionSearchEntityBaseRemoteResult == null) {
                    setAnswerEmptyView();
                    return;
                }
                if (questionSearchEntityBaseRemoteResult.getStatus().equals("success")) {
                    List<QuestionSearchMainEntity> records = questionSearchEntityBaseRemoteResult.getRecords();
                    // Page 0 replaces the list and later pages append to it. The index is bumped
                    // before the empty check, so an empty first page still moves the next request
                    // to page 1.
                    if (mainPageIndex == 0) {
                        mainPageIndex++;
                        if (records == null || records.isEmpty()) {
                            answerEntities.clear();
                            setAnswerEmptyView();
                            return;
                        }
                        answerEntities.clear();
                        answerEntities.addAll(records);
                        answerAdapter.notifyDataSetChanged();
                        answerAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        mainPageIndex++;
                        if (records == null || records.isEmpty()) {
                            // An empty later page is taken as the end of the data. Load-more stays
                            // off until a non-empty page turns it back on.
                            answerAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            return;
                        }
                        answerEntities.addAll(records);
                        answerAdapter.notifyDataSetChanged();
                        answerAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                }
                // Also covers a non-"success" status: with nothing already shown, the empty view
                // appears.
                if (answerAdapter.getData().size() == 0) {
                    setAnswerEmptyView();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {
                answerAdapter.getLoadMoreModule().loadMoreComplete();
            }
        });
    }

    private HashMap buildMainParams() {
        // This sets the shared mode field. buildQuestionParams reads the same field, so suggestion
        // searches send mode 0 (the int default) until the first IME search and 1 after it.
        mode = 1;

        if (mainParams == null) {
            mainParams = new HashMap<>();
        }
        // The map is reused and overwritten in place on every call. Callers get the same instance
        // each time.
        mainParams.put("page_index", mainPageIndex);
        mainParams.put("page_size", 10);
        mainParams.put("label", label);
        mainParams.put("mode", mode);
        return mainParams;
    }


    private void bindListeners() {
        cancelText.setOnClickListener(this);
        cleanImage.setOnClickListener(this);
        takeQuestionText.setOnClickListener(this);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Returning true consumes the search action, so the IME does not handle it
                // further. Other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//判断是否是“SEARCH”键
                    String keywordTemp = inputEdit.getText().toString().trim();
                    // The check uses trimmed text, but label below keeps the raw text, so
                    // surrounding spaces are sent to the server.
                    if (keywordTemp.length() <= 0) { // 填写为空字符，不搜索
                        return true;
                    }
                    showProgressBar();
                    label = inputEdit.getText().toString();

                    KeyboardUtils2.hideKeyboard(inputEdit);

                    mainRecyclerView.setVisibility(View.GONE);
                    keyLayout.setVisibility(View.GONE);
                    resultRecyclerView.setVisibility(View.VISIBLE);
                    // Set after the text is final. Any later text change clears it in
                    // onTextChanged, which lets suggestion results take over the screen again.
                    isSearching = true;
                    // A new IME search always starts from page 0, so it replaces earlier answers.
                    mainPageIndex = 0;
                    loadMainResults();
                    return true;
                }
                return false;
            }
        });
        inputEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                inputEdit.setCursorVisible(true);
                return false;
            }
        });
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs for programmatic setText too, such as the clear button and the keyword
                // passed in the intent, so those also schedule a suggestion search.
                isSearching = false;
                // INVISIBLE rather than GONE keeps the clear button's space, so the input width
                // does not jump while typing.
                cleanImage.setVisibility(s.length() <= 0 ? View.INVISIBLE : View.VISIBLE);
                onKeywordChanged(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A keyword passed by createIntentWithKeyword pre-fills the box, and the text watcher
        // above then triggers the first suggestion search.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("extra_key"))) {
            keyword = getIntent().getStringExtra("extra_key");
            inputEdit.setText(keyword);
            inputEdit.setSelection(keyword.length());
            mainRecyclerView.setVisibility(View.GONE);
            keyRecyclerView.setVisibility(View.VISIBLE);
        } else {
            keyLayout.setVerticalGravity(View.GONE);
        }
    }

    /**
     * Rebuilt on each call and set as the answer adapter's empty view. Its "go_create" button is
     * handled by this activity's onClick.
     */
    private void setAnswerEmptyView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        View emptyView;
        if (!(from instanceof LayoutInflater)) {
            emptyView = from.inflate(R.layout.view_question_search_empty, null);
        } else {
            emptyView = XMLParseInstrumentation.inflate(from, R.layout.view_question_search_empty, null);
        }
        // Tapping the empty area only hides the keyboard.
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, QuestionSearchActivity.class);
                KeyboardUtils2.hideKeyboard(inputEdit);
                MethodInfo.onClickEventEnd();
            }
        });
        TextView goCreate = emptyView.findViewById(R.id.go_create);
        TextView title = emptyView.findViewById(R.id.tv_title_empty);
        title.setText("阿欧~没有一模一样的问题哦");
        goCreate.setText("去提问");
        goCreate.setOnClickListener(this);
        answerAdapter.setEmptyView(emptyView);
        answerAdapter.notifyDataSetChanged();
    }

    private class ListItemClickListener implements OnItemClickListener {
        private int listType;

        public ListItemClickListener(int listType) {
            this.listType = listType;
        }

        @Override
        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
            QuestionSearchMainEntity entity = null;
            switch (listType) {
                case 0:
                    entity = mainEntities.get(position);
                    break;
                case 1:
                    entity = questionEntities.get(position);
                    break;
                case 2:
                    entity = answerEntities.get(position);
                    break;
                default:
                    break;
            }
            if (entity != null) {
                startActivity(QADetailActivity.createIntent(getContext(), String.valueOf(entity.getId())));
            }

        }
    }

    private void loadRecommendations() {
        presenter.loadSearchMainList(new RemoteRequest.ResultCallback2<QuestionSearchMainListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(QuestionSearchMainListEntity entity) {
                // When a keyword arrived with the intent, the suggestion list is already showing
                // and is not replaced by recommendations.
                if (TextUtils.isEmpty(getIntent().getStringExtra("extra_key"))) {
                    mainRecyclerView.setVisibility(View.VISIBLE);
                    keyLayout.setVisibility(View.GONE);
                }
                List<QuestionSearchMainEntity> records = entity.getRecords();
                if (records != null && !records.isEmpty()) {
                    // The header is added only when there are records, so an empty result shows no
                    // bare header.
                    mainAdapter.addHeaderView(createHeaderView());
                    mainEntities.addAll(records);
                    mainAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onRemoteResultFail(Error error) {

            }
        });
    }

    private View createHeaderView() {
        LayoutInflater layoutInflater = getLayoutInflater();
        return !(layoutInflater instanceof LayoutInflater)
                ? layoutInflater.inflate(R.layout.item_question_search_main_heard, null)
                : XMLParseInstrumentation.inflate(layoutInflater, R.layout.item_question_search_main_heard, null);
    }


    /**
     * Same layout as the answer empty view, with different text, attached to the suggestion
     * adapter.
     */
    private void setQuestionEmptyView() {
        LayoutInflater from = LayoutInflater.from(getContext());
        View emptyView;
        if (!(from instanceof LayoutInflater)) {
            emptyView = from.inflate(R.layout.view_question_search_empty, null);
        } else {
            emptyView = XMLParseInstrumentation.inflate(from, R.layout.view_question_search_empty, null);
        }
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MethodInfo.onClickEventEnter(v, QuestionSearchActivity.class);
                KeyboardUtils2.hideKeyboard(inputEdit);
                MethodInfo.onClickEventEnd();
            }
        });
        TextView goCreate = emptyView.findViewById(R.id.go_create);
        TextView title = emptyView.findViewById(R.id.tv_title_empty);
        title.setText("好可惜，没有一模一样的问题~");
        goCreate.setText("去提问");
        goCreate.setOnClickListener(this);
        questionAdapter.setEmptyView(emptyView);
        questionAdapter.notifyDataSetChanged();
    }

    private void loadQuestions() {
        presenter.searchQuestions(buildQuestionParams(), new RemoteRequest.ResultCallback2<QuestionSearchMainListEntity, Error>() {
            @Override
            public void onRemoteResultFail(Error error) {
                questionAdapter.getLoadMoreModule().loadMoreComplete();
            }

            @Override
            public void onRemoteResultSuccess(QuestionSearchMainListEntity entity) {
                questionAdapter.getLoadMoreModule().loadMoreComplete();
                // By the time the response arrives, the box may have been cleared. An empty
                // keyword then means going back to the recommendation list.
                if (TextUtils.isEmpty(keyword)) {
                    keyLayout.setVisibility(View.GONE);
                    mainRecyclerView.setVisibility(View.VISIBLE);
                    resultRecyclerView.setVisibility(View.GONE);
                } else {
                    keyLayout.getVisibility();
                    // While an IME search is showing full results, a late suggestion response does
                    // not switch the visible list.
                    if (!isSearching) {
                        keyLayout.setVisibility(View.VISIBLE);
                        keyRecyclerView.setVisibility(View.VISIBLE);
                        resultRecyclerView.setVisibility(View.GONE);
                        mainRecyclerView.setVisibility(View.GONE);
                    }

                }

                if (entity == null) {
                    setQuestionEmptyView();
                    return;
                }
                if (entity.getStatus().equals("success")) {
                    List<QuestionSearchMainEntity> records = entity.getRecords();
                    // Same paging rule as loadMainResults: page 0 replaces the list and later
                    // pages append. An empty later page turns load-more off.
                    if (questionPageIndex == 0) {
                        questionPageIndex++;
                        if (records == null || records.isEmpty()) {
                            questionEntities.clear();
                            setQuestionEmptyView();
                            return;
                        }
                        questionEntities.clear();
                        questionEntities.addAll(records);
                        questionAdapter.notifyDataSetChanged();
                        questionAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    } else {
                        questionPageIndex++;
                        if (records == null || records.isEmpty()) {
                            questionAdapter.getLoadMoreModule().setEnableLoadMore(false);
                            return;
                        }
                        questionEntities.addAll(records);
                        questionAdapter.notifyDataSetChanged();
                        questionAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }

                }
                if (questionAdapter.getData().size() == 0) {
                    setQuestionEmptyView();
                }
            }
        });
    }


    private HashMap buildQuestionParams() {

        // Normally set by resetSearchParams. The null check covers a call that comes earlier.
        if (searchParams == null) {
            searchParams = new HashMap<>();
        }
        searchParams.put("page_index", questionPageIndex);
        searchParams.put("page_size", 10);
        // Sends the live keyword. An IME search uses label instead.
        searchParams.put("label", keyword);
        searchParams.put("mode", mode);
        return searchParams;
    }


    private void initAdapters() {
        mainAdapter = new QuestionSearchMainAdapter(mainEntities);
        // Recommendations are laid out in two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(QuestionSearchActivity.this, 2);
        mainRecyclerView.setLayoutManager(gridLayoutManager);
        mainRecyclerView.setAdapter(mainAdapter);
        mainAdapter.setOnItemClickListener(new ListItemClickListener(0));


        questionAdapter = new QuestionSearchAdapter(questionEntities);
        questionAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onQuestionLoadMore);
        // Shows a loading view until the first suggestion response replaces it with data or the
        // empty view.
        questionAdapter.setEmptyView(new JiaLoadingView(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(QuestionSearchActivity.this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        keyRecyclerView.setLayoutManager(linearLayoutManager);
        keyRecyclerView.setAdapter(questionAdapter);
        questionAdapter.setOnItemClickListener(new ListItemClickListener(1));

        answerAdapter = new QuestionAnswerSearchAdapter(answerEntities);
        answerAdapter.setOnItemClickListener(new ListItemClickListener(2));
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(QuestionSearchActivity.this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        resultRecyclerView.setLayoutManager(linearLayoutManager2);
        resultRecyclerView.setAdapter(answerAdapter);
        answerAdapter.getLoadMoreModule().setOnLoadMoreListener(this::onAnswerLoadMore);
    }

    private void onAnswerLoadMore() {
        loadMainResults();
    }

    private void onQuestionLoadMore() {
        loadQuestions();
    }

    private void resetSearchParams() {
        // Starts paging from 0 and builds the map once, and buildQuestionParams then updates it in
        // place.
        questionPageIndex = 0;
        searchParams = new HashMap<>();
        searchParams.put("page_index", questionPageIndex);
        searchParams.put("page_size", 10);
        searchParams.put("label", keyword);
        searchParams.put("mode", mode);
    }

    private void setupSearchBar() {
        cleanImage.setVisibility(View.INVISIBLE);
        cancelText.setVisibility(View.VISIBLE);
        inputEdit.setCursorVisible(true);
        // Focuses the search box and opens the keyboard as soon as the screen is shown.
        KeyboardUtils2.showKeyboard(this, inputEdit);
    }
}
