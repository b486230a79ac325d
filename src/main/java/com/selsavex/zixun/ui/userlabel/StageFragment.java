package com.selsavex.zixun.ui.userlabel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.selsavex.core.EventBus;
import com.selsavex.zixun.event.FilterEvent;
import com.selsavex.zixun.ui.base.BaseSupportFragment;
import com.selsavex.zixun.widget.recycler.LinearItemDecoration;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * Single-column list of three decoration stages; a click marks one item and posts a keyword filter
 * event. Subclasses swap the header, layout manager, items and adapter.
 */
public class StageFragment extends BaseSupportFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_view1)
    TextView textView1;
    @BindView(R.id.text_view2)
    TextView textView2;
    /**
     * Filled in initData and handed to the adapter, so it must be set before createAdapter runs.
     */
    ArrayList<StageItem> stageItems;
    /**
     * The one currently highlighted view, so a new click can clear the previous one; null until
     * the first click.
     */
    View selectedView;
    @BindView(R.id.point1)
    ImageView point1;
    @BindView(R.id.point2)
    ImageView point2;
    @BindView(R.id.point3)
    ImageView point3;
    @BindView(R.id.submit_btn)
    TextView submitBtn;

    public static StageFragment newInstance() {
        StageFragment stageFragment = new StageFragment();
        return stageFragment;
    }


    @Override
    protected void initViews() {
        // getContext() and getResources() come from the base fragment and serve as the context and resources here.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new LinearItemDecoration(getResources(), R.color.color_white, R.dimen.dp28, 1));

    }

    @Override
    protected void initData() {
        // Item order is display order; each label becomes the filter keyword when its item is
        // tapped.
        stageItems = new ArrayList<>();
        stageItems.add(new StageItem(getString(R.string.prepare_stage), R.drawable.zhunbei_drawable));
        stageItems.add(new StageItem(getString(R.string.decorating), R.drawable.zhuangxiu_drawable));
        stageItems.add(new StageItem(getString(R.string.live_in), R.drawable.ruzhu_drawable));
        // The adapter reads stageItems when it is built, so the list has to be filled first.
        recyclerView.setAdapter(createAdapter());
    }

    /**
     * Overridden in every subclass; each returns its own item layout and click behaviour over
     * stageItems.
     */
    protected BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter(R.layout.item_image_center, stageItems) {
            @Override
            protected void convert(BaseViewHolder baseViewHolder, Object o) {
                StageItem item = (StageItem) o;
                ImageView imageView = (ImageView) baseViewHolder.getView(R.id.image_view);
                imageView.setImageResource(item.iconRes);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Single selection: the previous highlight is cleared before the new one
                        // is set.
                        if (selectedView != null) {
                            selectedView.setSelected(false);
                        }
                        selectedView = imageView;
                        selectedView.setSelected(true);
                        String label = item.label;
                        // An empty label still changes the highlight but posts no event.
                        if (!TextUtils.isEmpty(label)) {
                            // Type 0 carries a single keyword; StyleFragment uses 1 with a list
                            // and RoomTypeFragment uses 2 with a source.
                            FilterEvent filterEvent = new FilterEvent(0);
                            filterEvent.setKeyword(label);
                            EventBus.getInstance().post(filterEvent);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_stage;
    }


    /**
     * A label with its icon resource; the label doubles as the filter value.
     */
    public static class StageItem {
        public String label;
        public int iconRes;

        public StageItem(String label, int iconRes) {
            this.label = label;
            this.iconRes = iconRes;
        }
    }

}
