package com.selsavex.zixun.ui.label

/**
 * Lazy initializer for the adapter, giving it access to the activity through activity.
 */
class AdapterFactory(val activity: LabelListActivity) : Function0<LabelListAdapter> {
    override fun invoke(): LabelListAdapter {
        return LabelListAdapter(this, null)
    }
}
