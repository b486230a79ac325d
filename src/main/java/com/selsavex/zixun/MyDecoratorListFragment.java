/*
 * Shows, page by page, the users the signed-in user follows, each row with a photo, an account
 * name and a fan count. The base list fragment drives the paging: it takes the current pageIndex
 * from getRequestParams and calls loadData. loadData hands the presenter's rows and the server's
 * total to showPage, or calls showPageFailed on an error. A tap on a row opens that user's profile
 * by user id.
 */
package com.selsavex.zixun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserBean;
import com.selsavex.zixun.model.home.qijiahao.RecmdUserEntity;
import com.selsavex.zixun.ui.qjaccount.InfoUserActivity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/** The decoration experts the user follows, page by page; a tap opens the expert's profile. */
public class MyDecoratorListFragment extends BaseListFragment<RecmdUserBean> {

    public static MyDecoratorListFragment newInstance() {
        return new MyDecoratorListFragment();
    }

    @Override
    public HashMap<?, ?> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // pageIndex belongs to the base class; the page size here is fixed at 10 rows.
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    @Override
    public BaseQuickAdapter<RecmdUserBean, BaseViewHolder> createAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void loadData() {
        ((ListPresenter) presenter).requestUsers(new RemoteRequest.ResultCallback2<RecmdUserEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(RecmdUserEntity result) {
                // A null result is shown as an empty page with a total of 0, not as a failed load.
                showPage(result == null ? null : result.getRecords(), result == null ? 0 : result.getTotalRecords());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                showPageFailed();
            }
        });
    }

    @Override
    public void onItemClick(RecmdUserBean item, int position) {
        // A null item opens nothing.
        if (item != null) {
            startActivity(InfoUserActivity.createIntent(getContext(), item.getUserId()));
        }
    }

    @Override
    public String getPageName() {
        return "page_my_attention_daren";
    }

    private static class ItemAdapter extends BaseQuickAdapter<RecmdUserBean, BaseViewHolder> implements LoadMoreModule {
        ItemAdapter() {
            super(R.layout.item_my_attention_brand);
        }

        @Override
        protected void convert(BaseViewHolder holder, RecmdUserBean item) {
            ViewUtils.loadImage(holder, R.id.row_image, item.getPhotoUrl());
            holder.setText(R.id.row_title, item.getAccountName());
            // The raw count is followed by the 粉丝 label, with no abbreviation, e.g. 1200 shows as
            // "1200 粉丝".
            holder.setText(R.id.row_count, item.getFansCount() + " 粉丝");
        }
    }
}
