package com.selsavex.zixun.model

class ConfigBatchEntity(val result: Result?) : BaseEntity() {
    /**
     * Property names match the response keys exactly, so renaming either field stops Gson from
     * filling it.
     */
    data class Result(val DALDERIX_NEW_SERVICE_APPKEY: String?, val TJJ_UPLOAD_SWITCH: String?)
}
