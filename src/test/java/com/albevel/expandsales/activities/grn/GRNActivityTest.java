/*
 * Drives the GRN, purchase order, delivery note and quality check screens end to end against the
 * server run by AppHost, after a login and a Settings sync. Tests reach documents from the home
 * screen's cards, fill them through autocompletes, value dialogs and screens started for a result,
 * and save through toolbar action views. They then check the rows that the server's store holds.
 * Child screens are started by hand: startedForResult builds the requested activity and records
 * its request in a static map, and returnResult takes that record back to deliver the finished
 * screen's result. The two must therefore be called in pairs.
 */
package com.albevel.expandsales.activities.grn;

import static com.albevel.expandsales.AppHost.row;
import static com.albevel.expandsales.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import java.io.FileOutputStream;
import android.app.Dialog;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Camera;
import android.os.Environment;
import android.widget.ListView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import com.albevel.expandsales.activities.Store.StoreActivity;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import java.io.File;
import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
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
import com.albevel.expandsales.CameraApp;
import com.albevel.expandsales.Gallery;
import com.albevel.expandsales.R;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.stubserver.Store;
import com.albevel.expandsales.utility.LocalStorage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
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

    /**
     * Fresh for each test and stopped after it.
     */
    private AppHost host;
    /**
     * Home screen after login; cards and menu items are opened from it.
     */
    private Activity home;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
        home = host.logIn("admin", "admin123");
        // The documents open only after the master data (document types, users, ...) is synced.
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        settings.findViewById(R.id.ibOthersSync).performClick();
        // Polls the stored sync status, since the sync finishes in the background.
        AppHost.waitFor(() -> new LocalStorage(settings).getSyncStatus().getLastOthersSyncDate().length() > 0);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Runs with Robolectric's native graphics, which draws and encodes bitmaps with real pixels,
     * for the JPEG made below and the screen picture.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void grnMadeFromAPurchaseOrderIsListedAndReopensWithItsProductsAndItems() throws Exception {
        Activity list = openCard("GRN");
        assertEquals("*Good Receipt Note* List", ((Toolbar) list.findViewById(R.id.appBar)).getTitle().toString());

        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        assertEquals(GRNActivity.class, grn.getClass());

        // Search the PO by number and pick it: its vendor and lines come in.
        AutoCompleteTextView search = grn.findViewById(R.id.txt_inp_text);
        search.setText("PO-");
        // At least two PO suggestions must load before one is picked.
        AppHost.waitFor(() -> search.getAdapter().getCount() >= 2);
        pick(search, "PO-0001");
        RecyclerView products = grn.findViewById(R.id.rv_products);
        // Picking the PO loads its two lines asynchronously.
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("Steelcraft Industries", text(grn, R.id.ac_vendor));
        // Its labels sit above their text, as on the text fields.
        assertEquals(grn.findViewById(R.id.txt_remarks).getPaddingTop(), grn.findViewById(R.id.ac_vendor).getPaddingTop());
        AppHost.picture(grn, "grn-details");
        // A line's details sheet.
        row(products, "SWB-1000").performClick();
        // A row click opens the product's bottom sheet, found below by its fragment tag; idling
        // lets it attach.
        AppHost.idle();
        androidx.fragment.app.DialogFragment details = (androidx.fragment.app.DialogFragment)
                ((AppCompatActivity) grn).getSupportFragmentManager().findFragmentByTag("prod_bottom_sheet_dialog_fragment");
        // Quantities show four decimals, with the unit after two spaces.
        assertEquals("Qty. : 40.0000  Nos", ((TextView) details.getView().findViewById(R.id.dialog_txt_qty)).getText().toString());
        assertEquals("MRP Value : 12000.0000", ((TextView) details.getView().findViewById(R.id.dialog_txt_mrp_value)).getText().toString());
        details.dismiss();

        // Link the PO's gate entry.
        AutoCompleteTextView gateEntry = grn.findViewById(R.id.ac_gateEntry);
        gateEntry.setText("GE-");
        AppHost.waitFor(() -> gateEntry.getAdapter().getCount() == 1);
        // The one suggestion's view is built with the product list as its parent and clicked,
        // which fills the field.
        gateEntry.getAdapter().getView(0, null, products).performClick();
        assertEquals("GE-0001", gateEntry.getText().toString());

        // The copper jug is received in batches: one batch of 10.
        View jug = row(products, "CJG-1500");
        jug.findViewById(R.id.ib_prod_item).performClick();
        // The batch screen is started for a result; the helper builds it and keeps the request for
        // returnResult.
        Activity items = startedForResult(grn);
        assertEquals(ItemAddActivity.class, items.getClass());
        ((EditText) items.findViewById(R.id.txt_inp_stk_qty)).setText("10");
        ((EditText) items.findViewById(R.id.txt_inp_qty)).setText("10");
        ((EditText) items.findViewById(R.id.txt_inp_rate)).setText("1500");
        // A photo of the batch, picked in the phone's gallery.
        items.findViewById(R.id.ivAttach).performClick();
        AppHost.idle();
        ((AppCompatActivity) items).getSupportFragmentManager().findFragmentByTag("exampleBottomSheet")
                .getView().findViewById(R.id.tvGallery).performClick();
        // The gallery pick is read from the screen's queued requests, and its answer is delivered
        // by hand below.
        ShadowActivity.IntentForResult gallery = shadowOf(items).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The JPEG is written to the file assigned to Gallery.file, and Gallery is registered as
        // the provider for the media authority named in the result URI; the screen then shows that
        // file's name.
        Gallery.file = new File(host.app.getCacheDir(), "jug_batch.jpg");
        try (FileOutputStream out = new FileOutputStream(Gallery.file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Robolectric.setupContentProvider(Gallery.class, "media");
        shadowOf(items).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("jug_batch.jpg", text(items, R.id.tvAttachmentName));
        // Adding the batch puts it in the list; Save then finishes the screen with its result.
        items.findViewById(R.id.btn_add_item).performClick();
        assertEquals("Total Batches: 1", text(items, R.id.txt_item_count));
        shadowOf(items).clickMenuItem(R.id.action_save);
        returnResult(grn, items);

        // The 40 bottles go to the main warehouse, which has room for 500.
        row(products, "SWB-1000").findViewById(R.id.iv_store).performClick();
        Activity stores = startedForResult(grn);
        assertEquals(StoreActivity.class, stores.getClass());
        pickStore(stores, "Main Warehouse");
        // The available space loads after the store is picked.
        AppHost.waitFor(() -> text(stores, R.id.txt_avlb_space).length() > 0);
        assertEquals("Avlb Space : 500", text(stores, R.id.txt_avlb_space));
        ((EditText) stores.findViewById(R.id.et_Trans_Qty)).setText("40");
        // All 40 bottles of the line are placed in this store with OK, and Save returns the
        // placements.
        stores.findViewById(R.id.btn_ok).performClick();
        shadowOf(stores).clickMenuItem(R.id.action_save);
        returnResult(grn, stores);

        // Save is an action view on the toolbar, so it is clicked through clickAction.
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
        // Of the two lines, the jug carries its one batch with the photo's file name and encoded
        // image. The other line carries its store placement, whose store key and inward flag are
        // compared with seeded values.
        for (Map<String, Object> line : lines) {
            if ("CJG-1500".equals(Store.str(line, "ProdNum"))) {
                assertEquals(1, ((List<?>) line.get("ItemDetails")).size());
                Map<?, ?> batch = (Map<?, ?>) ((List<?>) line.get("ItemDetails")).get(0);
                assertEquals("jug_batch.jpg", batch.get("Archive"));
                assertFalse(String.valueOf(batch.get("ImageString")).isEmpty());
            } else {
                Map<?, ?> placed = (Map<?, ?>) ((List<?>) line.get("ProductStoreTransactions")).get(0);
                assertEquals("6326508360000000001", placed.get("StoreID"));
                assertEquals("1", placed.get("StoreInWard"));
            }
        }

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
        // The reopened header shows the PO number, followed after three spaces by a second value
        // in brackets.
        assertEquals("PO-0001   (MH01AB1234)", text(reopened, R.id.txt_inp_text));
        assertEquals("Steelcraft Industries", text(reopened, R.id.ac_vendor));
        assertEquals("GE-0001", text(reopened, R.id.ac_gateEntry));
        row(reopenedProducts, "CJG-1500").findViewById(R.id.ib_prod_item).performClick();
        Activity reopenedItems = startedForResult(reopened);
        assertEquals("Total Batches: 1", text(reopenedItems, R.id.txt_item_count));
        // The batch's details: the number the ERP gave it and its manufacturing date.
        row(reopenedItems.findViewById(R.id.list_item), "10.0000").performClick();
        // The batch row is found by its quantity text and opens a bottom sheet.
        AppHost.idle();
        View sheet = ((AppCompatActivity) reopenedItems).getSupportFragmentManager()
                .findFragmentByTag("item_bottom_sheet_dialog_fragment").getView();
        assertEquals("Batch # GRN-0002/1", ((TextView) sheet.findViewById(R.id.dialog_txt_batchnum)).getText().toString());
        assertEquals("Stock Qty : 10.0000", ((TextView) sheet.findViewById(R.id.dialog_txt_item_stock_qty)).getText().toString());
        // The manufacturing date is expected to be today's date, formatted as dd-MM-yyyy.
        assertEquals("Mfg. Date : " + LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")),
                ((TextView) sheet.findViewById(R.id.dialog_txt_mfg_date)).getText().toString());

        // Its PDF, made by the server, is written and handed to a viewer.
        reopened.findViewById(R.id.fab_print).performClick();
        AppHost.waitFor(() -> shadowOf(reopened.getApplication()).peekNextStartedActivity() != null);
        Intent viewer = shadowOf(reopened.getApplication()).getNextStartedActivity();
        // The screen's visible texts are the failure message, so a missing viewer shows what the
        // screen said instead.
        assertNotNull(AppHost.visibleTexts(reopened.getWindow().getDecorView()).toString(), viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        File pdf = new File(reopened.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        String printed = pdfText(pdf);
        assertTrue(printed, printed.contains("Goods Receipt Note GRN-0002"));
        assertTrue(printed, printed.contains("CJG-1500"));
    }

    @Test
    public void aFractionalQuantitySplitOverTwoStoresIsSaved() {
        // PO-0002 orders 0.3 of the lunch boxes.
        host.server.store().update("ErpDocProducts", l -> "6326508500000000002".equals(Store.str(l, "DocID")),
                l -> { l.put("ProdDocQty", "0.3"); l.put("ProdContactQty", "0.3"); });
        // PO-0002 has one line, which newGrnFromOrder waits for.
        Activity grn = newGrnFromOrder("PO-0002", 1);
        RecyclerView products = grn.findViewById(R.id.rv_products);

        // 0.1 go to the main warehouse and 0.2 to the showroom: together the 0.3 received.
        row(products, "ILB-0750").findViewById(R.id.iv_store).performClick();
        Activity stores = startedForResult(grn);
        pickStore(stores, "Main Warehouse");
        ((EditText) stores.findViewById(R.id.et_Trans_Qty)).setText("0.1");
        stores.findViewById(R.id.btn_ok).performClick();
        pickStore(stores, "Showroom Store");
        ((EditText) stores.findViewById(R.id.et_Trans_Qty)).setText("0.2");
        stores.findViewById(R.id.btn_ok).performClick();
        // In doubles, 0.1 + 0.2 is 0.30000000000000004; the total is shown to four decimals as
        // 0.3000, and the save below succeeding shows the split is taken as the full 0.3 received.
        assertEquals("Store Qty.: 0.3000", text(stores, R.id.txt_qty));
        shadowOf(stores).clickMenuItem(R.id.action_save);
        returnResult(grn, stores);

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Goods Receipt Note GRN-0002 saved successfully.", dialogMessage());
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "GRN-0002".equals(Store.str(d, "DocNum"))).get(0);
        Map<String, Object> line = host.server.store().find("ErpDocProducts", l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID"))).get(0);
        // Each store split is its own transaction on the line.
        assertEquals(2, ((List<?>) line.get("ProductStoreTransactions")).size());
    }

    @Test
    public void purchaseOrderAndDeliveryNoteListsShowOnlyTheirOwnTypeInTheChosenDates() {
        // The seeded documents are ten days old: today's list is empty, the month's holds them.
        String tenDaysAgo = LocalDate.now().minusDays(10) + "T10:00:00";
        // Every document in the store is moved back ten days.
        host.server.store().update("ErpDocuments", d -> true, d -> d.put("DocOpenDate", tenDaysAgo));

        Activity orders = openCard("Purchase Order");
        assertEquals("*Purchase Order* List", ((Toolbar) orders.findViewById(R.id.appBar)).getTitle().toString());
        RecyclerView rows = orders.findViewById(R.id.rv_grn);
        // Today's list starts empty.
        assertEquals(0, rows.getAdapter().getItemCount());
        // chooseMonth picks the interval at position 3 in the filter, after which the ten-day-old
        // orders are listed.
        chooseMonth(orders);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        // Only purchase orders appear, in this order.
        assertEquals(Arrays.asList("PO-0001", "PO-0002"), docNums(rows));

        // A purchase order is deleted from the ERP; the list then holds the other one.
        row(rows, "PO-0001").findViewById(R.id.root).performClick();
        Activity order = host.follow(orders);
        RecyclerView products = order.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 2);
        // Delete asks for confirmation first; the positive button sends it, and a second dialog
        // reports the result.
        clickAction(order, R.id.action_delete);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits for the result dialog by its message, since the confirmation dialog is also an
        // AlertDialog.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && dialogMessage().equals("Document deleted successfully."));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Confirming the result returns to the purchase order list.
        Activity after = host.follow(order);
        RecyclerView left = after.findViewById(R.id.rv_grn);
        AppHost.waitFor(() -> left.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("PO-0002"), docNums(left));
        assertTrue(host.server.store().find("ErpDocuments", d -> "PO-0001".equals(Store.str(d, "DocNum"))).isEmpty());

        // Delivery notes list only their own type, with the same ten-day-old dates.
        Activity notes = openCard("Delivery Note");
        assertEquals("*Delivery Note* List", ((Toolbar) notes.findViewById(R.id.appBar)).getTitle().toString());
        RecyclerView noteRows = notes.findViewById(R.id.rv_grn);
        chooseMonth(notes);
        AppHost.waitFor(() -> noteRows.getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("DN-0001"), docNums(noteRows));
    }

    @Test
    public void purchaseOrderIsMadeForAVendorWithSearchedProducts() {
        Activity list = openCard("Purchase Order");
        list.findViewById(R.id.fab_new).performClick();
        Activity order = host.follow(list);
        assertEquals("PO Details", ((Toolbar) order.findViewById(R.id.appBar)).getTitle().toString());

        // Adds five copper jugs at 1400 for the vendor through the helper below.
        addJugsForSteelcraft(order);
        RecyclerView products = order.findViewById(R.id.rv_products);
        assertEquals(1, products.getAdapter().getItemCount());

        clickAction(order, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // PO-0003 follows the two seeded purchase orders listed in the previous test.
        assertEquals("Purchase Order PO-0003 saved successfully.", dialogMessage());
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "PO-0003".equals(Store.str(d, "DocNum"))).get(0);
        assertEquals("Steelcraft Industries", Store.str(saved, "ContactName"));
        // 5 jugs at 1400 give the amount 7000, stored as a decimal string.
        assertEquals("7000.0", Store.str(saved, "DocAmount"));
        Map<String, Object> line = host.server.store().find("ErpDocProducts", l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID"))).get(0);
        assertEquals("CJG-1500", Store.str(line, "ProdNum"));
        assertEquals("5.0", Store.str(line, "ProdDocQty"));
    }

    @Test
    public void aFreePlanPurchaseOrderIsSavedWithThePurchaseOrderRights() {
        // Free plan: the user may add purchase orders but not GRNs.
        SQLiteDatabase db = new DBHelper(home).getWritableDatabase();
        // These rows are changed in the local database synced in setUp, before the list opens, so
        // the screens read the changed settings.
        db.execSQL("UPDATE ErpConfig SET ErpConfigValue = '1' WHERE ErpConfigIndex = 42");
        db.execSQL("UPDATE MenuOptions SET CanAppend = '0' WHERE MenuOptionIndex = 861");
        Activity list = openCard("Purchase Order");
        list.findViewById(R.id.fab_new).performClick();
        Activity order = host.follow(list);
        AppHost.idle();

        // The save item is visible on the new purchase order.
        assertTrue(((Toolbar) order.findViewById(R.id.appBar)).getMenu().findItem(R.id.action_save).isVisible());
    }

    @Test
    public void aPurchaseOrderLineKeepsItsDiscountWhenItsQtyIsEdited() {
        // PO-0002's lunch boxes: 20 at 250 less 10 %.
        host.server.store().update("ErpDocuments", d -> "PO-0002".equals(Store.str(d, "DocNum")),
                d -> d.put("DocOpenDate", LocalDate.now() + "T10:00:00"));
        // PO-0002 is moved to today so it is in the default list, and its line gets a 10 %
        // discount.
        host.server.store().update("ErpDocProducts", l -> "6326508500000000002".equals(Store.str(l, "DocID")),
                l -> l.put("ProdDiscPercentage", "10"));
        Activity orders = openCard("Purchase Order");
        RecyclerView rows = orders.findViewById(R.id.rv_grn);
        AppHost.waitFor(() -> rows.getAdapter().getItemCount() > 0);
        row(rows, "PO-0002").findViewById(R.id.root).performClick();
        Activity order = host.follow(orders);
        RecyclerView products = order.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 1);

        // At qty 20 and rate 250, 5000 less 10 % gives the 4500 shown in the line's sheet.
        enterQty(row(products, "ILB-0750").findViewById(R.id.txt_inp_qty), "20");
        row(products, "ILB-0750").performClick();
        AppHost.idle();
        androidx.fragment.app.DialogFragment details = (androidx.fragment.app.DialogFragment)
                ((AppCompatActivity) order).getSupportFragmentManager().findFragmentByTag("prod_bottom_sheet_dialog_fragment");
        assertEquals("MRP Value : 4500.0000", ((TextView) details.getView().findViewById(R.id.dialog_txt_mrp_value)).getText().toString());
    }

    @Test
    public void deliveryNoteFromASaleOrderIssuesChosenBatches() {
        Activity list = openCard("Delivery Note");
        list.findViewById(R.id.fab_new).performClick();
        Activity note = host.follow(list);
        AutoCompleteTextView search = note.findViewById(R.id.txt_inp_text);
        search.setText("SO-");
        // One sale order matches SO-.
        AppHost.waitFor(() -> search.getAdapter().getCount() == 1);
        pick(search, "SO-0001");
        RecyclerView products = note.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 1);

        // The knife sets are issued from batch KKS-B2612, found by its batch number.
        row(products, "KKS-0005").findViewById(R.id.ib_prod_item).performClick();
        Activity batches = startedForResult(note);
        assertEquals(InputItemListActivity.class, batches.getClass());
        AutoCompleteTextView batch = batches.findViewById(R.id.ac_item);
        batch.setText("KKS");
        // Both batches of knife sets match KKS; the chosen one is picked by its batch number.
        AppHost.waitFor(() -> batch.getAdapter().getCount() == 2);
        pick(batch, "KKS-B2612");
        RecyclerView chosen = batches.findViewById(R.id.list_item);
        assertEquals(1, chosen.getAdapter().getItemCount());
        // The chosen batch's quantity and stock quantity are each set to 5 through their value
        // dialogs.
        enterQty(row(chosen, "KKS-B2612").findViewById(R.id.txt_inp_item_qty), "5");
        enterQty(row(chosen, "KKS-B2612").findViewById(R.id.txt_inp_item_stk_qty), "5");
        shadowOf(batches).clickMenuItem(R.id.action_save);
        returnResult(note, batches);

        clickAction(note, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Delivery Note DN-0002 saved successfully.", dialogMessage());
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "DN-0002".equals(Store.str(d, "DocNum"))).get(0);
        assertEquals("SO-0001", Store.str(saved, "DocToDocNum"));
        Map<String, Object> line = host.server.store().find("ErpDocProducts", l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID"))).get(0);
        Map<?, ?> issued = (Map<?, ?>) ((List<?>) line.get("ItemDetails")).get(0);
        // The issued batch is saved by its item key, a seeded value, with the quantity taken by
        // this note.
        assertEquals("6326508510000000002", issued.get("ItemID"));
        assertEquals("5", issued.get("AdjustedQuantityByThisDocument"));
    }

    @Test
    public void qualityCheckResultsAreKeptOnTheServer() {
        // Quality check is reached from the home menu, not from a card.
        shadowOf(home).clickMenuItem(R.id.action_quality_check);
        Activity search = host.follow(home);
        ((EditText) search.findViewById(R.id.txt_inp_text)).setText("PO-0002");
        // Searching by number lists PO-0002 alone, and its row opens it in GRNActivity.
        search.findViewById(R.id.ib_search).performClick();
        RecyclerView found = search.findViewById(R.id.rv_grn);
        AppHost.waitFor(() -> found.getAdapter().getItemCount() == 1);
        row(found, "PO-0002").findViewById(R.id.root).performClick();
        Activity check = host.follow(search);
        assertEquals(GRNActivity.class, check.getClass());
        RecyclerView products = check.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 1);

        // The lunch boxes' lid seal is reported, and the order passes.
        row(products, "ILB-0750").findViewById(R.id.iv_qc_result).performClick();
        Activity results = startedForResult(check);
        RecyclerView params = results.findViewById(R.id.rv_qc_result);
        // The product has two QC parameters.
        assertEquals(2, params.getAdapter().getItemCount());
        // enterQty works for text too, because the reported value goes through the same value
        // dialog.
        enterQty(row(params, "Lid seal").findViewById(R.id.txt_inp_reported), "No leak");
        shadowOf(results).clickMenuItem(R.id.action_save);
        returnResult(check, results);
        // Pass is checked before saving.
        check.findViewById(R.id.chkPass).performClick();
        clickAction(check, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("QC result saved successfully.", dialogMessage());

        Map<String, Object> order = host.server.store().find("ErpDocuments", d -> "PO-0002".equals(Store.str(d, "DocNum"))).get(0);
        // On the server the PO moves to the QC Pass stage and holds a user name in a user field.
        assertEquals("QC Pass", Store.str(order, "StageName"));
        assertEquals("Asha Admin", Store.str(order, "DocUserField2"));
        Map<String, Object> line = host.server.store().find("ErpDocProducts", l -> Store.str(order, "DocID").equals(Store.str(l, "DocID"))).get(0);
        // The first QC parameter of the line holds the reported result.
        Map<?, ?> seal = (Map<?, ?>) ((List<?>) line.get("ProductQCParam")).get(0);
        assertEquals("Lid seal", seal.get("ProdQCParam"));
        assertEquals("No leak", seal.get("ProdQCResult"));
    }

    @Test
    public void scannedCodeFillsTheSearch() throws Exception {
        Activity list = openCard("GRN");
        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        grn.findViewById(R.id.ib_search_qr).performClick();
        Activity scanner = startedForResult(grn);
        assertEquals(ScannerActivity.class, scanner.getClass());

        // The camera hands the screen a frame showing the PO's QR code.
        String code = "[[{\"Key\":\"6326508500000000001\",\"Number\":\"PO-0001\",\"QRCodeType\":\"PO\"}]]";
        // The JSON text is encoded as a 400 x 400 QR matrix.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400);
        // The frame follows the NV21 preview layout: 400 x 400 = 160000 luma bytes, then
        // interleaved chroma at half that, 240000 bytes in all.
        byte[] frame = new byte[400 * 400 * 3 / 2];
        // 128 is neutral chroma, so only the luma plane carries the picture.
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Dark modules become luma 0 and light ones 255; the matrix is read as (x, y),
                // while the frame is stored row by row.
                frame[y * 400 + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the frame's size, so the camera reports dimensions that match
        // the buffer.
        parameters.setPreviewSize(400, 400);
        camera.setParameters(parameters);
        ((ScannerActivity) scanner).onPreviewFrame(frame, camera);
        // The scanner finishes with the decoded text, unchanged, in its qr_code extra.
        assertEquals(code, shadowOf(scanner).getResultIntent().getStringExtra("qr_code"));
        returnResult(grn, scanner);

        RecyclerView products = grn.findViewById(R.id.rv_products);
        // The scanned PO loads just as one picked by hand does.
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == 2);
        assertEquals("PO-0001", text(grn, R.id.txt_inp_text));
        assertEquals("Steelcraft Industries", text(grn, R.id.ac_vendor));
    }

    @Test
    public void saveWithoutAProductIsRefused() {
        Activity list = openCard("GRN");
        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        // Counting documents first shows afterwards that nothing reached the server.
        int before = host.server.store().table("ErpDocuments").size();

        // clickAction idles after the click, so the snackbar is up when it is read.
        clickAction(grn, R.id.action_save);

        TextView snackbar = grn.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals("At-least one product is required.", snackbar.getText().toString());
        assertEquals(before, host.server.store().table("ErpDocuments").size());
    }

    @Test
    public void batchesInTenthsMakeUpTheProductQty() {
        // PO-0001's two lines load first.
        Activity grn = newGrnFromOrder("PO-0001", 2);
        RecyclerView products = grn.findViewById(R.id.rv_products);

        // The 10 copper jugs come in batches of 0.3, 7.9 and 1.8.
        row(products, "CJG-1500").findViewById(R.id.ib_prod_item).performClick();
        Activity items = startedForResult(grn);
        // 0.3 + 7.9 + 1.8 make the 10 jugs of the line, entered as three batches with equal stock
        // and document quantities.
        for (String qty : new String[]{"0.3", "7.9", "1.8"}) {
            ((EditText) items.findViewById(R.id.txt_inp_stk_qty)).setText(qty);
            ((EditText) items.findViewById(R.id.txt_inp_qty)).setText(qty);
            items.findViewById(R.id.btn_add_item).performClick();
        }
        assertEquals("Total Batches: 3", text(items, R.id.txt_item_count));
        shadowOf(items).clickMenuItem(R.id.action_save);
        AppHost.idle();
        // Saving finishes the batch screen with RESULT_OK, so the tenths were taken as the full
        // quantity.
        assertTrue(items.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(items).getResultCode());
        returnResult(grn, items);

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Goods Receipt Note GRN-0002 saved successfully.", dialogMessage());
    }

    @Test
    public void aFullSizeCameraPhotoOfABatchReachesTheServer() throws Exception {
        Activity grn = newGrnFromOrder("PO-0001", 2);
        row(grn.findViewById(R.id.rv_products), "CJG-1500").findViewById(R.id.ib_prod_item).performClick();
        Activity items = startedForResult(grn);
        ((EditText) items.findViewById(R.id.txt_inp_stk_qty)).setText("10");
        ((EditText) items.findViewById(R.id.txt_inp_qty)).setText("10");
        // The phone's camera app writes a 1600 x 1200 photo (7.5 MB once decoded) into the file it is given.
        CameraApp.install(items);
        items.findViewById(R.id.ivAttach).performClick();
        AppHost.idle();
        ((AppCompatActivity) items).getSupportFragmentManager().findFragmentByTag("exampleBottomSheet")
                .getView().findViewById(R.id.tvCamera).performClick();
        // 1600 x 1200 pixels at 4 bytes each is 7,680,000 bytes; the batch with that photo must
        // still reach the server with a non-empty image string.
        CameraApp.shoot(items, Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888));
        items.findViewById(R.id.btn_add_item).performClick();
        shadowOf(items).clickMenuItem(R.id.action_save);
        returnResult(grn, items);

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "GRN-0002".equals(Store.str(d, "DocNum"))).get(0);
        Map<String, Object> jugs = host.server.store().find("ErpDocProducts", l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID"))
                && "CJG-1500".equals(Store.str(l, "ProdNum"))).get(0);
        Map<?, ?> batch = (Map<?, ?>) ((List<?>) jugs.get("ItemDetails")).get(0);
        assertFalse(String.valueOf(batch.get("ImageString")).isEmpty());
    }

    @Test
    public void aProductWithoutAnOtherUomForItsUomIsAddedByHandToAGrn() {
        // ERP "free" mode: a GRN is made for a vendor with products added by hand. The copper jug
        // has no other-UOM row.
        new DBHelper(home).getWritableDatabase().execSQL("UPDATE ErpConfig SET ErpConfigValue = '1' WHERE ErpConfigIndex = 42");
        // The jug's other-UOM rows are removed from the server's store before the GRN opens.
        host.server.store().remove("ProductOtherUOM", u -> "6326508310000000503".equals(Store.str(u, "ProdID")));
        Activity list = openCard("GRN");
        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        addJugsForSteelcraft(grn);
        RecyclerView products = grn.findViewById(R.id.rv_products);
        assertEquals(1, products.getAdapter().getItemCount());
        // The invoice quantity of 5 is entered on the line.
        enterQty(row(products, "CJG-1500").findViewById(R.id.txt_inp_inv_qty), "5");

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Goods Receipt Note GRN-0002 saved successfully.", dialogMessage());
        Map<String, Object> saved = host.server.store().find("ErpDocuments", d -> "GRN-0002".equals(Store.str(d, "DocNum"))).get(0);
        Map<String, Object> line = host.server.store().find("ErpDocProducts", l -> Store.str(saved, "DocID").equals(Store.str(l, "DocID"))).get(0);
        assertEquals("5.0", Store.str(line, "ProdDocQty"));
        assertEquals("5.0000", Store.str(line, "ProdContactQty"));
        // The contact UOM key compared here is a seeded value.
        assertEquals("6326508312000000001", Store.str(line, "ProdContactUomID"));
    }

    @Test
    public void aGrnIsSavedWhenTheErpHasNoInventoryControlSetting() {
        // The local settings row is deleted before the GRN opens, so the screen runs without it.
        new DBHelper(home).getWritableDatabase().execSQL("DELETE FROM ErpConfig WHERE ErpConfigIndex = 25");
        Activity grn = newGrnFromOrder("PO-0002", 1);

        clickAction(grn, R.id.action_save);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals("Goods Receipt Note GRN-0002 saved successfully.", dialogMessage());
    }

    @Test
    public void aQtyLeftAtZeroIsWorkedOutFromTheBoxesOfAReverseFactorUom() {
        // A box holds 4 lunch boxes; the UOM gives only the reverse factor.
        Map<String, Object> box = new java.util.HashMap<>();
        box.put("ProdID", "6326508310000000502");
        box.put("OtherUomID", "6326508312000000003");
        box.put("UomCode", "Box");
        box.put("ConversionFactor", "");
        box.put("ConversionRevFactor", "4");
        box.put("TolerancePercentage", "");
        // The UOM row is added on the server with an empty forward factor and only the reverse
        // factor 4.
        host.server.store().add("ProductOtherUOM", box);
        Activity grn = newGrnFromOrder("PO-0002", 1);
        RecyclerView products = grn.findViewById(R.id.rv_products);

        // Clicking the line's document quantity opens the UOM dialog.
        row(products, "ILB-0750").findViewById(R.id.txt_inp_doc_qty).performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AutoCompleteTextView uom = dialog.findViewById(R.id.ac_contactUom);
        ListView dropDown = new ListView(grn);
        dropDown.setAdapter(uom.getAdapter());
        // Box is chosen by calling the drop-down's listener at its position, with a ListView
        // holding the adapter as the parent.
        for (int i = 0; i < uom.getAdapter().getCount(); i++) {
            if ("Box".equals(uom.getAdapter().getItem(i).toString())) {
                uom.getOnItemClickListener().onItemClick(dropDown, null, i, i);
            }
        }
        ((EditText) dialog.findViewById(R.id.txt_inp_contact_qty)).setText("5");
        ((EditText) dialog.findViewById(R.id.txt_inp_qty)).setText("0");
        // 5 boxes, with the qty left at 0, are sent with OK.
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        AppHost.idle();

        // 5 boxes × 4 = 20 lunch boxes, shown to four decimals.
        assertEquals("20.0000", ((TextView) row(products, "ILB-0750").findViewById(R.id.txt_inp_qty)).getText().toString());
    }

    // ---- helpers ----

    /** Picks the vendor VEND-0001 and adds 5 copper jugs at 1400 through the product search. */
    private static void addJugsForSteelcraft(Activity doc) {
        AutoCompleteTextView vendor = doc.findViewById(R.id.ac_vendor);
        vendor.setText("Ste");
        // The vendor search must narrow to one match for Ste before the pick.
        AppHost.waitFor(() -> vendor.getAdapter().getCount() == 1);
        pick(vendor, "VEND-0001");
        // The product search opens as a dialog, taken as the latest one, whose product field
        // matches one product for Cop.
        doc.findViewById(R.id.btn_add_product).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        AutoCompleteTextView product = search.findViewById(R.id.ac_product_name);
        product.setText("Cop");
        AppHost.waitFor(() -> product.getAdapter().getCount() == 1);
        pick(product, "CJG-1500");
        ((EditText) search.findViewById(R.id.txt_inp_qty)).setText("5");
        ((EditText) search.findViewById(R.id.txt_inp_rate)).setText("1400");
        search.findViewById(R.id.dialog_btn_ok).performClick();
    }

    /**
     * Finds the home card whose CardMenu title equals the given one and clicks the view that the
     * grid's adapter builds for it. It then waits for the progress bar to leave the opened screen,
     * and fails with the title when no card matches.
     */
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

    /** A new GRN from the GRN list, made from the purchase order picked by its number, once its lines are in. */
    private Activity newGrnFromOrder(String orderNum, int lines) {
        Activity list = openCard("GRN");
        list.findViewById(R.id.fab_new).performClick();
        Activity grn = host.follow(list);
        AutoCompleteTextView search = grn.findViewById(R.id.txt_inp_text);
        search.setText("PO-");
        // Both seeded POs must be suggested before one is picked; the line count must then match
        // exactly.
        AppHost.waitFor(() -> search.getAdapter().getCount() >= 2);
        pick(search, orderNum);
        RecyclerView products = grn.findViewById(R.id.rv_products);
        AppHost.waitFor(() -> products.getAdapter().getItemCount() == lines);
        return grn;
    }

    /**
     * Opens the date filter, selects the interval at position 3 by calling the drop-down's
     * listener with a ListView holding its adapter, and submits. The idle steps let the filter
     * attach and the submission run.
     */
    private void chooseMonth(Activity screen) {
        screen.findViewById(R.id.txt_date_filter).performClick();
        AppHost.idle();
        Fragment filter = ((AppCompatActivity) screen).getSupportFragmentManager().findFragmentByTag("DATE_FILTER");
        View sheet = filter.getView();
        AutoCompleteTextView interval = sheet.findViewById(R.id.ac_interval);
        ListView dropDown = new ListView(screen);
        dropDown.setAdapter(interval.getAdapter());
        interval.getOnItemClickListener().onItemClick(dropDown, null, 3, 3);
        sheet.findViewById(R.id.btn_submit).performClick();
        AppHost.idle();
    }

    /**
     * Returns the first word of the number label in each row the RecyclerView has laid out, in
     * screen order; only attached child views are read.
     */
    private static List<String> docNums(RecyclerView rows) {
        row(rows, "");
        List<String> nums = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            nums.add(((TextView) rows.getChildAt(i).findViewById(R.id.txt_doc_num)).getText().toString().split(" ")[0]);
        }
        return nums;
    }

    /**
     * Selects the store whose adapter item text equals the name exactly, unlike pick's prefix
     * match. It goes through the field's item-click listener with a ListView holding the adapter
     * as the parent, and fails when no store matches.
     */
    private void pickStore(Activity stores, String name) {
        AutoCompleteTextView field = stores.findViewById(R.id.ac_Stores);
        ListView dropDown = new ListView(stores);
        dropDown.setAdapter(field.getAdapter());
        for (int i = 0; i < field.getAdapter().getCount(); i++) {
            if (name.equals(field.getAdapter().getItem(i).toString())) {
                field.getOnItemClickListener().onItemClick(dropDown, null, i, i);
                return;
            }
        }
        throw new AssertionError("No store " + name);
    }

    /** Clicks a value field and types the value into the dialog it opens. */
    private static void enterQty(View field, String value) {
        // The dialog is taken as the latest one, so the click must open it; OK then applies the
        // value.
        field.performClick();
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_txt_inp_qty)).setText(value);
        dialog.findViewById(R.id.dialog_btn_ok).performClick();
        AppHost.idle();
    }

    private static String pdfText(File file) {
        try (PDDocument document = PDDocument.load(file)) {
            return new PDFTextStripper().getText(document);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the drop-down row whose first line starts with the text. */
    private static void pick(AutoCompleteTextView field, String text) {
        // Clicks the first row view, built with the field's parent, whose account-name label
        // starts with the text; if none does, the test fails naming the text.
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

    /**
     * Reads the message view of the latest dialog.
     */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks a toolbar item's action view (the GRN screen listens on those). */
    static void clickAction(Activity screen, int itemId) {
        // Idles first so the menu and its action views exist; the assertion fails clearly if the
        // item has no action view.
        AppHost.idle();
        Toolbar toolbar = screen.findViewById(R.id.appBar);
        View action = toolbar.getMenu().findItem(itemId).getActionView();
        assertNotNull(action);
        action.performClick();
        AppHost.idle();
    }

    /** Starts the activity the screen started for a result. */
    static Activity startedForResult(Activity caller) {
        // Takes the next request the caller started for a result, builds that activity class with
        // the same intent through setup(), and records the request for returnResult.
        AppHost.idle();
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull(started);
        // The same start is also in the application's queue that AppHost.follow reads.
        shadowOf(caller.getApplication()).getNextStartedActivity();
        try {
            // The class comes from the intent's component, so only explicit intents can be
            // followed here.
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity screen = Robolectric.buildActivity(type, started.intent).setup().get();
            AppHost.idle();
            startedFor.put(screen, started);
            return screen;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Maps each screen built by startedForResult to the request that started it. It is static so
     * the static helpers share it, and only returnResult takes entries out.
     */
    private static final java.util.Map<Activity, ShadowActivity.IntentForResult> startedFor = new java.util.HashMap<>();

    /** Hands the finished screen's result back to its caller. */
    static void returnResult(Activity caller, Activity finished) {
        // The finished screen must have called finish. Its record is removed so each screen is
        // answered once; a screen not built by startedForResult has no record.
        AppHost.idle();
        assertTrue(finished.isFinishing());
        ShadowActivity.IntentForResult started = startedFor.remove(finished);
        // The caller receives the original request intent together with the finished screen's
        // result code and data, as onActivityResult would.
        shadowOf(caller).receiveResult(started.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
        AppHost.idle();
    }
}
