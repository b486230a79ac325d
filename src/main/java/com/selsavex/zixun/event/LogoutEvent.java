package com.selsavex.zixun.event;

/**
 * Description: 注销事件
 */
public class LogoutEvent {
}
