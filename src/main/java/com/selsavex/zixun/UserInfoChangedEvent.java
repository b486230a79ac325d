package com.selsavex.zixun;

/**
 * The signed-in user's stored profile changed; pages showing it read it again.
 */
public class UserInfoChangedEvent {
}
