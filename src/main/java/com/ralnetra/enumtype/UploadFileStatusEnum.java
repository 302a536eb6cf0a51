/*
 * Upload states, each carrying an int code from 0 to 4 in declaration order, returned by getType.
 */
package com.ralnetra.enumtype;

public enum UploadFileStatusEnum {
    // 等待上传
    Waiting(0),
    // 暂停上传
    Pause(1),
    // 上传中
    Loading(2),
    // 上传失败
    Error(3),
    // 上传结束
    Finish(4);

    int type;

    UploadFileStatusEnum(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
