// Stand-in for DantSu's ESC/POS printer library, written for this app (only the members the app calls).
package com.dantsu.escposprinter.connection.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.Set;

/** Lists the paired Bluetooth devices as printer connections. Nothing is connected yet. */
public class BluetoothPrintersConnections {

    public BluetoothPrintersConnections() {
    }

    /**
     * Returns one unconnected BluetoothConnection for each device paired with the default adapter.
     * The array is empty, never null, when the device has no Bluetooth adapter, the adapter is off,
     * or nothing is paired. On Android 12 and later, a missing BLUETOOTH_CONNECT permission makes
     * this throw SecurityException.
     */
    @SuppressWarnings("deprecation") // getDefaultAdapter() is what pre-API-31 code calls; it still works.
    public BluetoothConnection[] getList() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return new BluetoothConnection[0];
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded == null || bonded.isEmpty()) {
            return new BluetoothConnection[0];
        }
        BluetoothConnection[] connections = new BluetoothConnection[bonded.size()];
        int i = 0;
        for (BluetoothDevice device : bonded) {
            connections[i++] = new BluetoothConnection(device);
        }
        return connections;
    }
}
