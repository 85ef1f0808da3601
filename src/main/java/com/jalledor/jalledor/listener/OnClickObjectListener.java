/*
 * Click callback that hands an arbitrary object to its receiver.
 */
package com.jalledor.jalledor.listener;

public interface OnClickObjectListener {
    void onClick(Object object);
}
