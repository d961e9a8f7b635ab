package se.syrenor.dto;

/**
 * The envelope the trip API wraps most answers in: {"data": ...}.
 */
public class Response<T> {
    private T data;

    public T getData() {
        return data;
    }
}
