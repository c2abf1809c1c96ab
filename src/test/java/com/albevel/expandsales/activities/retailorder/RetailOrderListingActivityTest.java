/*
 * Robolectric tests of the retail and bulk order screens, run against the stub server reached
 * through AppHost. setUp logs in and runs both Settings syncs (master data, then POS masters)
 * before any order screen opens. The helpers cover each step: open a list from the home menu, pick
 * products through the autocomplete's click listener, add lines, save and follow back to the
 * reloaded list, seed orders straight into the server store, lay out rows, and read the local
 * sequence number. The tests share the server's RetailOrders table and the static
 * Constants.bluetoothConnection, which tearDown resets.
 */
package com.albevel.expandsales.activities.retailorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.common.Constants;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.model.Product;
import com.albevel.expandsales.stubserver.Store;
import com.dantsu.escposprinter.connection.bluetooth.BluetoothConnection;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Retail and bulk orders from the home screen's menu, after the master-data sync of Settings:
 * create, list, copy, cancel, print and the invoice PDF, against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class RetailOrderListingActivityTest {

    private AppHost host;
    /**
     * The home activity stays open for the whole test; every order list is opened from its menu.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = host.logIn("admin", "admin123");
        // Orders open only after the master data has been synced once.
        Shadows.shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        settings.findViewById(R.id.btn_sync_all).performClick();
        // The full sync runs in the background; this toast marks its final step, so the POS sync
        // is only started after it.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        // The POS masters: the products' taxes (OtherCharge) and the schemes.
        settings.findViewById(R.id.btn_POSSync).performClick();
        AppHost.waitFor(() -> "POS Master synced successfully!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @After
    public void tearDown() {
        // The print tests put a stream-backed connection in this static field; clearing it keeps
        // that connection out of the next test.
        Constants.bluetoothConnection = null;
        host.stop();
    }

    private Activity openList(int menuItem) {
        Shadows.shadowOf(home).clickMenuItem(menuItem);
        Activity list = host.follow(home);
        assertEquals(RetailOrderListingActivity.class, list.getClass());
        // The list disables its + button while loading, so an enabled + signals that the orders
        // are shown.
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());
        return list;
    }

    /**
     * Finds the product with exactly this name in the field's adapter, where every item is cast to
     * Product. It then calls the field's item-click listener with a throwaway ListView on the same
     * adapter, as a tap on the drop-down row would, passing the index as both position and id. If
     * no name matches, it throws AssertionError.
     */
    private static void pick(AutoCompleteTextView field, String name) {
        ListAdapter adapter = field.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (((Product) adapter.getItem(i)).getProdName().equals(name)) {
                ListView dropDown = new ListView(field.getContext());
                dropDown.setAdapter(adapter);
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError("no product " + name);
    }

    private static void addLine(Activity detail, String product, String qty) {
        pick(detail.findViewById(R.id.ac_product), product);
        ((EditText) detail.findViewById(R.id.et_qty)).setText(qty);
        // The add button takes the product picked above and the quantity just typed.
        detail.findViewById(R.id.btn_add_product).performClick();
    }

    /** Saves the open detail screen and returns the list it goes back to, loaded. */
    private Activity save(Activity detail) {
        detail.findViewById(R.id.btn_save).performClick();
        // Saving finishes the detail screen asynchronously; following it before it finishes would
        // not find the list it started.
        AppHost.waitFor(detail::isFinishing);
        Activity list = host.follow(detail);
        assertEquals(RetailOrderListingActivity.class, list.getClass());
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());
        return list;
    }

    /**
     * A new order of two products (2 lunch boxes at 620, 1 copper jug at 1250) from the list's +,
     * for the customer found by phone.
     */
    private Activity saveTwoProductOrder(Activity list) {
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        assertEquals(RetailOrderDetailActivity.class, detail.getClass());
        ((EditText) detail.findViewById(R.id.et_phone)).setText("9820033333");
        detail.findViewById(R.id.ib_search_contact).performClick();
        // The lookup by phone runs in the background and fills the name when it returns.
        AppHost.waitFor(() -> "Meera Iyer".equals(((EditText) detail.findViewById(R.id.et_customer_name)).getText().toString()));
        addLine(detail, "Insulated Lunch Box 750ml", "2");
        addLine(detail, "Copper Jug 1.5L", "1");
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        return save(detail);
    }

    /** Open retail orders of today on the server: HO/i/26-27 for i00.00, i from 1 to count. */
    private void addRetailOrders(int count) {
        // Local date and time without a zone, the format the order rows carry.
        String today = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).format(new Date());
        for (int i = 1; i <= count; i++) {
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("MPID", "MPALPHA00001");
            order.put("ChannelID", "1");
            order.put("IsBulk", "0");
            // Gives each seeded order its own id: for i = 1 the string is "6326508430000000011",
            // and for i = 25 it ends in "35".
            order.put("DocID", "63265084300000000" + (10 + i));
            order.put("DocNum", String.format(Locale.US, "HO/%d/26-27", i));
            // The amount grows with the index: i = 3 gives "300.00".
            order.put("DocAmount", i + "00.00");
            order.put("DocOpenDate", today);
            order.put("DocStatusName", "Open");
            order.put("ProductDocs", new ArrayList<>());
            // The order goes straight into the server's store, so the app only sees it when it
            // loads the list.
            host.server.store().add("RetailOrders", order);
        }
    }

    /**
     * A new bulk order from the bulk list's +: 3 sets for Hotel Sagar, 2 copper jugs a set;
     * returns its detail screen, not yet saved.
     */
    private Activity newBulkOrderOfThreeJugSets() {
        Activity list = openList(R.id.action_bulk_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        ((EditText) detail.findViewById(R.id.et_dispatch_qty)).setText("3");
        ((EditText) detail.findViewById(R.id.et_customer_name)).setText("Hotel Sagar");
        addLine(detail, "Copper Jug 1.5L", "2");
        return detail;
    }

    private List<Map<String, Object>> orders() {
        return host.server.table("RetailOrders");
    }

    private View row(Activity list, int position) {
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        // Measuring and laying out creates the view holders; without this,
        // findViewHolderForAdapterPosition returns null because nothing has been bound yet.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /**
     * Reads the local sequence number of the order document type from the first matching row of
     * DeviceNumberSequence.
     */
    private int localSeqNum(Activity activity) {
        SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
        try (Cursor c = db.rawQuery("SELECT SeqNum FROM DeviceNumberSequence WHERE DocTypeID = ?",
                new String[]{"6326508295270348312"})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void orderOfTwoProductsIsSavedAndListedWithItsTotal() {
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));

        List<Map<String, Object>> saved = orders();
        assertEquals(1, saved.size());
        Map<String, Object> order = saved.get(0);
        // The number is the next of the seeded device sequence (HO, 125).
        assertEquals("HO/126/26-27", Store.str(order, "DocNum"));
        // 2 lunch boxes at 620 plus 1 jug at 1250: 1240 + 1250 = 2490.
        assertEquals("2490.00", Store.str(order, "DocAmount"));
        assertEquals("0", Store.str(order, "IsBulk"));
        assertEquals(2, ((List<?>) order.get("ProductDocs")).size());
        // The local sequence moved to 126, the number the order took.
        assertEquals(126, localSeqNum(list));
        // The customer found by phone is the seeded one.
        Map<?, ?> customer = (Map<?, ?>) ((List<?>) order.get("LoyaltyContacts")).get(0);
        assertEquals("6326508410000000001", customer.get("LoyaltyContactID"));

        View row = row(list, 0);
        assertEquals("HO/126/26-27", text(row, R.id.tv_DocNum));
        assertEquals("\u20B9 2490.00", text(row, R.id.tv_totmrp));
        assertEquals("Prod Qty. : 2", text(row, R.id.tv_prod_qty));
        // The tax of each line is taken out of its amount: 18% GST in 1240, 12% in 1250.
        Map<?, ?> box = (Map<?, ?>) ((List<?>) order.get("ProductDocs")).get(0);
        // The tax is taken out of the gross line amount: 1240 / 1.18 = 1050.847, rounded to
        // 1050.85, and 1240 − 1050.85 leaves 189.15.
        assertEquals("1050.85", String.valueOf(box.get("ProdDocValue")));
        assertEquals("189.15", String.valueOf(box.get("ProdOtherChargeAmount")));
    }

    @Test
    public void editSavesTheSameOrderWithItsNewLines() {
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));
        String docId = Store.str(orders().get(0), "DocID");
        row(list, 0).performClick();
        // The row click opens the detail screen asynchronously, so the test waits for the started
        // intent before following it.
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Activity detail = host.follow(list);
        assertEquals(RetailOrderDetailActivity.class, detail.getClass());
        assertEquals("No : HO/126/26-27", ((TextView) detail.findViewById(R.id.tv_doc_num)).getText().toString());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.rv_products)).getAdapter().getItemCount());
        addLine(detail, "Copper Jug 1.5L", "1");
        Activity after = save(detail);

        List<Map<String, Object>> saved = orders();
        assertEquals(1, saved.size());
        assertEquals(docId, Store.str(saved.get(0), "DocID"));
        // Old total plus another jug: 2490 + 1250 = 3740.
        assertEquals("3740.00", Store.str(saved.get(0), "DocAmount"));
        assertEquals(3, ((List<?>) saved.get(0).get("ProductDocs")).size());
        // Editing takes no new number.
        assertEquals(126, localSeqNum(after));
        assertEquals("\u20B9 3740.00", text(row(after, 0), R.id.tv_totmrp));
    }

    @Test
    public void listPagesByTwentyAndSearchesByNumber() {
        addRetailOrders(25);
        Activity list = openList(R.id.action_retail_orders);
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        // 20 orders and the row that loads the next page.
        assertEquals(21, rv.getAdapter().getItemCount());
        // The row at position 20 is the loading row, view type 1; order rows are type 0.
        assertEquals(1, rv.getAdapter().getItemViewType(20));

        rv.measure(0, 0);
        // A tall layout binds every row, so the small scroll reaches the loading row and makes the
        // list ask for the next page.
        rv.layout(0, 0, 1080, 100000);
        rv.scrollBy(0, 10);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        // 20 + 5 orders, with no loading row left, since no further page exists.
        assertEquals(25, rv.getAdapter().getItemCount());

        ((TextView) list.findViewById(R.id.txt_inp_text)).setText("HO/17/");
        // The trailing slash limits the match to one order; "HO/1" alone would also match HO/10 to
        // HO/19.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("HO/17/26-27", text(row(list, 0), R.id.tv_DocNum));
    }

    @Test
    public void searchWhileMoreOrdersCanBeLoadedFiltersTheLoadedOnes() {
        addRetailOrders(25);
        Activity list = openList(R.id.action_retail_orders);
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        assertEquals(21, rv.getAdapter().getItemCount());

        // Typed before the next page is loaded: the 20 orders match, the loading row does not.
        ((TextView) list.findViewById(R.id.txt_inp_text)).setText("HO/");
        // All 20 loaded orders contain "HO/" and stay; the loading row is dropped from the
        // filtered list.
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(0, rv.getAdapter().getItemViewType(19));
    }

    @Test
    public void choosingTheRangeAgainAfterTheNextPageLoadsTheFirstPageAnew() {
        addRetailOrders(25);
        Activity list = openList(R.id.action_retail_orders);
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 100000);
        rv.scrollBy(0, 10);
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 25);
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());

        AutoCompleteTextView range = list.findViewById(R.id.ac_datefilter);
        ListView dropDown = new ListView(list);
        dropDown.setAdapter(range.getAdapter());
        // Picks the first entry of the date-range drop-down the same way pick() picks a product.
        range.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());
        // The first page is loaded again: 20 orders plus the loading row, and the first row is
        // HO/1.
        assertEquals(21, rv.getAdapter().getItemCount());
        assertEquals("HO/1/26-27", text(row(list, 0), R.id.tv_DocNum));
    }

    @Test
    public void anEmptyLastPageKeepsTheLoadedOrdersShown() {
        // Exactly 20 orders: a full first page, then a page without rows.
        addRetailOrders(20);
        Activity list = openList(R.id.action_retail_orders);
        RecyclerView rv = list.findViewById(R.id.recyclerAccountDetailsListing);
        assertEquals(21, rv.getAdapter().getItemCount());

        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 100000);
        rv.scrollBy(0, 10);
        // The next page returns no rows, so only the loading row goes away and the 20 orders
        // remain.
        AppHost.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());
        assertEquals(20, rv.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, rv.getVisibility());
        // The no-records view stays hidden because orders are still shown.
        assertEquals(View.GONE, list.findViewById(R.id.content_no_Records).getVisibility());
    }

    @Test
    public void orderWithoutProductIsRefused() {
        Activity list = openList(R.id.action_retail_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        ((EditText) detail.findViewById(R.id.et_customer_name)).setText("Nobody");
        detail.findViewById(R.id.btn_save).performClick();
        // Runs the queued work, so the refusal toast is shown before the asserts.
        AppHost.idle();

        assertEquals("Please add a product.", ShadowToast.getTextOfLatestToast());
        // The detail screen stays open and nothing reaches the server.
        assertFalse(detail.isFinishing());
        assertTrue(orders().isEmpty());
    }

    @Test
    public void copyMakesANewOrderWithTheSameLines() {
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));
        row(list, 0).findViewById(R.id.ib_copy).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Activity copy = host.follow(list);
        assertEquals(RetailOrderDetailActivity.class, copy.getClass());
        // The copy takes the next number, 127, as soon as it opens, before it is saved.
        assertEquals("No : HO/127/26-27", ((TextView) copy.findViewById(R.id.tv_doc_num)).getText().toString());
        assertEquals("Meera Iyer", ((EditText) copy.findViewById(R.id.et_customer_name)).getText().toString());
        Activity after = save(copy);

        List<Map<String, Object>> saved = orders();
        assertEquals(2, saved.size());
        // The copy is a separate order on the server, not a second save of the first one.
        assertNotEquals(Store.str(saved.get(0), "DocID"), Store.str(saved.get(1), "DocID"));
        assertEquals("2490.00", Store.str(saved.get(1), "DocAmount"));
        assertEquals("HO/127/26-27", Store.str(saved.get(1), "DocNum"));
        // The reloaded list shows both the original and the copy.
        assertEquals(2, ((RecyclerView) after.findViewById(R.id.recyclerAccountDetailsListing)).getAdapter().getItemCount());
    }

    @Test
    public void cancelMarksTheOrderCancelled() {
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));
        row(list, 0).findViewById(R.id.ib_cancel).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirms the cancellation in its dialog.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> "Successfully Cancelled the Order.".equals(ShadowToast.getTextOfLatestToast()));
        // The list is loaded again.
        AppHost.waitFor(() -> list.findViewById(R.id.fab).isEnabled());

        // The server's status for the order is now "Cancel".
        assertEquals("Cancel", Store.str(orders().get(0), "DocStatusName"));
        // The reloaded row can no longer be cancelled or downloaded.
        assertFalse(row(list, 0).findViewById(R.id.ib_cancel).isEnabled());
        assertFalse(row(list, 0).findViewById(R.id.ib_download).isEnabled());
    }

    @Test
    public void printWritesTheBillWithItsLinesAndTotal() {
        // The printer connection Settings makes; the bytes go to this stream.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        Constants.bluetoothConnection = new BluetoothConnection(null, printed);
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));

        View print = row(list, 0).findViewById(R.id.ib_print);
        assertTrue(print.isEnabled());
        print.performClick();
        // The bill and then the short slip, each cut (GS V 66).
        AppHost.waitFor(() -> printed.toString(StandardCharsets.ISO_8859_1).split("\u001dVB", -1).length == 3);

        // Decoding as ISO-8859-1 maps each byte to one char, so the cut bytes survive. The wait
        // above splits with limit -1, which keeps the empty piece after the last cut, so two cuts
        // give three pieces.
        String bill = printed.toString(StandardCharsets.ISO_8859_1);
        assertTrue(bill.contains("Head Office"));
        assertTrue(bill.contains("HO/126/26-27"));
        assertTrue(bill.contains("ILB-0750-Insulated Lunch Box 750ml"));
        assertTrue(bill.contains("CJG-1500-Copper Jug 1.5L"));
        assertTrue(bill.contains("Total Amount :"));
        assertTrue(bill.contains("2490.00"));
        // The product count is printed after the total.
        assertTrue(bill.indexOf("Product Count : ") > bill.indexOf("Total Amount :"));
    }

    @Test
    public void printToAPrinterThatWentOffSaysSo() {
        // The paired printer was switched off after Settings connected it: every write fails.
        Constants.bluetoothConnection = new BluetoothConnection(null, new OutputStream() {
            @Override
            public void write(int b) throws IOException {
                // Every byte written throws, as a broken connection would.
                throw new IOException("Broken pipe");
            }
        });
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));
        row(list, 0).findViewById(R.id.ib_print).performClick();
        String error = "Error while sending data to the printer: Broken pipe";
        // The toast carries the exception's message after a fixed prefix.
        AppHost.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(error, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void invoicePdfIsDownloaded() throws Exception {
        Activity list = saveTwoProductOrder(openList(R.id.action_retail_orders));
        row(list, 0).findViewById(R.id.ib_download).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);

        // The invoice is written under a fixed name in the app's external documents folder.
        File pdf = new File(list.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        assertTrue(pdf.exists());
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // Every PDF file begins with the four bytes "%PDF".
        assertEquals("%PDF", new String(bytes, 0, 4, StandardCharsets.US_ASCII));
        // The started intent hands the file on as a PDF.
        assertEquals("application/pdf", Shadows.shadowOf(host.app).getNextStartedActivity().getType());
    }

    @Test
    public void schemeOfTheProductCategoryLowersTheTotal() {
        Activity list = openList(R.id.action_retail_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        addLine(detail, "Insulated Lunch Box 750ml", "2");
        detail.findViewById(R.id.btn_apply_scheme).performClick();
        // The scheme is applied in the background; the toast reports how many schemes were
        // applied.
        AppHost.waitFor(() -> "1 scheme(s) applied.".equals(ShadowToast.getTextOfLatestToast()));

        // KIT10: 10% off kitchenware, 1240 less 124.
        assertEquals("Total : \u20B9 1116.00", ((TextView) detail.findViewById(R.id.tv_total)).getText().toString());
        save(detail);
        Map<String, Object> order = orders().get(0);
        // The saved amount is the discounted one.
        assertEquals("1116.00", Store.str(order, "DocAmount"));
        // The scheme used is stored in a separate list, ProductDocDetails.
        assertEquals("KIT10", Store.str((Map<String, Object>) ((List<?>) order.get("ProductDocDetails")).get(0), "SchemeCode"));
    }

    @Test
    public void syncedSchemeOfTheQuantityIsAppliedToTheLine() {
        Activity list = openList(R.id.action_retail_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        // BOT3: 5% off 3 or more bottles; 2 bottles take no scheme.
        addLine(detail, "Steel Water Bottle 1L", "2");
        // The two entries stay as separate lines: only the line of 3 bottles meets the BOT3
        // minimum.
        addLine(detail, "Steel Water Bottle 1L", "3");
        RecyclerView lines = detail.findViewById(R.id.rv_products);
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 5000);

        TextView first = lines.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_scheme);
        TextView second = lines.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_scheme);
        // A line without a scheme hides its scheme label instead of showing it empty.
        assertEquals(View.GONE, first.getVisibility());
        assertEquals("BOT3", second.getText().toString());
    }

    @Test
    public void editedLineTakesItsSchemeRowAlongAndACopyKeepsTheScheme() {
        Activity list = openList(R.id.action_retail_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        addLine(detail, "Steel Water Bottle 1L", "3");
        addLine(detail, "Insulated Lunch Box 750ml", "2");
        // The bottles' line goes back to the fields and comes in again as 4 bottles.
        RecyclerView lines = detail.findViewById(R.id.rv_products);
        lines.measure(0, 0);
        lines.layout(0, 0, 1080, 5000);
        lines.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((EditText) detail.findViewById(R.id.et_qty)).setText("4");
        // Adding again puts the edited bottles line back with 4 bottles instead of 3.
        detail.findViewById(R.id.btn_add_product).performClick();
        list = save(detail);

        // BOT3 once, for the line of 4 bottles: 1800 less 5%, and 1240.
        Map<String, Object> order = orders().get(0);
        // 1800 for 4 bottles less 5% is 1710, and 1710 + 1240 gives 2950.
        assertEquals("2950.00", Store.str(order, "DocAmount"));
        List<?> schemes = (List<?>) order.get("ProductDocDetails");
        // Only one scheme row remains: the row of the 3-bottle line left with it.
        assertEquals(1, schemes.size());
        // The edited line is added again after the lunch boxes, so the bottles are at index 1.
        Map<?, ?> bottles = (Map<?, ?>) ((List<?>) order.get("ProductDocs")).get(1);
        // The scheme row points to the bottles' line through its ProdDocID.
        assertEquals(bottles.get("ProdDocID"), ((Map<?, ?>) schemes.get(0)).get("ProdDocID"));

        row(list, 0).findViewById(R.id.ib_copy).performClick();
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        save(host.follow(list));
        // The copy gets the same discounted amount, so the scheme came along with the line.
        assertEquals("2950.00", Store.str(orders().get(1), "DocAmount"));
    }

    @Test
    public void bulkOrderIsListedOnlyAmongBulkOrders() {
        Activity detail = newBulkOrderOfThreeJugSets();
        Activity bulk = save(detail);

        // 1250 a jug × 2 jugs a set × 3 sets = 7500.
        Map<String, Object> order = orders().get(0);
        assertEquals("1", Store.str(order, "IsBulk"));
        // 2 jugs a set, 3 sets.
        assertEquals("7500.00", Store.str(order, "DocAmount"));
        // The bulk list shows the one bulk order.
        assertEquals(1, ((RecyclerView) bulk.findViewById(R.id.recyclerAccountDetailsListing)).getAdapter().getItemCount());

        Activity retail = openList(R.id.action_retail_orders);
        // The retail list shows its no-records view because the only order is a bulk one.
        assertEquals(View.VISIBLE, retail.findViewById(R.id.content_no_Records).getVisibility());
    }

    @Test
    public void bulkOrderLinesFollowTheNumberOfSetsChangedAfterThem() {
        Activity detail = newBulkOrderOfThreeJugSets();
        // The order shrinks to 2 sets after its line was added.
        ((EditText) detail.findViewById(R.id.et_dispatch_qty)).setText("2");
        save(detail);

        Map<String, Object> order = orders().get(0);
        Map<?, ?> details = (Map<?, ?>) ((List<?>) order.get("DocumentDetailsRTL")).get(0);
        // The set count, changed to 2 after the line was added, is stored in DocUserField2.
        assertEquals("2", String.valueOf(details.get("DocUserField2")));
        // 2 jugs a set, 2 sets.
        Map<?, ?> jugs = (Map<?, ?>) ((List<?>) order.get("ProductDocs")).get(0);
        // The line follows the new count: 2 jugs a set × 2 sets = 4 jugs.
        assertEquals(4.0, Double.parseDouble(String.valueOf(jugs.get("ProdContactQty"))), 0.001);
        // 4 jugs × 1250 = 5000.
        assertEquals("5000.00", Store.str(order, "DocAmount"));
    }

    @Test
    public void bulkInvoiceIsSharedByEmailAndWhatsAppToTheCustomer() {
        Activity list = openList(R.id.action_bulk_orders);
        list.findViewById(R.id.fab).performClick();
        Activity detail = host.follow(list);
        ((EditText) detail.findViewById(R.id.et_phone)).setText("9820033333");
        detail.findViewById(R.id.ib_search_contact).performClick();
        AppHost.waitFor(() -> "Meera Iyer".equals(((EditText) detail.findViewById(R.id.et_customer_name)).getText().toString()));
        addLine(detail, "Insulated Lunch Box 750ml", "1");
        Activity bulk = save(detail);

        row(bulk, 0).findViewById(R.id.iv_share).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's menu listener directly with the email item, as a tap on it would.
        Shadows.shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.menu_share_email));
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);

        Intent mail = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The address comes from the customer found by phone.
        assertEquals("meera@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(new File(bulk.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf").exists());

        // WhatsApp, installed on the phone, gets the PDF for the customer's number.
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registers the package with the shadow PackageManager before the WhatsApp share is tried.
        Shadows.shadowOf(host.app.getPackageManager()).installPackage(whatsApp);
        row(bulk, 0).findViewById(R.id.iv_share).performClick();
        PopupMenu again = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(again).getOnMenuItemClickListener().onMenuItemClick(again.getMenu().findItem(R.id.menu_share_whatsapp));
        AppHost.waitFor(() -> Shadows.shadowOf(host.app).peekNextStartedActivity() != null);

        Intent share = Shadows.shadowOf(host.app).getNextStartedActivity();
        assertEquals("com.whatsapp", share.getPackage());
        // The jid is "91" plus the customer's 10-digit number plus "@s.whatsapp.net".
        assertEquals("919820033333@s.whatsapp.net", share.getStringExtra("jid"));
        assertEquals("application/pdf", share.getType());
    }
}
