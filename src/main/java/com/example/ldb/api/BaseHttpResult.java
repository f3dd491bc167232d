package com.example.ldb.api;

/**
 * The envelope of every answer of the API: a code (0 is success), a message and the payload.
 */
public class BaseHttpResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    /**
     * Reads a Boolean payload: true only when the server answered true.
     */
    public boolean isData() {
        return Boolean.TRUE.equals(data);
    }
}
