package com.selsavex.zixun.fragment.search.daren;

import androidx.recyclerview.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.selsavex.zixun.KeywordReceiver;
import com.selsavex.zixun.adapter.UserCardListAdapter;
import com.selsavex.zixun.fragment.search.SearchKeywordView;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseViewFragment;
import com.selsavex.zixun.ui.home.daren.DarenContract;
import com.selsavex.zixun.ui.home.daren.DarenListPresenter;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows recommended users; the keyword and query callbacks are accepted but do nothing here.
 */
public class MostPopularDarenFragment extends BaseViewFragment<DarenListPresenter> implements SearchKeywordView, KeywordReceiver, TaskSource.ResultCallback, DarenContract.DarenListView {


    List<RecmdUserBean> users = new ArrayList<>();
    UserCardListAdapter adapter;

    @BindView(R.id.tv_label)
    TextView tvLable;
    @BindView(R.id.tv_more)
    TextView tvMore;

    @Override
    public List<String> getKeywords() {
        // Callers must handle null, since this view keeps no keyword list.
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mostpoprlar_daren;
    }

    @Override
    protected void initViews() {
        tvLable.setText("本周最受欢迎达人");
        tvLable.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tvMore.setVisibility(View.GONE);
        // The label starts hidden and is shown by showUserList only once at least one user is
        // loaded.
        tvLable.setVisibility(View.GONE);
        RecyclerView recyclerView = (RecyclerView) findView(R.id.recycler_view);
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp10, 0));
        // The adapter holds this same list, so showUserList must change it in place and then
        // notify.
        adapter = new UserCardListAdapter(R.layout.layout_userinfo_card, users);
        adapter.bindToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        // The presenter is created here, not in initViews, so it exists before the load request
        // goes out.
        presenter = new DarenListPresenter(this);
        presenter.loadRecommendUsers(this);
    }

    @Override
    public void setKeywords(List<String> keywords) {

    }

    @Override
    public void onQueryChanged(String query) {

    }

    @Override
    public void onRemoteResultSuccess(Object result) {
        // The result is cast without a check, so anything but a RecmdUserEntity throws
        // ClassCastException.
        showUserList((RecmdUserEntity) result);
    }

    @Override
    public void onRemoteResultFail(Object error) {
        // The error is cast without a check to Error.
        showError((Error) error);
    }

    public void showUserList(RecmdUserEntity userList) {
        // A null entity or null record list keeps the previous users on screen instead of clearing
        // them.
        if (userList != null && userList.getRecords() != null) {
            users.clear();
            users.addAll(userList.getRecords());
            adapter.notifyDataSetChanged();
        }


        // Visibility follows the list as it stands after the update, so an ignored null result
        // keeps the label as it was.
        if(users.size() > 0){
            tvLable.setVisibility(View.VISIBLE);
        } else {
            tvLable.setVisibility(View.GONE);


        }
    }

    public void showError(Error error) {

    }


}
