package com.xiaomi.push;

/** Stand-in for the Xiaomi MiPush SDK's action kinds (device/server push SDK, not on Maven Central). */
public enum ActionType {
    Registration, UnRegistration, Subscription, UnSubscription, SendMessage, AckMessage, SetConfig, ReportFeedback, Notification, Command
}
