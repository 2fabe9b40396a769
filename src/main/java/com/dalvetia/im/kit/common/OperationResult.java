package com.dalvetia.im.kit.common;

/**
 * The outcome of one operation: its data on success, or an error code and message.
 *
 * @param <T> the type of the data a success carries
 */
public class OperationResult<T> {
    private final boolean success;
    private final T data;
    private final int code;
    private final String errorMessage;

    private OperationResult(boolean success, T data, int code, String errorMessage) {
        this.success = success;
        this.data = data;
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public static <T> OperationResult<T> success(T data) {
        return new OperationResult<>(true, data, 0, null);
    }

    public static <T> OperationResult<T> error(int code, String message) {
        return new OperationResult<>(false, null, code, message);
    }

    public boolean isSuccess() {
        return success;
    }

    /** The data of a success, null for an error. */
    public T getData() {
        return data;
    }

    /** The error code, 0 for a success. */
    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
