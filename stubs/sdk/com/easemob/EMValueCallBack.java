// Stand-in for Easemob chat SDK 2.x com.easemob.EMValueCallBack: result of a call that returns a value.
package com.easemob;

public interface EMValueCallBack<T> {
    void onSuccess(T value);

    void onError(int error, String errorMsg);
}
