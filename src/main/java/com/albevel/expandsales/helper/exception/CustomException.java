/*
 * Checked exception that carries only a message, handed straight to Exception.
 */
package com.albevel.expandsales.helper.exception;

public class CustomException extends Exception {

    public CustomException(String message) {
        super(message);
    }
}
