package com.quavavo.o2o.ui.imgs.adapter;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavex.o2o.imageloader.ImageLoader;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.quavavo.o2o.R;
import com.quavavo.o2o.adapter.SimpleRecyclerAdapter;
import com.quavavo.o2o.common.log.Log;
import com.quavavo.o2o.ui.imgs.vo.PicBean;

import java.util.List;

/**
 * Staggered-grid adapter for PicBean items with an optional single header at position 0. Data
 * indexes are adapter positions minus the header.
 */
public class GalleryListAdapter extends SimpleRecyclerAdapter<PicBean> {

    private static final String TAG = GalleryListAdapter.class.getSimpleName();
    private final LayoutInflater from;
    private int headViewSize = 0;
    private boolean isAddHead = false;
    private OnItemClickListener onChangeListener;
    private View headView;
    private int mType = 1;


    public GalleryListAdapter(Context context, List<PicBean> data) {
        super(context, data);
        this.from = LayoutInflater.from(context);
    }

    public void addHeadView(View view) {
        headView = view;
        // Only one header is supported; calling this again replaces the view but the count stays
        // 1.
        this.headViewSize = 1;
        isAddHead = true;
    }

    @Override
    public int getItemCount() {
        // Adds the header row, so data index = position - 1 whenever a header is set.
        return super.getItemCount() + headViewSize;
    }

    @Override
    public int getItemViewType(int position) {
        return (headViewSize == 1 && position == 0) ? 0 : 1;
    }

    @Override
    public ViewHolder<PicBean> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType) {
            case 0:
                // The same header view instance is reused, so only one holder may ever be created
                // for type 0.
                view = headView;
                break;

            case 1:
                view = from.inflate(R.layout.item_image_waterfalls, parent, false);
                break;
        }
        final ViewHolder<PicBean> viewHolder = new ViewHolder<PicBean>(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if (onChangeListener != null) {
                    onChangeListener.onItemClick(viewHolder, viewHolder.getEntity(), viewHolder.getIndex(),mType);
                }
            }
        });
        return viewHolder;
    }

    public int getNowPosition(int position) {
        return isAddHead ? position - headViewSize : position;
    }

    @Override
    public void onBindViewHolder(ViewHolder<PicBean> holder, int position) {
        int nowPosition = getNowPosition(position);
        // The index stored is the adapter position, header included, not the data index.
        holder.setIndex(position);
        if (holder.getItemViewType() == 0) {
            StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
            if (null != clp) {
                // Makes the header span every column of the staggered grid.
                clp.setFullSpan(true);
            }
        } else {
            PicBean bean = data.get(nowPosition);
            holder.setEntity(bean);
            ImageView netImg = holder.getView(R.id.item_image_wate_netimg);
            // Each cell is half the screen width; height keeps the aspect ratio, e.g. width 540
            // with a 1000x1500 image gives 810. A bean width of 0 gives an infinite float, and
            // Math.round turns that into Integer.MAX_VALUE.
            int width = context.getResources().getDisplayMetrics().widthPixels / 2;
            int height = Math.round(1.0f * width / bean.getWidth() * bean.getHeight());

            ViewGroup.LayoutParams layoutParams = netImg.getLayoutParams();
            layoutParams.height = height;
            netImg.setLayoutParams(layoutParams);

            TextView text = holder.getView(R.id.item_image_wate_tv);
            text.setText(bean.getTitle());
            try{
            // The type picks the URL field and whether the title shows: 1 uses img_url with no
            // title, 2 picurl with a title, 3 thumb with a title, and any other value thumb with
            // no title.
            switch (mType){
                case 1:
                    ImageLoader.loadImage(context, bean.getImg_url(), netImg,
                           R.drawable.ic_default, R.drawable.image_fail, width, height,null);
                    text.setVisibility(View.GONE);
                    break;

                case 2:
                    ImageLoader.loadImage(context, bean.getPicurl(), netImg,
                            R.drawable.ic_default, R.drawable.image_fail, width, height,null);
                    text.setVisibility(View.VISIBLE);
                    break;
                case 3:
                    ImageLoader.loadImage(context, bean.getThumb(), netImg,
                            R.drawable.ic_default, R.drawable.image_fail, width, height,null);
                    text.setVisibility(View.VISIBLE);
                    break;

                default:
                    ImageLoader.loadImage(context, bean.getThumb(), netImg,
                            R.drawable.ic_default, R.drawable.image_fail, width, height,null);
                    text.setVisibility(View.GONE);
                    break;
                }
            }catch (Throwable e) {
                Log.e(TAG, e.getMessage(),e);
                netImg.setImageResource(R.drawable.image_fail);
            }
           }
    }

    public void setOnChangeListener(OnItemClickListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnItemClickListener {

        public void onItemClick(ViewHolder viewHolder, PicBean entity, int index, int type);
    }

    public void setType(int mType) {
        this.mType = mType;
    }
}
