// Stand-in for the uni-app x core runtime (io.dcloud.uts): promises and async/await, written
// from this app's calls. Every reaction runs as a task on the Android main looper.
package io.dcloud.uts

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.startCoroutine
import kotlin.coroutines.suspendCoroutine

/** JS Promise. The executor runs at once; a throw from it rejects the promise. */
open class UTSPromise<T>(executor: (resolve: (T?) -> Unit, reject: (Any?) -> Unit) -> Unit) {
    private var state = PENDING
    private var result: Any? = null
    private var handled = false
    private val reactions = ArrayList<() -> Unit>()

    init {
        try {
            executor({ settle(FULFILLED, it) }, { settle(REJECTED, it) })
        } catch (e: Throwable) {
            settle(REJECTED, e)
        }
    }

    private fun settle(newState: Int, value: Any?) {
        if (state != PENDING) return
        if (newState == FULFILLED && value is UTSPromise<*>) {
            // Resolving with a promise adopts its outcome.
            state = ADOPTING
            value.subscribe({ state = PENDING; settle(FULFILLED, it) }, { state = PENDING; settle(REJECTED, it) })
            return
        }
        state = newState
        result = value
        // Reactions are ordinary looper tasks here, so other queued tasks can run first, unlike
        // JS, which runs promise jobs before the next task.
        reactions.forEach { postToMain(it) }
        reactions.clear()
        if (newState == REJECTED) postToMain {
            if (!handled) console.error("Uncaught (in promise)", value)
        }
    }

    private fun subscribe(onFulfilled: (Any?) -> Unit, onRejected: (Any?) -> Unit) {
        handled = true
        val reaction = { if (state == FULFILLED) onFulfilled(result) else onRejected(result) }
        if (state == FULFILLED || state == REJECTED) postToMain(reaction) else reactions.add(reaction)
    }

    private fun <R> chain(onFulfilled: ((Any?) -> Any?)?, onRejected: ((Any?) -> Any?)?): UTSPromise<R> =
        UTSPromise { resolve, reject ->
            subscribe({ v ->
                if (onFulfilled == null) resolve(v as R?) else runHandler(onFulfilled, v, resolve, reject)
            }, { e ->
                if (onRejected == null) reject(e) else runHandler(onRejected, e, resolve, reject)
            })
        }

    @Suppress("UNCHECKED_CAST")
    private fun <R> runHandler(h: (Any?) -> Any?, v: Any?, resolve: (R?) -> Unit, reject: (Any?) -> Unit) {
        try {
            resolve(h(v) as R?)
        } catch (e: Throwable) {
            reject(e)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> then(onFulfilled: (T) -> R): UTSPromise<R> = chain({ onFulfilled(it as T) }, null)

    // A lambda with an implicit `it` would fit both arities; the low priority picks the one-argument form.
    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    fun <R> then(onFulfilled: () -> R): UTSPromise<R> = chain({ onFulfilled() }, null)

    fun <R> catch(onRejected: (Any?) -> R): UTSPromise<Any?> = chain(null) { onRejected(it) }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    fun <R> catch(onRejected: () -> R): UTSPromise<Any?> = chain(null) { onRejected() }

    fun finally(onFinally: () -> Unit): UTSPromise<T> = UTSPromise { resolve, reject ->
        subscribe({ v ->
            try { onFinally(); @Suppress("UNCHECKED_CAST") resolve(v as T?) } catch (e: Throwable) { reject(e) }
        }, { e ->
            try { onFinally(); reject(e) } catch (e2: Throwable) { reject(e2) }
        })
    }

    /** Suspends until settled; a rejection is thrown (a non-Throwable reason as a UTSError). */
    @Suppress("UNCHECKED_CAST")
    suspend fun await(): T = suspendCoroutine { c ->
        subscribe({ c.resume(it as T) }, { c.resumeWithException(toThrowable(it)) })
    }

    companion object {
        private const val PENDING = 0
        private const val FULFILLED = 1
        private const val REJECTED = 2
        private const val ADOPTING = 3

        /** Fulfils with all results in order, or rejects with the first rejection. */
        fun <T> all(promises: UTSArray<UTSPromise<T>>): UTSPromise<UTSArray<T>> = UTSPromise { resolve, reject ->
            val results = UTSArray<T>()
            @Suppress("UNCHECKED_CAST")
            for (p in promises) results.add(null as T)
            var remaining = promises.size
            if (remaining == 0) resolve(results)
            promises.forEach { p, index ->
                p.subscribe({ v ->
                    @Suppress("UNCHECKED_CAST")
                    results[index.toInt()] = v as T
                    if (--remaining == 0) resolve(results)
                }, reject)
            }
        }

        internal fun toThrowable(reason: Any?): Throwable =
            reason as? Throwable ?: UTSError(if (reason is String) reason else JSON.stringify(reason))
    }
}

/** An async function: runs the block at once up to its first await; a throw rejects. */
fun <T> wrapUTSPromise(block: suspend () -> T): UTSPromise<T> = UTSPromise { resolve, reject ->
    block.startCoroutine(Continuation(EmptyCoroutineContext) { r ->
        r.fold({ resolve(it) }, { reject(it) })
    })
}

/** `await(p)`; same as p.await(). */
suspend fun <T> await(promise: UTSPromise<T>): T = promise.await()
