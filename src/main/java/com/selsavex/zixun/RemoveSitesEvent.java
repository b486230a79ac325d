/*
 * Carries one RemoveSitesEntity to whoever receives the event; the constructor only stores it in
 * the public field.
 */
package com.selsavex.zixun;

/**
 * The building sites the user may remove arrived.
 */
public class RemoveSitesEvent {
    public com.selsavex.zixun.model.usercenter.RemoveSitesEntity entity;

    public RemoveSitesEvent(com.selsavex.zixun.model.usercenter.RemoveSitesEntity entity) {
        this.entity = entity;
    }
}
