package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryTypeHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.MenuItemUtils;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;

import java.util.List;

public class MtTypeHandler implements IGalleryTypeHandler {
     /**
      * The list is built once per handler, so selections made on these MenuItem objects carry into
      * getKeyWord.
      */
     private List<MenuItem> list = MenuUtil.getMTMenu();
   @Override
   public List<MenuItem> getMenuItem() {
      return list;
   }

   @Override public String getKeyWord() {
      return MenuItemUtils.getKeyWords(list);
   }
}
