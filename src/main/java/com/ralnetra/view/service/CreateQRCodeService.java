package com.ralnetra.view.service;

import android.content.Context;
import android.graphics.Bitmap;

import com.ralnetra.asynctask.IExecutor;
import com.ralnetra.utils.QRCodeUtil;

/**
 * Builds the QR code bitmap of a text in the background; null when it can't be built.
 */
public class CreateQRCodeService implements IExecutor<Bitmap> {
    private final Context context;
    private final String content;

    public CreateQRCodeService(Context context, String content) {
        this.context = context;
        this.content = content;
    }

    @Override
    public Bitmap execute() {
        return QRCodeUtil.createQRCode(content);
    }
}
