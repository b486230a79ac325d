package com.selsavex.zixun.ui.user

import com.selsavex.zixun.DeviceUtil

object ApplyQjbServiceActivityMOperatorNameClosure2 : () -> String {
    /**
     * A null operator name becomes an empty string, so callers never receive null.
     */
    override fun invoke(): String = DeviceUtil.getOperatorName() ?: ""
}
