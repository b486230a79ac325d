package com.selsavex.zxpt.user.ui.adapter.construction;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.MethodInfo;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;
import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageFileModel;
import com.selsavex.zixun.TextFormatter;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessModel;
import com.selsavex.zxpt.user.model.json.construction.ConstrProcessPhotoGroupModel;
import com.selsavex.zxpt.user.ui.adapter.BaseRVAdapter;
import com.selsavex.zxpt.user.ui.adapter.BaseViewHolder;
import com.selsavex.zxpt.user.ui.adapter.CommonAdapter;
import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;
import com.selsavex.zxpt.user.ui.adapter.view_holder.construction.ConstrProcessVH;
import com.selsavex.zxpt.user.ui.view.construction.ConstrImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridItemView;
import com.selsavex.zxpt.user.ui.view.image.ImageGridLayout;

import java.util.List;

/**
 * Process list with sticky node-name headers; consecutive items sharing a node name fall under one
 * header.
 */
@Instrumented
public class ConstrProcessAdapter extends BaseRVAdapter {
    private Context mContext;

    private boolean mIsSignContract;

    private OnFollowChangeListener mOnFollowChangeListener;

    public ConstrProcessAdapter(Context context, List resultList) {
        super(resultList);
        this.mContext = context;
    }

    /**
     * Clicks are dropped when no listener has been set.
     */
    private void changeFollowStatus(int tplId, int followChanage) {
        if (null != mOnFollowChangeListener) {
            mOnFollowChangeListener.onFollowChange(tplId, followChanage);
        }
    }

    /**
     * Sums the character codes, so names that are anagrams share an id: "ab" and "ba" both give 97
     * + 98 = 195, and would be merged under one header if adjacent.
     */
    private long getHeaderId(String name) {
        char[] chars = name.toCharArray();
        long id = 0;
        for (char c : chars) {
            id += c;
        }
        return id;
    }

    @Override
    public long generateHeaderId(int position) {
        // Items without a node name get -1 so they share one header id among themselves.
        final ConstrProcessModel result = (ConstrProcessModel) get(position);
        if (result != null && !TextUtils.isEmpty(result.getNodeName())) {
            return getHeaderId(result.getNodeName());
        }
        return -1;
    }

    @Override
    public BaseViewHolder getViewHolder(View view, boolean isShowViewAttachedEvent) {
        return new ConstrProcessVH(view, isShowViewAttachedEvent);
    }

    @Override
    public int getViewHolderLayoutId() {
        return R.layout.constr_process_item;
    }

    /**
     * The header is bound from the first item of its group, so its node name is shown; this
     * assumes get(position) is never null here.
     */
    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(((ConstrProcessModel) get(position)).getNodeName());
        TextView tvComplaint = ((TextView) holder.itemView.findViewById(R.id.tv_complaint));

        // The complaint entry appears only after the contract is signed, and is re-set on every
        // bind because header views are recycled.
        if (mIsSignContract) {
            tvComplaint.setVisibility(View.VISIBLE);
        } else {
            tvComplaint.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindItemViewHolder(BaseViewHolder baseViewHolder, int i) {
        final ConstrProcessVH vh = (ConstrProcessVH) baseViewHolder;
        final ConstrProcessModel result = (ConstrProcessModel) get(i);
        if (result != null) {
            vh.mTvName.setText(result.getName());
            // Dotted lines are hidden only when there is no content, no photo list and no comment;
            // an empty but non-null photo list still shows them.
            if (TextUtils.isEmpty(result.getContent()) && result.getPhotoUrlList() == null && TextUtils.isEmpty(result.getComment())) {
                vh.mViewTopDottedLine.setVisibility(View.GONE);
                vh.mViewBottomDottedLine.setVisibility(View.GONE);
            } else {
                vh.mViewTopDottedLine.setVisibility(View.VISIBLE);
                vh.mViewBottomDottedLine.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(result.getComment())) {
                vh.mTvComment.setText(result.getComment());
                vh.mTvComment.setVisibility(View.VISIBLE);
            } else {
                vh.mTvComment.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(result.getContent())) {
                vh.mTvContent.setVisibility(View.VISIBLE);
                vh.mTvContent.setText(TextFormatter.format(result.getContent()));
            } else {
                vh.mTvContent.setVisibility(View.GONE);
            }

            // Unfinished items hide both follow buttons, and finished items show the finished
            // group instead, so the follow listeners below are attached but not reachable from
            // this state.
            if (result.isFinished()) {
                vh.mLayoutGroupFinished.setVisibility(View.VISIBLE);
                vh.mLayoutGroupNotStart.setVisibility(View.GONE);

                vh.mTvFinishedDate.setText(result.getFinishedDate());
                vh.mTvOperator.setText(result.getOperatorName());
            } else {
                vh.mLayoutGroupFinished.setVisibility(View.GONE);
                vh.mLayoutGroupNotStart.setVisibility(View.VISIBLE);

                vh.mTvNotFollowing.setVisibility(View.GONE);
                vh.mTvFollowing.setVisibility(View.GONE);
            }

            // Both buttons report the same template id and follow value; the listener decides the
            // new state.
            vh.mTvFollowing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enter and end calls bracket the click for the monitoring SDK and must stay
                    // paired.
                    MethodInfo.onClickEventEnter(v, ConstrProcessAdapter.class);
                    changeFollowStatus(result.getTemplateId(), result.getFollowChange());
                    MethodInfo.onClickEventEnd();
                }
            });

            vh.mTvNotFollowing.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MethodInfo.onClickEventEnter(v, ConstrProcessAdapter.class);
                    changeFollowStatus(result.getTemplateId(), result.getFollowChange());
                    MethodInfo.onClickEventEnd();
                }
            });

            // A null or empty group list hides the grid entirely.
            if (result.getPhotoGroupModelList() != null && result.getPhotoGroupModelList().size() > 0) {
                vh.mLayoutImageGrid.setVisibility(View.VISIBLE);

                // The nested adapter is created once per holder and later only refreshed, so the
                // anonymous adapter keeps the mContext from creation time.
                CommonAdapter adapter = (CommonAdapter) vh.mLayoutImageGrid.getAdapter();
                if (adapter == null) {

                    vh.mLayoutImageGrid.setAdapter(new CommonAdapter<ConstrProcessPhotoGroupModel>(mContext, result.getPhotoGroupModelList(), R.layout.item_constrprocess_photo_group) {
                        @Override
                        public void convert(CommonViewHolder holder, ConstrProcessPhotoGroupModel article) {
                            holder.setText(R.id.tv_comment, article.getComent());
                            final ImageGridLayout imageGrid = holder.getView(R.id.layout_image_grid);
                            if (article.getPhotoUrlList() != null && article.getPhotoUrlList().size() > 0) {
                                // Three columns, a cap of 100 and no adder make the grid
                                // display-only.
                                imageGrid.setColumnCount(3);
                                imageGrid.setMaxCount(100);
                                imageGrid.setShowAdderView(false);
                                imageGrid.setVisibility(View.VISIBLE);
                                // Cleared before binding so a recycled row does not append to the
                                // previous images.
                                imageGrid.clearAllViews();

                                // The listener is mostly no-ops because picking and removing are
                                // disabled; it still has to supply close-less item views.
                                imageGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                                    @Override
                                    public void onClickPickImage() {
                                    }

                                    @Override
                                    public ImageGridItemView getItemView() {
                                        ImageGridItemView imageGridItemView = new ConstrImageGridItemView(mContext);
                                        imageGridItemView.setShowCloseView(false);
                                        return imageGridItemView;
                                    }

                                    @Override
                                    public void onClickRemovePickedImage(String event) {
                                    }

                                    @Override
                                    public ImageFileModel getAdderImageFileModel() {
                                        return null;
                                    }

                                    @Override
                                    public ImageFileModel getExampleImageFileModel() {
                                        return null;
                                    }

                                    @Override
                                    public boolean onClickImageGridItemViewReview(ImageFileModel imageFile) {
                                        // Returning false leaves the grid to handle the image tap
                                        // itself.
                                        return false;
                                    }
                                });
                                imageGrid.bindView(article.getPhotoUrlList());
                            } else {
                                imageGrid.setVisibility(View.GONE);
                            }

                            final ImageGridLayout videoGrid = holder.getView(R.id.layout_video_grid);
                            if (article.getVideoModels() != null && article.getVideoModels().size() > 0) {
                                videoGrid.setColumnCount(3);
                                videoGrid.setMaxCount(100);
                                videoGrid.setShowAdderView(false);
                                videoGrid.setVisibility(View.VISIBLE);
                                videoGrid.clearAllViews();

                                videoGrid.setOnClickPickImageListener(new ImageGridLayout.OnClickPickImageListener() {
                                    @Override
                                    public void onClickPickImage() {
                                    }

                                    @Override
                                    public ImageGridItemView getItemView() {
                                        ImageGridItemView imageGridItemView = new ConstrImageGridItemView(mContext);
                                        imageGridItemView.setShowCloseView(false);
                                        return imageGridItemView;
                                    }

                                    @Override
                                    public void onClickRemovePickedImage(String event) {
                                    }

                                    @Override
                                    public ImageFileModel getAdderImageFileModel() {
                                        return null;
                                    }

                                    @Override
                                    public ImageFileModel getExampleImageFileModel() {
                                        return null;
                                    }

                                    @Override
                                    public boolean onClickImageGridItemViewReview(ImageFileModel imageFile) {
                                        // Non-video items are consumed without action, since true
                                        // is returned either way.
                                        if (imageFile.isVideo()) {
                                            ComplaintEvaluationNavigator.getInstance().navigate(mContext, imageFile.getUrl());
                                        }
                                        return true;
                                    }
                                });
                                // Videos use bindView4Video rather than bindView.
                                videoGrid.bindView4Video(article.getVideoModels());
                            } else {
                                videoGrid.setVisibility(View.GONE);
                            }

                        }
                    });
                } else {
                    // Reusing the holder's adapter avoids rebuilding nested views on each scroll.
                    adapter.refreshData(result.getPhotoGroupModelList());
                }
            } else {
                vh.mLayoutImageGrid.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Inflation goes through the monitoring SDK wrapper whenever the inflater is a
        // LayoutInflater, which is always the case here.
        View view = !(inflater instanceof LayoutInflater) ? inflater.inflate(R.layout.constr_node_name, parent, false)
                : XMLParseInstrumentation.inflate(inflater, R.layout.constr_node_name, parent, false);
        // An empty anonymous holder is enough because binding looks views up by id each time.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    /**
     * Call before the header is bound, or notify the adapter afterwards, for the complaint entry
     * to update.
     */
    public void setIsSignContract(boolean isSignContract) {
        this.mIsSignContract = isSignContract;
    }

    public void setOnFollowChangeListener(OnFollowChangeListener onFollowChangeListener) {
        this.mOnFollowChangeListener = onFollowChangeListener;
    }

    public interface OnFollowChangeListener {
        void onFollowChange(int tplId, int followChange);
    }
}
