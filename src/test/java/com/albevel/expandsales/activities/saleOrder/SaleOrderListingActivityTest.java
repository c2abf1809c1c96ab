/*
 * Drives the sale-order screens end to end in Robolectric against the stub server. Each test
 * starts logged in, with master data synced from Settings and a blank detail screen opened from
 * the list's floating button. pick imitates a tap in an autocomplete drop-down, and addLine builds
 * one product line. save clicks Save, follows the finished screen back to the listing, and lays
 * that list out so its rows exist. The assertions then compare the stub server's SaleOrders table
 * with the bound list row.
 */
package com.albevel.expandsales.activities.saleOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.model.Contact;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/**
 * Sale orders from the home screen's menu, after the master-data sync of Settings, against the
 * replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class SaleOrderListingActivityTest {

    /**
     * Runs the app and hands over the activity each screen started. It is created for every test
     * and stopped in tearDown.
     */
    private AppHost host;
    /**
     * The new-order detail screen that setUp leaves open, with its payment terms already loaded.
     */
    private Activity detail;
    /**
     * The current listing screen. save replaces it with the listing reached after the detail
     * screen finishes, and the later host.follow(list) depends on that replacement.
     */
    private Activity list;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        Activity home = host.logIn("admin", "admin123");
        // Syncs all master data before any order screen opens, so customers, products and payment
        // terms are there to pick.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The sync runs asynchronously; the test moves on only once the latest toast reports the
        // device number sequence as synced.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));

        Shadows.shadowOf(home).clickMenuItem(R.id.action_sale_orders);
        list = host.follow(home);
        assertEquals(SaleOrderListingActivity.class, list.getClass());
        // Waits for the list's progress bar to hide, so the floating button is pressed on a loaded
        // list.
        AppHost.waitFor(() -> list.findViewById(R.id.pb_sr).getVisibility() != View.VISIBLE);
        list.findViewById(R.id.fab).performClick();
        detail = host.follow(list);
        assertEquals(SaleOrderDetailActivity.class, detail.getClass());
        // Payment terms fill in after the screen opens. A test that selects index 1 needs the
        // spinner filled first.
        AppHost.waitFor(() -> ((Spinner) detail.findViewById(R.id.sp_payment_terms)).getCount() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Finds the first adapter entry whose name, read through nameOf, equals name exactly. It then
     * calls the field's own item-click listener with position and id both set to that index, the
     * way a tap in the drop-down would. If no entry matches, it throws an AssertionError naming
     * the missing item. The cast to T is unchecked, so nameOf must suit the adapter's item type or
     * a ClassCastException follows.
     */
    private static <T> void pick(AutoCompleteTextView field, String name, Function<T, String> nameOf) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            @SuppressWarnings("unchecked")
            T item = (T) adapter.getItem(i);
            if (nameOf.apply(item).equals(name)) {
                // Gives the listener a parent view whose adapter is the field's own, so reading
                // the clicked position back through the parent yields the matched item.
                ListView dropDown = new ListView(field.getContext());
                dropDown.setAdapter(adapter);
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + name);
    }

    /**
     * Adds one product line: picks the product, types quantity and discount as text, then presses
     * Add. The rate field keeps whatever the product pick filled in.
     */
    private void addLine(Activity screen, String product, String qty, String discount) {
        this.<Product>pick(screen.findViewById(R.id.ac_product), product, Product::getProdName);
        ((EditText) screen.findViewById(R.id.et_qty)).setText(qty);
        ((EditText) screen.findViewById(R.id.et_discount)).setText(discount);
        screen.findViewById(R.id.btn_add_product).performClick();
    }

    /** Saves the detail screen and returns the list it goes back to, loaded. */
    private RecyclerView save(Activity screen) {
        // Saving completes asynchronously, so the wait lasts until the detail screen is finishing
        // before the listing it started is taken.
        screen.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(screen::isFinishing);
        // Overwrites the list field so later steps, including host.follow(list), act on this fresh
        // listing.
        list = host.follow(screen);
        assertEquals(SaleOrderListingActivity.class, list.getClass());
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        // Rows arrive after the list loads; the wait ends only when the adapter exists and holds
        // at least one row.
        AppHost.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        // Measuring and laying out at a fixed 1080 by 5000 size binds the visible rows, so
        // findViewHolderForAdapterPosition has holders to return.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv;
    }

    @Test
    public void saleOrderSavedShowsInItsList() {
        // Picks the customer from the synced contacts; the chosen contact's ID is checked on the
        // server row below.
        this.<Contact>pick(detail.findViewById(R.id.ac_customer), "Rajesh Sharma", Contact::getContactName);
        ((Spinner) detail.findViewById(R.id.sp_payment_terms)).setSelection(1);
        // Picking the product on its own, before addLine picks it again, fills the rate field so
        // it can be checked.
        this.<Product>pick(detail.findViewById(R.id.ac_product), "Copper Jug 1.5L", Product::getProdName);
        // The rate comes from the price list.
        assertEquals("1250.0", ((EditText) detail.findViewById(R.id.et_rate)).getText().toString());
        // Three at 1250.0 come to 3750.00. A discount of 10 taken as a percentage removes 375.00
        // and leaves 3375.00, the DocAmount expected below.
        addLine(detail, "Copper Jug 1.5L", "3", "10");
        RecyclerView rv = save(detail);

        // Reads what the stub server stored, so the check covers the upload and not just the local
        // save.
        List<Map<String, Object>> saved = host.server.table("SaleOrders");
        assertEquals(1, saved.size());
        Map<String, Object> order = saved.get(0);
        assertEquals("SO-0001", Store.str(order, "DocNum"));
        assertEquals("3375.00", Store.str(order, "DocAmount"));
        assertEquals("6326508330000004001", Store.str(order, "ContactID"));
        assertEquals("6326508420000000002", Store.str(order, "PaymentTermID"));

        // The first row must show the same number and amount the server holds.
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("SO-0001", ((TextView) row.findViewById(R.id.tvDocNum)).getText().toString());
        assertEquals("3375.00", ((TextView) row.findViewById(R.id.tvLeadValue)).getText().toString());
    }

    @Test
    public void saleOrderOpensFromItsListAndSavesItsChanges() {
        this.<Contact>pick(detail.findViewById(R.id.ac_customer), "Rajesh Sharma", Contact::getContactName);
        addLine(detail, "Copper Jug 1.5L", "1", "0");
        RecyclerView rv = save(detail);
        // Keeps the server's docid, so the edit can be shown to update this row rather than add
        // another.
        String docId = Store.str(host.server.table("SaleOrders").get(0), "docid");

        // Tapping the row opens the detail screen for that order. The new screen is followed from
        // the list field that save refreshed.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity edit = host.follow(list);
        assertEquals(SaleOrderDetailActivity.class, edit.getClass());
        // The document number fills in after loading, so the wait keys on it before the other
        // fields are read.
        AppHost.waitFor(() -> ((TextView) edit.findViewById(R.id.tv_doc_num)).getText().length() > 0);
        assertEquals("No : SO-0001", ((TextView) edit.findViewById(R.id.tv_doc_num)).getText().toString());
        assertEquals("Rajesh Sharma", ((AutoCompleteTextView) edit.findViewById(R.id.ac_customer)).getText().toString());
        // The reopened order shows the one line saved before.
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        // The jug line is 1250.00, and the new total is 2490.00, so the two lunch boxes add
        // 1240.00, which is 620.00 each with no discount.
        addLine(edit, "Insulated Lunch Box 750ml", "2", "0");
        save(edit);

        List<Map<String, Object>> saved = host.server.table("SaleOrders");
        assertEquals(1, saved.size());
        // One row with the same docid and number: saving an opened order updates it instead of
        // inserting a copy.
        assertEquals(docId, Store.str(saved.get(0), "docid"));
        assertEquals("2490.00", Store.str(saved.get(0), "DocAmount"));
        assertEquals("SO-0001", Store.str(saved.get(0), "DocNum"));
    }

    @Test
    public void saleOrderWithoutProductIsRefused() {
        this.<Contact>pick(detail.findViewById(R.id.ac_customer), "Rajesh Sharma", Contact::getContactName);
        // Presses Save with a customer chosen but no line added. It idles instead of waiting,
        // because the screen is not expected to finish.
        detail.findViewById(R.id.btn_save).performClick();
        AppHost.idle();

        // The refusal shows a toast, keeps the detail screen open and sends nothing to the server.
        assertEquals("Please add a product.", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertTrue(host.server.table("SaleOrders").isEmpty());
    }

    @Test
    public void openOrderPastItsDueDateShowsTheRedBadge() {
        this.<Contact>pick(detail.findViewById(R.id.ac_customer), "Rajesh Sharma", Contact::getContactName);
        ((EditText) detail.findViewById(R.id.et_due_date)).setText(LocalDate.now().minusDays(3).toString());
        // With the due date typed three days before today in ISO form, the order is already
        // overdue when it reaches the list.
        addLine(detail, "Copper Jug 1.5L", "1", "0");
        RecyclerView rv = save(detail);

        ImageView badge = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_followup_details);
        // Compares the resource the badge's drawable was created from, since two drawables cannot
        // be compared directly.
        assertEquals(R.drawable.followup_red, Shadows.shadowOf(badge.getDrawable()).getCreatedFromResId());
    }
}
