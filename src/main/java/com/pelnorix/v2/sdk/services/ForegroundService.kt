package com.pelnorix.v2.sdk.services

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.pelnorix.v2.sdk.utils.ContextUtils
import com.pelnorix.v2.sdk.utils.LoggingUtils

/**
 * Base service whose companion serializes start and stop requests on Android O and later, where
 * requests are queued per target class instead of being sent straight to the context.
 */
open class ForegroundService : Service() {

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    enum class Request {
        START_SERVICE,
        STOP_SERVICE
    }

    /**
     * invokeTimeNs comes from System.nanoTime, so it only orders requests within one process run
     * and is not a wall-clock time.
     */
    data class PendingRequest constructor(val request: Request, val  invokeTimeNs: Long, val intent: Intent)

    companion object {

        val tag = ForegroundService::class.java.simpleName

        /**
         * Shared by all services in the process; every read and write goes through synchronized on
         * this list.
         */
        val requestsMap:MutableList<PendingRequest> = mutableListOf()

        /**
         * Before O the intent is started directly and nothing is queued.
         */
        fun startServiceByIntent(context: Context, intent: Intent) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                put(context, Request.START_SERVICE, intent)
            } else {
                context.startService(intent)
            }
        }

        fun startService(context: Context, serviceClass: Class<*>) {
            startServiceByIntent(context, Intent(context, serviceClass))
        }

        fun stopService(context: Context, serviceClass: Class<*>) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                put(context, Request.STOP_SERVICE, Intent(context, serviceClass))
            } else {
                context.stopService(Intent(context, serviceClass))
            }
        }

        private fun proceedQueue(appContext: Context) {

            synchronized(requestsMap) {

                LoggingUtils.write(appContext, tag, "proceed queue")

                //group pending requests by target service class name
                val mapByIntent = requestsMap.groupBy {
                    // Intents without a component share the null key and are grouped together.
                    it.intent.component?.className
                }

                //enumerate all pending requests of each intent and execute only start OR stop request
                mapByIntent.forEach { pair ->

                    //sort by nanoTime
                    val sortedList = pair.value.sortedBy { it.invokeTimeNs }

                    // get earliest request
                    val started = sortedList.first()

                    //earliest request is a start: run it only when it is the only one pending
                    if (started.request == Request.START_SERVICE) {

                        // A start is released only when it is the sole pending request; it stays
                        // queued until onForegroundCalled removes it.
                        if (sortedList.size == 1)
                            ContextUtils.startServiceByIntent(appContext, started.intent)

                        // Any later stops for this class wait behind the earlier start.
                        return@forEach

                    }

                    //execute stop requests up to the first pending start request
                    for (pending in sortedList) {

                        // Stops are removed while iterating the grouped copy, not requestsMap
                        // itself, so the removal does not disturb the loop.
                        if (pending.request == Request.STOP_SERVICE) {

                            //remove from pending requests, mark as executed
                            requestsMap.remove(pending)
                            appContext.stopService(pending.intent)

                        } else if (pending.request == Request.START_SERVICE) {
                            // A later start is issued now that the stops before it ran, and it
                            // blocks the remaining stops, keeping start and stop in the order they
                            // were requested.
                            ContextUtils.startServiceByIntent(appContext, pending.intent)
                            break
                        }

                    }

                }

                printQueue(appContext)

            }

        }

        private fun put(appContext: Context, request: Request, intent: Intent) {

            LoggingUtils.write(appContext, tag, "put: ${request.name}")

            synchronized(requestsMap) {

                // The timestamp is taken inside the lock, so list order and time order agree.
                val pendingRequest = PendingRequest(request, System.nanoTime(), intent)

                requestsMap.add(pendingRequest)

                // Runs while the same lock is held; synchronized is reentrant, so proceedQueue's
                // own lock does not deadlock.
                proceedQueue(appContext)

            }

            // Runs under a separate hold of the lock, so the printed list may already include
            // other threads' changes.
            synchronized(requestsMap) { printQueue(appContext) }

        }

        private fun printQueue(context: Context) {

            LoggingUtils.write(context, tag, "queue========")

            requestsMap.forEach {
                // Throws if a queued intent has no component, which Intents built from a class
                // never lack.
                LoggingUtils.write(context, tag, it.intent.component!!.className)
            }

            LoggingUtils.write(context, tag, "===========end")

        }

        /**
         * Called when the service reaches foreground: drops the earliest pending start for clazz,
         * then reruns the queue so stops queued behind it can proceed.
         */
        fun onForegroundCalled(appContext: Context, clazz: Class<*>) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                synchronized (requestsMap) {

                    var last: PendingRequest? = null

                    we@
                    // requestsMap is in insertion order, so the first match is the earliest start
                    // for this class.
                    for (pending in requestsMap) {

                        if (pending.request == Request.START_SERVICE &&
                            pending.intent.component?.className == clazz.name) {

                            last = pending
                            break@we

                        }
                    }

                    if (last != null)
                        requestsMap.remove(last)

                    proceedQueue(appContext)

                }
            }
        }

    }

}
