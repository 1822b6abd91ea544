package app.status;

import b2.h0_2;

/**
 * Base exception for failed statuses. The detail message must not be empty.
 */
public class BaseStatusException extends Exception {
    /**
     * Every subclass funnels its description through this check, so none may be empty.
     */
    public BaseStatusException(String statusDescription){
        super(h0_2.m(statusDescription, "Detail message must not be empty"));
    }
}
