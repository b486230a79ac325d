package com.selsavex.zixun.model.zx

import com.chad.library.adapter.base.entity.SectionEntity

class ZxFilterMultiEntity<T> : SectionEntity<T> {
    constructor(isHeader1: Boolean, header: String?, itemType1: Int) {
        this.isHeader1 = isHeader1
        this.header = header;
        this.itemType1 = itemType1;
    }

    /**
     * Content rows leave isHeader1 false and header null.
     */
    constructor(t: T?, itemType1: Int) {
        this.t = t;
        this.itemType1 = itemType1;
    }

    public var isHeader1 = false;
    public var header: String? = null;
    public var itemType1: Int = DEFAULT_TYPE;
    public var t: T? = null;
    override fun isHeader(): Boolean {
        return isHeader1
    }

    override fun getItemType(): Int {
        // Header rows always report -99 whatever itemType1 holds, so -99 must stay distinct from
        // DEFAULT_TYPE and every filter type constant.
        return if (isHeader()) -99 else itemType1
    }

    companion object {
        public const val DEFAULT_TYPE = -1;
        public const val HOUSE_TYPE = 1;        //户型
        public const val SERVICE_TYPE = 2;    //服务方式
        public const val BUDGET_TYPE = 3;     //预算
        public const val STYLE_TYPE = 4;      //装修风格
    }
}
