/*
 * load registers a request by its ID and queues it; the pool, started on first use, runs execute
 * for each request taken from the queue in priority order. execute uses the file on disk when
 * present, otherwise downloads it under a per-path lock, then decodes, filters and reports through
 * onSuccess or onFailed. The main-thread handler, given to every request at creation, takes
 * ILRequest.Result messages, drops the request from the map and then calls its callback.
 */
package com.selsavex.common.il

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.os.Message
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.PriorityBlockingQueue

/**
 * The image loader: requests wait in a priority queue, workers of a [ThreadPool] fetch each URL
 * into the disk cache (through [HurlStack]), decode it for the request, apply its filters and hand
 * the bitmap to the request's callback, on the UI thread when the request asks for it.
 */
object IL {
    /**
     * Where downloaded images are kept on disk.
     */
    interface DiskCache {
        fun localPath(url: String): String
    }

    /**
     * Lets cancel find a queued or running request by ID; entries leave through remove, which the
     * handler calls on every result.
     */
    private val requests = ConcurrentHashMap<Int, ILRequest>()
    private val queue = PriorityBlockingQueue<ILRequest>()
    private val stack = HurlStack()
    private val locks = ObjectLock()

    private val handler: Handler by lazy {
        object : Handler(Looper.getMainLooper()) {
            override fun handleMessage(msg: Message) {
                val result = msg.obj as? ILRequest.Result ?: return
                remove(result.id)
                result.callback?.invoke(result.success, result.from, result.cost, result.bitmap, result.msg)
            }
        }
    }

    private val pool: ThreadPool by lazy {
        // Each task the pool builds takes the next request, waiting on the queue until one is
        // added.
        ThreadPool(1, 4, 4) { Runnable { execute(queue.take()) } }.also { it.start() }
    }

    fun newRequest(url: String, diskCache: DiskCache): ILRequest = ILRequest(url, diskCache, handler)

    fun load(request: ILRequest) {
        requests[request.ID] = request
        queue.add(request)
        // Touching pool here starts it on the first load.
        pool.checkStatus(queue.size)
    }

    fun cancel(id: Int) {
        // Only flags the request: one already running goes on, a queued one fails with "canceled"
        // when a worker reaches it, and an unknown ID is ignored.
        requests[id]?.isCanceled = true
    }

    fun remove(id: Int) {
        requests.remove(id)
    }

    private fun execute(request: ILRequest) {
        val start = System.currentTimeMillis()
        if (request.isCanceled) {
            request.onFailed("canceled", 0)
            return
        }
        try {
            var from = From.DISK
            if (!File(request.localPath).exists()) {
                from = From.NETWORK
                // One download per file at a time; a second request for it waits for the first.
                while (!locks.lock(request.localPath)) {
                    Thread.sleep(10)
                }
                try {
                    // Checked again under the lock: a worker that waited finds the file the first
                    // one saved and skips the download, though it still reports NETWORK.
                    if (!File(request.localPath).exists()) {
                        val response = stack.performRequest(request.request, null)
                        if (response.statusCode !in 200..299 || !response.saveAs(request.localPath)) {
                            request.onFailed("http ${response.statusCode}", System.currentTimeMillis() - start)
                            return
                        }
                    }
                } finally {
                    locks.unlock(request.localPath)
                }
            }
            // A null from parse counts as a decode failure.
            var bitmap: Bitmap? = request.parse()
            if (bitmap == null) {
                request.onFailed("decode failed", System.currentTimeMillis() - start)
                return
            }
            bitmap = bitmap.applyFilters(request.filters, from)
            request.onSuccess(bitmap, from, System.currentTimeMillis() - start)
        } catch (e: Exception) {
            // Any exception, an interrupted sleep included, becomes a failure carrying its
            // message, which may be null.
            request.onFailed(e.message, System.currentTimeMillis() - start)
        }
    }
}
