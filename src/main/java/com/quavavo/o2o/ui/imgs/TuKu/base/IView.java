package com.quavavo.o2o.ui.imgs.TuKu.base;

import android.app.Activity;

public interface IView {
    public Activity getActivity();


}
