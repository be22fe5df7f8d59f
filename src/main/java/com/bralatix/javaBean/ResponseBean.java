package com.bralatix.javaBean;

/**
 * The server's reply {code, message}; subclasses add data.
 */
public class ResponseBean {

    private String code;
    private String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
