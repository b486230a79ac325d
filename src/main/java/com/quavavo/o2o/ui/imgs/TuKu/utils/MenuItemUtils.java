package com.quavavo.o2o.ui.imgs.TuKu.utils;

import android.text.TextUtils;

import com.quavavo.o2o.ui.imgs.vo.MenuItem;

import java.util.List;

public class MenuItemUtils {
   /**
    * Joins the selected child titles with commas. Index 0 is treated as "no selection", and empty
    * titles are skipped. A null or empty list gives null.
    */
   public static String getKeyWords(List<MenuItem> itemList) {
      String result = null;
      if (itemList != null && !itemList.isEmpty()) {
         StringBuffer keyWords = new StringBuffer();
         for (MenuItem menu : itemList) {
            int selIndex = menu.getSelIndex();
            if (selIndex > 0) {
               MenuItem childItem = (MenuItem) menu.getChildes().get(selIndex);
               String title =childItem.getTitle();
               if (!TextUtils.isEmpty(title)) {
                  keyWords.append("," + title);
               }
            }
         }
         // Each title is appended with a leading comma, so the first one is removed; no selections
         // give "".
         if(keyWords.toString().startsWith(",")){
            keyWords.deleteCharAt(0);
         }
         result = keyWords.toString();
      }
      return result;
   }

}
