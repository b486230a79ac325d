package com.selsavex.common.il

import java.util.Collections
import java.util.HashMap
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.locks.ReentrantReadWriteLock

class ThreadPool(val coreSize: Int, val maxSize: Int, val maxWait: Int,
                 val factory: () -> Runnable) {
    internal var isStop: Boolean = false
        private set
    private val atomInt: AtomicInteger by lazy { AtomicInteger() }

    val syncObj = Object()
    internal val lock: ReentrantReadWriteLock by lazy { ReentrantReadWriteLock(false) }
    // thread pool
    internal val threads: MutableMap<Int, Thread> by lazy {
        Collections.synchronizedMap(HashMap<Int, Thread>())
    }

    internal val sizeInt: AtomicInteger = AtomicInteger(0)
    // waitting for task queue,notify a worker start when task queue is large
    private val daemonThread: Thread by lazy {
        Thread(Runnable {
            while (true) {
                synchronized(syncObj) {
                    syncObj.wait()
                    lock.writeLock().lock()
                    // A worker is added only while running, the backlog exceeds maxWait and the
                    // pool is below maxSize.
                    if (!isStop && sizeInt.get() > maxWait && threads.size < maxSize) {
                        println("${threads.size}<->${maxSize}")
                        newWorker()
                    }
                    lock.writeLock().unlock()
                }
            }
        }, "IL-DAEMON")
    }

    fun start() {
        // Daemon so the endless watch loop does not keep the process alive.
        daemonThread.isDaemon = true
        daemonThread.start()
        lock.writeLock().lock()
        if (coreSize > 0) {
            for (i in 1..coreSize) {
                newWorker()
            }
        }
        lock.writeLock().unlock()
        // Set after the core workers exist, so the daemon ignores wake-ups before that.
        isStop = false
    }

    fun checkStatus(size: Int) {
        synchronized(syncObj) {
            // Only a backlog above maxWait wakes the daemon; smaller sizes leave sizeInt
            // unchanged.
            if (size > maxWait) {
                sizeInt.set(size)
                syncObj.notifyAll()
            }
        }
    }

    internal fun newWorker() {
        val index = atomInt.getAndIncrement()
        val worker = Worker(index) {
            try {
                do {
                    try {
                        factory().run()
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                } while (!retire(index))
            } finally {
                // In finally so a worker is removed from threads however its loop ends.
                clearWorker(index)
            }
        }
        worker.start()
        // Registered after start, so a very short worker may clear itself before being added.
        threads.put(index, worker)
    }

    // Checks the pool size and removes this worker in one step, so only surplus workers exit.
    private fun retire(index: Int): Boolean {
        lock.writeLock().lock()
        try {
            if (threads.size <= coreSize) return false
            threads.remove(index)
            return true
        } finally {
            lock.writeLock().unlock()
        }
    }

    private fun clearWorker(index: Int) {
        lock.writeLock().lock()
        threads.remove(index)
        lock.writeLock().unlock()
    }

    private class Worker(index: Int, call: () -> Unit) : Thread(Runnable { call() }, "IL-W-" + index)
}
