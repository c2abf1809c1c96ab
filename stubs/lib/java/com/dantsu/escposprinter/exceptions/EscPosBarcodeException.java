// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.exceptions;

/** Thrown when a QR code cannot be printed from the given data or size. */
public class EscPosBarcodeException extends Exception {
    private static final long serialVersionUID = 1L;

    public EscPosBarcodeException(String message) {
        super(message);
    }
}
