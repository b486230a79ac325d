package com.selsavex.zixun.event;

/**
 * Description: 刷新事件
 */
public class RefreshEvent {
}
