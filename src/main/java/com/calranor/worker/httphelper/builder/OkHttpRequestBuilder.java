/*
 * Abstract chained builder for an HTTP request: subclasses keep a URL, tag, headers and params in
 * the protected fields, and each setter returns a builder so calls can be chained. build() turns
 * the collected state into a RequestCall.
 */
package com.calranor.worker.httphelper.builder;

import com.calranor.worker.httphelper.request.RequestCall;

import java.util.Map;

public abstract class OkHttpRequestBuilder {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public abstract OkHttpRequestBuilder url(String url);

    public abstract OkHttpRequestBuilder params(Map<String, String> params);

    public abstract OkHttpRequestBuilder headers(Map<String, String> headers);

    public abstract OkHttpRequestBuilder addParams(String key, String val);

    public abstract OkHttpRequestBuilder addHeader(String key, String val);

    public abstract RequestCall build();

    public abstract OkHttpRequestBuilder tag(Object tag);


}
