/*
 * Groups Android runtime permissions into named sets, each with its own request code, and offers a
 * check and a request method per set. The check methods call ContextCompat.checkSelfPermission for
 * each entry and return false at the first one not granted. The request methods pass the set and
 * its code to ActivityCompat.requestPermissions, so the answer reaches the calling Activity's
 * result callback with that code. hasPermission, used for voice and contacts, also consults AppOps
 * on API 23 and later.
 */
package com.ralnetra.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.app.AppOpsManagerCompat;
import androidx.core.content.ContextCompat;

public class PermissionManager {
    private static final String TAG = "PermissionManager";
    //请求权限模块
    public static final int EXTERNAL_STORAGE = 1;
    public static final int CAMERA = 2;
    public static final int RECORD_AUDIO = 3;
    /**
     * Request codes 1 to 9 are distinct, so the result callback can tell which request is being
     * answered. The voice request uses RECORD_AUDIO (3), while this code (4) goes with the WebRTC
     * set.
     */
    public static final int REQUEST_PERMISSIONS_AUDIO = 4;
    public static final int EXTERNAL_CONTACT = 5;

    public static final String[] permissionsStorage = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The camera set also needs both storage permissions, so hasCameraPermissions fails if storage
     * alone is denied.
     */
    public static final String[] permissionsCamera = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static final String[] permissionsContact = {Manifest.permission.READ_CONTACTS};

    /**
     * Literal permission strings checked and requested by the WebRTC-named methods.
     */
    private static final String[] MANDATORY_PERMISSIONS = {
            "android.permission.MODIFY_AUDIO_SETTINGS",
            "android.permission.RECORD_AUDIO",
            "android.permission.INTERNET",
    };

    public static final int REQUEST_PERMISSIONS_VIDEO = 6;
    public static final int REQUEST_PERMISSIONS_CALL = 7;
    public static final int REQUEST_PERMISSIONS_MAP = 8;
    public static final int REQUEST_PERMISSIONS_PHONE_STATE = 9;

    public static final String[] permissionsVideo = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.RECORD_AUDIO};

    public static final String[] permissionsPhoneState = {Manifest.permission.READ_PHONE_STATE};

    public static final String[] permissionsCall = {Manifest.permission.CALL_PHONE};

    public static final String[] permissionsMap = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION};
    // 语音权限状态
    public static boolean isHasvoicePermission = false;

    /**
     * 请求使用语音权限
     */
    public static boolean requestVoicePermission(Context context) {
        // Returns false without asking when RECORD_AUDIO is already granted, and true once a
        // request is sent. The Context must be an Activity, or the cast throws ClassCastException.
        if (hasVoicePermission(context)) {
            return false;
        }
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission
                .RECORD_AUDIO}, RECORD_AUDIO);
        return true;
    }

    public static void requestReadContactPermission(Context context) {
        // Skips the request when contacts access is already granted; otherwise the answer arrives
        // with code EXTERNAL_CONTACT (5).
        if (hasReadContactPermission(context)) {
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, permissionsContact,
                EXTERNAL_CONTACT);
    }

    public static boolean hasReadContactPermission(Context context) {
        return hasPermission(context, new String[]{Manifest.permission.READ_CONTACTS});
    }

    public static boolean hasVoicePermission(Context context) {
        return hasPermission(context, new String[]{Manifest.permission.RECORD_AUDIO});
    }

    /**
     * 判断权限
     */
    public static boolean hasPermission(Context context, String[] permissions) {
        // Below API 23 every permission counts as granted without any check. A permission that
        // permissionToOp maps to no app-op name is skipped entirely, so an empty array, or one
        // made only of such permissions, returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            for (String permission : permissions) {
                String op = AppOpsManagerCompat.permissionToOp(permission);
                if (!TextUtils.isEmpty(op)) {
                    // 先检查AppOps，再检查运行时权限
                    if (AppOpsManagerCompat.noteProxyOp(context, op, context.getPackageName()) ==
                            AppOpsManagerCompat.MODE_IGNORED) {
                        return false;
                    }
                    // Reached only when the app-op was not ignored; a denied runtime grant still
                    // fails the whole check.
                    int ret = ContextCompat.checkSelfPermission(context, permission);
                    if (ret != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    }
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Stores the value in the static isHasvoicePermission flag, shared by every caller, and echoes
     * it back so the call can sit inside a condition.
     */
    public static boolean setVoicePermissionStatus(boolean isHas) {
        isHasvoicePermission = isHas;
        return isHas;
    }

    /**
     * 判断是否拥有读写手机权限
     */
    public static boolean hasExternalStoragePermission(Context context) {
        // Both storage permissions must be granted. Unlike hasPermission, this has no AppOps check
        // and no API-level branch.
        for (String permission : permissionsStorage) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求读写手机权限
     */
    public static void requestExternalStoragePermission(Context context) {
        // Sends the request even when already granted, as do the camera, video, call, map and
        // phone-state request methods.
        ActivityCompat.requestPermissions((Activity) context, permissionsStorage,
                EXTERNAL_STORAGE);
    }

    /**
     * 判断是否拥有拍照权限
     */
    public static boolean hasCameraPermissions(Context context) {
        // Logs an error at the first missing permission, then returns false.
        for (String permission : permissionsCamera) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "请确认权限已经授权！");
                return false;
            }
        }
        return true;
    }

    /**
     * 请求拍照权限
     */
    public static void requestCameraPermissions(Context context) {
        ActivityCompat.requestPermissions((Activity) context, permissionsCamera, CAMERA);
    }

    /**
     * 判断是否拥有互动权限
     */
    public static boolean hasAudioWebRTCPermissions(Context context) {
        for (String permission : MANDATORY_PERMISSIONS) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "请确认权限已经授权！");
                return false;
            }
        }
        return true;
    }

    /**
     * 请求互动权限
     */
    public static void requestAudioWebRTCPermissions(Context context) {
        // Skips the request when all three WebRTC permissions are already granted.
        if (hasAudioWebRTCPermissions(context)) {
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, MANDATORY_PERMISSIONS,
                REQUEST_PERMISSIONS_AUDIO);
    }

    /**
     * 请求视频权限
     */
    public static void requestVideoPermissions(Activity context) {
        // Takes an Activity directly, so no cast is needed; the answer arrives with
        // REQUEST_PERMISSIONS_VIDEO (6).
        ActivityCompat.requestPermissions(context, permissionsVideo,
                REQUEST_PERMISSIONS_VIDEO);
    }

    /**
     * 判断是否有视频权限
     */
    public static boolean hasVideoPermissions(Activity context) {
        // True only when camera, both storage permissions and RECORD_AUDIO are all granted.
        for (String permission : permissionsVideo) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public static void requestCallPermissions(Activity context) {
        ActivityCompat.requestPermissions(context, permissionsCall,
                REQUEST_PERMISSIONS_CALL);
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasCallPermissions(Activity context) {
        // Single-entry set, so the result is just the CALL_PHONE grant.
        for (String permission : permissionsCall) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public static void requestMapPermissions(Activity context) {
        ActivityCompat.requestPermissions(context, permissionsMap,
                REQUEST_PERMISSIONS_MAP);
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasMapPermissions(Activity context) {
        // True only when both coarse and fine location are granted.
        for (String permission : permissionsMap) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 请求权限
     */
    public static void requestPhoneStatePermissions(Activity context) {
        ActivityCompat.requestPermissions(context, permissionsPhoneState,
                REQUEST_PERMISSIONS_PHONE_STATE);
    }

    /**
     * 判断是否有权限
     */
    public static boolean hasPhoneStatePermissions(Activity context) {
        // Single-entry set, so the result is just the READ_PHONE_STATE grant.
        for (String permission : permissionsPhoneState) {
            int ret = ContextCompat.checkSelfPermission(context, permission);
            if (ret != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
