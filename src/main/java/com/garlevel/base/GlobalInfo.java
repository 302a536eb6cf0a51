package com.garlevel.base;

/**
 * State of the payment in progress: the merchant's listener and the environment (type 1 is
 * production, anything else test). clear() wipes it when the payment ends.
 */
public class GlobalInfo {

    private static OnResultListener listener;
    private static int type;
    private static int sdkType;

    public static OnResultListener getListener() {
        return listener;
    }

    public static void setListener(OnResultListener pListener) {
        listener = pListener;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int pType) {
        type = pType;
    }

    public static int getSdkType() {
        return sdkType;
    }

    public static void setSdkType(int pSdkType) {
        sdkType = pSdkType;
    }

    public static void clear() {
        listener = null;
        type = 0;
        sdkType = 0;
    }
}
