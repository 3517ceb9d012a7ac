/*
 * Single-method callback reporting a status code, message and typed payload.
 */
package com.lanririo.driver.netty;

// 回调（面向过程的方式）
public interface Callback<T> {

    void onEvent(int code, String msg, T data);



}
