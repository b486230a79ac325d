package com.selsavex.zixun.util.jpush

import cn.jpush.android.service.JCommonService

/**
 * Subclass of JCommonService with no overrides, so all behaviour comes from the base class.
 */
class PushService : JCommonService()
