/*
 * Tests the invoice list reached from the lead dashboard. pickDate sets a date field through its
 * DatePickerDialog, and firstHalfOfDecember limits the range to days 1 to 15 of month index 11 and
 * runs the query. Both tests bind rows by hand through the adapter, tap a row's download control
 * and read the Report.pdf it writes. The first checks the file's header and the intent that opens
 * a viewer. The second checks that a row rebound to another invoice downloads the invoice it now
 * shows.
 */
package com.albevel.expandsales.docleads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InvoiceActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Clicking the field opens a DatePickerDialog. Its month is zero-based as in DatePicker, so 11
     * is the twelfth month. The positive button applies the chosen date, and idling lets the
     * screen handle it.
     */
    private static void pickDate(Activity screen, int field, int year, int month, int day) {
        screen.findViewById(field).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.idle();
    }

    /** Opens the invoices from the lead dashboard and lists 1 to 15 December 2026. */
    private Activity firstHalfOfDecember() {
        Activity dashboard = LeadsTest.openDashboard(host, false);
        shadowOf(dashboard).clickMenuItem(R.id.action_invoice);
        Activity invoices = host.follow(dashboard);
        assertEquals(InvoiceActivity.class, invoices.getClass());
        pickDate(invoices, R.id.et_from_date, 2026, 11, 1);
        pickDate(invoices, R.id.et_to_date, 2026, 11, 15);
        invoices.findViewById(R.id.btn_go).performClick();
        RecyclerView rv = invoices.findViewById(R.id.rvInvoice);
        // The adapter is set once the query returns; it may still hold no rows.
        AppHost.waitFor(() -> rv.getAdapter() != null);
        return invoices;
    }

    @Test
    public void invoicesOfTheDatesAskedAndTheirPdfFile() throws Exception {
        // 1 to 15 December 2026 holds two of the three invoices.
        Activity invoices = firstHalfOfDecember();
        RecyclerView rv = invoices.findViewById(R.id.rvInvoice);
        RecyclerView.Adapter adapter = rv.getAdapter();
        List<String> numbers = new ArrayList<>();
        RecyclerView.ViewHolder first = null;
        // Creates and binds a holder per position instead of laying the list out, so every row is
        // read whatever the screen size.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            numbers.add(((TextView) holder.itemView.findViewById(R.id.tv_invoiceNum)).getText().toString());
            if (first == null) first = holder;
        }
        assertEquals(2, numbers.size());
        // Order matters: INV-0001 must be bound before INV-0002.
        assertTrue(numbers.toString(), numbers.get(0).contains("INV-0001") && numbers.get(1).contains("INV-0002"));

        // Its PDF is written to Report.pdf and handed to a viewer.
        first.itemView.findViewById(R.id.cl_download).performClick();
        // The name is fixed, so every download writes the same Report.pdf in the app's documents
        // folder.
        File pdf = new File(invoices.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        AppHost.waitFor(pdf::exists);
        // Idles after the file appears, so the viewer intent has been started before it is read.
        AppHost.idle();
        byte[] bytes = Files.readAllBytes(pdf.toPath());
        // Only the first five bytes are checked, for the %PDF signature.
        assertTrue(new String(bytes, 0, 5, StandardCharsets.US_ASCII).startsWith("%PDF"));
        Intent viewer = shadowOf(invoices).getNextStartedActivity();
        // A chooser carries the real view intent in EXTRA_INTENT; unwrapping it lets the test
        // accept either form.
        if (Intent.ACTION_CHOOSER.equals(viewer.getAction())) {
            viewer = viewer.getParcelableExtra(Intent.EXTRA_INTENT);
        }
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
    }

    @Test
    public void aRowReusedForAnInvoiceDatedWithoutATimeDownloadsThatInvoice() throws Exception {
        // Adds a third invoice inside the range whose DocOpenDate has no time part. The list then
        // holds three rows, with this one bound at position 2.
        host.server.store().add("Invoices", new HashMap<>(Map.of("DocID", "6326508370000000004", "DocNum", "INV-0004",
                "ContactName", "Meena Iyer", "DocAmount", "1200.00", "DocOpenDate", "2026-12-12", "SODocNum", "SO-0004",
                "OppDocNum", "OPP-0004", "ChannelID", "1", "MPID", "MPALPHA00001")));
        Activity invoices = firstHalfOfDecember();
        RecyclerView rv = invoices.findViewById(R.id.rvInvoice);

        // The row shows INV-0001 first, then is reused for INV-0004.
        RecyclerView.Adapter adapter = rv.getAdapter();
        // One holder is bound to position 0 and then rebound to position 2, as a recycled row
        // would be. The download must follow the last binding.
        RecyclerView.ViewHolder row = adapter.createViewHolder(rv, adapter.getItemViewType(0));
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 2);
        row.itemView.findViewById(R.id.cl_download).performClick();
        File pdf = new File(invoices.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), "Report.pdf");
        AppHost.waitFor(pdf::exists);
        AppHost.idle();
        // PDFBox extracts the file's text, which must name the invoice bound last.
        try (PDDocument document = PDDocument.load(pdf)) {
            assertTrue(new PDFTextStripper().getText(document).contains("Invoice INV-0004"));
        }
    }
}
