package com.ralnetra.utils;

import java.io.IOException;

/**
 * A server answer whose envelope code is not success (or a reply that could not be read, code 999).
 */
public class ResponseThrowable extends IOException {
    private final int code;
    private final String msg;

    public ResponseThrowable(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
