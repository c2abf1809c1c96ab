/*
 * Drives the app under Robolectric from the splash login through the home grid to the asset
 * reconcile screen, then checks what reaches the server. One asset is scanned through a camera
 * frame built in the test and another is typed; a menu sync then sends both. The assertions read
 * rows from the "Assets" table of the AppHost server. Each test gets a fresh AppHost in setUp,
 * which tearDown stops.
 */
package com.albevel.expandsales.activities.assetreconcile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.hardware.Camera;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.scanner.ScannerActivity;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.model.option.home.CardMenu;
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
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class AssetReconcileActivityTest {

    /**
     * Created anew before each test and stopped after it; it owns the server whose tables the
     * assertions read and the application whose started activities are drained.
     */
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
     * Linear scan of the server's "Assets" rows by their AssetID value. A missing id throws
     * AssertionError carrying that id, so a lookup fails with the id instead of a
     * NullPointerException on get.
     */
    private Map<String, Object> asset(String id) {
        for (Map<String, Object> row : host.server.table("Assets")) {
            if (id.equals(row.get("AssetID"))) return row;
        }
        throw new AssertionError(id);
    }

    @Test
    public void scannedAndTypedAssetsAreReconciledOnTheServer() throws Exception {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        // The login screen finishes once the password login succeeds; waiting for that keeps
        // follow from picking up the home screen before it has been started.
        AppHost.waitFor(login::isFinishing);
        Activity home = host.follow(login);
        GridView grid = home.findViewById(R.id.grid_view_option);
        // The grid's cards are asked for their own views and the one titled "Asset Reconcile" is
        // clicked, as a tap on it would be; the loop does not stop after a match.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("Asset Reconcile".equals(((CardMenu) grid.getAdapter().getItem(i)).getTitle())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        Activity screen = host.follow(home);
        assertEquals(AssetReconcileActivity.class, screen.getClass());
        RecyclerView list = screen.findViewById(R.id.recyclerFiles);
        // The channel's two assets; the Pune branch's rack is not listed.
        AppHost.waitFor(() -> list.getAdapter().getItemCount() == 2);

        // The van's code is scanned: the camera hands the scanner a frame showing it.
        screen.findViewById(R.id.ib_camera).performClick();
        AppHost.idle();
        // The camera button starts the scanner for a result; Robolectric only records that start,
        // so the test builds the scanner itself from the recorded intent.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull(started);
        // Pops the same start off the application's record of started activities so that it does
        // not stay queued there.
        shadowOf(host.app).getNextStartedActivity();
        Activity scanner = Robolectric.buildActivity(ScannerActivity.class, started.intent).setup().get();
        BitMatrix matrix = new QRCodeWriter().encode("6326508560000000001", BarcodeFormat.QR_CODE, 400, 400);
        // NV21 size: 400 * 400 = 160000 luminance bytes plus half that again for colour, 240000 in
        // all. The fill of 128 leaves the colour plane neutral.
        byte[] frame = new byte[400 * 400 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        for (int y = 0; y < 400; y++) {
            for (int x = 0; x < 400; x++) {
                // Only the luminance plane, indexed y * 400 + x, is drawn: a dark module becomes 0
                // and a light one 255.
                frame[y * 400 + x] = matrix.get(x, y) ? 0 : (byte) 255;
            }
        }
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The scanner reads frame dimensions from the camera, so the preview size must match the
        // 400 by 400 frame built above.
        parameters.setPreviewSize(400, 400);
        camera.setParameters(parameters);
        ((ScannerActivity) scanner).onPreviewFrame(frame, camera);
        AppHost.idle();
        assertTrue(scanner.isFinishing());
        // Hands the scanner's result code and intent back to the reconcile screen, as the system
        // would when the scanner finishes.
        shadowOf(screen).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppHost.idle();

        // The laptop's id is typed; an unknown id is not found.
        EditText input = screen.findViewById(R.id.et_inp_text);
        input.setText("AST-9999");
        // The search action on the keyboard is what triggers the lookup of the typed id.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        assertTrue(AppHost.snackbarShows(screen, "Asset not found"));
        input.setText("6326508560000000002");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
        assertTrue(AppHost.snackbarShows(screen, "Asset found"));
        assertEquals("", input.getText().toString());

        shadowOf(screen).clickMenuItem(R.id.action_sync);
        AppHost.waitFor(() -> "2 asset(s) reconciled.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2 asset(s) reconciled.", ShadowToast.getTextOfLatestToast());
        assertEquals("admin", asset("6326508560000000001").get("AssetReconciledByUserName"));
        assertEquals("admin", asset("6326508560000000002").get("AssetReconciledByUserName"));
        // Only the prefix is checked, so the test does not depend on the exact time of the sync.
        assertTrue(String.valueOf(asset("6326508560000000002").get("AssetReconciledDate")).startsWith("20"));
        // The third asset was never scanned or typed, so its reconciled date stays an empty string
        // on the server.
        assertEquals("", asset("6326508560000000003").get("AssetReconciledDate"));
    }
}
