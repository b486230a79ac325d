/*
 * Default methods let each screen implement only what it collects. The defaults give an empty
 * field map and nulls, so a screen without a form sends an empty house form and submitLabels sends
 * nothing.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserLabelEntity;

import java.util.HashMap;

/**
 * A screen that collects the user's house (ImproveHouseInfoActivity) or the answers of the
 * first-start questions (UserPreferenceActivity) for ImproveHouseInfoPresenter to send.
 */
public interface ImproveHouseInfoView {

    /** The house form's fields, by the names the server takes. */
    default HashMap collectHouseInfoFields() {
        // A new empty map on each call.
        return new HashMap<String, Object>();
    }

    /** The house as last kept on this device, or null. */
    default UserLabelEntity getCachedHouseInfo() {
        return null;
    }

    /** The labels answered so far (stage, house type, styles). */
    default UserLabelEntity getUserLabel() {
        return null;
    }

    /** Extra fields the page reports with its requests; null for none. */
    default HashMap getPageParams() {
        return null;
    }
}
