package com.albevel.expandsales.home;
import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothPrintersConnections;
import com.albevel.expandsales.R;
import com.albevel.expandsales.RetrofitClient.GetDataService;
import com.albevel.expandsales.RetrofitClient.RetrofitClientInstance;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.helper.notification.NotificationHelper;
import com.albevel.expandsales.listener.OnProcessListener;
import com.albevel.expandsales.listener.RetrofitListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.response.RESPONSE;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequence;
import com.albevel.expandsales.model.retailorder.DeviceNumberSequenceResponse;
import com.albevel.expandsales.model.retailorder.OtherCharge;
import com.albevel.expandsales.model.retailorder.OtherChargeResponse;
import com.albevel.expandsales.model.retailorder.ProductDiscountResponse;
import com.albevel.expandsales.model.retailorder.ProductDiscounts;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Settings screen that picks the Bluetooth receipt printer, shows its connection state on the
 * report menu icon, and syncs the POS master tables.
 */
public class SettingsActivity extends AppCompatActivity {
    private String channelID = "";
    private LocalStorage localStorage=null;


    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothPrintersConnections connections;
    private Dialog dialogBluetooth;
    private BluetoothConnection[] connectionslist;
    private DBHelper dbHelper = null;
    private NotificationHelper mNotificationHelper;
    private int othersCount = 0;
    private boolean syncState = false;
    int count = 0;

    int percent = 0;

    ProgressDialog progressDialog;



    private User user = null;
    private String mApiUrl;


    /**
     * Fetches this user's document number sequence for serviceName and replaces the stored
     * sequence on success.
     */
    public void getDocNumberSequence(final String serviceName, final RetrofitListener listener) {

        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);

        // The first element of the stored channel details is sent as the channel.
        Call<DeviceNumberSequenceResponse> dns = service.getDeviceNumSequence(user.getUserName(), user.getPassword(), user.getMpId(), localStorage.getChannelDetails()[0], user.getUserID(),
                serviceName, "com.albevel.expandsales", "");
        dns.enqueue(new Callback<DeviceNumberSequenceResponse>() {
            @Override
            public void onResponse(Call<DeviceNumberSequenceResponse> call, Response<DeviceNumberSequenceResponse> response) {
                try {
                    DeviceNumberSequenceResponse body = response.body();
                    int insertCount = 0;

                    // Only the first RESPONSE entry decides the outcome. Any later entries are
                    // ignored.
                    if (body != null && body.getResponses() != null && body.getResponses().size() > 0) {

                        final List<RESPONSE> rs = body.getResponses();
                        final RESPONSE response2 = rs.get(0);

                        String responseCode = response2.getResponseCode();

                        switch (responseCode) {
                            case "200":
                                final List<DeviceNumberSequence> deviceNumberSequenceList = body.getDeviceNumberSequence();
                                // Existing sequences are dropped only after a 200 reply. Other
                                // codes and an empty body leave the stored sequence as it was.
                                dbHelper.truncateDeviceSequence(null);

                                for (final DeviceNumberSequence deviceNumberSequence : deviceNumberSequenceList) {
                                    final long i = dbHelper.addDeviceNumberSequence(deviceNumberSequence, "1");
                                    if (i > 0) insertCount = insertCount + 1;
                                }

                                // A 200 reply where nothing gets inserted, including an empty
                                // list, is reported as a failure. Success therefore means at least
                                // one sequence row is stored.
                                if (insertCount > 0) {
                                    listener.onSuccess(rs.get(0).getResponseCode(), rs.get(0).getResponseMessage());
                                } else {
                                    throw new Exception("Unable to store Device Number Sequence.");
                                }
                                break;
                            // Code 204 means the server has no document sequence set up for this
                            // user.
                            case "204":
                                throw new Exception("Pls set Document Sequence for POS user  '" + user.getUserName() + "' in ERP.");
                            default:
                                throw new Exception(response2.getResponseMessage());
                        }
                    } else {
                        throw new Exception(getString(R.string.no_response));
                    }
                } catch (Exception e) {
                    listener.onFailure(e);
                }
            }

            @Override
            public void onFailure(Call<DeviceNumberSequenceResponse> call, Throwable t) {
                // Transport errors are wrapped so the listener always receives an Exception.
                listener.onFailure(new Exception(t));
            }
        });
    }

    private void OpenBluetoothDialog(){
        dialogBluetooth = new Dialog(this);
        dialogBluetooth.setContentView(R.layout.dialog_bluetooth_setup);
        final ListView pairedList = (ListView) dialogBluetooth
                .findViewById(R.id.paired_list);
        final TextView tv_noDevice =(TextView) dialogBluetooth.findViewById(R.id.tv_noDevice);
        final TextView tv_SelectedDevice =(TextView) dialogBluetooth.findViewById(R.id.tv_SelectedDevice);
        final TextView tv_noSelectedDevice =(TextView) dialogBluetooth.findViewById(R.id.tv_noSelectedDevice);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,R.layout.layout_spinner_line_1);
        Button btn_setting = (Button)dialogBluetooth.findViewById(R.id.btn_settings);

        // The last chosen printer is shown when the dialog opens, even before the device list
        // loads.
        String deviceName= localStorage.getDeviceName();
        if(deviceName!= null && !deviceName.equals("") && deviceName.length()>0) {
            tv_SelectedDevice.setVisibility(View.VISIBLE);
            tv_SelectedDevice.setText(deviceName);
            tv_noSelectedDevice.setVisibility(View.GONE);
        }else{
            tv_noSelectedDevice.setVisibility(View.VISIBLE);
            tv_SelectedDevice.setVisibility(View.GONE);
        }
        try {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (mBluetoothAdapter == null) {
                tv_noDevice.setVisibility(View.VISIBLE);
                tv_noDevice.setText("No bluetooth adapter available");
            }
            // When the adapter is off, enabling is requested. Without the connect permission,
            // permissions are requested and the dialog is not shown.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBluetooth = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_ADMIN, Manifest.permission.BLUETOOTH}, 10);
                    return;
                }
                startActivityForResult(enableBluetooth, 0);
            }

            connections =  new BluetoothPrintersConnections();
            connectionslist = connections.getList();

            ArrayList<String> myArray = new ArrayList<String>();
            // The result is not used. The list below comes from the library's printer connections.
            mBluetoothAdapter.getBondedDevices();
            // An empty list shows the "no device" text. Otherwise that text is hidden.
            if(connectionslist.length>0) {
                for (BluetoothConnection bluetoothConnections : connectionslist) {
                    myArray.add(bluetoothConnections.getDevice().getName()+"\n"+bluetoothConnections.getDevice().getAddress());
                        tv_noDevice.setVisibility(View.GONE);
                }
            }else {
                //No device found
                tv_noDevice.setVisibility(View.VISIBLE);
            }
            adapter.addAll(myArray);

            pairedList.setAdapter(adapter);
            pairedList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> adapterView,
                                        View view, int position, long id) {

                    // The stored device name is the list text, "name\naddress", not the bare
                    // device name.
                    String deviceName = String.valueOf(adapter.getItem(position));
                    localStorage.setDeviceName(deviceName);
                    if(deviceName!= null && !deviceName.equals("") && deviceName.length()>0) {
                        tv_SelectedDevice.setVisibility(View.VISIBLE);
                        tv_SelectedDevice.setText(deviceName);
                        // The adapter rows were added in the same order as connectionslist, so the
                        // clicked position indexes the matching connection.
                        Constants.bluetoothConnection = connectionslist[position];
                        // connect() runs on its own thread so the Bluetooth socket connect does
                        // not block the UI thread.
                        Thread connectionThread = new Thread(SettingsActivity.this::run);
                        connectionThread.start();
                        tv_noSelectedDevice.setVisibility(View.GONE);
                    }else{
                        tv_noSelectedDevice.setVisibility(View.VISIBLE);
                        tv_SelectedDevice.setVisibility(View.GONE);
                    }
                }
            });
            btn_setting.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intentOpenBluetoothSettings = new Intent();
                    intentOpenBluetoothSettings.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
                    startActivity(intentOpenBluetoothSettings);
                    dialogBluetooth.dismiss();
                }
            });
            dialogBluetooth.show();
        }catch (Exception e){
            e.printStackTrace();
        }

        // Sizing runs after show() inside the try. Setting the window layout once the dialog is
        // shown keeps the size from being replaced by the content size.
        Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The dialog is the screen size minus fixed margins. For example, a 1080 x 1920 display
        // gives a 980 x 1720 dialog.
        dialogBluetooth.getWindow().setLayout(width-100,height-200);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 100 is the one used by tintMenuIcon.
        switch (requestCode) {
            case 100:
                int length = grantResults.length;
                break;
        }
    }


            public void run(){

                try {
                    // The handler is told only after a successful connect. A failed connect is
                    // logged and sends no message.
                    Constants.bluetoothConnection.connect();
                    mHandler.sendEmptyMessage(0);
                } catch (Exception e) {
                    Log.d("SettingsActivity", "CouldNotConnectToSocket", e);
                }
            }



@Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Save and delete are hidden on this screen. The report icon is reused to show printer
        // status.
        MenuItem saveMenuItem = menu.findItem(R.id.action_save);
        MenuItem deleteMenuItem = menu.findItem(R.id.action_delete);
        MenuItem reportMenuItem = menu.findItem(R.id.action_report);
        saveMenuItem.setVisible(false);
        deleteMenuItem.setVisible(false);
        tintMenuIcon(this,reportMenuItem);
        return super.onPrepareOptionsMenu(menu);
    }

@Override
public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_leads_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public void tintMenuIcon(Context context, MenuItem item){
            Drawable drawable = DrawableCompat.wrap(item.getIcon());
            // From Android 12 (S) onward, BLUETOOTH_CONNECT must be granted before the
            // connection's device is queried. Until it is granted, the icon is left untinted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100);
                    return;
                }
            }
            // Green means all three hold: a connection exists, it is connected, and its device is
            // bonded. Any other state shows gray.
            if (Constants.bluetoothConnection != null && Constants.bluetoothConnection.isConnected() && Constants.bluetoothConnection.getDevice().getBondState() == BluetoothDevice.BOND_BONDED) {
                DrawableCompat.setTint(drawable,context.getResources().getColor(R.color.colorLightGreen));
            }else{
                DrawableCompat.setTint(drawable,context.getResources().getColor(R.color.colorGray));
            }
            item.setIcon(drawable);
            return;
    }

    /**
     * Downloads the other charge master and replaces the local table with it. Every failure path
     * dismisses the progress dialog before it reports.
     */
    private void getOtherChargeMaster(final RetrofitListener listener) {
        ArrayList<String> prodIds = dbHelper.getProdId();
        // Product ids already in the local database are sent as a JSON array, for example
        // ["A","B"], so the server returns charges only for those products.
        String prodIdJson = new Gson().toJson(prodIds);

        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);

        Call<OtherChargeResponse> otherChargeCall = service.getOtherChargeMaster(user.getUserName(), user.getPassword(), user.getMpId(), channelID,
                new SimpleDateFormat("yyyy-MM-dd").format(new Date()), prodIdJson);
        otherChargeCall.enqueue(new Callback<OtherChargeResponse>() {
            @Override
            public void onResponse(Call<OtherChargeResponse> call, Response<OtherChargeResponse> response) {
                OtherChargeResponse body = response.body();
                try {
                    if (body != null) {
                        ArrayList<OtherCharge> otherChargeList = body.getOtherCharge();
                        List<RESPONSE> rs = body.getResponses();
                        if (rs.size() > 0) {
                            RESPONSE response2 = rs.get(0);
                            String responseCode = response2.getResponseCode();
                            response2.getResponseMessage();
                            // The local table is emptied before the response code is checked. Any
                            // non-200 reply therefore leaves no other charges stored.
                            dbHelper.truncateOtherChargeMaster();
                            if (responseCode.equals("200")) {
                                // An empty list with code 200 counts as a failure here. The
                                // schemes master treats the same case as success.
                                if (otherChargeList.size() > 0) {
                                    try {
                                        for (OtherCharge otherCharge : otherChargeList) {
                                            dbHelper.addOtherCharge(otherCharge, "1");
                                            count++;
                                        }
                                        listener.onSuccess(response2.getResponseCode(), response2.getResponseMessage());
                                    } catch (Exception e) {
                                        progressDialog.dismiss();
                                        Log.e("SettingsActivity", e.toString());
                                        listener.onFailure(e);
                                    }
                                } else {
                                    progressDialog.dismiss();
                                    listener.onFailure(new Exception(body.getResponses().get(0).getResponseMessage()));
                                }
                            } else {
                                progressDialog.dismiss();
                                listener.onFailure(new Exception(body.getResponses().get(0).getResponseMessage()));
                            }
                        }
                    } else {
                        progressDialog.dismiss();
                        listener.onFailure(new Exception(getString(R.string.no_response)));
                    }
                } catch (Exception e) {
                    progressDialog.dismiss();
                    listener.onFailure(new Exception(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<OtherChargeResponse> call, Throwable t) {
                progressDialog.dismiss();
                listener.onFailure(new Exception(t.getMessage()));
            }
        });
    }

    /**
     * Runs both master downloads and forwards each result to the same listener. The caller has to
     * count the results.
     */
    private void getPOSMaster(final OnProcessListener listener) {
        getOtherChargeMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String responseCode, String responseMessage) {
                listener.onFinish(responseMessage);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
        syncSchemesOfferMaster(new RetrofitListener() {
            @Override
            public void onSuccess(String responseCode, String responseMessage) {
                listener.onFinish(responseMessage);
            }

            @Override
            public void onFailure(Exception e) {
                listener.onFailure(e.getMessage());
            }
        });
    }

    private void syncPosMasterData() {
        // syncState stays true until onFinish has run twice or onFailure has run once. A second
        // tap while a sync is running only shows a toast.
        if (!syncState) {
            othersCount = 0;
            syncState = true;
            setSyncDisable(5);
            // The notification is created and later cancelled with the same id, 2, so both calls
            // must change together.
            mNotificationHelper.createNotification(2, new SettingsActivity(), "Sync", "Updating POS Master", true);
            progressDialog.setTitle("POS Master");
            progressDialog.setMessage("Syncing records please wait.");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.setMax(100);
            progressDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            progressDialog.show();
            progressDialog.setProgress(0);
            percent = 0;
            // getPOSMaster starts both downloads at once, so onFinish can arrive in either order.
            // Only the count of finishes, not their order, decides when the sync is complete.
            getPOSMaster(new OnProcessListener() {
                @Override
                public void onFinish(String message) {
                    // Two masters are synced; the sync is complete once both have finished
                    othersCount++;
                    Log.e("SettingsActivity", "" + othersCount);
                    // Progress is split evenly across the two masters: one finished gives 1 * 100
                    // / 2 = 50, both give 100. Integer division is exact here only because the
                    // divisor is 2.
                    percent = othersCount * 100 / 2;
                    runOnUiThread(() -> progressDialog.setProgress(percent));
                    if (othersCount == 2) {
                        progressDialog.dismiss();
                        syncState = false;
                        setSyncDisable(0);
                        mNotificationHelper.cancelNotification(2);
                        localStorage.setPOSSyncStatus(getDateTime());
                        updateDailySyncStatus();
                        loadData();
                        Toast.makeText(SettingsActivity.this, "POS Master synced successfully!", Toast.LENGTH_LONG).show();
                    }
                }

                // One failing master ends the whole sync at once. The sync status timestamp is
                // still saved, and the daily status is still updated, just as on success.
                @Override
                public void onFailure(String message) {
                    progressDialog.dismiss();
                    syncState = false;
                    setSyncDisable(0);
                    mNotificationHelper.cancelNotification(2);
                    localStorage.setPOSSyncStatus(getDateTime());
                    updateDailySyncStatus();
                    loadData();
                    Toast.makeText(SettingsActivity.this, message, Toast.LENGTH_LONG).show();
                }
            });
        } else {
            Toast.makeText(this, "Another synchronization is already in progress!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Downloads the schemes and offers master and replaces the local product discount table.
     */
    private void syncSchemesOfferMaster(final RetrofitListener listener) {
        Retrofit retrofit = RetrofitClientInstance.getRetrofitInstance(mApiUrl);
        GetDataService service = retrofit.create(GetDataService.class);

        Call<ProductDiscountResponse> schemesCall = service.getSchemesandOffers(user.getUserName(), user.getPassword(), user.getMpId(), channelID);
        schemesCall.enqueue(new Callback<ProductDiscountResponse>() {
            @Override
            public void onResponse(Call<ProductDiscountResponse> call, Response<ProductDiscountResponse> response) {
                ProductDiscountResponse body = response.body();
                if (body != null) {
                    try {
                        ArrayList<ProductDiscounts> productDiscountsList = body.getProductDiscounts();
                        List<RESPONSE> rs = body.getResponses();
                        if (rs.size() <= 0) {
                            throw new Exception(getResources().getString(R.string.no_response));
                        }
                        int insertCount = 0;
                        RESPONSE response2 = rs.get(0);
                        String responseCode = response2.getResponseCode();
                        String responseMessage = response2.getResponseMessage();
                        // The discounts table is cleared before the code is checked, the same as
                        // for other charges.
                        dbHelper.truncateProductDiscounts();
                        if (responseCode.equals("200")) {
                            if (productDiscountsList.size() > 0) {
                                for (ProductDiscounts productDiscounts : productDiscountsList) {
                                    if (dbHelper.addProductDiscounts(productDiscounts, "1") > 0) {
                                        insertCount++;
                                    }
                                }
                                if (insertCount > 0) {
                                    listener.onSuccess(responseCode, responseMessage);
                                }
                            } else {
                                listener.onSuccess(responseCode, "No records available in Schemes and Offers Master!");
                            }
                        } else {
                            listener.onSuccess(responseCode, "No records available in Schemes and Offers Master!");
                        }
                    } catch (SQLiteException e) {
                        Toast.makeText(SettingsActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        Log.e("syncSchemesOfferMaster", e.getMessage());
                        listener.onFailure(e);
                    } catch (Exception e) {
                        Toast.makeText(SettingsActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_LONG).show();
                        Log.e("syncSchemesOfferMaster", e.getMessage());
                        listener.onFailure(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ProductDiscountResponse> call, Throwable t) {
                Toast.makeText(SettingsActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
                Log.e("syncSchemesOfferMaster", t.getMessage());
                listener.onFailure(new Exception(t));
            }
        });
    }

        /**
         * Notification ids for the different sync kinds. Each value is distinct, so their
         * notifications do not replace one another.
         */
        class NotificationId {
        static final int OTHERS = 6;
        static final int PRODUCT = 1;
        static final int CONTACT = 2;
        static final int STATUS = 3;
         static final int REPORTS = 4;
        static final int STATE = 5;
         static final int PRICELIST = 7;
    }

}
