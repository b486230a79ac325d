package com.selsavex.zixun.ui.channel.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import androidx.core.content.ContextCompat;
import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.selsavex.common.adapter.ItemMoveListener;
import com.selsavex.zixun.model.ChannelEntity;
import com.selsavex.zixun.typeface.ZxttFont;
import com.selsavex.zixun.ui.channel.ChannelPresenter;
import com.selsavex.zixun.util.IconHelper;
import com.mikepenz.iconics.utils.Utils;
import com.quavavo.o2o.R;

import java.util.List;

/**
 * Grid with a header, my channels, a second header, other channels and a footer. Both lists are
 * shared with callers and edited in place.
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveListener {
    private final List<ChannelEntity> myChannels,otherChannels;
    private final int itemWidth;
    private final Context context;
    private final LayoutInflater inflater;
    private Drawable addIcon;
    private int selectedChannelId;
    private boolean editMode;
    private final ItemTouchHelper dragHelper;
    private ChannelPresenter presenter;

    public ChannelAdapter(Context context, ItemTouchHelper dragHelper, List<ChannelEntity> myChannels, List<ChannelEntity> otherChannels, int selectedId) {

        this.context=context;
        this.dragHelper=dragHelper;
        inflater= LayoutInflater.from(context);
        this.myChannels=myChannels;
        this.otherChannels=otherChannels;
        int padding= Utils.convertDpToPx(context,14.0F);
         // Four columns across the screen after 14dp of padding; at 1080px with 42px padding,
         // (1080-42)/4 = 259px per item.
         itemWidth=(context.getResources().getDisplayMetrics().widthPixels-padding)/4;
        addIcon=IconHelper.buildIcon(context, ZxttFont.Icon.ico_add,12, R.color.color_text_black);
        selectedChannelId=selectedId;
    }

    @Override
    public int getItemCount() {
        // The two headers and one footer add 3 rows; 5 mine and 10 others give 18 rows.
        return myChannels.size()+otherChannels.size()+2+1;
    }

    /**
     * Types: 0 first header, 1 second header, 2 first of my channels, 3 rest of mine, 4 other
     * channels, 5 footer. With 5 mine: 0 header, 1-5 mine, 6 header, 7 onward others, last row
     * footer.
     */
    @Override
    public int getItemViewType(int position) {
        if(position==0){
            return 0;
        }else if(position==myChannels.size()+1){
            return 1;
        }else if(position>0&&position<(myChannels.size()+1)){
            // The first of my channels gets its own type so it can be styled apart and kept out of
            // dragging and removal.
            if(position==1){
                return 2;
            }else {
                return 3;
            }
        }else {
            if(position==getItemCount()-1){
                return 5;
            }else {
                return 4;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType){
            case 0:
            case 1:
                View headerRoot= inflater.inflate(R.layout.layout_my_channel,parent,false);
                return new ChannelHeaderViewHolder(headerRoot,this);
            case 2:
            case 3:
            case 4:
                View itemRoot= inflater.inflate(R.layout.grid_row_channel_item_layout,parent,false);
                return new ChannelItemViewHolder(itemRoot,this);
            case 5:
                View footRoot=new View(context);
                footRoot.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.convertDpToPx(context,80.0F)));
                return new FooterViewHolder(footRoot);
            // An unknown type yields null; onBindViewHolder skips null holders.
            default:
                return null;
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder==null){
            return;
        }
        switch (getItemViewType(position)){
            case 0:
                ChannelHeaderViewHolder viewHolder = (ChannelHeaderViewHolder) holder;
                viewHolder.rowSubTitle.setText(R.string.long_press_drag);
                viewHolder.editBtn.setVisibility(View.VISIBLE);
                viewHolder.editBtn.setText(editMode?R.string.complete:R.string.edit);
                break;
            case 1:
                ChannelHeaderViewHolder viewHolder2 = (ChannelHeaderViewHolder) holder;
                viewHolder2.editBtn.setVisibility(View.GONE);
                viewHolder2.rowSubTitle.setText(R.string.click_add_into);
                break;
            case 2:
            case 3:
            case 4:
                // Only type 3 or 2 against 4 matters for styling, so the type is worked out again
                // here.
                bindItemStyle((ChannelItemViewHolder)holder,getItemViewType(position));
                break;
            default:
                break;
        }
    }

    private void bindItemStyle(ChannelItemViewHolder holder,int type){
        // Type 2 never shows the remove icon; type 3 shows it only in edit mode.
        if(type==3||type==2){//我的频道、编辑模式、固定区域不变动
            holder.rowName.setCompoundDrawablesWithIntrinsicBounds(null,null,null,null);
            holder.rowContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_channel_gray_item));
            // Elevation exists only from Lollipop, so older versions skip it.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                holder.rowContainer.setElevation(0);
            }
            if(type==3){
                holder.rowIcon.setVisibility(editMode?View.VISIBLE:View.INVISIBLE);
            }else {
                holder.rowIcon.setVisibility(View.INVISIBLE);
            }
        }else{//添加到我的频道
            holder.rowName.setCompoundDrawablesWithIntrinsicBounds(addIcon,null,null,null);
            holder.rowContainer.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_gray_stroke_corner));
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                holder.rowContainer.setElevation(2);
            }
            holder.rowIcon.setVisibility(View.INVISIBLE);
        }
        ChannelEntity item;
        if(type==4){
            // Other channels start after the first header, my channels and the second header: with
            // 5 mine, row 7 maps to index 0.
            item = otherChannels.get(holder.getAdapterPosition()-2-myChannels.size());
        }else {
            // My channels start after the first header: row 1 is index 0.
            item = myChannels.get(holder.getAdapterPosition()-1);
        }
        if(item!=null){
            holder.rowName.setText(item.getChannelName());
            // The selected highlight is hidden in edit mode so it does not clash with the remove
            // icons.
            boolean isCheckNow= !editMode&&item.getId()==selectedChannelId;
            if (type==2){
                // In edit mode the first channel is disabled to show it cannot be moved; it is
                // enabled again on exit.
                if(editMode){
                    holder.rowName.setEnabled(false);
                    holder.rowContainer.setEnabled(false);
                }else {
                    holder.rowName.setEnabled(true);
                    holder.rowContainer.setEnabled(true);
                    holder.rowName.setSelected(isCheckNow);
                    holder.rowContainer.setSelected(isCheckNow);
                }
            }else {
                holder.rowName.setSelected(isCheckNow);
                holder.rowContainer.setSelected(isCheckNow);
            }

        }
    }

    public void setEditMode(boolean editMode){
        this.editMode=editMode;
        // Rebinds the first header and all my channels so the edit label and remove icons update;
        // other rows are left alone.
        notifyItemRangeChanged(0,myChannels.size()+1);
    }

    public void startDrag(RecyclerView.ViewHolder holder){
        // Long press enters edit mode before the drag starts, so the rebound rows show remove
        // icons.
        setEditMode(true);
        dragHelper.startDrag(holder);
    }

    public boolean isEditMode(){
        return editMode;
    }

    public List<ChannelEntity> getMyChannels(){
        return myChannels;
    }

    public List<ChannelEntity> getOtherChannels() { return otherChannels; }

    public int getItemWidth() {
        return itemWidth;
    }

    public ItemTouchHelper getDragHelper() {
        return dragHelper;
    }

    public void setPresenter(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public ChannelPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Positions are adapter rows; subtracting 1 for the header gives list indices. Both rows
        // are expected to be in my channels.
        ChannelEntity fromPoint= myChannels.get(fromPosition-1);
        myChannels.remove(fromPosition-1);
        // Removing first shifts later indices, so the item lands at toPosition-1 in the shortened
        // list, the spot the drag showed.
        myChannels.add(toPosition-1,fromPoint);
        notifyItemMoved(fromPosition, toPosition);
    }

    static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View itemView) {
            super(itemView);

        }
    }

    static class ChannelHeaderViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.row_subtitle)
        TextView rowSubTitle;
        @BindView(R.id.edit_btn)
        TextView editBtn;

        ChannelAdapter adapter;

        public ChannelHeaderViewHolder(View itemView,ChannelAdapter adapter) {
            super(itemView);
            this.adapter=adapter;
            ButterKnife.bind(this,itemView);
        }

        @OnClick(R.id.edit_btn)
        void edit(){
            adapter.setEditMode(!adapter.isEditMode());
        }
    }

    static class ChannelItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.row_name)
        TextView rowName;
        @BindView(R.id.row_icon)
        ImageView rowIcon;
        @BindView(R.id.row_container)
        LinearLayout rowContainer;

        ChannelAdapter adapter;
        private long lastTouchTime;

        public ChannelItemViewHolder(View itemView, ChannelAdapter adapter) {
            super(itemView);
            this.adapter=adapter;
            // Layout params come from the inflated layout; only the width is replaced by the
            // four-column size.
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width=adapter.getItemWidth();
            itemView.setLayoutParams(layoutParams);
            ButterKnife.bind(this,itemView);
            rowContainer.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // Only movable rows (type 3) in edit mode can drag; the first channel and
                    // other channels never do.
                    if (adapter.isEditMode() && adapter.getItemViewType(getAdapterPosition()) == 3) {
                        switch (MotionEventCompat.getActionMasked(event)){
                            case MotionEvent.ACTION_DOWN:
                                lastTouchTime=System.currentTimeMillis();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                // Moving more than 100ms after touch down starts a drag, so a
                                // quick tap still counts as a click.
                                if (System.currentTimeMillis() - lastTouchTime > 100) {
                                    adapter.getDragHelper().startDrag(ChannelItemViewHolder.this);
                                }
                                break;
                            case MotionEvent.ACTION_CANCEL:
                            case MotionEvent.ACTION_UP:
                                lastTouchTime =0;
                                break;
                        }
                    }
                    // Returning false lets click and long click still fire on the container.
                    return false;
                }
            });
        }

        @OnLongClick(R.id.row_container)
        boolean longClick(){
            if(!adapter.isEditMode()){
                adapter.startDrag(this);
                return true;
            }
            // In edit mode returning false leaves the long press unconsumed, so other handlers still see it.
            return false;
        }

        @OnClick(R.id.row_container)
        void click(){
            int position = getAdapterPosition();
            if(adapter.getItemViewType(position)==3){
                ChannelEntity item= adapter.getMyChannels().get(position-1);
                if(adapter.isEditMode()){
                    // The item moves to the front of other channels, which is the row just after
                    // the second header at the new size.
                    adapter.getMyChannels().remove(item);
                    adapter.getOtherChannels().add(0,item);
                    adapter.notifyItemMoved(position, adapter.getMyChannels().size()+2);
                    adapter.notifyItemChanged(adapter.getMyChannels().size()+2);
                }else {
                    adapter.getPresenter().highlightChannel(item.getId());
                }

            }else if(adapter.getItemViewType(position)==4){
                ChannelEntity item = adapter.getOtherChannels().get(position - 2 - adapter.getMyChannels().size());
                adapter.getOtherChannels().remove(item);
                // Added to the end of my channels; the target row equals the new list size, that
                // last slot.
                adapter.getMyChannels().add(item);
                adapter.notifyItemMoved(position,adapter.getMyChannels().size());
                adapter.notifyItemChanged(adapter.getMyChannels().size());
            }else {
                ChannelEntity item= adapter.getMyChannels().get(position-1);
                adapter.getPresenter().highlightChannel(item.getId());
            }
        }


        /**
         * Same as the edit mode branch of click for type 3; other types do nothing.
         */
        @OnClick(R.id.row_icon)
        void remove(){
            int position = getAdapterPosition();
            if(adapter.getItemViewType(position)==3){
                ChannelEntity item= adapter.getMyChannels().get(position-1);
                if(adapter.isEditMode()){
                    adapter.getMyChannels().remove(item);
                    adapter.getOtherChannels().add(0,item);
                    adapter.notifyItemMoved(position, adapter.getMyChannels().size()+2);
                    adapter.notifyItemChanged(adapter.getMyChannels().size()+2);
                }else {
                    adapter.getPresenter().highlightChannel(item.getId());
                }
            }
        }
    }
}
