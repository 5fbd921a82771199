/*
 * Success-or-failure callback; failures carry any object, such as a message string or an
 * exception.
 */
package com.priratra.globallibs.listener;

public interface IGetDataListener<T> {
    void onSuccess(T data);

    void onFailure(Object error);
}
