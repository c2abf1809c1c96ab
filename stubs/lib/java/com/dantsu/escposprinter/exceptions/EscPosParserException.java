// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.exceptions;

/** Thrown when the formatted text contains a tag or attribute this stand-in does not know. */
public class EscPosParserException extends Exception {
    private static final long serialVersionUID = 1L;

    public EscPosParserException(String message) {
        super(message);
    }
}
