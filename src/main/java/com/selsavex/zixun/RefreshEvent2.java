/*
 * Carries the newly chosen city; the public field and getCityInfo return the same object.
 */
package com.selsavex.zixun;

/**
 * The user's city changed; screens that show local content reload for it.
 */
public class RefreshEvent2 {
    public com.selsavex.zixun.model.city.CityInfo cityInfo;

    public RefreshEvent2(com.selsavex.zixun.model.city.CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public com.selsavex.zixun.model.city.CityInfo getCityInfo() {
        return cityInfo;
    }
}
