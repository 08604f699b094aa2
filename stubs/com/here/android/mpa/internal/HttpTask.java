/* Stand-in for the map SDK's internals (a renderer no registry serves): only what the SDK internals in src/main/java call. */
package com.here.android.mpa.internal;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import com.here.android.mpa.search.ErrorCode;

public abstract class HttpTask<P, R> extends BaseTask<P, R> {
    protected final java.util.Map<String, String> headers = new HashMap<>();
    private TaskResult error;
    private Object options;

    /** How a request ended on the server's side. */
    public class TaskResult {
        private final ErrorCode errorCode;

        public TaskResult(ErrorCode errorCode) {
            this.errorCode = errorCode;
        }

        public ErrorCode getErrorCode() {
            return errorCode;
        }
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setOptions(Object options) {
        this.options = options;
    }

    /** Fetches the URL with the headers; a failed request is parsed as the server's error. */
    @Override
    protected R doInBackground(String... urls) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(urls[0]).openConnection();
            for (java.util.Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            boolean ok = connection.getResponseCode() < 400;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                byte[] body = in == null ? new byte[0] : in.readAllBytes();
                if (ok) return parseResponse(body);
                error = parseError(body);
            }
        } catch (IOException | ResponseParseException e) {
            error = new TaskResult(ErrorCode.BAD_REQUEST);
        }
        return null;
    }

    @Override
    protected void onFailure(Failure failure) {
        super.onFailure(failure);
        onError(error != null ? error : new TaskResult(failure.getErrorCode()));
    }

    protected void onError(TaskResult result) {
    }

    protected abstract R parseResponse(byte[] data) throws ResponseParseException;

    protected abstract TaskResult parseError(byte[] data) throws ResponseParseException;
}
