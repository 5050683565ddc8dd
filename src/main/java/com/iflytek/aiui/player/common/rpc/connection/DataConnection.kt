/*
 * Base class for a string-message connection. Subclasses implement start, send and stop, and call
 * activate, deactivate, notifyStart and dispatchData from their transport callbacks. Each of these
 * passes the event to every registered listener in the order they were registered.
 */
package com.iflytek.aiui.player.common.rpc.connection

abstract class DataConnection {
    abstract fun start()
    abstract fun send(data: String): Boolean
    abstract fun stop()

    var active = false
        private set

    protected fun activate() {
        active = true
        for (li in listeners) {
            li.onActive()
        }
    }

    protected fun deactivate() {
        active = false
        for (li in listeners) {
            li.onDeactivate()
        }
    }

    protected fun notifyStart() {
        for (li in listeners) {
            li.onStart()
        }
    }

    private val listeners = mutableListOf<ConnectionListener>()

    /**
     * A new listener is told the current state at once, so one registered after the link opened
     * still gets onActive.
     */
    fun registerConnectionListener(listener: ConnectionListener) {
        listeners.add(listener)
        if (active) {
            listener.onActive()
        } else {
            listener.onDeactivate()
        }
    }

    fun removeConnectionListener(listener: ConnectionListener) {
        listeners.remove(listener)
    }

    /**
     * Null payloads are dropped and never reach listeners.
     */
    protected fun dispatchData(data: String?) {
        if (data != null) {
            for (li in listeners) {
                li.onData(data)
            }
        }
    }
}
