package com.selsavex.zixun.ui.settings

import android.widget.CompoundButton

import com.selsavex.zixun.UserManager

object CheckedChangeListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Stores "1" for on and "2" for off; readers treat only "1" as enabled.
        UserManager.setPrivacyState(if (isChecked) "1" else "2")
    }

}
