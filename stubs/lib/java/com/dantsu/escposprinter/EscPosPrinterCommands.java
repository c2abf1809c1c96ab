// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;

/**
 * Builds ESC/POS command bytes and sends them over a BluetoothConnection. EscPosPrinter uses the
 * package-private builders below to print text.
 */
public class EscPosPrinterCommands {

    static final byte ESC = 0x1B;
    static final byte GS = 0x1D;
    static final byte LF = 0x0A;

    /** ESC @ : resets the printer to left alignment, normal text and code page 0 (PC437). */
    static final byte[] INITIALIZE = {ESC, 0x40};
    /** GS V 66 0 : feeds the paper to the cutter and makes a partial cut. */
    static final byte[] CUT_PAPER = {GS, 0x56, 0x42, 0x00};

    static final int ALIGN_LEFT = 0;
    static final int ALIGN_CENTER = 1;
    static final int ALIGN_RIGHT = 2;

    /** GS ! values. The high nibble sets the width factor minus one, the low nibble the height factor minus one. */
    static final int SIZE_NORMAL = 0x00;
    static final int SIZE_TALL = 0x01;
    static final int SIZE_WIDE = 0x10;
    static final int SIZE_BIG = 0x11;

    private final BluetoothConnection connection;

    /** {@code connection} may be null. In that case connect() throws EscPosConnectionException. */
    public EscPosPrinterCommands(BluetoothConnection connection) {
        this.connection = connection;
    }

    /** Opens the connection if it is closed, then sends ESC @ to initialize the printer. */
    public void connect() throws EscPosConnectionException {
        requireConnection().connect();
        send(INITIALIZE);
    }

    /** Sends GS V 66 0: the paper feeds to the cutter and is partly cut. */
    public void cutPaper() throws EscPosConnectionException {
        send(CUT_PAPER);
    }

    /** Writes the bytes and sends them at once, so that bytes from two threads cannot mix. */
    void send(byte[] bytes) throws EscPosConnectionException {
        BluetoothConnection c = requireConnection();
        synchronized (c) {
            c.write(bytes);
            c.send();
        }
    }

    private BluetoothConnection requireConnection() throws EscPosConnectionException {
        if (connection == null) {
            throw new EscPosConnectionException("No Bluetooth printer has been selected.");
        }
        return connection;
    }

    /** ESC a n : n = 0 left, 1 center, 2 right. */
    static byte[] alignment(int align) {
        return new byte[]{ESC, 0x61, (byte) align};
    }

    /** ESC E n : n = 1 bold on, 0 off. */
    static byte[] bold(boolean on) {
        return new byte[]{ESC, 0x45, (byte) (on ? 1 : 0)};
    }

    /** ESC - n : n = 1 one-dot underline, 0 off. */
    static byte[] underline(boolean on) {
        return new byte[]{ESC, 0x2D, (byte) (on ? 1 : 0)};
    }

    /** GS ! n : character size, one of the SIZE_ values. */
    static byte[] characterSize(int size) {
        return new byte[]{GS, 0x21, (byte) size};
    }

    /**
     * The GS ( k sequence for a model 2 QR code with error correction level M: select the model,
     * set the module size in dots (1 to 16), store the data, then print the stored symbol.
     */
    static byte[] qrCode(byte[] data, int moduleSize) {
        int storeLength = data.length + 3;
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length + 48);
        // Function 165: select model 2.
        put(out, GS, 0x28, 0x6B, 0x04, 0x00, 0x31, 0x41, 0x32, 0x00);
        // Function 167: module size.
        put(out, GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x43, moduleSize);
        // Function 169: error correction level M (49).
        put(out, GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x45, 0x31);
        // Function 180: store the data. pL pH is the data length plus 3.
        put(out, GS, 0x28, 0x6B, storeLength & 0xFF, (storeLength >> 8) & 0xFF, 0x31, 0x50, 0x30);
        out.write(data, 0, data.length);
        // Function 181: print the stored symbol.
        put(out, GS, 0x28, 0x6B, 0x03, 0x00, 0x31, 0x51, 0x30);
        return out.toByteArray();
    }

    private static void put(ByteArrayOutputStream out, int... values) {
        for (int v : values) {
            out.write(v);
        }
    }
}
