package com.selsavex.zixun.model.login

import com.selsavex.zixun.model.BaseEntity

/**
 * Description: 验证码是否下发成功
 */
class LoginCodeEntity : BaseEntity() {

    /**
     * Defaults to false, but a response can still set it to null.
     */
    var result : Boolean? = false

}
