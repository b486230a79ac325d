package com.selsavex.zxpt.user.ui.adapter_2;

import android.view.View;

public interface LayoutItem<T, V extends ViewHolder> {

    /**
     * Lets one data class map to several item types, decided per item.
     */
    boolean isDeclareItemType(T t);

    //得到子类声明的泛型的类型Class
    Class<T> getDataClass();

    int declareItemType();

    int getLayoutId(int itemViewType);

    void bindItemData2ViewHolder(V holder, T t);

    V createViewHolder(View view, int itemViewType);

}
