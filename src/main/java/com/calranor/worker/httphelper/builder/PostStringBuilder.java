/*
 * Builds an OkHttp POST whose body is a single string, through chained setters that each return
 * this. build() checks url and content through Exceptions.illegalArgument and copies the headers.
 * It then picks a media type and wraps the finished Request in a RequestCall.
 */
package com.calranor.worker.httphelper.builder;

import com.calranor.worker.httphelper.request.RequestCall;
import com.calranor.worker.httphelper.utils.Exceptions;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * POST一段字符串（如JSON）作为请求体
 */
public class PostStringBuilder extends OkHttpRequestBuilder {
    /**
     * Used when mediaType is never set, so a caller sending JSON must set the JSON type itself or
     * the body goes out as text/plain.
     */
    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    public PostStringBuilder url(String url) {
        this.url = url;
        return this;
    }

    @Override
    public PostStringBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    @Override
    public PostStringBuilder headers(Map<String, String> headers) {
        // Replaces the whole map, so calling it after addHeader drops the headers added before.
        this.headers = headers;
        return this;
    }

    @Override
    public PostStringBuilder addParams(String key, String val) {
        // The map is created on first use. LinkedHashMap keeps insertion order, and a repeated key
        // replaces the earlier value.
        if (params == null) {
            params = new LinkedHashMap<String, String>();
        }
        params.put(key, val);
        return this;
    }

    @Override
    public PostStringBuilder addHeader(String key, String val) {
        if (headers == null) {
            headers = new LinkedHashMap<String, String>();
        }
        headers.put(key, val);
        return this;
    }

    @Override
    public PostStringBuilder tag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public RequestCall build() {
        if (url == null) {
            Exceptions.illegalArgument("url can not be null !");
        }
        // Only null content is reported; an empty string passes and posts an empty body.
        if (content == null) {
            Exceptions.illegalArgument("the content can not be null !");
        }
        Request.Builder builder = new Request.Builder().url(url);
        if (tag != null) {
            builder.tag(tag);
        }
        if (headers != null) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // OkHttp拒绝null值的header
                builder.addHeader(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
            }
        }
        // For example, with no mediaType set, the body is sent as text/plain;charset=utf-8.
        MediaType type = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
        // RequestBody.create encodes the string in the charset of the chosen media type.
        builder.post(RequestBody.create(type, content));
        return new RequestCall(builder.build());
    }
}
