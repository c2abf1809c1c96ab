// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.exceptions;

/** Thrown when the text contains a character that cannot be sent as printer text. */
public class EscPosEncodingException extends Exception {
    private static final long serialVersionUID = 1L;

    public EscPosEncodingException(String message) {
        super(message);
    }
}
