package com.selsavex.zixun.ui.diary.presenter

// Supplies a handler bound to the main looper
object DiaryEditPresenterHandlerClosure2 : () -> android.os.Handler {
    /**
     * Each call builds a new handler rather than sharing one.
     */
    override fun invoke(): android.os.Handler {
        return android.os.Handler(android.os.Looper.getMainLooper())
    }
}
