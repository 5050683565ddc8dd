// Stand-in for the call SDK's exception: a call cannot start (not signed in, no callee).
package com.hyphenate.exceptions;

public class EMServiceNotReadyException extends HyphenateException {
    public EMServiceNotReadyException(int errorCode, String message) {
        super(errorCode, message);
    }
}
