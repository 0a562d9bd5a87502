/*
 * Delivers one result as an int code plus two strings, through a single method.
 */
package com.garrafen.support.jdbase;

/**
 * The answer of every call: a result code and two strings whose meaning depends on the call.
 */
public interface JdbaseCallback {
    void onResult(int code, String msg, String data);
}
