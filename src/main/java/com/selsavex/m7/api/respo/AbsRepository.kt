package com.selsavex.m7.api.respo

import android.content.Context
import com.selsavex.m7.api.ApiService
import com.selsavex.m7.api.Injection

open class AbsRepository {

    /**
     * Both are fetched from Injection when each repository is created; only this module can swap
     * them.
     */
    var api: ApiService = Injection.provideRESTfulApi()
        internal set

    var context: Context = Injection.provideContext()
        internal set
}
