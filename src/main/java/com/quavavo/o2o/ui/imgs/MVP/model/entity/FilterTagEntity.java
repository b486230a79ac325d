package com.quavavo.o2o.ui.imgs.MVP.model.entity;

/**
 * 图库筛选实体
 */

public class FilterTagEntity {
}
