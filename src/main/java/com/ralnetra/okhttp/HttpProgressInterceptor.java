package com.ralnetra.okhttp;

import java.io.IOException;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Reports download progress per URL. A caller registers a listener for a URL with addListener
 * before it sends the request; while the client reads that response body the listener receives
 * the percentage read (0 to 100, each value once). The listener is dropped when the body has been
 * read to the end or closed, so it serves one download.
 */
public class HttpProgressInterceptor implements Interceptor {

    private static final ConcurrentHashMap<String, HttpProgressListener> listeners = new ConcurrentHashMap<>();

    public HttpProgressInterceptor() {
    }

    public static void addListener(String url, HttpProgressListener listener) {
        if (url == null || listener == null) {
            return;
        }
        listeners.put(key(url), listener);
    }

    /**
     * OkHttp normalises URLs (e.g. a host-only URL gains a trailing "/"), so listeners are kept
     * under the normalised form the request carries.
     */
    private static String key(String url) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        return httpUrl != null ? httpUrl.toString() : url;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String url = request.url().toString();
        HttpProgressListener listener = listeners.get(url);
        if (listener == null || response.body() == null) {
            return response;
        }
        return response.newBuilder()
                .body(new ProgressResponseBody(url, response.body(), listener))
                .build();
    }

    private static class ProgressResponseBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private final HttpProgressListener listener;
        private BufferedSource bufferedSource;

        ProgressResponseBody(String url, ResponseBody body, HttpProgressListener listener) {
            this.url = url;
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (bufferedSource == null) {
                bufferedSource = Okio.buffer(progressSource(body.source()));
            }
            return bufferedSource;
        }

        @Override
        public void close() {
            listeners.remove(url, listener);
            super.close();
        }

        private Source progressSource(Source source) {
            return new ForwardingSource(source) {
                private long read;
                private int lastProgress = -1;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    long total = body.contentLength();
                    if (count == -1) {
                        // End of body: a body of unknown length reports its end as 100.
                        report(100);
                        listeners.remove(url, listener);
                    } else {
                        read += count;
                        if (total > 0) {
                            report((int) (read * 100 / total));
                        }
                    }
                    return count;
                }

                private void report(int progress) {
                    if (progress > 100) {
                        progress = 100;
                    }
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        listener.onProgress(progress);
                    }
                }
            };
        }
    }
}
