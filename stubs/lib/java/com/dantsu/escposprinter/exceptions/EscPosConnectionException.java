// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.exceptions;

/** Thrown when the printer connection could not be opened or written to. */
public class EscPosConnectionException extends Exception {
    private static final long serialVersionUID = 1L;

    public EscPosConnectionException(String message) {
        super(message);
    }
}
