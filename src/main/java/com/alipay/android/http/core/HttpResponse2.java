/*
 * Holds one HTTP response: the parsed HttpResponseData, status code, reason phrase, the raw body
 * in the data field inherited from Payload, plus an encoding and start and end times that callers
 * set after construction.
 */
package com.alipay.android.http.core;

/**
 * Response Entity
 * 
 */
public final class HttpResponse2 extends Payload {
    
    private HttpResponseData response;
    private int statusCode;
    private String reasonPhrase;
    private String encoding2;
    private long startTime;
    private long endTime;
    
    public HttpResponse2(HttpResponseData rData,int statusCode, String reasonPhrase, byte[] data) {
        this.response = rData;
        this.statusCode = statusCode;
        this.reasonPhrase = reasonPhrase;
        // data is inherited from Payload. encoding2, startTime and endTime stay null or 0 until
        // their setters run.
        this.data = data;
    }    

    private void setResponse(HttpResponseData response) {
        this.response = response;
    }

    private int getStatusCode() {
        return statusCode;
    }

    private String getReasonPhrase() {
        return reasonPhrase;
    }
    
    private String getEncoding2() {
        return encoding2;
    }
    
    private long getStartTime() {
        return startTime;
    }
    
    private long getEndTime() {
        return endTime;
    }
    
    public final HttpResponseData getResponse() {
        return response;
    }
    
    /**
     * The value is stored as given; no unit or clock is applied here.
     */
    public final void setStartTime(long startTime) {
        this.startTime = startTime;
    }
    
    public final void setEncoding2(String encoding2) {
        this.encoding2 = encoding2;
    }
    
    public final void setEndTime(long endTime) {
        this.endTime = endTime;
    }
    
}
