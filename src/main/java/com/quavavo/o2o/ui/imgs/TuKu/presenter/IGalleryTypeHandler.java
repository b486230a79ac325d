package com.quavavo.o2o.ui.imgs.TuKu.presenter;

import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import java.util.List;

/**
 * 实现知道对应的Type应提供的数据菜单
 */
public interface IGalleryTypeHandler {
    public List<MenuItem> getMenuItem();


    public String getKeyWord();
}
