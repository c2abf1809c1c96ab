/*
 * Reads the device IMEI on an AsyncTask and, when it gets one, packs it with the build's device
 * name, model and manufacturer into a Device. getDeviceDetails starts the task and waits for its
 * result. The task calls getIMEI, which either asks for the READ_PHONE_STATE permission (through a
 * rationale dialog or directly) or reads the IMEI into the shared imei field. On a pass that has
 * to request the permission, imei is not set, so getDeviceDetails returns null unless an earlier
 * call already stored a value.
 */
package com.albevel.expandsales.helper;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import com.albevel.expandsales.R;
import com.albevel.expandsales.model.Device;

import java.util.concurrent.ExecutionException;

public class DeviceHelper {

    private Context mContext;
    private Activity mActivity = null;
    private Device mDevice = null;
    /**
     * Only doPermissionGrantedStuffs writes this field, and the task reads it after getIMEI
     * returns; it keeps its last value across calls.
     */
    private String imei = null;
    private static final String TAG = "DeviceHelper";
    /**
     * The request code passed to requestPermissions; the grant result comes back to the activity's
     * permission callback with this code.
     */
    private static final int MY_PERMISSIONS_REQUEST_READ_PHONE_STATE = 0;

    public DeviceHelper(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.mActivity = activity;
    }

    public Device getDeviceDetails() {

        ImeiAsyncTask task = new ImeiAsyncTask();
        task.execute();
        try {
            // get() blocks the calling thread until doInBackground finishes, which turns the async
            // task into a synchronous call.
            String imei = task.get();
            // A null or empty IMEI, including the pass on which the permission was only requested,
            // falls through to the final return null.
            if (imei != null && imei.length() > 0) {
                mDevice = new Device();
                mDevice.setDeviceIMEI(imei);
                mDevice.setDeviceName(Build.DEVICE);
                mDevice.setDeviceModel(Build.MODEL);
                mDevice.setManufacturer(Build.MANUFACTURER);
                return mDevice;
            }

        } catch (ExecutionException e) {
            Log.e(TAG, e.toString());
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // Reached when the IMEI is missing and on both exception paths.
        return null;
    }

    private void requestReadPhoneStatePermission() {
        // True when the user has denied the permission before without choosing not to be asked
        // again; in that case a dialog is shown before the request.
        if (ActivityCompat.shouldShowRequestPermissionRationale(
                mActivity, Manifest.permission.READ_PHONE_STATE
        )) {
            // We will show permission message. getIMEI runs on the task's background thread, and
            // a dialog is built and shown on the main thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    // The dialog cannot be cancelled, so the positive button, which fires the
                    // system permission request, is the only way to close it.
                    builder.setTitle("Permission Request")
                            .setMessage("Alert")
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    ActivityCompat.requestPermissions(
                                            mActivity,
                                            new String[]{Manifest.permission.READ_PHONE_STATE},
                                            MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
                                    );
                                }
                            })
                            .setIcon(R.drawable.ic_warning_24dp)
                            .show();
                }
            });
        } else {
            // Request permission
            ActivityCompat.requestPermissions(
                    mActivity,
                    new String[]{Manifest.permission.READ_PHONE_STATE},
                    MY_PERMISSIONS_REQUEST_READ_PHONE_STATE
            );
        }
    }

    public void doPermissionGrantedStuffs() {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        // getDeviceId needs READ_PHONE_STATE; getIMEI calls this method only after it has checked
        // that the permission is granted.
        imei = telephonyManager.getDeviceId();
    }

    public void getIMEI() {
        // Check if the READ_PHONE_STATE permission is already available.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            requestReadPhoneStatePermission();
        } else {
            doPermissionGrantedStuffs();
        }
    }

    /**
     * A non-static inner class, so doInBackground can call getIMEI and read the imei field of the
     * enclosing helper.
     */
    class ImeiAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... strings) {
            try{
                getIMEI();
            }catch (Exception ex){
                Log.e(TAG, ex.toString());
                return null;
            }
            return imei;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
        }
    }
}
