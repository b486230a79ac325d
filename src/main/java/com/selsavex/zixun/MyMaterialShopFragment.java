/*
 * Lists the building-material shops the user follows, each row with a logo, a name and a follower
 * count. The base list fragment takes the page from getRequestParams and calls loadData. loadData
 * passes the shop list and the total to showPage, or calls showPageFailed on an error. A tap does
 * not open anything; it only sends a tracking event with the shop's id under this page's name.
 */
package com.selsavex.zixun;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.model.mine.MyWangPuBean;
import com.selsavex.zixun.model.mine.MyWangPuListEntity;
import com.quavavo.o2o.R;

import java.util.HashMap;

/** The building-material shops the user follows, page by page. */
public class MyMaterialShopFragment extends BaseListFragment<MyWangPuBean> {

    public static MyMaterialShopFragment newInstance() {
        return new MyMaterialShopFragment();
    }

    @Override
    public HashMap<?, ?> getRequestParams() {
        HashMap<String, Object> params = new HashMap<>();
        // Same paging fields as the followed-experts list: the base class's pageIndex and 10 rows
        // a page.
        params.put("page_index", pageIndex);
        params.put("page_size", 10);
        return params;
    }

    @Override
    public BaseQuickAdapter<MyWangPuBean, BaseViewHolder> createAdapter() {
        return new ItemAdapter();
    }

    @Override
    public void loadData() {
        ((ListPresenter) presenter).requestShops(new RemoteRequest.ResultCallback2<MyWangPuListEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(MyWangPuListEntity result) {
                // A null result becomes an empty page with a total of 0, not a failed one.
                showPage(result == null ? null : result.getShopCollectionViewList(), result == null ? 0 : result.getTotal());
            }

            @Override
            public void onRemoteResultFail(Error error) {
                showPageFailed();
            }
        });
    }

    @Override
    public void onItemClick(MyWangPuBean item, int position) {
        // A null item still sends the event, with a null object id.
        getTracker().track("attentCenter_content_click", getPageName(), new com.segment.analytics.ObjectInfo().putObjectId(item == null ? null : item.getShopId()));
    }

    @Override
    public String getPageName() {
        return "page_my_attention_shop";
    }

    private static class ItemAdapter extends BaseQuickAdapter<MyWangPuBean, BaseViewHolder> implements LoadMoreModule {
        ItemAdapter() {
            super(R.layout.item_my_attention_brand);
        }

        @Override
        protected void convert(BaseViewHolder holder, MyWangPuBean item) {
            ViewUtils.loadImage(holder, R.id.row_image, item.getLogoUrl());
            holder.setText(R.id.row_title, item.getShopName());
            // The raw count is followed by the 关注 label, e.g. 35 shows as "35 关注".
            holder.setText(R.id.row_count, item.getAttentionCount() + " 关注");
        }
    }
}
