package com.albevel.expandsales.activities.grn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.stubserver.Store;
import com.albevel.expandsales.utility.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * GRN, purchase order and delivery note screens, reached from the home cards after login and a
 * Settings sync, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class GRNActivityTest {

    private AppHost host;
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        home = host.follow(login);
        // The documents open only after the master data (document types, users, ...) is synced.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        settings.findViewById(R.id.ibOthersSync).performClick();
        AppHost.waitFor(() -> new LocalStorage(settings).getSyncStatus().getLastOthersSyncDate().length() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void grnMadeFromAPurchaseOrderIsListedAndReopensWithItsProductsAndItems() {
        Activity list = openCard("GRN");
        assertEquals("*Good Receipt Note* List", ((Toolbar) list.findViewById(R.id.appBar)).getTitle().toString());

        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        assertEquals(GRNActivity.class, grn.getClass());

        // Search the PO by number and pick it: its vendor and lines come in.
        AutoCompleteTextView search = grn.findViewById(R.id.txt_inp_text);
        search.setText("PO-");
        AppHost.waitFor(() -> search.getAdapter().getCount() >= 2);
        pick(search, "PO-0001");
        RecyclerView products = grn.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("Steelcraft Industries", text(grn, R.id.ac_vendor));

        // Link the PO's gate entry.
        AutoCompleteTextView gateEntry = grn.findViewById(R.id.ac_gateEntry);
        gateEntry.setText("GE-");
        AppHost.waitFor(() -> gateEntry.getAdapter().getCount() == 1);
        gateEntry.getAdapter().getView(0, null, products).performClick();
        assertEquals("GE-0001", gateEntry.getText().toString());

        // The copper jug is received in batches: one batch of 10.
        View jug = row(products, "CJG-1500");
        jug.findViewById(R.id.ib_prod_item).performClick();
        Activity items = startedForResult(grn);
        assertEquals(ItemAddActivity.class, items.getClass());
        ((EditText) items.findViewById(R.id.txt_inp_stk_qty)).setText("10");
        ((EditText) items.findViewById(R.id.txt_inp_qty)).setText("10");
        ((EditText) items.findViewById(R.id.txt_inp_rate)).setText("1500");
        items.findViewById(R.id.btn_add_item).performClick();
        assertEquals("Total Batches: 1", text(items, R.id.txt_item_count));
        shadowOf(items).clickMenuItem(R.id.action_save);
        returnResult(grn, items);

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Goods Receipt Note GRN-0002 saved successfully.", dialogMessage());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The server keeps the GRN against the PO with its gate entry, lines and batch.
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "GRN-0002".equals(Store.str(d, "DocNum"))).get(0);
        assertEquals("PO-0001", Store.str(saved, "DocToDocNum"));
        assertEquals("GE-0001", Store.str(saved, "GateEntryNum"));
        List<Map<String, Object>> lines = host.server.store().find("ErpDocProducts",
                l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID")));
        assertEquals(2, lines.size());

        // Back on today's list, the new GRN is there; it reopens with its PO, vendor, lines and batch.
        Activity newList = host.follow(grn);
        assertEquals(GRNListActivity.class, newList.getClass());
        RecyclerView rows = newList.findViewById(R.id.rv_grn);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() == 1);
        assertEquals("Record(s): 1", text(newList, R.id.txt_record_count));
        View listed = row(rows, "GRN-0002");
        assertEquals("Steelcraft Industries", ((TextView) listed.findViewById(R.id.txt_vendor)).getText().toString());
        listed.findViewById(R.id.root).performClick();
        Activity reopened = host.follow(newList);
        RecyclerView reopenedProducts = reopened.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> reopenedProducts.getAdapter().getItemCount() == 2);
        assertEquals("PO-0001   (MH01AB1234)", text(reopened, R.id.txt_inp_text));
        assertEquals("Steelcraft Industries", text(reopened, R.id.ac_vendor));
        assertEquals("GE-0001", text(reopened, R.id.ac_gateEntry));
        row(reopenedProducts, "CJG-1500").findViewById(R.id.ib_prod_item).performClick();
        Activity reopenedItems = startedForResult(reopened);
        assertEquals("Total Batches: 1", text(reopenedItems, R.id.txt_item_count));
    }

    // ---- helpers ----

    private Activity openCard(String title) {
        GridView grid = home.findViewById(R.id.grid_view_option);
        ListAdapter cards = grid.getAdapter();
        for (int i = 0; i < cards.getCount(); i++) {
            if (title.equals(((CardMenu) cards.getItem(i)).getTitle())) {
                cards.getView(i, null, grid).performClick();
                Activity screen = host.follow(home);
                AppHost.waitFor(() -> screen.findViewById(R.id.pb_sr).getVisibility() != View.VISIBLE);
                return screen;
            }
        }
        throw new AssertionError("No card " + title);
    }

    /** Clicks the drop-down row whose first line starts with the text. */
    private static void pick(AutoCompleteTextView field, String text) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(i, null, (android.view.ViewGroup) field.getParent());
            if (((TextView) view.findViewById(R.id.lbl_account_name)).getText().toString().startsWith(text)) {
                view.performClick();
                AppHost.idle();
                return;
            }
        }
        throw new AssertionError("No suggestion " + text);
    }

    /** The bound row of the list whose texts include the text. */
    static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String shown : AppHost.visibleTexts(child)) {
                if (shown.contains(text)) {
                    return child;
                }
            }
        }
        throw new AssertionError("No row with " + text + " in " + AppHost.visibleTexts(list));
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks a toolbar item's action view (the GRN screen listens on those). */
    static void clickAction(Activity screen, int itemId) {
        AppHost.idle();
        Toolbar toolbar = screen.findViewById(R.id.appBar);
        View action = toolbar.getMenu().findItem(itemId).getActionView();
        assertNotNull(action);
        action.performClick();
        AppHost.idle();
    }

    /** Starts the activity the screen started for a result. */
    static Activity startedForResult(Activity caller) {
        AppHost.idle();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        // The same start is also in the application's queue that AppHost.follow reads.
        shadowOf(caller.getApplication()).getNextStartedActivity();
        try {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
            AppHost.idle();
            startedFor.put(screen, started);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> startedFor = new java.util.HashMap<>();

    /** Hands the finished screen's result back to its caller. */
    static void returnResult(Activity caller, Activity finished) {
        AppHost.idle();
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started = startedFor.remove(finished);
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }
}
