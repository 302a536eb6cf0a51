package com.ralnetra.standin;

/**
 * Stand-in backend: a failed call, answered as {code, msg, data:null}. The codes are the
 * stand-in's own, except 10021 (token missing or expired), which the app acts on.
 */
public final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    public static final int BAD_REQUEST = 1000;
    public static final int WRONG_SMS_CODE = 1001;
    public static final int NO_MOBILE = 1002;
    public static final int BAD_MOBILE = 1003;
    public static final int UNKNOWN_RIDER = 1004;
    public static final int NOT_FOUND = 1005;
    public static final int TOKEN_EXPIRED = 10021;

    public final int code;

    public ApiError(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
