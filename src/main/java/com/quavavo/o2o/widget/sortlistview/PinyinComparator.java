/*
 * Puts any entry whose sort letters are "#" after all others; every other pair, including two "#"
 * entries, is ordered by String.compareTo on the sort letters.
 */
package com.quavavo.o2o.widget.sortlistview;

import com.quavavo.o2o.model.tuangou.SortModelBean;

import java.util.Comparator;

/**
 * Orders cities by their section letter, A to Z, with the "#" section (names that start with no
 * letter) last.
 */
public class PinyinComparator implements Comparator<SortModelBean> {

    public int compare(SortModelBean o1, SortModelBean o2) {
        if ("#".equals(o1.getSortLetters()) && !"#".equals(o2.getSortLetters())) {
            return 1;
        } else if (!"#".equals(o1.getSortLetters()) && "#".equals(o2.getSortLetters())) {
            return -1;
        }
        // compareTo orders by char code, so upper- and lower-case letters do not interleave.
        return o1.getSortLetters().compareTo(o2.getSortLetters());
    }
}
