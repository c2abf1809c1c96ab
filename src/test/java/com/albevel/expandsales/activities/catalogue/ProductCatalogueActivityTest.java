/*
 * Drives the product catalogue screens under Robolectric against the AppHost server. The first
 * openCard of a test logs in as admin and runs the Settings sync of the other masters; later
 * openCard calls reuse the home screen that sync stored. The tests page through a product type,
 * search by name and by scanned QR code, and open a product's details to check their text and the
 * WhatsApp share intent. They also cover products removed from the server, a refused password and
 * a free user's catalogue. Server data is changed in place through host.server.store() before the
 * screens ask for it.
 */
package com.albevel.expandsales.activities.catalogue;

import static com.albevel.expandsales.AppHost.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.docleads.ProductInfoActivity;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.bumptech.glide.Glide;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The product catalogue (home card 869), reached after login and the Settings sync of the masters
 * (product types), against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductCatalogueActivityTest {

    /**
     * Replaced before each test; holds the server store the tests add to, remove from and update.
     */
    private AppHost host;
    /**
     * Set by sync and then read by openCard; it is null at the start of each test, which is what
     * makes openCard log in once.
     */
    private Activity home;
    /**
     * Set only by showFinishedGoods; browsing tests use their own local catalogue instead.
     */
    private Activity catalogue;
    /**
     * Set only by showFinishedGoods, so holder(list, ...) on this field needs openProduct or
     * showFinishedGoods to have run first.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // Glide keeps one instance per process: not one an earlier test's application left.
        Glide.tearDown();
        host = new AppHost();
    }

    // Settings' sync of the other masters (product types) from home, in the first channel.
    private void sync(Activity from) {
        home = from;
        shadowOf(home).clickMenuItem(R.id.action_settings);
        Activity settings = host.follow(home);
        assertEquals(SettingsActivity.class, settings.getClass());
        // The sync button is pressed only after the channel spinner has been filled.
        AppHost.waitFor(() -> ((Spinner) settings.findViewById(R.id.spChannel)).getCount() > 0);
        settings.findViewById(R.id.ibOthersSync).performClick();
        // Returns only after the success toast, so the product types are stored before any
        // catalogue opens.
        AppHost.waitFor(() -> ShadowToast.showedToast("Other masters synced successfully!"));
    }

    @After
    public void tearDown() throws Exception {
        // Also clears Glide after the test, so the next test's setUp does not inherit this
        // application's instance.
        Glide.tearDown();
        host.stop();
        // Clears the spinner setting that the free-user test sets, so it does not carry into later
        // tests in the same JVM.
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    @Test
    public void browsingShowsTheServersProductsOfATypePageByPage() {
        // 25 raw materials in the channel: one page of 20, then 5.
        addRawMaterials(25);
        Activity catalogue = openCard("Product Catalogue");
        RecyclerView list = catalogue.findViewById(R.id.recyclerProductListing);
        // The third type (Service) comes first, and the server has none of it.
        AutoCompleteTextView type = catalogue.findViewById(R.id.ac_ProductTypeFilter);
        assertEquals("Service", type.getText().toString());
        assertEquals("No records.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, catalogue.findViewById(R.id.content_no_Records).getVisibility());

        pickType(catalogue, type, "Raw Material");
        // A full page and the loading row.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(21, list.getAdapter().getItemCount());
        assertEquals("Raw Material 001", name(list, 0));
        assertEquals(View.VISIBLE, list.getVisibility());

        // Scrolling to the loading row fetches the next page, which is the last.
        list.scrollToPosition(20);
        // Second page: 20 + 5 = 25 rows, with no loading row left after them.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 25);
        assertEquals(25, list.getAdapter().getItemCount());
        assertEquals("Raw Material 025", name(list, 24));

    }

    @Test
    public void anEmptyLastPageKeepsTheLoadedProductsShown() {
        // Exactly 20 raw materials: a full first page, then a page without rows.
        addRawMaterials(20);
        Activity catalogue = openCard("Product Catalogue");
        RecyclerView list = catalogue.findViewById(R.id.recyclerProductListing);
        pickType(catalogue, catalogue.findViewById(R.id.ac_ProductTypeFilter), "Raw Material");
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 21);

        // Scrolling to the loading row asks for the next page, which has none: the row goes.
        list.scrollToPosition(20);
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // Lets any work still pending run before the count is checked, so a late change to the
        // list would show up here.
        AppHost.idle();
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals("Raw Material 020", name(list, 19));
        assertEquals(View.VISIBLE, list.getVisibility());
        // The empty-state view stays hidden because the rows from the first page are still there.
        assertEquals(View.GONE, catalogue.findViewById(R.id.content_no_Records).getVisibility());
    }

    @Test
    public void aSearchByNameAndOneByAScannedCodeFindTheProduct() throws Exception {
        Activity catalogue = openCard("Product Catalogue");
        shadowOf(catalogue).clickMenuItem(R.id.action_search);
        Activity search = host.follow(catalogue);
        assertEquals(AllProductSearchActivity.class, search.getClass());

        // Three letters ask the server; its match opens the product.
        AutoCompleteTextView name = search.findViewById(R.id.ac_product_name);
        name.setText("cop");
        // The adapter is filled from the server's answer, so the test waits until it holds the
        // single match for "cop".
        AppHost.waitFor(() -> name.getAdapter().getCount() == 1);
        // Builds the drop-down row with the field's parent as the row's parent and clicks it, as a
        // tap on the suggestion would.
        View match = name.getAdapter().getView(0, null, (android.view.ViewGroup) name.getParent());
        assertEquals("Copper Jug 1.5L", ((TextView) match.findViewById(R.id.lbl_grp_name)).getText().toString());
        match.performClick();
        Activity byName = host.follow(search);
        assertEquals(ProductInfoActivity.class, byName.getClass());
        // The product id reaches ProductInfoActivity as the "prodID" extra.
        assertEquals("6326508310000000503", byName.getIntent().getStringExtra("prodID"));

        // The scanner reads the product's QR code from a camera frame and hands it back.
        search.findViewById(R.id.ib_search_qr).performClick();
        ShadowActivity.IntentForResult started = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search.getApplication()).getNextStartedActivity();
        ScannerActivity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        Camera camera = Camera.open();
        // The camera's default preview size is used, so the frame's width and height match what
        // the scanner reads.
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The QR payload is JSON, a nested array with an object that holds Prodid; the search
        // screen turns it into the same "prodID" extra.
        scanner.onPreviewFrame(frame("[[{\"Prodid\":\"6326508310000000501\"}]]", size.width, size.height), camera);
        assertTrue(scanner.isFinishing());
        shadowOf(search).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        Activity byCode = host.follow(search);
        assertEquals(ProductInfoActivity.class, byCode.getClass());
        assertEquals("6326508310000000501", byCode.getIntent().getStringExtra("prodID"));

        // A code that is not a product's is refused.
        search.findViewById(R.id.ib_search_qr).performClick();
        started = shadowOf(search).getNextStartedActivityForResult();
        shadowOf(search.getApplication()).getNextStartedActivity();
        // The scanner is skipped here: a result with "[]" as qr_code is handed back directly to
        // reach the refusal path.
        shadowOf(search).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("qr_code", "[]"));
        AppHost.idle();
        assertEquals("Invalid QR-code!", ShadowToast.getTextOfLatestToast());
        // After the refused code, no product screen has been started.
        assertEquals(null, shadowOf(search.getApplication()).getNextStartedActivity());
    }

    @Test
    public void theDetailsShowTheProductsColoursSizesAndPricesAndShareItsImage() {
        // Position 0 of the four finished goods is the steel water bottle.
        Activity info = openProduct(0);
        assertEquals("SWB-1000 - Steel Water Bottle 1L", ((TextView) info.findViewById(R.id.tvProdName)).getText().toString());
        // Both images, the default first, with a dot each.
        RecyclerView images = info.findViewById(R.id.rv_productImage);
        // Two images give two rows in the image list and two dot views under it.
        assertEquals(2, images.getAdapter().getItemCount());
        assertEquals(2, ((android.view.ViewGroup) info.findViewById(R.id.dots)).getChildCount());

        ViewPager pager = info.findViewById(R.id.viewPager);
        AppHost.idle();
        assertEquals("Double-wall stainless steel bottle, 1 litre", text(info, R.id.tv_desc));
        assertEquals("Nos", text(info, R.id.tv_uom));
        assertEquals("Information N/A", text(info, R.id.tv_BrandName));
        // Prices, colours, sizes, fit and dimensions are checked only after moving the pager to
        // its second page.
        pager.setCurrentItem(1);
        AppHost.idle();
        // Each price line is "● " plus the amount and its list name in brackets, followed by two
        // line breaks.
        assertEquals("● 450.00 (Retail) \n\n● 300.00 (Purchase) \n\n", text(info, R.id.tv_priceList));
        assertEquals("● SLV\n\n● NVY\n\n", text(info, R.id.tv_productcolor));
        assertEquals("● Medium\n\n", text(info, R.id.tv_productsize));
        assertEquals("● Information N/A\n", text(info, R.id.tv_productfit));
        assertTrue(text(info, R.id.tv_productdimension).startsWith("Length : 7.50 cm\nWidth : 7.50 cm\nHeigth : 28.00 cm"));

        // Sharing sends the default image, loaded by Glide and written to the app's files, with the text.
        shadowOf(info).clickMenuItem(R.id.action_share);
        // Glide loads the image and it is written to a file before the share starts, so the test
        // waits for the started activity.
        AppHost.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
        // The started intent is a chooser; the actual send intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("image/jpeg", share.getType());
        assertEquals("SWB-1000\nSteel Water Bottle 1L\nFinished Goods", share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/shared_image.jpeg"));

        // A product the server no longer has is reported.
        host.server.store().remove("Products", p -> "6326508310000000503".equals(p.get("ProdID")));
        // Position 2 is the copper jug removed just above; a fresh holder is bound for it and its
        // row is clicked.
        holder(list, 2).itemView.performClick();
        host.follow(info);
        AppHost.waitFor(() -> "No Image found.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("No Image found.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharingAProductWithoutAnImageSendsOnlyItsTextToWhatsApp() {
        Activity info = openProduct(1);
        assertEquals("ILB-0750 - Insulated Lunch Box 750ml", text(info, R.id.tvProdName));
        shadowOf(info).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(info).getNextStartedActivity();
        assertNotNull(chooser);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
        assertEquals("ILB-0750\nInsulated Lunch Box 750ml\nFinished Goods", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void sharingAProductWhoseImagesDidNotLoadSendsOnlyText() {
        showFinishedGoods();
        // The server no longer has the copper jug: its details come back without images.
        host.server.store().remove("Products", p -> "6326508310000000503".equals(p.get("ProdID")));
        holder(list, 2).itemView.performClick();
        Activity info = host.follow(catalogue);
        AppHost.waitFor(() -> "No Image found.".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(info).clickMenuItem(R.id.action_share);
        Intent share = shadowOf(info).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", share.getPackage());
        assertEquals("text/plain", share.getType());
    }

    @Test
    public void aProductWhoseDetailsTheServerRefusesSaysWhyAndLetsTheScreenGo() {
        showFinishedGoods();
        // The ERP password changed since the login: the server answers 401.
        host.server.store().update("users", u -> "admin".equals(u.get("UserName")), u -> u.put("UserPassword", "changed"));
        holder(list, 0).itemView.performClick();
        host.follow(catalogue);
        AppHost.waitFor(() -> "Unauthorized".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Unauthorized", ShadowToast.getTextOfLatestToast());
        // The loading dialog has been dismissed after the refusal, so it does not stay over the
        // screen.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFreeUsersCatalogueListsTheProductsOfTheFreeMp() {
        // A free user has no channel yet: Settings selects the name's position, -1, which a phone's
        // spinner passes over for the first channel (Robolectric's default calls the listener with -1).
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        sync(host.freeLogIn("free.user@example.com"));
        Activity catalogue = openCard("Product Catalogue");
        RecyclerView list = catalogue.findViewById(R.id.recyclerProductListing);
        assertEquals("Service", ((TextView) catalogue.findViewById(R.id.ac_ProductTypeFilter)).getText().toString());
        // The free user's catalogue opens on Service and holds a single product.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Home Installation Visit", name(list, 0));
    }

    /** As many raw materials of channel 1 on the server as count: RM-001 "Raw Material 001", RM-002 and on. */
    private void addRawMaterials(int count) {
        for (int i = 1; i <= count; i++) {
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("ProdID", "63265083900000" + (10000 + i));
            product.put("ProdNum", String.format("RM-%03d", i));
            product.put("ProdName", String.format("Raw Material %03d", i));
            product.put("Channelid", "1");
            product.put("ProdTypeIndex", "2");
            product.put("ProdTypeName", "Raw Material");
            host.server.store().add("Products", product);
        }
    }

    /**
     * Logs in and syncs only when home is still null, so this happens once per test. The card's
     * view is clicked and the new screen is returned once its pb_sr progress bar is gone or
     * hidden. A missing title throws AssertionError.
     */
    private Activity openCard(String title) {
        if (home == null) {
            sync(host.logIn("admin", "admin123"));
        }
        GridView grid = home.findViewById(R.id.grid_view_option);
        ListAdapter cards = grid.getAdapter();
        for (int i = 0; i < cards.getCount(); i++) {
            if (title.equals(((CardMenu) cards.getItem(i)).getTitle())) {
                cards.getView(i, null, grid).performClick();
                Activity screen = host.follow(home);
                View progress = screen.findViewById(R.id.pb_sr);
                AppHost.waitFor(() -> progress == null || progress.getVisibility() != View.VISIBLE);
                return screen;
            }
        }
        throw new AssertionError("No card " + title);
    }

    // The catalogue listing its four finished goods.
    private void showFinishedGoods() {
        catalogue = openCard("Product Catalogue");
        list = catalogue.findViewById(R.id.recyclerProductListing);
        pickType(catalogue, catalogue.findViewById(R.id.ac_ProductTypeFilter), "Finished Goods");
        // Waits until the four finished goods are listed before any row is clicked.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 4);
    }

    // The catalogue's finished goods; a tap on the one at position opens its details.
    private Activity openProduct(int position) {
        showFinishedGoods();
        holder(list, position).itemView.performClick();
        Activity info = host.follow(catalogue);
        assertEquals(ProductInfoActivity.class, info.getClass());
        // The details arrive from the server after the screen opens; a non-empty product name
        // shows they have been bound.
        AppHost.waitFor(() -> ((TextView) info.findViewById(R.id.tvProdName)).length() > 0);
        return info;
    }

    // Picks a type from the drop-down, as a tap on its line does.
    private static void pickType(Activity screen, AutoCompleteTextView type, String name) {
        // A ListView carrying the drop-down's adapter acts as the parent of the tap. The matching
        // index is passed as both position and id, and null as the view.
        ListView lines = new ListView(screen);
        lines.setAdapter(type.getAdapter());
        for (int i = 0; i < type.getAdapter().getCount(); i++) {
            if (name.equals(type.getAdapter().getItem(i).toString())) {
                type.getOnItemClickListener().onItemClick(lines, null, i, i);
                AppHost.idle();
                return;
            }
        }
        // Thrown when the adapter has no item whose text equals name.
        throw new AssertionError("No type " + name);
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Creates and binds a fresh holder outside layout, so rows that are not on screen can
        // still be read or clicked. Using the position's view type keeps the loading row apart
        // from product rows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String name(RecyclerView list, int position) {
        // Reads the product name from a freshly bound row.
        return ((TextView) holder(list, position).itemView.findViewById(R.id.tvName)).getText().toString();
    }

    // A camera preview frame (NV21: the luminance plane, then the colour plane) showing the QR code.
    private static byte[] frame(String code, int width, int height) throws Exception {
        // The code is drawn at the full preview size. For 400 by 400, that gives 160000 luminance
        // bytes followed by 80000 colour bytes, filled with 128.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, width, height);
        byte[] data = new byte[width * height * 3 / 2];
        java.util.Arrays.fill(data, (byte) 128);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Index y * width + x covers only the luminance plane: a dark module becomes 0 and
                // a light one 255.
                data[y * width + x] = (byte) (matrix.get(x, y) ? 0 : 255);
            }
        }
        return data;
    }
}
