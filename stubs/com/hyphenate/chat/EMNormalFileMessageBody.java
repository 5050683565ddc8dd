// Stand-in for the chat SDK's file message body: the local path of the file.
package com.hyphenate.chat;

public class EMNormalFileMessageBody extends EMMessageBody {
    private final String localUrl;

    public EMNormalFileMessageBody(String localUrl) {
        this.localUrl = localUrl;
    }

    @Override
    public String toString() {
        return "file:\"" + localUrl + "\"";
    }
}
