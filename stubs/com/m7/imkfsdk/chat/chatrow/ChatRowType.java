package com.m7.imkfsdk.chat.chatrow;

/**
 * Stand-in for the 7moor customer-service UI kit's chat row kinds (IM UI kit, not on Maven
 * Central): the ordinal is the list's view type.
 */
public enum ChatRowType {
    TAB_ROBOT_TEXT,
    TAB_ROBOT_MENUS,
    TAB_ROBOT_CASE
}
