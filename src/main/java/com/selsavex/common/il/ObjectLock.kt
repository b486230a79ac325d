package com.selsavex.common.il

import java.util.HashSet
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Set of locked objects, guarded by a read write lock.
 */
class ObjectLock {
    val lock: ReentrantReadWriteLock by lazy { ReentrantReadWriteLock() }
    val objSet: HashSet<Any> by lazy { HashSet<Any>() }

    /**
     * Write data to objSet
     */
    fun lock(obj: Any): Boolean {
        try {
            lock.writeLock().lock()
            // Returns false when the object is already held, so a second caller can tell it lost
            // the claim.
            return objSet.add(obj)
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Remove data from objSet
     */
    fun unlock(obj: Any) {
        try {
            lock.writeLock().lock()
            // Removing an object not in the set is a no-op.
            objSet.remove(obj)
        } finally {
            lock.writeLock().unlock()
        }
    }
}
