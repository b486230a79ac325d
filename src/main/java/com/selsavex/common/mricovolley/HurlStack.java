package com.selsavex.common.mricovolley;

import com.selsavex.network.http.Header;
import com.selsavex.network.http.HttpEntity;
import com.selsavex.network.http.HttpResponse;
import com.selsavex.network.http.StatusLine;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Performs a request over HttpURLConnection.
 */
public class HurlStack {

    public HttpResponse performRequest(Request<?> request) throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        connection.setConnectTimeout(request.getTimeoutMs());
        connection.setReadTimeout(request.getTimeoutMs());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }
        switch (request.getMethod()) {
            case Request.Method.POST:
                connection.setRequestMethod("POST");
                break;
            case Request.Method.PUT:
                connection.setRequestMethod("PUT");
                break;
            case Request.Method.DELETE:
                connection.setRequestMethod("DELETE");
                break;
            default:
                connection.setRequestMethod("GET");
                break;
        }
        byte[] body = request.getMethod() == Request.Method.GET ? null : request.getBody();
        if (body != null) {
            connection.setDoOutput(true);
            connection.addRequestProperty("Content-Type", request.getBodyContentType());
            DataOutputStream out = new DataOutputStream(connection.getOutputStream());
            out.write(body);
            out.close();
        }
        int responseCode = connection.getResponseCode();
        if (responseCode == -1) {
            throw new IOException("Could not retrieve response code from HttpUrlConnection.");
        }
        HttpResponse response = new HttpResponse(new StatusLine(responseCode, connection.getResponseMessage()));
        HttpEntity entity = new HttpEntity();
        try {
            entity.setContent(connection.getInputStream());
        } catch (IOException e) {
            entity.setContent(connection.getErrorStream());
        }
        entity.setContentLength(connection.getContentLength());
        entity.setContentEncoding(connection.getContentEncoding());
        entity.setContentType(connection.getContentType());
        response.setEntity(entity);
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            if (header.getKey() != null) {
                response.addHeader(new Header(header.getKey(), header.getValue().get(0)));
            }
        }
        return response;
    }
}
