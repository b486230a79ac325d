package com.selsavex.zixun.ui.meitu;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.GsonInstrumentation;
import com.bonree.sdk.agent.engine.external.Instrumented;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DateUtils;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.RecommendPresenter2;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.ToastUtils3;
import com.selsavex.zixun.TrackablePage;
import com.selsavex.zixun.UserManager;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.RecommendEntity;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ui.mine.MyCollectionActivity;
import com.quavavo.o2o.R;

import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

@Instrumented
public class RecommendActivity extends BaseActivity<RecommendPresenter2> implements TrackablePage {
    /**
     * Indexed directly by day of month 1 to 31, so index 0 is unused filler; gives 1st, 2nd, 3rd,
     * 11th, 21st, 22nd, 23rd, 31st.
     */
    public static final String[] DAY_SUFFIXES =
            {
                    "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                    "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
                    "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
                    "th", "st"
            };
    @BindView(R.id.pics_section)
    public RecyclerView picsSection;
    public BaseQuickAdapter adapter;
    @BindView(R.id.date_tv)
    public TextView dataTv;
    @BindView(R.id.approve_status_img)
    public ImageView approveStatusImg;
    @BindView(R.id.approve_section)
    public View apprpveSection;
    public RecommendEntity entity;
    @BindView(R.id.tips_tv)
    public TextView mTipsTv;
    @BindView(R.id.tv)
    public TextView mBowTv;
    public boolean recordsSent;
    /**
     * One id per screen instance, shared by the saved records, the detail screen and cleanup in
     * onDestroy.
     */
    public String sessionId = UUID.randomUUID().toString();

    public static Intent createIntent(Context context) {
        return new Intent(context, RecommendActivity.class);
    }

    /**
     * Saves the loaded records only on the first picture click, under sessionId, so the detail
     * screen can page through them by position; the flag also tells onDestroy to clear them.
     */
    private void onPictureClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter.getItem(position) != null && adapter.getItem(position) instanceof MeituListEntity.MeituBean) {
            if (!recordsSent) {
                ImageFileUtils2.saveRecords(getContext(), GsonInstrumentation.toJson(new Gson(), entity.getRecords()), sessionId);
                recordsSent = true;
            }
            // The position indexes the saved records, which still holds the full list although
            // only the first nine are shown.
            Intent intent = MeituDetailActivity.createIntent(getContext(), position, sessionId, -1, null);
            intent.putExtra("is_hot", true);
            startActivity(intent);
        }
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.activity_gallery_recommend;
    }

    @Override
    public void initViews() {
        // Tracking stays off until the recommendation loads, so the page event carries the entity
        // title and id.
        forbidTrack();
        picsSection.setLayoutManager(new GridLayoutManager(this, 3));
        picsSection.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int spacing = ScreenUtils2.dp2px(5);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    // Spreads the gaps across columns so every cell keeps equal width. With 3
                    // spans and 5dp spacing, total is 10/3 dp: the first column gets right total,
                    // the middle gets total/2 per side, the last gets left total.
                    int column = position % layoutManager.getSpanCount();
                    // Only rows after the first get a top gap.
                    int row = position >= layoutManager.getSpanCount() ? spacing : 0;
                    float total = spacing * 1.0f * (layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();
                    int left = column == 0 ? 0 : (column == layoutManager.getSpanCount() - 1 ? Math.round(total) : Math.round(total / 2));
                    int right = column == 0 ? Math.round(total) : (column == layoutManager.getSpanCount() - 1 ? 0 : Math.round(total / 2));
                    outRect.set(left, row, right, 0);
                }
            }
        });
        picsSection.setHasFixedSize(true);
    }

    @Override
    public void initData() {
        // Records that the daily recommendation was shown now.
        UserManager.setDailyFlag(true);
        UserManager.setLastRecommendTime(System.currentTimeMillis());
        Date date = new Date();
        String month = DateUtils.format("MMM", date, Locale.ENGLISH);
        // Day of month from 1 to 31, always inside DAY_SUFFIXES.
        int day = Integer.parseInt(DateUtils.format("d", new Date(), Locale.ENGLISH));
        String dayText = day + DAY_SUFFIXES[day];
        dataTv.setText(String.format("/%1$s %2$s/", dayText, month));
        presenter = new RecommendPresenter2(this);
        adapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_gallery_recommond) {
            @Override
            public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                // Cells are square: the height equals a third of the screen width minus 36dp.
                int spacing = Math.round((ScreenUtils2.getScreenWidth() - ScreenUtils2.dp2px(36)) / 3f);
                ViewGroup.LayoutParams params = helper.itemView.getLayoutParams();
                params.height = spacing;
                helper.itemView.setLayoutParams(params);
                ((JiaSimpleDraweeView) helper.getView(R.id.img)).setImageUrl(item.getThumb());
            }
        };
        picsSection.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            onPictureClick(adapter, view, position);
        });
        // The loading view is shown while the list is empty, until data arrives.
        adapter.setEmptyView(new JiaLoadingView(this));
        presenter.loadRecommend(new RemoteRequest.ResultCallback2<RecommendEntity, java.lang.Error>() {
            @Override
            public void onRemoteResultFail(java.lang.Error error) {
                ToastUtils3.show(error.getMessage());
            }

            @Override
            public void onRemoteResultSuccess(RecommendEntity entity) {
                RecommendActivity.this.entity = entity;
                // Tracking starts only now, when getPageTitle and getObjectId can return real
                // values.
                pageBegin();
                allowTrack();
                // Switches the grid to wrap content once data exists, which requires the grid's
                // parent to be a ConstraintLayout.
                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) picsSection.getLayoutParams();
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                picsSection.setLayoutParams(params);
                if (entity.isSupported()) {
                    approveStatusImg.setImageResource(R.drawable.icon_zan_black_checked);
                }
                if (!TextUtils.isEmpty(entity.getTitle())) {
                    mTipsTv.setText(entity.getTitle());
                }
                mTipsTv.setVisibility(View.VISIBLE);
                dataTv.setVisibility(View.VISIBLE);
                apprpveSection.setVisibility(View.VISIBLE);
                mBowTv.setVisibility(View.VISIBLE);
                // Shows at most nine pictures, a 3 by 3 grid; fewer records show fewer cells.
                List<MeituListEntity.MeituBean> datas = entity.getRecords().subList(0, Math.min(9, entity.getRecords().size()));
                adapter.setNewData(datas);
            }
        });
    }

    @OnClick(R.id.information_btn)
    public void goBack() {
        finish();
    }

    @OnClick(R.id.gallery_btn)
    public void toFavorites() {
        if (UserManager.isLogin()) {
            startActivity(MyCollectionActivity.newIntent(getContext()));
        } else {
            goToLogin();
        }
    }

    @Override
    public String getPageId() {
        return "page_linggan_daily_recommend";
    }

    @Override
    public String getPageTitle() {
        return entity != null ? entity.getTitle() : "";
    }

    @Override
    public String getObjectId() {
        return entity != null ? String.valueOf(entity.getId()) : "";
    }

    @Override
    public String getObjectType() {
        return String.valueOf(23);
    }

    @OnClick(R.id.approve_section)
    public void approve() {
        if (!UserManager.isLogin()) {
            goToLogin();
        } else {
            // Does nothing before the recommendation loads. The toggle follows the current
            // supported flag, and the flag and icon change only when the server reports success.
            if (entity != null) {
                if (entity.isSupported()) {
                    presenter.cancelSupport(entity.getId(), new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
                        @Override
                        public void onRemoteResultFail(java.lang.Error error) {
                            ToastUtils3.show("取消点赞失败");
                        }

                        @Override
                        public void onRemoteResultSuccess(BaseEntity entity) {
                            RecommendActivity.this.entity.setSupported(false);
                            approveStatusImg.setImageResource(R.drawable.icon_zan_black);
                        }
                    });
                } else {
                    presenter.support(entity.getId(), new RemoteRequest.ResultCallback2<BaseEntity, java.lang.Error>() {
                        @Override
                        public void onRemoteResultFail(java.lang.Error error) {
                            ToastUtils3.show("点赞失败");
                        }

                        @Override
                        public void onRemoteResultSuccess(BaseEntity entity) {
                            RecommendActivity.this.entity.setSupported(true);
                            approveStatusImg.setImageResource(R.drawable.icon_zan_black_checked);
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this session's saved records only if a click stored them.
        if (recordsSent) {
            ImageFileUtils2.clearRecords(getContext(), sessionId);
        }
    }
}
