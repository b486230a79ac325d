// Stand-in for BaseRecyclerViewAdapterHelper's SectionEntity (not served by Maven Central):
// a list item that is either a section header or a row of that section.
package com.chad.library.adapter.base.entity;

public interface SectionEntity extends MultiItemEntity {
    boolean isHeader();
}
