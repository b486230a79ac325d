package com.selsavex.zxpt.user.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.selsavex.zixun.ComplaintEvaluationNavigator;
import com.selsavex.zixun.ImageLoader2;
import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.adapter.view_holder.CommonViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;

/**
 * Grid of picture paths that shows at most DEFAULT_COUNT items, however many are passed in.
 */
public class PhotoGridAdapter extends CommonAdapter<String> {

    private static final int DEFAULT_COUNT = 9;

    View.OnClickListener mListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // Position comes from the tag set in convert, because the shared listener cannot tell
            // which cell was clicked.
            int position = (int) v.getTag(R.id.position_key);
            ComplaintEvaluationNavigator.getInstance().openImagePreview(mContext, mDatas, position);
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    public PhotoGridAdapter(Context context, ArrayList<String> pictures) {
        super(context, pictures, R.layout.item_photo_grid);
    }

    @Override
    public int getCount() {
        // Null or empty data gives 0; 12 pictures give 9, 5 give 5.
        if (mDatas != null && !mDatas.isEmpty()) {
            if (mDatas.size() <= DEFAULT_COUNT) {
                return mDatas.size();
            }
        } else {
            return 0;
        }
        return DEFAULT_COUNT;
    }

    @Override
    public void newViewHolder(CommonViewHolder holder, String model) {
        holder.setOnClickListener(R.id.iv_photo, mListener);
    }

    @Override
    public void convert(CommonViewHolder viewHolder, String model) {
        ImageLoader2.displayImage(model, (ImageView) viewHolder.getView(R.id.iv_photo));
        // Re-tagged on every bind because recycled holders move to new positions.
        viewHolder.setTag(R.id.iv_photo, R.id.position_key, viewHolder.getPosition());
    }
}
