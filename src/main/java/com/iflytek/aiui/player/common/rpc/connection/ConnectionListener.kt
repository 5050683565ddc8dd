/*
 * Connection callbacks with empty defaults, so a listener overrides only the events it needs.
 */
package com.iflytek.aiui.player.common.rpc.connection

abstract class ConnectionListener {
    open fun onData(message: String) {
    }

    open fun onActive() {
    }

    open fun onDeactivate() {
    }

    open fun onStart() {
    }
}
