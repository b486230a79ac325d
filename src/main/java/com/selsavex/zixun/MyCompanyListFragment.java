/*
 * Fills BaseListFragment's list with the followed companies. getRequestParams gives the page, and
 * loadData asks the ListPresenter for it and hands the records and total to showPage. A tap only
 * records a tracking event.
 */
package com.selsavex.zixun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.mine.MyWomCompanyBean;
import com.selsavex.zixun.model.mine.MyWomCompanyListEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/** The decoration companies the user follows, page by page. */
public class MyCompanyListFragment extends BaseListFragment<MyWomCompanyBean> {

    public static MyCompanyListFragment newInstance() {
        return new MyCompanyListFragment();
    }

    @Override
    public HashMap<?, ?> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        // page_index comes from the base list's pageIndex field, with ten rows per page.
        params.put("page_size", 10);
        return params;
    }

    @Override
    public BaseQuickAdapter<MyWomCompanyBean, BaseViewHolder> createAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void loadData() {
        ((ListPresenter) presenter).requestCompanies(new RemoteRequest.ResultCallback2<MyWomCompanyListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MyWomCompanyListEntity result) {
                // A null result is shown as no records with a total of 0.
                showPage(result == null ? null : result.getRecords(), result == null ? 0 : result.getTotal());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                // Every error goes to showPageFailed; the error itself is not shown.
                showPageFailed();
            }
        });
    }

    @Override
    public void onItemClick(MyWomCompanyBean item, int position) {
        // The tap only reports attentCenter_content_click with the shop id as the object id. A
        // null item sends a null id, and nothing opens.
        getTracker().track("attentCenter_content_click", getPageName(), new com.segment.analytics.ObjectInfo().putObjectId(item == null ? null : item.getShopId()));
    }

    @Override
    public String getPageName() {
        return "page_my_attention_company";
    }

    private static class ItemAdapter extends BaseQuickAdapter<MyWomCompanyBean, BaseViewHolder> implements LoadMoreModule {
        ItemAdapter() {
            super(R.layout.item_my_attention_brand);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyWomCompanyBean item) {
            ViewUtils.loadImage(holder, R.id.row_image, item.getShopLogo());
            holder.setText(R.id.row_title, item.getShopName());
            // The case count is shown as the raw number followed by its label, with no shortening.
            holder.setText(R.id.row_count, item.getCaseQty() + " 案例");
        }
    }
}
