package com.selsavex.zixun.widget.cases;

import android.content.Context;
import android.graphics.Rect;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ObjectAnimator;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.utils.ScreenUtils;
import com.selsavex.zixun.model.cases.CaseLabelBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down panel of selectable labels. Shows a grid of four columns, or a single-column list when
 * the index passed to setData is 3. It slides in from above and reports the chosen label through
 * OnLabelSelectListener.
 */
public class DesignerListLabelSelectView extends LinearLayout {

    private Context mContext;

    private RecyclerView mRecyclerView;

    private OnLabelSelectListener mListener;

    private int mIndex;

    private List<CaseLabelBean> mData;

    BaseQuickAdapter mAdapter;

    int lastOpenHeight = 0;
    int lastCloseHeight = 0;
    boolean useLastHeight;

    List<CaseLabelBean> mList = new ArrayList<>();

    private GridLayoutManager layoutManager;

    private boolean mIsClose;


    public DesignerListLabelSelectView(Context context) {
        this(context, null);
    }

    public DesignerListLabelSelectView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    public DesignerListLabelSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_designer_list_label_select, this);
        view.findViewById(R.id.parent).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.labelSelectBarClose();
                }
                // Set before animClose so that its end listener hides the view once the slide-up
                // finishes.
                mIsClose = true;
                animClose();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);

                // Spacing is 14dp at the panel's outer edges and 7dp on each side of an inner
                // edge, so neighbouring items are 14dp apart. With 4 columns the left offsets are
                // 14, 7, 7, 7 and the right offsets are 7, 7, 7, 14.
                int position = parent.getChildAdapterPosition(view);
                int margin = ScreenUtils.dp2px(14.0F);

                if (layoutManager != null) {
                    int totalSpanCount = layoutManager.getSpanCount();
                    int column = position % totalSpanCount;
                    int left = column == 0 ? margin : margin/2;
                    int right = column == totalSpanCount - 1 ? margin : margin/2;

                    // The single-column list (index 3) gets no top gap between rows.
                    int top = mIndex == 3 ? 0 : margin;
                    outRect.set(left, top, right, 0);
                }
            }
        });
        setViewLayoutManager(4);
        mAdapter = getDataAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setViewLayoutManager(int spanCount) {

        if (mRecyclerView != null) {

            // The existing manager is reused and only its span count changes, so offsets and item
            // sizing read the new count on the next layout.
            layoutManager = (GridLayoutManager)mRecyclerView.getLayoutManager();
            if (layoutManager != null) {
                layoutManager.setSpanCount(spanCount);
                mRecyclerView.setLayoutManager(layoutManager);
            } else {
                layoutManager = new GridLayoutManager(mContext, spanCount);
                mRecyclerView.setLayoutManager(layoutManager);
            }

            // Only the grid gets 30dp of bottom padding; the list sits flush.
            if (spanCount == 1) {
                mRecyclerView.setPadding(0, 0, 0, 0);
            } else {
                mRecyclerView.setPadding(0, 0, 0, ScreenUtils.dp2px(30.0F));
            }
        }
    }

    private void initDataStatus() {
        if (mList == null) {
            return;
        }
        for (int i = 0; i < mList.size(); i++) {
            mList.get(i).setCheck(false);
        }
    }

    public BaseQuickAdapter getDataAdapter() {
        if (mAdapter == null) {
            mAdapter = new BaseQuickAdapter<CaseLabelBean, BaseViewHolder>(R.layout.item_desiger_list_label_select, mList) {

                @Override
                protected void convert(BaseViewHolder helper, final CaseLabelBean bean) {
                    TextView tv = helper.getView(R.id.tv);
                    LinearLayout parent = helper.getView(R.id.parent);
                    tv.setText("" + bean.getLabelName());

                    // Row height follows the current span count: 40dp in the grid and 48dp in the
                    // list, each with its own background.
                    int spanCount = layoutManager.getSpanCount();
                    GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) parent.getLayoutParams();
                    if (spanCount > 1) {

                        layoutParams.height = ScreenUtils.dp2px(40.0F);
                        parent.setBackgroundResource(R.drawable.bg_label_item);
                    } else {
                        layoutParams.height = ScreenUtils.dp2px(48.0F);
                        parent.setBackgroundResource(R.color.color_white);
                    }
                    if (bean.isCheck()) {
                        tv.setSelected(true);
                        parent.setSelected(true);
                    } else {
                        parent.setSelected(false);
                        tv.setSelected(false);
                    }

                    parent.setOnClickListener(new OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            // Clears every check before marking this bean, so at most one label is
                            // checked at a time.
                            initDataStatus();
                            if (bean != null) {
                                bean.setCheck(true);
                            }
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }

                            if (mListener != null) {
                                mListener.onSelectValue(mIndex, bean);
                                // The panel is hidden only when a listener is set. Without one,
                                // the selection changes but the panel stays open.
                                setVisibility(View.GONE);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
            };
        }
        return mAdapter;
    }

    public void setVisible(boolean visible) {
        if (visible) {
            setVisibility(View.VISIBLE);
            animOpen();
        } else {
            animClose();
        }
    }

    public void setIsClose(boolean isClose) {
        mIsClose = isClose;
    }

    public void setUserLaseHeight() {
        useLastHeight = true;
    }

    /**
     * The layout is reset for the current index on every open, so a setData call that changed the
     * index takes effect here.
     */
    private void animOpen() {
        if (mIndex == 3) {
            setViewLayoutManager(1);
        } else {
            setViewLayoutManager(4);
        }
        mAdapter.notifyDataSetChanged();
        mRecyclerView.clearAnimation();
        // The slide starts one full height above the final position. If the view has not been laid
        // out yet, the height is 0 and no movement is seen.
        int current = mRecyclerView.getHeight();
        lastOpenHeight = current;
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", -current, 0);
        translateYAnimator.setDuration(200);
        translateYAnimator.start();
    }

    private void animClose() {
        mRecyclerView.clearAnimation();
        int current = mRecyclerView.getHeight();
        // Keeps the largest height seen at close.
        if (lastCloseHeight <= current) {
            lastCloseHeight = current;
        }
        // The slide-up distance is a fixed 1000px, not the measured height.
        float y = -1000;
        ObjectAnimator translateYAnimator = ObjectAnimator.ofFloat(mRecyclerView, "translationY", 0, y);
        translateYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (mIndex == 3) {
                    setViewLayoutManager(1);
                } else {
                    setViewLayoutManager(4);
                }
                mAdapter.notifyDataSetChanged();
                // When mIsClose is false, the panel only slides out of sight and stays VISIBLE.
                if (mIsClose) {
                    setVisibility(View.GONE);
                }
            }
        });
        translateYAnimator.setDuration(200);
        translateYAnimator.start();

    }

    /**
     * Copies into mList because the adapter holds that list instance. Replacing the field would
     * detach it from the adapter. No refresh happens here; the next animOpen notifies the adapter.
     * Passing null for data throws on addAll.
     */
    public void setData(int index, List<CaseLabelBean> data) {
        this.mIndex = index;
        this.mData = data;

        mList.clear();
        mList.addAll(data);

    }

    public void setOnLabelSelectListener(OnLabelSelectListener listener) {
        this.mListener = listener;
    }

    public interface OnLabelSelectListener {

        void labelSelectBarClose();

        void onSelectValue(int index, CaseLabelBean bean);

    }

}
