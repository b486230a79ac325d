package com.selsavex.zxpt.user.ui.fragment.construction;

import android.view.View;

import com.selsavex.zxpt.user.R;
import com.selsavex.zxpt.user.ui.fragment.BaseFragment;

/**
 * Screen with only a fixed layout: it binds no views and loads no data.
 */
public class ConstrShareEditEmptyFragment extends BaseFragment {

    @Override
    public int getLayoutViewId() {
        return R.layout.fragment_constr_shape_empty;
    }

    @Override
    public void initView(View view) {

    }
}
