// Stand-in for QQ Connect SDK com.tencent.tauth.IUiListener: result of a QQ sign-in or share.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
