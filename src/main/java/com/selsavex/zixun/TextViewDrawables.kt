/*
 * compoundDrawables comes back as left, top, right and bottom, and only the right slot is
 * replaced. setCompoundDrawables draws with the drawable's own bounds, so they are set to its
 * intrinsic size first.
 */
package com.selsavex.zixun

import android.widget.TextView

/**
 * Puts a drawable at the end of the text (its own size), keeping the other compound drawables;
 * 0 takes it away.
 */
fun TextView.setRightDrawable(drawableRes: Int) {
    val drawables = compoundDrawables
    val right = if (drawableRes == 0) null else androidx.core.content.ContextCompat.getDrawable(context, drawableRes)
    right?.setBounds(0, 0, right.intrinsicWidth, right.intrinsicHeight)
    setCompoundDrawables(drawables[0], drawables[1], right, drawables[3])
}
