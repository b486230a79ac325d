package com.selsavex.zixun.widget.recycler;

import android.graphics.Rect;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

/**
 * The parent's width is split into mGridSize columns with mSizeGridSpacingPx between them, and the
 * leftover from each column goes to the outer items. The mNeedLeftSpacing flag depends on items
 * being measured in position order.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {
    private int mSizeGridSpacingPx;
    private int mGridSize;

    private boolean mNeedLeftSpacing = false;

    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, width 1000, spacing 20 and 4 columns give itemWidth 235 and extraSpace 15.
        int itemWidth = (int) ((parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1)) / mGridSize);
        int extraSpace = parent.getWidth() / mGridSize - itemWidth;
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        if (position < mGridSize) {
            //第一行不需要上间距
            outRect.top = 0;

        } else {
            outRect.top = mSizeGridSpacingPx;
        }
        if (position % mGridSize == 0) {//最左边不需要加上拉伸尺寸
            outRect.left = 0;
            outRect.right = extraSpace;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0) {//最右边需要加上拉伸尺寸
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = extraSpace;

        } else if (mNeedLeftSpacing) {
            mNeedLeftSpacing = false;
            // This is the second item of a row after a leftmost one. Its left inset fills the rest
            // of the gap next to the first item's right inset, which was extraSpace.
            outRect.left = mSizeGridSpacingPx - extraSpace;
            if ((position + 2) % mGridSize == 0) {
                outRect.right = mSizeGridSpacingPx - extraSpace;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }

        } else {
            if ((position + 2) % mGridSize == 0) {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx - extraSpace;

            } else {
                mNeedLeftSpacing = false;
                outRect.left = mSizeGridSpacingPx / 2;
                outRect.right = mSizeGridSpacingPx / 2;
            }
        }
        outRect.bottom = 0;
    }
}
