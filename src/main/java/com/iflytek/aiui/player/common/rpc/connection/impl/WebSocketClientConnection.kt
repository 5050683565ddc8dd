package com.iflytek.aiui.player.common.rpc.connection.impl

import com.iflytek.aiui.player.common.rpc.connection.DataConnection
import org.java_websocket.client.WebSocketClient
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.util.Timer
import java.util.TimerTask

class WebSocketClientConnection(private val host: String, private val port: Int) : DataConnection() {
    /**
     * Builds the client whose callbacks drive this connection's state. The reconnect call inside
     * refers to the client's own method, so a retry reuses the same client instance.
     */
    private var clientInitializer: (String, Int) -> WebSocketClient = { host, port ->
        object : WebSocketClient(URI("ws://$host:$port")) {
            override fun onClose(code: Int, reason: String?, remote: Boolean) {
                deactivate()
                // Retry after a second unless the connection was closed on purpose
                if (!stopped) {
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            reconnect()
                        }
                    }, 1000)
                }
            }

            override fun onError(ex: Exception?) {
                println("onError $ex")
            }

            override fun onMessage(message: String?) {
                dispatchData(message)
            }

            override fun onOpen(handshake: ServerHandshake?) {
                activate()
            }
        }
    }

    private var stopped = false

    /**
     * Each start builds a fresh client and clears stopped, so later closes retry again.
     */
    override fun start() {
        stopped = false
        createClient()
        client.connect()
    }

    private fun createClient() {
        client = clientInitializer(host, port)
    }

    /**
     * Any exception from the client is reported as false, including sending before start or while
     * the link is down.
     */
    override fun send(data: String): Boolean {
        return try {
            client.send(data)
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * stopped is set before close so that the resulting onClose skips the retry.
     */
    override fun stop() {
        stopped = true
        client.close()
    }

    private lateinit var client: WebSocketClient
}
