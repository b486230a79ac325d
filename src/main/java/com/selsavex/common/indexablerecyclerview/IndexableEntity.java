/*
 * Implemented by the rows of IndexableLayout, which reads getFieldIndexBy to group and sort them
 * and may write back the pinyin it found.
 */
package com.selsavex.common.indexablerecyclerview;

/**
 * A row of an indexed (A-Z) list: the field its index letter is taken from, and the setters the
 * list uses to store the indexed text and its pinyin.
 */
public interface IndexableEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
