package com.ralnetra.okhttp;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends a MultipartBody and reports the bytes written. The listener is called on the sending
 * thread as onProgress(total, written): the total first, as UploadAllFileService and every
 * OnUploadFileListener.onProgress(path, total, progress) read it (they work out
 * written * 100 / total). It is not called while the total is unknown.
 */
public class ExMultipartBody extends RequestBody {
    private final MultipartBody multipartBody;
    private final IUploadListener uploadListener;

    public ExMultipartBody(MultipartBody multipartBody, IUploadListener uploadListener) {
        this.multipartBody = multipartBody;
        this.uploadListener = uploadListener;
    }

    @Override
    public MediaType contentType() {
        return multipartBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return multipartBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                if (uploadListener != null && total > 0) {
                    uploadListener.onProgress(total, written);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        multipartBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
