package com.selsavex.zixun.model.decorationpedia

/**
 * Both fields are nullable, so callers must handle a missing cover or a missing tier list.
 */
data class DecorationPediaBean(val cover_url: String?,
                               val cyclopedia_tier_list: List<CyclopediaTier>?) {

    /**
     * The Int fields default to 0 when no value is given. The Boolean fields have no defaults, so
     * every constructor call must pass all five.
     */
    data class CyclopediaTier(val cyclopedia_info_list: List<CyclopediaInfo>?,
                              val display_order: Int = 0,
                              val id: Int = 0,
                              val parent_type: Int = 0,
                              val parent_title: String?,
                              val title: String?,
                              var isChoose: Boolean,
                              var showLine: Boolean,
                              var isLast: Boolean,
                              var isChooseTop: Boolean,
                              var isChooseBottom: Boolean)

    data class CyclopediaInfo(val display_order: Int = 0,
                              val icon_url: String?,
                              val id: Int = 0,
                              val link: String?,
                              val title: String?)
}
