package com.selsavex.zixun;

/**
 * Posted on the RxBus once the user's house and profile details are saved; the "me" page shows
 * the user's details again.
 */
public class UserInfoRefreshEvent {
}
