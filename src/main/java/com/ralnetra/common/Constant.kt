/*
 * Holds app-wide keys for stored values, the API base address, a payment redirect prefix and the
 * camera folder path.
 */
package com.ralnetra.common

import android.os.Environment
import java.io.File

/**
 *@describe  :资源管理类
 **/
object Constant {
    const val KEY_TOKEN = "token" //登录后的凭证
    const val KEY_REGISTER_ID = "registerId"

    const val KEY_RECEIVING_ORDER_DRAFT = "receivingOrderDraft" //"订单草稿"(全局)

    const val PLAN_ID_IJK = 1

    /**
     * "BaseUrl"
     */
    const val BaseUrl = "https://api-rider.example/api/"

    /**
     * "H5 支付"
     */
    const val h5RechargeUrl = "https://www.example/erp/pay/garlevel_redirect/?redirectUrl=" //连连支付

    /**
     * Evaluated once on first access of the object; it ends with a separator so file names can be
     * appended directly.
     */
    var SD_PATH_CAMERA = (Environment.getExternalStorageDirectory().toString() + File.separator //DCIM相机目录
            + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator)
}
