package com.selsavex.zixun.ui.userpreference;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selsavex.zixun.BaseMvpFragment;
import com.selsavex.zixun.ColorDividerDecoration;
import com.selsavex.zixun.EventBus2;
import com.selsavex.zixun.EventMessage;
import com.quavavo.o2o.R;

import java.util.ArrayList;

/**
 * 装修阶段
 */
public class StageFragment extends BaseMvpFragment {


    @BindView(R.id.point1)
    public ImageView point1;
    @BindView(R.id.point2)
    public ImageView point2;
    @BindView(R.id.point3)
    public ImageView point3;
    @BindView(R.id.text_view1)
    public TextView textView1;
    @BindView(R.id.text_view2)
    public TextView textView2;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.submit_btn)
    public TextView submitBtn;

    public View mSelectedView;
    public ArrayList<StageItem> items;

    public static StageFragment newInstance() {
        return new StageFragment();
    }

    @Override
    public int getContentViewLayoutId() {
        return R.layout.fragment_stage;
    }

    /**
     * items must be filled before the adapter is created, because the adapter is built over this
     * list.
     */
    @Override
    public void initData() {
        items = new ArrayList<>();
        items.add(new StageItem(getString(R.string.prepare_stage), R.drawable.zhunbei_drawable));
        items.add(new StageItem(getString(R.string.decorating), R.drawable.zhuangxiu_drawable));
        items.add(new StageItem(getString(R.string.live_in), R.drawable.ruzhu_drawable));
        // Relies on initViews having set the layout manager first, or the list does not lay out.
        recyclerView.setAdapter(createAdapter());
    }

    @Override
    public void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new ColorDividerDecoration
                (getResources(), R.color.color_white, R.dimen.dp28, 1));
    }

    public BaseQuickAdapter createAdapter() {
        return new BaseQuickAdapter<StageItem, BaseViewHolder>(R.layout.item_image_center, items) {

            @Override
            public void convert(BaseViewHolder helper, StageItem item) {
                ImageView imageView = helper.getView(R.id.image_view);
                imageView.setImageResource(item.iconRes);
                // The listener is set on every bind because recycled views keep the previous
                // item's listener otherwise.
                imageView.setOnClickListener(v -> selectItem(imageView, item, v));
            }

            private void selectItem(ImageView imageView, StageItem item, View v) {
                // Only one image is selected at a time; the previous one is cleared before the new
                // one is marked.
                if (mSelectedView != null) {
                    mSelectedView.setSelected(false);
                }
                mSelectedView = imageView;
                mSelectedView.setSelected(true);
                String title = item.title;
                // An empty title marks the image selected but posts no event.
                if (!TextUtils.isEmpty(title)) {
                    // 通知已选择的阶段
                    EventMessage eventMessage = new EventMessage(0);
                    eventMessage.setMessage(title);
                    EventBus2.getDefault().post(eventMessage);
                }
            }
        };
    }

    public static class StageItem {
        public String title;
        public int iconRes;

        public StageItem(String title, int image) {
            this.title = title;
            this.iconRes = image;
        }
    }
}
