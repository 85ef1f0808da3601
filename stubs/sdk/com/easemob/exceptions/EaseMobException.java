// Stand-in for Easemob chat SDK 2.x com.easemob.exceptions.EaseMobException.
package com.easemob.exceptions;

public class EaseMobException extends Exception {
    /**
     * The error code is dropped here, unlike the SDK's exception, which keeps it for
     * getErrorCode().
     */
    public EaseMobException(int errorCode, String message) {
        super(message);
    }
}
