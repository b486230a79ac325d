/*
 * Adds the same top gap above every row, the first included, and leaves the other offsets
 * untouched.
 */
package com.selsavex.zxpt.user.ui.widget.recycleview;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Space of 10dp above each assessment row. */
public class ServiceAssessmentItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;

    public ServiceAssessmentItemDecoration(Context context) {
        // 10dp in pixels: a density of 3.0 gives 30px and 1.5 gives 15px.
        mSpace = Math.round(10 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.top = mSpace;
    }
}
