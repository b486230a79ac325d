package com.quavavo.o2o.ui.imgs.TuKu.presenter.impl;

import com.quavavo.o2o.ui.imgs.TuKu.presenter.IGalleryTypeHandler;
import com.quavavo.o2o.ui.imgs.TuKu.utils.MenuItemUtils;
import com.quavavo.o2o.ui.imgs.vo.MenuItem;
import com.quavavo.o2o.ui.imgs.vo.MenuUtil;

import java.util.List;

public class TtTypeHandler implements IGalleryTypeHandler {
   /**
    * The same list instance is returned and read by getKeyWord, so changes to its selections show
    * up in the keyword string.
    */
   private List<MenuItem> list = MenuUtil.getTTMenu();
   @Override
   public List<MenuItem> getMenuItem() {
      return list;
   }

   @Override
   public String  getKeyWord(){
      return MenuItemUtils.getKeyWords(list);
   }
}
