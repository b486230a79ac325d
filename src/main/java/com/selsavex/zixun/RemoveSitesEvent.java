package com.selsavex.zixun;

import com.selsavex.zixun.model.usercenter.RemoveSitesEntity;

/**
 * The mine page loaded the user's sites under rescission (possibly none); the stage panels show
 * their tips by it.
 */
public class RemoveSitesEvent {
    public final RemoveSitesEntity entity;

    public RemoveSitesEvent(RemoveSitesEntity entity) {
        this.entity = entity;
    }
}
