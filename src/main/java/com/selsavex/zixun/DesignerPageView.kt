/*
 * Supplies the id that the designer presenter puts into both of its requests.
 */
package com.selsavex.zixun

/** The designer's page: which designer it shows. */
interface DesignerPageView : BaseView {
    fun getDesignerId(): String
}
