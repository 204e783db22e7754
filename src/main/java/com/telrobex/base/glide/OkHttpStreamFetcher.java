/*
 * Downloads one GlideUrl with OkHttp for Glide. loadData runs a blocking call on Glide's
 * background thread and returns the body stream. cancel may arrive from another thread. cleanup
 * closes whatever loadData opened. The call, stream and body fields carry this state between those
 * steps.
 */
package com.telrobex.base.glide;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.util.ContentLengthInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OkHttpStreamFetcher implements DataFetcher<InputStream> {

    private final Call.Factory  callFactory;
    /**
     * volatile so that cancel, running on another thread, sees the call that loadData created.
     */
    private volatile Call       call;
    private final GlideUrl      url;
    private       InputStream   stream;
    private       ResponseBody  responseBody;

    public OkHttpStreamFetcher(Call.Factory client, GlideUrl url) {
        this.callFactory = client;
        this.url = url;
    }

    @Override
    public void cancel() {
        // Read once into a local so the null check and the cancel act on the same call object.
        Call local = call;
        if (local != null) {
            local.cancel();
        }
    }

    @Override
    public String getId() {
        return url.getCacheKey();
    }

    @Override
    public InputStream loadData(Priority priority) throws Exception {
        Request.Builder requestBuilder = new Request.Builder().url(url.toStringUrl());
        for (Map.Entry<String, String> headerEntry : url.getHeaders().entrySet()) {
            String key = headerEntry.getKey();
            requestBuilder.addHeader(key, headerEntry.getValue());
        }
        Request request = requestBuilder.build();
        call = callFactory.newCall(request);
        Response response = call.execute();
        // The body is stored before the status check, so cleanup still closes it when a non-2xx
        // response throws below.
        responseBody = response.body();
        if (!response.isSuccessful()) {
            throw new IOException("Request failed with code: " + response.code());
        }

        long contentLength = responseBody.contentLength();
        // Wrapping with the reported length makes a download that ends short fail with an
        // IOException instead of yielding a partial image.
        stream = ContentLengthInputStream.obtain(responseBody.byteStream(), contentLength);
        return stream;
    }

    @Override
    public void cleanup() {
        // The stream is closed before the body, and a failed close is ignored so the body is still
        // closed.
        try {
            if (stream != null) {
                stream.close();
            }
        } catch (IOException e) {
            // Ignored
        }
        if (responseBody != null) {
            responseBody.close();
        }
    }
}
