/*
 * One-method callback that AppHttpUtils uses to deliver a fetched body.
 */
package com.prisalor.api;

/**
 * Receives the result of work done off the calling thread, on the thread that did it.
 */
public interface AsyncCallback<T> {

    void onResult(T result);
}
