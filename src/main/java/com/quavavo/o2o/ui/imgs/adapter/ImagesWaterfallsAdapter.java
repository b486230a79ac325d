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
import com.quavavo.o2o.ui.imgs.entity.ImageEntity;

import java.util.List;

/**
 * Same header and layout scheme as GalleryListAdapter, for ImageEntity; mOrT picks between two
 * image URLs.
 */
public class ImagesWaterfallsAdapter extends SimpleRecyclerAdapter<ImageEntity> {

    private final LayoutInflater from;
    private int headViewSize = 0;
    private boolean isAddHead = false;
    private onChangeListener onChangeListener;
    private View headView;
    private int mOrT = 1;


    public ImagesWaterfallsAdapter(Context context, List<ImageEntity> data) {
        super(context, data);
        this.from = LayoutInflater.from(context);
    }

    public void addHeadView(View view) {
        headView = view;
        this.headViewSize = 1;
        isAddHead=true;
    }

    @Override
    public int getItemCount() {
        // Adds the optional header row; data index = position - headViewSize.
        return super.getItemCount() + headViewSize;
    }

    @Override
    public int getItemViewType(int position) {
        return (headViewSize == 1 && position == 0) ? 0 : 1;
    }

    @Override
    public ViewHolder<ImageEntity> onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        switch (viewType){
            case 0:
                // The header view instance is shared, so only one type-0 holder can be made.
                view=headView;
                break;

            case 1:
                view = from.inflate(R.layout.item_image_waterfalls,parent,false);
                break;
        }
        final ViewHolder<ImageEntity> viewHolder = new ViewHolder<ImageEntity>(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                if(onChangeListener!=null){
                    onChangeListener.click(viewHolder,viewHolder.getEntity(),viewHolder.getIndex(),mOrT);
                }
            }
        });
        return viewHolder;
    }

    public int getNowPosition(int position) {
        return isAddHead ? position - headViewSize : position;
    }

    @Override
    public void onBindViewHolder(ViewHolder<ImageEntity> holder, int position) {
        int nowPosition = getNowPosition(position);
        // The stored index counts the header, so listeners receive adapter positions.
        holder.setIndex(position);
        if (holder.getItemViewType() == 0) {
            StaggeredGridLayoutManager.LayoutParams clp = (StaggeredGridLayoutManager.LayoutParams) holder.getRootView().getLayoutParams();
            if (null != clp) {
                clp.setFullSpan(true);
            }
        }else {
            ImageEntity imgEntity = data.get(nowPosition);
            holder.setEntity(imgEntity);
            ImageView netImg = holder.getView(R.id.item_image_wate_netimg);
            int width = context.getResources().getDisplayMetrics().widthPixels / 2;
            // Half-screen-width cell with height scaled to the image ratio, e.g. 540 wide on
            // 800x600 gives 405.
            int height = Math.round(1.0f * width / imgEntity.getWidth() * imgEntity.getHeight());

            ViewGroup.LayoutParams layoutParams = netImg.getLayoutParams();
            layoutParams.height = height;
            netImg.setLayoutParams(layoutParams);

            try {
                // mOrT 1 loads img_url and hides the title; any other value loads picurl and shows
                // it.
                ImageLoader.loadImage(context,mOrT==1?imgEntity.getImg_url():imgEntity.getPicurl(),
                        netImg, R.drawable.ic_default, R.drawable.image_fail, width,
                        height,null);
            } catch (Exception e) {
                Log.e("ImagesWaterfallsAdapter",e.getMessage(),e);
                netImg.setImageResource(R.drawable.image_fail);
            }

            TextView  text = holder.getView(R.id.item_image_wate_tv);
            text.setText(imgEntity.getTitle());
            text.setVisibility(mOrT == 1? View.GONE: View.VISIBLE);

        }
    }

    public interface onChangeListener{
        public void click(ViewHolder viewHolder, ImageEntity entity, int index, int mOrT);
    }

    public void setOnChangeListener(ImagesWaterfallsAdapter.onChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public void setmOrT(int OrT) {
        this.mOrT = OrT;
    }
}
