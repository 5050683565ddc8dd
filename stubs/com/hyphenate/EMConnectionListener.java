// Stand-in for the chat SDK's connection listener: told when the client signs in and when the connection is lost.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
