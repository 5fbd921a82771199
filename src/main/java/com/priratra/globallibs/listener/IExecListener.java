/*
 * Single-method callback; AppEvent passes the event number as its data.
 */
package com.priratra.globallibs.listener;

public interface IExecListener<T> {
    void onSuccess(T data);
}
