package com.selsavex.zixun

/**
 * A decoration task was ticked done (isChecked) or unticked in the to-do list.
 */
class TaskCheckEvent(val isChecked: Boolean)
