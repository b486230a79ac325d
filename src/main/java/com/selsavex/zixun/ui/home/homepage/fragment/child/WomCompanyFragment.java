package com.selsavex.zixun.ui.home.homepage.fragment.child;

import android.Manifest;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.facebook.drawee.generic.RoundingParams;
import com.selsavex.view.dialog.AlertDialogBuilder;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.LocationHelper;
import com.selsavex.zixun.model.home.company.WomCompanyBean;
import com.selsavex.zixun.model.home.company.WomCompanyListEntity;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.home.homepage.section.ContentListPresenter;
import com.selsavex.zixun.ui.home.homepage.fragment.child.base.BaseHomeCommonFragment;
import com.selsavex.zixun.ui.router.UrlRouter;
import com.selsavex.zixun.util.AppSettings;
import com.selsavex.zixun.util.CountFormat;
import com.selsavex.zixun.util.permission.PermissionRequester;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.joker.api.Permissions4M;
import com.quavavo.o2o.R;
import com.segment.analytics.ObjectInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Local decoration companies for the current city; loading waits for a location attempt, with a
 * one-second fallback.
 */
public class WomCompanyFragment extends BaseHomeCommonFragment<WomCompanyBean> {

    /**
     * Set once any company result arrives; read by the delayed fallback to avoid a second request.
     */
    private AtomicBoolean dataLoaded;

    @BindView(R.id.text_view1)
    TextView mTv;

    @Override
    protected void initViews() {
        super.initViews();
        // Recreated on each initViews, so the loaded state resets whenever the views are rebuilt.
        dataLoaded = new AtomicBoolean(false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.addItemDecoration(new LinearItemDecoration(
                getContext().getResources(), R.color.color_white, R.dimen.dp12, 0));

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                WomCompanyBean companyBean = (WomCompanyBean) mAdapter.getItem(position);
                if (companyBean != null && !TextUtils.isEmpty(companyBean.getShopLink())) {

                    if (tracker != null) {
                        ObjectInfo objectInfo = new ObjectInfo();
                        objectInfo.put("action_object_id", position);
                        tracker.track("recommend_company_click", getPageName(), objectInfo);
                    }
                    UrlRouter.openUrl(getContext(), companyBean.getShopLink());
                }
            }
        });

        mAdapter = new BaseQuickAdapter<WomCompanyBean, BaseViewHolder>(R.layout.list_row_wom_company_item_layout) {

            @Override
            protected void convert(BaseViewHolder helper, WomCompanyBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, WomCompanyBean item) {

                JiaSimpleDraweeView draweeView = helper.getView(R.id.row_image);
                // Only the top two corners are rounded by 5dp; the bottom corners stay square.
                RoundingParams roundingParams = RoundingParams.fromCornersRadii(
                        ScreenUtils.dp2px(5F), ScreenUtils.dp2px(5F), 0F, 0F);
                draweeView.getHierarchy().setRoundingParams(roundingParams);
                draweeView.setImageUrl(item.getCaseCoverImg());

                helper.setText(R.id.row_name, item.getShopName());
                // The counts go through capCount with 2 before formatting, and the string is
                // parsed as HTML.
                helper.setText(R.id.row_count, Html.fromHtml(mContext.getResources()
                        .getString(R.string.wom_designer_count_format,
                                CountFormat.capCount(item.getCaseQty(), 2),
                                CountFormat.capCount(item.getDesignerQty(), 2))));
                helper.setText(R.id.row_browse, Html.fromHtml(mContext.getResources()
                        .getString(R.string.wom_koubei_format, item.getKoubei())));
            }
        };
        mAdapter.bindToRecyclerView(mRecyclerView);
    }

    @Override
    public void initContent() {
        // The location request and the delayed fallback both may call loadCompanies, so one result
        // can be requested twice if location returns after the second elapses.
        requestLocationPermission();
        if (mTv != null) {
            mTv.setText(String.format("%s口碑装修公司", AppSettings.getCityName()));
            // Load without a location if nothing has arrived after one second
            mTv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Only the success path sets dataLoaded; a failed request still lets this
                    // fallback request again.
                    if (!dataLoaded.get()) {
                        loadCompanies();
                    }
                    if (mTv != null) {
                        // The runnable was posted once, so removing it here has no further
                        // scheduled copy to cancel.
                        mTv.removeCallbacks(this);
                    }
                }
            }, 1000);
        }
    }

    @Override
    protected void onMoreClick() {
        if (tracker != null) {
            tracker.track("recommend_company_more", getPageName(), null);
        }
        UrlRouter.openUrl(getContext(), "http://news.m.example" + String.format("/zx/list/%s/", AppSettings.getCityPinyin()));
    }

    public void requestLocationPermission() {
        // Every outcome, granted, denied or never ask, still proceeds to locate and load;
        // permission only affects location accuracy.
        PermissionRequester.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION,
                1, new PermissionRequester.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        locateThenLoad();
                    }

                    @Override
                    public void onDenied() {
                        locateThenLoad();
                    }

                    @Override
                    public void onRationale() {
                        locateThenLoad();
                    }

                    @Override
                    public void onIntent(final Intent intent) {
                        // The dialog cannot be dismissed by back or outside touch; only the two
                        // buttons close it.
                        new AlertDialogBuilder(getContext()).setup()
                                .setMessage("您好，我们需要使用您的位置权限\n点击前往设置页面开启")
                                .setPositiveButton(R.string.confirm, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(intent);
                                    }
                                }).setNegativeButton(R.string.cancel, null)
                                .setCancelable(false)
                                .show();
                    }
                });
    }


    // Uses a known position, otherwise locates once and stops the client afterwards
    private void locateThenLoad() {
        // Any non-zero stored latitude is taken as a known position and skips locating.
        if (LocationHelper.getInstance().getLatitude() != 0d &&
                LocationHelper.getInstance().getLatitude() != 0d) {
            loadCompanies();
        } else {
            LocationHelper.getInstance().startLocation(new com.baidu.location.BDAbstractLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation bdLocation) {

                    LocationHelper.getInstance().setLongitude(bdLocation.getLongitude());
                    LocationHelper.getInstance().setLatitude(bdLocation.getLatitude());
                    // The client is stopped and this listener removed after the first fix, so only
                    // one location update is handled.
                    LocationHelper.getInstance().getLocationClient().stop();
                    LocationHelper.getInstance().getLocationClient().unRegisterLocationListener(this);
                    // Runs even if the fallback already loaded, giving a second request with the
                    // fresh position.
                    loadCompanies();
                }
            });
        }
    }

    private void loadCompanies() {
        // Shared by the fallback and the location path, so both requests report into the same
        // handler.
        if (companyCallback == null)
            companyCallback = new TaskSource.ResultCallback<WomCompanyListEntity, Error>() {
                @Override
                public void onRemoteResultFail(Error error) {
                    handleError(error);
                }

                @Override
                public void onRemoteResultSuccess(WomCompanyListEntity result) {
                    handleCompanyList(result);
                }

                public void handleError(Error error) {
                }

                public void handleCompanyList(WomCompanyListEntity entity) {
                    dataLoaded.set(true);
                    if (entity.getCompanyList() != null && !entity.getCompanyList().isEmpty()) {
                        // Fewer than three companies are treated like an empty list
                        if (entity.getCompanyList().size() < 3) {
                            if (isVisible()) {
                                callback.showEmpty(WomCompanyFragment.this);
                            }
                        } else {
                            if (!isVisible()) callback.hideEmpty(WomCompanyFragment.this);
                            mAdapter.setNewData(entity.getCompanyList());
                        }
                    } else if (isVisible()) {
                        callback.showEmpty(WomCompanyFragment.this);
                    }
                }
            };
        ((ContentListPresenter) presenter).loadWomCompanies(companyCallback);
    }

    TaskSource.ResultCallback<WomCompanyListEntity, Error> companyCallback;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are passed to Permissions4M first so its callbacks fire before the default
        // handling.
        Permissions4M.onRequestPermissionsResult(this, requestCode, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wom_company;
    }
}
