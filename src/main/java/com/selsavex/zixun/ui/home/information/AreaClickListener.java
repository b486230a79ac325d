package com.selsavex.zixun.ui.home.information;

import android.view.View;

import com.selsavex.zixun.model.home.InformationEntity;

/**
 * Receives a click on an area of an information row, together with that row's entity and position.
 */
public interface AreaClickListener {
    void onItemClick(View view, InformationEntity entity, int position);
}
