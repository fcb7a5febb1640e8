/*
 * A checked exception for transport failures that keeps an int error code and the bare description
 * beside the built message. Example: code 3 with "timeout" gives "Http Transport error[3] :
 * timeout". A null code drops the bracket part and stores 0 as the code.
 */
package com.alipay.android.http.core;

/**
 * Http Transport exception.
 * 
 */
public final class HttpTransportException extends Exception {

    private static final long serialVersionUID = -6320569206365033676L;

    private static int        ERROR_CODE_DEFAULT   = 0;
    private static int        ERROR_CODE_1         = 1;
    private static int        ERROR_CODE_2         = 2;
    private static int        ERROR_CODE_3         = 3;
    private static int        ERROR_CODE_4         = 4;
    private static int        ERROR_CODE_5         = 5;
    private static int        ERROR_CODE_6         = 6;
    private static int        ERROR_CODE_7         = 7;
    private static int        ERROR_CODE_8         = 8;
    private static int        ERROR_CODE_9         = 9;

    private int               errorCode;

    private String            description;

    public HttpTransportException(Integer errCode, String errDescription) {
        super(buildMessage(errCode, errDescription));
        // Unboxing is guarded, so a null code becomes 0 instead of throwing.
        this.errorCode = errCode == null ? 0 : errCode;
        this.description = errDescription;
    }

    private HttpTransportException(String message) {
        super(message);
        this.errorCode = 0;
        // Here the description is the whole message, not a part of a built one.
        this.description = message;
    }

    private static String buildMessage(Integer errCode, final String errDescription) {
        final StringBuilder rst = new StringBuilder();
        rst.append("Http Transport error");
        if (errCode != null)
            rst.append("[").append(errCode).append("]");

        rst.append(" : ");
        // A null description leaves the message ending in " : ".
        if (errDescription != null)
            rst.append(errDescription);
        return rst.toString();
    }

    public final int getErrorCode() {
        return this.errorCode;
    }

    public final String getDescription() {
        return this.description;
    }

}
