package com.selsavex.zixun.ui.meitu.fragment;

import androidx.core.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selsavex.fresco.drawee_view.JiaSimpleDraweeView;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.event.click.ClickEvent;
import com.selsavex.zixun.model.BaseEntity;
import com.selsavex.zixun.model.meitu.InspirationAtlasEntity;
import com.selsavex.zixun.model.meitu.InspirationPictureBean;
import com.selsavex.zixun.source.TaskSource;
import com.selsavex.zixun.ui.base.BaseRefreshListFragment;
import com.selsavex.zixun.ui.meitu.InspirationDetailActivity;
import com.selsavex.zixun.ui.meitu.InspirationEditActivity;
import com.selsavex.zixun.ui.meitu.InspirationPictureEditActivity;
import com.selsavex.zixun.ui.meitu.presenter.InspirationAtlasContract;
import com.selsavex.zixun.ui.meitu.presenter.InspirationAtlasPresenter;
import com.selsavex.zixun.util.AlertDialogHelper;
import com.selsavex.zixun.widget.recycler.CommonLoadMoreView;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the user's inspiration albums page by page. It also receives the album action dialog's
 * choices through ActionListener.
 */
public class MyInspirationAlbumFragment extends BaseRefreshListFragment<InspirationPictureBean, InspirationAtlasPresenter> implements InspirationAtlasContract.View2, PictureActionDialog.ActionListener {
    public static MyInspirationAlbumFragment newInstance() {
        return new MyInspirationAlbumFragment();
    }

    private HashMap<String, Object> requestParams;
    /**
     * Index of the row whose icon was tapped last. -1 means no row has been chosen yet, and every
     * dialog callback checks for it.
     */
    private int editPosition = -1;

    @OnClick(R.id.add_btn)
    void createPictures() {
        startActivity(InspirationPictureEditActivity.createIntent(getContext()));
    }

    @Override
    public String getPageName() {
        return "page_my_collection_linggan";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_inspiration_album;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initParams();
        calcContentHeight();
        mAdapter = new BaseQuickAdapter<InspirationPictureBean, BaseViewHolder>(R.layout.list_row_effect_picture_item_layout) {
            @Override
            protected void convert(BaseViewHolder helper, InspirationPictureBean item) {
                bindItem(helper, item);
            }

            protected void bindItem(BaseViewHolder helper, InspirationPictureBean pictureBean) {
                helper.setText(R.id.row_title, pictureBean.getTitle());
                helper.setText(R.id.row_subtitle, pictureBean.getDescription());
                helper.setText(R.id.row_count, pictureBean.getImageCount() + "张");
                // The icon shows only for a default album (status 1) with no images. For example,
                // a default album with 3 images, or any non-default album, hides it.
                helper.setGone(R.id.row_icon, !(pictureBean.getDefaultStatus() == 1 && pictureBean.getImageCount() <= 0));
                helper.addOnClickListener(R.id.row_icon);

                JiaSimpleDraweeView mImageView = helper.getView(R.id.row_image);
                ImageView mImgShow = helper.getView(R.id.img);
                if (TextUtils.isEmpty(pictureBean.getCoverUrl())) {
                    mImgShow.setVisibility(View.VISIBLE);
                    // With no cover URL the placeholder image is shown instead, and the drawee
                    // gets a one-space URL.
                    mImageView.setImageUrl(" ");
                } else {
                    mImgShow.setVisibility(View.GONE);
                    // The cover is requested at the thumbnail size of 108x64 dp.
                    mImageView.setImageUrl(pictureBean.getCoverUrl(), ScreenUtils.dip2px(108.0F), ScreenUtils.dip2px(64.0F));
                }
            }
        };
        mAdapter.setLoadMoreView(new CommonLoadMoreView());
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadPictures();
            }
        }, mRecyclerView);
        // Load-more starts off. It is turned on only once a non-empty page has arrived.
        mAdapter.setEnableLoadMore(false);

        mRecyclerView.setHasFixedSize(true);
        // Rows are separated by a 10dp transparent gap, and the decoration also covers the footer.
        LinearItemDecoration decoration = new LinearItemDecoration(getResources(), R.color.transparent, R.dimen.dp10, 1);
        decoration.setHasFootView(true);
        mRecyclerView.addItemDecoration(decoration);

        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(InspirationDetailActivity.createIntent(getContext(), mAdapter.getData().get(position).getId()));
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Child clicks come only from row_icon, the one child registered above. The
                // position is kept for the dialog's later callbacks.
                if (null != adapter.getItem(position) && adapter.getItem(position) instanceof InspirationPictureBean) {
                    editPosition = position;
                    InspirationPictureBean bean = (InspirationPictureBean) adapter.getItem(position);
                    PictureActionDialog.newInstance(MyInspirationAlbumFragment.this, bean).show(getChildFragmentManager(), "edit_picture");
                }
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new InspirationAtlasPresenter(this);
        loadPictures();
    }

    /**
     * Starts at page 0 with 10 albums per page. The map is created once and reused for every
     * request.
     */
    private void initParams() {
        if (null == requestParams) {
            requestParams = new HashMap<>();
        }
        mPage = 0;
        requestParams.put("page_index", mPage);
        requestParams.put("page_size", 10);
    }

    /**
     * page_index is refreshed from mPage on each call, so every request asks for the current page.
     */
    private HashMap buildParams() {
        requestParams.put("page_index", mPage);
        return requestParams;
    }

    int contentHeight;

    private void calcContentHeight() {
        // Visible list height, used to decide whether the list overflows the screen.
        contentHeight = ScreenUtils.getScreenHeight() - ScreenUtils.dip2px(42.0F);
    }

    /**
     * Each row is counted as 95dp. At density 3 on a 1920px screen, contentHeight is 1920 - 126 =
     * 1794px. Six rows (1710px) disable load-more, while seven rows (1995px) show the end footer.
     */
    private void checkLoadMoreEnd() {
        mAdapter.loadMoreComplete();
        // a list shorter than the content area shows no load-more footer at all
        if (mAdapter.getData().size() * ScreenUtils.dip2px(95.0F) < contentHeight) {
            mAdapter.setEnableLoadMore(false);
        } else {
            mAdapter.loadMoreEnd();
        }
    }

    /**
     * The row is removed only when the server reports success. A failure leaves the list
     * unchanged.
     */
    private void deletePicture(String picture, final int position) {
        presenter.getAtlasStatus(picture, new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultSuccess(Object object) {
                onDeleteResult((BaseEntity) object);
            }

            @Override
            public void onRemoteResultFail(Object object) {
                onError((Error) object);
            }

            public void onDeleteResult(BaseEntity object) {
                if (object.isSuccess()) {
                    mAdapter.remove(position);
                    // getItemCount() counts adapter rows, not only albums. When it drops to 1, the
                    // create footer is appended.
                    if (mAdapter.getItemCount() == 1) {
                        addCreateFooter();
                    }
                }
            }

            public void onError(Error object) {

            }
        });
    }

    /**
     * Footer whose link does the same as the add button.
     */
    private void addCreateFooter() {
        View mFooter = getLayoutInflater().inflate(R.layout.layout_meitu_rendering_footer, mRecyclerView, false);
        TextView mTextView = mFooter.findViewById(R.id.text_view);
        mTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                createPictures();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        mTextView.setText(Html.fromHtml(getString(R.string.create_rendering_pic_format)));
        mAdapter.addFooterView(mFooter);
    }

    /**
     * Requests page mPage using the shared parameter map.
     */
    private void loadPictures() {
        presenter.getAtlasByParams(buildParams(), new TaskSource.ResultCallback() {
            @Override
            public void onRemoteResultSuccess(Object object) {
                onPicturesLoaded((InspirationAtlasEntity) object);
            }

            @Override
            public void onRemoteResultFail(Object object) {
                onError((Error) object);
            }

            public void onPicturesLoaded(InspirationAtlasEntity object) {
                // A null or empty page is treated as the end of the list, and mPage stays where it
                // is.
                if (null == object.getRecords() || object.getRecords().isEmpty()) {
                    if (0 == mPage) {
                        mRefreshLayout.refreshComplete();
                        mAdapter.replaceData(new ArrayList<InspirationPictureBean>());
                    }
                    checkLoadMoreEnd();
                } else {
                    mAdapter.setEnableLoadMore(true);
                    // The first page replaces all data and removes earlier footers, so refreshing
                    // does not stack create footers. d() ends the pull-to-refresh state.
                    if (0 == mPage) {
                        mAdapter.removeAllFooterView();
                        mRefreshLayout.refreshComplete();
                        mAdapter.replaceData(object.getRecords());
                        mAdapter.setEnableLoadMore(true);
                        // A lone album on the first page gets the create footer below it.
                        if (object.getRecords().size() == 1) {
                            addCreateFooter();
                        }
                    } else {
                        mAdapter.loadMoreComplete();
                        mAdapter.addData(object.getRecords());
                    }
                    // Advanced only after a non-empty page, so an empty reply asks for the same
                    // index next time.
                    mPage++;
                }

            }

            // On failure, load-more is switched off and refresh ends. The loaded rows stay.
            public void onError(Error object) {
                mAdapter.loadMoreComplete();
                mAdapter.setEnableLoadMore(false);
                mRefreshLayout.refreshComplete();
            }
        });
    }

    @Override
    protected void onEvent(Object event) {
        // Any ClickEvent reloads the list from the first page.
        if (event instanceof ClickEvent) {
            refresh();
        }
    }

    @Override
    public void refresh() {
        // Load-more stays off until the first page returns and turns it back on.
        mPage = 0;
        mAdapter.setEnableLoadMore(false);
        loadPictures();
    }

    @Override
    public void onEditPicture() {
        if (editPosition != -1) {
            startActivity(InspirationPictureEditActivity.createEditIntent(getContext(), mAdapter.getItem(editPosition)));
        }
    }

    @Override
    public void onEditInfo() {
        if (editPosition != -1) {
            startActivity(InspirationEditActivity.getStartIntent(getContext(), mAdapter.getData().get(editPosition).getId()));
        }
    }

    @Override
    public void onDeletePicture() {
        if (editPosition != -1) {
            // Asks for confirmation before deleting the album at editPosition.
            AlertDialogHelper.showTwoButtonDialog(getContext(), "确认删除该灵感集？", "删除后，灵感集内收藏的美图将一并删除", "确定", "取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AlertDialogHelper.getDialog().dismiss();
                            // The album id and position are read when the user confirms, not when
                            // the dialog opened.
                            deletePicture(mAdapter.getItem(editPosition).getId(), editPosition);
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    },
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            AlertDialogHelper.getDialog().dismiss();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }, false);
            // Button colours are set after the shared dialog is created, through
            // AlertDialogHelper.getDialog().
            AlertDialogHelper.getDialog().getPositiveButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_fe2b2b));
            AlertDialogHelper.getDialog().getNegativeButton().setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }
    }
}
