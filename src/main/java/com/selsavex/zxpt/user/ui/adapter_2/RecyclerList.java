package com.selsavex.zxpt.user.ui.adapter_2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bonree.sdk.agent.engine.external.Instrumented;
import com.bonree.sdk.agent.engine.external.XMLParseInstrumentation;

import java.util.LinkedList;
import java.util.List;

/**
 * Pool of recycled child views for filling a plain ViewGroup, one child per data item.
 */
@Instrumented
public class RecyclerList<T extends ViewHolder, D> extends LinkedList<View> {

    private Context mContext;
    private int mLayoutId;
    private FillListener mFillListener;


    public interface FillListener<A extends ViewHolder, B> {
        void fillData2View(int position, A holder, B data, Object... obj);
    }

    public RecyclerList(final Context context, int layoutId) {
        mContext = context;
        mLayoutId = layoutId;
    }

    public void dynamicFill(ViewGroup parent, final List<D> dataSource, final Object... obj) {
        int childCount = parent.getChildCount();
        int dataCount = dataSource == null ? 0 : dataSource.size();
        // Extra children move from the front of the parent into the pool; missing ones come from
        // the pool or are inflated.
        if (childCount >= dataCount) {
            for (int index = 0; index < childCount - dataCount; index++) {
                this.add(parent.getChildAt(0));
                parent.removeViewAt(0);
            }
        } else {
            for (int index = 0; index < dataCount - childCount; index++) {
                parent.addView(this.get(), 0);
            }
        }
        childCount = parent.getChildCount();
        for (int index = 0; index < childCount; index++) {
            // A fresh holder with type 0 is made on every fill; nothing is cached per child.
            ViewHolder holder = new ViewHolder(parent.getChildAt(index), 0);
            if (mFillListener != null) {
                // Reached only with data present, as the child count then equals the data count.
                mFillListener.fillData2View(index, holder, dataSource.get(index), obj);
            }
        }
    }

    public View get() {
        View view;
        if (this.size() > 0) {
            view = this.getFirst();
            this.removeFirst();
        } else {
            // Inflated with no parent, so root layout params from the XML are dropped.
            view = XMLParseInstrumentation.inflate(mContext, mLayoutId, null);
        }
        return view;
    }

    /** The listener is handed the plain ViewHolder that dynamicFill makes for each child. */
    public void setFillListener(FillListener<ViewHolder, D> listener) {
        mFillListener = listener;
    }

}
