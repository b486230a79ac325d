package com.selsavex.common.il

import java.io.Closeable

/**
 * Swallows any exception from close, so cleanup in finally blocks never masks the original error.
 */
fun Closeable.safeClose(){
    try{
        close()
    }catch (e:Exception){

    }
}
