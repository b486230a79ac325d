package com.selsavex.zixun.ui.meitu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bonree.sdk.agent.engine.external.ActivityInfo;
import com.bonree.sdk.agent.engine.external.GsonInstrumentation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.selsavex.core.widget.jia.JiaLoadingView;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.zixun.DesignerInfoPresenter;
import com.selsavex.zixun.DesignerInfoView;
import com.selsavex.zixun.MyApp;
import com.selsavex.zixun.RemoteRequest;
import com.selsavex.zixun.ScreenUtils2;
import com.selsavex.zixun.model.meitu.MeituListEntity;
import com.selsavex.zixun.model.meitu.PictureCaseInfoEntity;
import com.selsavex.zixun.ImageFileUtils2;
import com.selsavex.zixun.ui.base.BaseActivity;
import com.selsavex.zixun.ToastUtils3;
import com.quavavo.o2o.R;

import java.util.UUID;

public class DesignerInfoActivity extends BaseActivity<DesignerInfoPresenter> implements DesignerInfoView {
    public String caseId;
    public PictureCaseInfoEntity caseInfo;

    @BindView(R.id.root_view)
    public ConstraintLayout rootView;

    @BindView(R.id.designerPhoto)
    public JiaSimpleDraweeView avatorImg;

    @BindView(R.id.jiaSimpleDraweeView)
    public JiaSimpleDraweeView headImg;
    @BindView(R.id.caseDescription)
    public TextView titleView;

    @BindView(R.id.pics_section)
    public RecyclerView picsSection;

    @BindView(R.id.designerTitle)
    public TextView designerNameView;

    @BindView(R.id.design_concept)
    public TextView conceptView;

    @BindView(R.id.icon_golden)
    public ImageView goldenIcon;

    @BindView(R.id.loading_view)
    public JiaLoadingView loadingView;

    @BindView(com.moor.imkf.R.id.scrollView)
    public NestedScrollView scrollView;

    public boolean hasCached;
    /**
     * A random key per page keeps two open pages from sharing or deleting each other's cached
     * list.
     */
    public String cacheKey = UUID.randomUUID().toString();
    public GestureDetector gestureDetector;

    public static Intent newIntent(Context context, String id) {
        Intent intent = new Intent(context, DesignerInfoActivity.class);
        intent.putExtra("CASE_ID", id);
        return intent;
    }

    @OnClick(R.id.layout_header)
    public void go2CaseDetail() {
    }

    @OnClick(R.id.layout_designer)
    public void go2DesignerHome() {
    }

    @OnClick(R.id.btn_close)
    public void slideDown() {
        finish();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_case_info_designer;
    }

    @Override
    public void initData() {
        // The id is passed to the request as given, so a missing extra sends null.
        caseId = getIntent().getStringExtra("CASE_ID");
        presenter = new DesignerInfoPresenter(this);

        presenter.requestCaseInfo(caseId, new RemoteRequest.ResultCallback2<PictureCaseInfoEntity, Error>() {
            @Override
            public void onRemoteResultSuccess(PictureCaseInfoEntity pictureCaseInfoEntity) {
                // The loading view is hidden only on success. On failure it stays visible and a
                // toast shows the error.
                loadingView.setVisibility(View.GONE);
                caseInfo = pictureCaseInfoEntity;
                headImg.setImageUrl(pictureCaseInfoEntity.getImgUrl());
                titleView.setText(pictureCaseInfoEntity.getTitle());

                // This assumes the case always carries a designer, since getDesigner() is read
                // without a null check.
                avatorImg.setImageUrl(caseInfo.getDesigner().photo);
                designerNameView.setText(caseInfo.getDesigner().accountName);
                conceptView.setText(caseInfo.getDesigner().description);

                // The gold badge shows only when the flag is exactly 1.
                goldenIcon.setVisibility(caseInfo.getDesigner().isGoldenDesigner == 1 ? View.VISIBLE : View.GONE);

                BaseQuickAdapter adapter = new BaseQuickAdapter<MeituListEntity.MeituBean, BaseViewHolder>(R.layout.item_gallery_recommond,
                        pictureCaseInfoEntity.getPicList().subList(0, Math.min(9, pictureCaseInfoEntity.getPicList().size()))) {
                    @Override
                    public void convert(BaseViewHolder helper, MeituListEntity.MeituBean item) {
                        // Cells are square: the side is a third of the screen width less 36 dp of
                        // margins and gaps. On a 1080 px screen at density 3, that is (1080 - 108)
                        // / 3 = 324 px.
                        int w = Math.round((ScreenUtils2.getScreenWidth() - ScreenUtils2.dpToPx(36.0F)) / 3.0F);

                        ViewGroup.LayoutParams layoutParams = helper.itemView.getLayoutParams();
                        layoutParams.height = w;
                        helper.itemView.setLayoutParams(layoutParams);
                        JiaSimpleDraweeView simpleDraweeView = helper.getView(R.id.img);
                        simpleDraweeView.setImageUrl(item.getThumb());
                    }
                };
                picsSection.setAdapter(adapter);
                adapter.setOnItemClickListener((a, v, position) -> {
                    if (adapter.getItem(position) != null && adapter.getItem(position) instanceof MeituListEntity.MeituBean) {
                        // The full picture list is written to the cache only once per page, under
                        // a key made when the page is created, so repeat taps reuse the same file.
                        if (!hasCached) {
                            ImageFileUtils2.saveCache(MyApp.getInstance(), GsonInstrumentation.toJson(new Gson(), caseInfo.getPicList()), cacheKey);
                            hasCached = true;
                        }
                        // The position comes from the shortened list, but the cache holds the full
                        // list, and the two start at the same index.
                        startActivity(MeituDetailActivity.createIntent(getContext(), position, cacheKey, -1, null));
                    }
                });
            }

            @Override
            public void onRemoteResultFail(Error error) {
                ToastUtils3.showToast(error.getMessage());
            }
        });
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void initViews() {
        GestureDetector.SimpleOnGestureListener onGestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only a downward fling faster than 300 pixels per second closes the page. Upward
                // or slow flings fall through to the scroll view.
                if (velocityY > 300) {
                    slideDown();
                    return true;
                }
                return false;
            }
        };
        gestureDetector = new GestureDetector(getContext(), onGestureListener);

        scrollView.setOnTouchListener((view, motionEvent) -> handleScrollTouch(view, motionEvent));

        picsSection.setLayoutManager(new GridLayoutManager(getContext(), 3));
        picsSection.addItemDecoration(new RecyclerView.ItemDecoration() {
            public int spacing = ScreenUtils2.dpToPx(5.0F);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
                int position = parent.getChildLayoutPosition(view);
                if (layoutManager != null) {
                    int column = position % layoutManager.getSpanCount();
                    // Only rows after the first get a top gap, so the grid starts flush with the
                    // content above it.
                    int top = position >= layoutManager.getSpanCount() ? spacing : 0;

                    // spread the gaps so every column keeps the same width
                    float availableSpacing = 1f * spacing * (layoutManager.getSpanCount() - 1) / layoutManager.getSpanCount();

                    int left, right;
                    // Columns share the gap so each cell loses the same width: the first column
                    // gives it all on the right, the last all on the left, and middle columns give
                    // half on each side. With a 5 px gap and 3 columns, each cell gives up 10/3 ≈
                    // 3.33 px, so the outer columns get about 3 px on one side and the middle
                    // column about 2 px on each side.
                    left = column == 0 ? 0 : column == layoutManager.getSpanCount() - 1 ? Math.round(availableSpacing) : Math.round(availableSpacing / 2);
                    right = column == 0 ? Math.round(availableSpacing) : column == layoutManager.getSpanCount() - 1 ? 0 : Math.round(availableSpacing / 2);

                    outRect.set(left, top, right, 0);
                }
            }
        });

        picsSection.setHasFixedSize(true);
    }

    // a downward fling closes the page only while the scroll view is at its top
    private boolean handleScrollTouch(View view, MotionEvent event) {
        System.out.println(event.getAction() + "," + event.getY());
        // Touches go to the gesture detector only while the scroll view cannot scroll further up.
        // Returning false otherwise leaves normal scrolling alone.
        return scrollView != null && !scrollView.canScrollVertically(-1)
                && gestureDetector.onTouchEvent(event);
    }

    @Override
    public void finish() {
        ActivityInfo.finishActivity(this.getClass().getName());
        super.finish();
        // This runs after super.finish so the exit animation replaces the default transition.
        this.overridePendingTransition(0, R.anim.anim_out_from_top_full);
    }

    @Override
    public String getPageId() {
        return "page_linggan_more";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The cache file exists only after a picture was opened, so nothing is deleted if none was
        // tapped.
        if(hasCached){
            ImageFileUtils2.deleteCache(MyApp.getInstance(),cacheKey);
        }
    }
}
