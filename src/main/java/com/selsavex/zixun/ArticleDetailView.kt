/*
 * The article page's id, which the detail presenter reads to load the article.
 */
package com.selsavex.zixun

import com.selsavex.core.mvp.BaseView

/** An article page: the article it shows. */
interface ArticleDetailView : BaseView {
    val id: String
}
