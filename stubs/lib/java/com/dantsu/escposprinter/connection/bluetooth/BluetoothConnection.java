// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.dantsu.escposprinter.exceptions.EscPosConnectionException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * A connection to one Bluetooth printer. connect() opens an RFCOMM socket using the Serial Port
 * Profile. write() adds bytes to a buffer, and send() writes the buffer to the socket's output
 * stream.
 *
 * <p>The app keeps a single connection in a static field and uses it from the UI thread and from
 * worker threads. For that reason every method is synchronized.
 */
public class BluetoothConnection {

    /** The standard Serial Port Profile UUID that Bluetooth thermal printers listen on. */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final BluetoothDevice device;
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BluetoothConnection(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * Builds a connection that is already open on the given stream. No socket is involved, so
     * tests can capture the bytes that would go to the printer, for example in a
     * ByteArrayOutputStream. {@code device} may be null.
     */
    public BluetoothConnection(BluetoothDevice device, OutputStream outputStream) {
        this.device = device;
        this.outputStream = outputStream;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public synchronized boolean isConnected() {
        return outputStream != null && (socket == null || socket.isConnected());
    }

    /**
     * Opens the RFCOMM socket. If the connection is already open, nothing happens. This call blocks
     * until the socket connects or fails, so call it off the UI thread.
     */
    public synchronized BluetoothConnection connect() throws EscPosConnectionException {
        if (isConnected()) {
            return this;
        }
        if (device == null) {
            throw new EscPosConnectionException("No Bluetooth device to connect to.");
        }
        BluetoothSocket newSocket = null;
        try {
            newSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            newSocket.connect();
            OutputStream stream = newSocket.getOutputStream();
            socket = newSocket;
            outputStream = stream;
            pending.reset();
            return this;
        } catch (IOException | SecurityException e) {
            closeQuietly(newSocket);
            throw connectionException("Unable to connect to the Bluetooth device: " + e.getMessage(), e);
        }
    }

    /** Closes the stream and socket and drops any bytes not yet sent. */
    public synchronized void disconnect() {
        pending.reset();
        if (outputStream != null) {
            try {
                outputStream.close();
            } catch (IOException ignored) {
                // The connection is being dropped anyway.
            }
            outputStream = null;
        }
        closeQuietly(socket);
        socket = null;
    }

    /** Adds bytes to the send buffer. Nothing goes to the printer until send() is called. */
    public synchronized void write(byte[] bytes) {
        pending.write(bytes, 0, bytes.length);
    }

    /**
     * Writes the buffered bytes to the printer and clears the buffer. If the write fails, the
     * connection is closed so that isConnected() reports false afterwards.
     */
    public synchronized void send() throws EscPosConnectionException {
        if (!isConnected()) {
            pending.reset();
            throw new EscPosConnectionException("The Bluetooth printer is not connected.");
        }
        try {
            pending.writeTo(outputStream);
            outputStream.flush();
            pending.reset();
        } catch (IOException e) {
            disconnect();
            throw connectionException("Error while sending data to the printer: " + e.getMessage(), e);
        }
    }

    private static void closeQuietly(BluetoothSocket s) {
        if (s != null) {
            try {
                s.close();
            } catch (IOException ignored) {
                // Nothing more can be done with a socket that fails to close.
            }
        }
    }

    private static EscPosConnectionException connectionException(String message, Throwable cause) {
        EscPosConnectionException e = new EscPosConnectionException(message);
        e.initCause(cause);
        return e;
    }
}
