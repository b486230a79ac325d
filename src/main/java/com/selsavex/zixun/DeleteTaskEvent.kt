package com.selsavex.zixun

/**
 * A decoration task was deleted from the to-do list; status "1" means it had been done.
 */
class DeleteTaskEvent(val status: String?)
