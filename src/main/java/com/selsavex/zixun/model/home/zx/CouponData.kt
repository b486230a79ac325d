package com.selsavex.zixun.model.home.zx

/**
 * Type selects the coupon's display state; only 3 gets a background.
 */
class CouponData(
        var text: String = "",
        var type: Int = 0      // 优惠券可用状态（1、可领取；2、不可领取；3、领取成功） 1，2无背景，3带背景
) {
}
