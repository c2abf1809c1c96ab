/*
 * Robolectric tests of the settings screen, each reached by logging in as admin and opening
 * settings from home. They press the sync buttons and set the channel, user view, auto logout and
 * calendar account. They connect a receipt printer through shadowed Bluetooth. Results are checked
 * through toasts, LocalStorage, on-screen dates and table row counts read from the app's SQLite
 * database. Several tests change the fake server's store before syncing to drive the empty-answer,
 * duplicate-row and counting cases.
 */
package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.switchmaterial.SwitchMaterial;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

/**
 * setUp waits until the channel spinner has items, so every test starts with the channels loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    private AppHost host;
    private Activity settings;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity home = host.logIn("admin", "admin123");
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        settings = host.follow(home);
        AppHost.waitFor(() -> ((Spinner) settings.findViewById(R.id.spChannel)).getCount() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private int rows(String table) {
        // COUNT(*) always returns one row, so the cursor is moved to it and column 0 is read; the
        // table names come only from these tests.
        SQLiteDatabase db = new DBHelper(settings).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM " + table, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    private String text(int id) {
        return ((TextView) settings.findViewById(id)).getText().toString();
    }

    @Test
    public void productSyncFillsProductsAndStampsItsDate() {
        assertEquals(SettingsActivity.class, settings.getClass());
        // The date shown before the sync is kept, so the wait can see it change.
        String before = text(R.id.tvProdSyncDate);
        settings.findViewById(R.id.ibProdSync).performClick();
        // The wait needs both stored products and a new date, since either one alone could come
        // first.
        AppHost.waitFor(() -> rows("Products") > 0 && !text(R.id.tvProdSyncDate).equals(before));

        // The server seed holds four products, and all four are stored.
        assertEquals(4, rows("Products"));
        assertNotEquals(before, text(R.id.tvProdSyncDate));
    }

    @Test
    public void syncAllRunsEveryMasterBlockInTurn() {
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The Device Number Sequence toast is taken as the last step of sync all.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(4, rows("Products"));
        assertEquals(3, rows("Contacts"));
        assertTrue(rows("PriceList") > 0);
        assertTrue(rows("FinancialYear") > 0);
        assertTrue(rows("DeviceNumberSequence") > 0);
        LocalStorage localStorage = new LocalStorage(settings);
        assertFalse(localStorage.getSyncStatus().getLastContSyncDate().isEmpty());
        // Once the other masters are synced, their date field no longer shows the default text.
        assertNotEquals(getString(R.string.tvSyncDate), text(R.id.tvOthersDate));
    }

    private String getString(int id) {
        return settings.getString(id);
    }

    @Test
    public void channelUserViewAutoLogoutAndCalendarAccountAreStored() {
        Spinner channels = settings.findViewById(R.id.spChannel);
        // Two channels are offered, and the second one is chosen; it is stored as channel "3"
        // below.
        assertEquals(2, channels.getCount());
        channels.setSelection(1);
        AppHost.idle();
        AutoCompleteTextView role = settings.findViewById(R.id.ac_role);
        // The drop-down is a list over the field's adapter: pick its third row ("All").
        ListView dropDown = new ListView(settings);
        dropDown.setAdapter(role.getAdapter());
        // Position and id are both 2 and the row view is null, as the listener gets them from the
        // drop-down.
        role.getOnItemClickListener().onItemClick(dropDown, null, 2, 2);

        ((SwitchMaterial) settings.findViewById(R.id.switch_Auto_Logout)).setChecked(true);
        // Tapping the email field starts the account chooser for a result.
        settings.findViewById(R.id.tv_acc_email_id).performClick();
        // The phone's account chooser answers with the picked account.
        Intent chooser = Shadows.shadowOf(settings).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(settings).receiveResult(chooser, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, "admin@example.com"));

        LocalStorage localStorage = new LocalStorage(settings);
        assertEquals("3", localStorage.getChannelDetails()[0]);
        // The view is stored as 2, the third row's position; the channel's first detail is its
        // code, "3".
        assertEquals(2, localStorage.getMyView());
        assertTrue(localStorage.getAutoLogout());
        assertEquals("admin@example.com", text(R.id.tv_acc_email_id));
    }

    @Test
    public void receiptPrinterConnectsAndDisconnects() {
        // A bonded and named printer is set up on the shadowed adapter, with the adapter enabled,
        // so the paired-device dialog has one entry.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice printer = adapter.getRemoteDevice("00:11:22:33:44:55");
        Shadows.shadowOf(printer).setName("POS Printer");
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        Shadows.shadowOf(adapter).setEnabled(true);

        // The first time, the report menu item opens the paired-device dialog; clicking it again
        // while connected disconnects.
        Shadows.shadowOf(settings).clickMenuItem(R.id.action_report);
        ListView paired = ShadowDialog.getLatestDialog().findViewById(R.id.paired_list);
        assertEquals(1, paired.getCount());
        Shadows.shadowOf(paired).performItemClick(0);
        AppHost.waitFor(() -> Constants.bluetoothConnection != null && Constants.bluetoothConnection.isConnected());
        assertTrue(Constants.bluetoothConnection.isConnected());
        // The device is stored as its name, a newline, then its address.
        assertEquals("POS Printer\n00:11:22:33:44:55", new LocalStorage(settings).getDeviceName());

        Shadows.shadowOf(settings).clickMenuItem(R.id.action_report);
        assertFalse(Constants.bluetoothConnection.isConnected());
        assertEquals("Bluetooth device is now disconnected", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void productSyncNoRecordsAnswerEmptiesTheProductsAndSaysWhy() {
        // A first successful sync fills the products, so the later empty answer is seen to clear
        // them.
        settings.findViewById(R.id.ibProdSync).performClick();
        AppHost.waitFor(() -> "Product synced successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // Channel 3 has no products on the server: it answers 204.
        ((Spinner) settings.findViewById(R.id.spChannel)).setSelection(1);
        AppHost.idle();
        settings.findViewById(R.id.ibProdSync).performClick();
        AppHost.waitFor(() -> "No records available in 'Product Master'.".equals(ShadowToast.getTextOfLatestToast()));

        // The toast names the Product Master as the block with no records.
        assertEquals("No records available in 'Product Master'.", ShadowToast.getTextOfLatestToast());
        // "No records" on the server leaves none on the device.
        assertEquals(0, rows("Products"));
    }

    @Test
    public void productSyncThatCannotStoreAProductSaysSoAndEndsTheSync() {
        // The server lists the water bottle twice: its second copy breaks the product ID's uniqueness.
        host.server.store().add("Products", host.server.store().find("Products", p -> "SWB-1000".equals(p.get("ProdNum"))).get(0));
        // The duplicated product makes the local insert fail partway through the sync.
        settings.findViewById(R.id.ibProdSync).performClick();
        AppHost.waitFor(() -> "Unable to store Product Master.".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Unable to store Product Master.", ShadowToast.getTextOfLatestToast());
        // The progress dialog is closed when the sync ends on the error.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void otherMasterSyncOfEmptyContactMastersEmptiesThemAndKeepsTheStatuses() {
        // A first sync fills the contact masters, so the second one shows they get emptied.
        settings.findViewById(R.id.ibOthersSync).performClick();
        AppHost.waitFor(() -> "Other masters synced successfully!".equals(ShadowToast.getTextOfLatestToast()));
        // The server now has no turnovers, locations or company sizes: it answers 204 for each.
        for (String table : new String[]{"Turnover", "ContactLocations", "ContactCompanySizes"}) {
            // Every row of the three server tables is removed.
            host.server.store().remove(table, row -> true);
        }
        // Toasts are reset, or the wait below would pass at once on the first sync's toast.
        ShadowToast.reset();
        settings.findViewById(R.id.ibOthersSync).performClick();
        AppHost.waitFor(() -> "Other masters synced successfully!".equals(ShadowToast.getTextOfLatestToast()));

        // Counts can't be negative, so a sum of 0 means each of the three local tables is empty.
        assertEquals(0, rows("literacylevels") + rows("ContactLocations") + rows("ContactCompanySizes"));
        // Contact statuses were not removed on the server and keep their three rows.
        assertEquals(3, rows("ContactStatus"));
    }

    @Test
    public void otherMasterSyncIsDoneOnlyWhenEveryMasterHasAnswered() throws InterruptedException {
        // The log is cleared so that only this sync's lines are counted.
        ShadowLog.clear();
        settings.findViewById(R.id.ibOthersSync).performClick();
        // One reply at a time, so the count is the one at which the sync said it was done.
        ShadowLooper looper = Shadows.shadowOf(Looper.getMainLooper());
        // The loop gives up after 30 seconds of wall time, and the count is checked whatever state
        // it reached.
        long end = System.currentTimeMillis() + 30_000;
        while (!"Other masters synced successfully!".equals(ShadowToast.getTextOfLatestToast())
                && System.currentTimeMillis() < end) {
            // Main-looper tasks run one at a time, so the count is frozen at the first task that
            // shows the done toast; when idle, a 20 ms sleep lets background replies arrive.
            if (looper.isIdle()) Thread.sleep(20); else looper.runOneTask();
        }
        // Each answered master logs the running count: 29 requests, the status sync answering twice.
        long answered = ShadowLog.getLogsForTag("SettingsActivity").stream().filter(l -> l.msg.matches("\\d+")).count();
        // Only log lines made of digits alone are counted: 29 requests, plus one extra from the
        // status sync answering twice, gives 30.
        assertEquals(30, answered);
    }
}
