package com.pritetor.wqliao.model;

/**
 * The server's reply envelope: {"code": int, "message": String, "model": T}; code 0 is success.
 */
public class CommonResult<T> {
    public int code;
    public String message;
    public T model;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }

    public int getCode() {
        return code;
    }
}
