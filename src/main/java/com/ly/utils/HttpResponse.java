package com.ly.utils;

/**
 * The status and body of an HTTP request; a request that failed has code -1.
 */
public class HttpResponse {
    private final int mCode;
    private final String mBody;

    public HttpResponse(int code, String body) {
        mCode = code;
        mBody = body;
    }

    /**
     * Returns -1 for a request that failed, so check this before reading the body as a server
     * reply.
     */
    public int getCode() {
        return mCode;
    }

    public String getBody() {
        return mBody;
    }
}
