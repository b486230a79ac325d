package com.selsavex.zixun.service

import com.igexin.sdk.PushService

/**
 * Subclass of the push SDK service with no added behaviour.
 */
class JiaPushService : PushService()
