// Stand-in for the call SDK's exception: there is no call to answer, reject, end, pause or resume.
package com.hyphenate.exceptions;

public class EMNoActiveCallException extends HyphenateException {
    public EMNoActiveCallException(String message) {
        super(0, message);
    }
}
