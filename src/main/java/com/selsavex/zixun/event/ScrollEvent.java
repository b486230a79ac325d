package com.selsavex.zixun.event;

/**
 * Description: 滚动事件
 */
public class ScrollEvent {
}
