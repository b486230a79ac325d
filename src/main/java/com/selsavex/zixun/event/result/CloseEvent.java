package com.selsavex.zixun.event.result;

/**
 * Description: 关闭事件
 */
public class CloseEvent {
}
