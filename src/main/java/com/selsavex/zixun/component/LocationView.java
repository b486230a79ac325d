/*
 * Renders a post's place as one line of text. setLocation and setState each store their value and
 * call refresh, which chooses the text by mode: read-only shows the place or hides the view, and
 * editable shows a locating or add prompt as the state says. placeText builds the place string
 * from the city, street and address.
 */
package com.selsavex.zixun.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.quavavo.o2o.R;
import com.selsavex.zixun.model.city.LocationInfo;

/**
 * The place of a post: its city and street, shown under a post or on the writing screens. On a
 * writing screen (editable) it also tells the locating state and asks for a place while there is
 * none; under a post it is hidden while the post has no place.
 */
public class LocationView extends AppCompatTextView {

    /** No place could be had (or the user chose none). */
    public static final int STATE_NONE = -1;
    public static final int STATE_LOCATING = 0;
    public static final int STATE_LOCATED = 1;

    private LocationInfo location;
    private boolean editable;
    /**
     * Starts as located, so an editable view shows the place, or the add prompt, until setState
     * says otherwise.
     */
    private int state = STATE_LOCATED;

    public LocationView(Context context) {
        this(context, null);
    }

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(12);
        setTextColor(0xFF999999);
    }

    /** The place to show; editable on the writing screens. */
    public void setLocation(LocationInfo location, boolean editable) {
        this.location = location;
        this.editable = editable;
        refresh();
    }

    /** The place shown; null while there is none. */
    public LocationInfo getLocation() {
        return location;
    }

    public void setState(int state) {
        this.state = state;
        refresh();
    }

    public int getState() {
        return state;
    }

    private void refresh() {
        String text = placeText();
        // Read-only mode ignores the state; an empty place hides the view entirely.
        if (!editable) {
            setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
            setText(text);
            return;
        }
        // Locating wins over a place already held, while NONE and a missing place both show the
        // prompt to add one.
        if (state == STATE_LOCATING) {
            setText(R.string.location_locating);
        } else if (state == STATE_NONE || TextUtils.isEmpty(text)) {
            setText(R.string.location_add);
        } else {
            setText(text);
        }
    }

    /** "city · street", or the address when there is no city nor street. */
    private String placeText() {
        if (location == null) {
            return "";
        }
        String city = location.getCity();
        String street = location.getStreet();
        // For example, city A and street B give "A · B" and only one of them gives that one;
        // neither falls back to the full address, or to empty when that is null.
        if (TextUtils.isEmpty(city) && TextUtils.isEmpty(street)) {
            return location.getAddr() == null ? "" : location.getAddr();
        }
        if (TextUtils.isEmpty(city)) {
            return street;
        }
        if (TextUtils.isEmpty(street)) {
            return city;
        }
        return city + " · " + street;
    }
}
