package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryTypeHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.MenuItemUtils;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;

import java.util.List;

/**
 * The menu for the GZT type is built once per handler. getKeyWord reads the same list, so
 * selections made on it change the keyword.
 */
public class GztTypeHandler implements IGalleryTypeHandler {
    private List<MenuItem> list= MenuUtil.getGZTMenu();
    @Override
    public List<MenuItem> getMenuItem() {
        return list;
    }
    public String  getKeyWord(){
        return MenuItemUtils.getKeyWords(list);
    }
}
