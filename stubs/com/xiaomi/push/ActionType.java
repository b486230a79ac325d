package com.xiaomi.push;

/** Stand-in for the Xiaomi push SDK (push needs Xiaomi's service): kinds of messages sent to the push service. */
public enum ActionType {
    Registration, UnRegistration, Subscription, UnSubscription, SendMessage, AckMessage, Notification, Command
}
