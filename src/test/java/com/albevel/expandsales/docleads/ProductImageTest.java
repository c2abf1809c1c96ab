/*
 * Robolectric tests, drawn with native graphics, that run the app through an AppHost to check its
 * work on product pictures. They log in, sync the masters and open either the image mapping screen
 * or a lead's product list. A generated PNG is then fed in through a gallery pick or a camera
 * shot, and the tests check what the server store holds or what the search screen lists. Each test
 * gets a fresh host and Glide state. The helpers share the static Gallery.file, which picture()
 * sets, and the Gallery provider that setUp registers under the MediaStore authority.
 */
package com.albevel.expandsales.docleads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.CameraApp;
import com.albevel.expandsales.Gallery;
import com.albevel.expandsales.R;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

/**
 * OpenCV's work on product pictures: the image mapping (home card 853) and the lead's picture
 * search, with pictures handed back by the phone's gallery.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProductImageTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        // Glide keeps a process-wide singleton, so it is reset before each test to keep images
        // loaded by an earlier test from carrying over.
        Glide.tearDown();
        host = new AppHost();
        // The URIs that picture() returns use the MediaStore authority, so registering Gallery
        // under it lets the content resolver answer them in the test.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Glide is reset again before the host stops, so no image loads are left running against a
        // stopped app.
        Glide.tearDown();
        host.stop();
    }

    /** The gallery's picture: a product of the colour on a white background. */
    private Uri picture(String name, int colour) throws Exception {
        // The picture is 200 by 300 and white, with a rectangle from (50,60) to (150,240): a 100
        // by 180 object with a 50-pixel white margin at the sides and a 60-pixel margin at the top
        // and bottom.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        Paint paint = new Paint();
        paint.setColor(colour);
        new Canvas(bitmap).drawRect(50, 60, 150, 240, paint);
        // The file is named after the argument, and that name is what the mapping test later finds
        // stored as the image's Archive, e.g. "lunch-box.png".
        Gallery.file = new File(host.app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(Gallery.file)) {
            // PNG at quality 100 is lossless, so the rectangle's colour survives exactly, e.g.
            // 40/110/180 in the stored colour fields.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The URI always ends in "1" whatever the name, so which picture a pick delivers depends
        // on the last value written to Gallery.file.
        return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
    }

    /** Opens the gallery from the screen's picture button and hands the picture back. */
    private void pick(Activity screen, Uri picture) {
        screen.findViewById(R.id.fab_options).performClick();
        screen.findViewById(R.id.fab_gallery).performClick();
        // The screen's pick request is taken from the shadow's queue of activities started for a
        // result, checked to be ACTION_PICK, and then answered with RESULT_OK and the picture URI
        // as data.
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picture));
        // The queued main-thread work runs, so the screen has handled the returned picture before
        // the caller goes on.
        AppHost.idle();
    }

    /** Logs in, syncs the masters and opens the image mapping (home card 853). */
    private Activity openMapping() {
        Activity home = host.logIn("admin", "admin123");
        shadowOf(home).clickMenuItem(R.id.action_settings);
        // Sync all is run from the settings screen opened from home, because the mapping screen
        // needs the synced masters.
        host.follow(home).findViewById(R.id.btn_sync_all).performClick();
        // The Device Number Sequence toast is the one the wait treats as the end of the full sync.
        AppHost.waitFor(() -> "Device Number Sequence synced successfully.".equals(ShadowToast.getTextOfLatestToast()));
        GridView grid = home.findViewById(R.id.grid_view_option);
        // Each grid card is checked and every card whose menu code is "853" has its view built and
        // clicked; if no card matches, nothing is clicked.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if ("853".equals(((CardMenu) grid.getAdapter().getItem(i)).getMenu())) {
                grid.getAdapter().getView(i, null, grid).performClick();
            }
        }
        // The activity that home started from the card is the one returned.
        return host.follow(home);
    }

    /** Finds the picture's object, then draws a region inside it. */
    private static void drawRegion(Activity mapping) {
        // The object is found first and the main thread is idled, so the result view is showing
        // before any touches reach it.
        mapping.findViewById(R.id.iv_selectobject).performClick();
        AppHost.idle();
        View image = mapping.findViewById(R.id.result);
        // Positions are fractions of the view's size: for a 1000 by 1500 view, down lands at
        // (400,600), move at (500,750) and up at (600,900), all inside the middle of the picture.
        touch(image, MotionEvent.ACTION_DOWN, 0.4f, 0.4f);
        touch(image, MotionEvent.ACTION_MOVE, 0.5f, 0.5f);
        touch(image, MotionEvent.ACTION_UP, 0.6f, 0.6f);
        AppHost.idle();
    }

    /**
     * The list is measured 1080 wide and at most 4000 high and then laid out, so that view holders
     * exist for its positions without a real window.
     */
    private static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        // Rows are searched in adapter order and the first one whose visible texts include the
        // text is returned; if none does, an AssertionError names the text.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            if (AppHost.visibleTexts(row).contains(text)) return row;
        }
        throw new AssertionError("No row " + text);
    }

    private static void touch(View view, int action, float x, float y) {
        // Down time and event time are the same, and the meta state is 0; the coordinates are
        // already in view pixels.
        long at = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, action, x * view.getWidth(), y * view.getHeight(), 0));
    }

    @Test
    public void aProductsPictureIsMappedAndTheServerKeepsItsProperties() throws Exception {
        Activity mapping = openMapping();
        assertEquals(ProductImageMapping.class, mapping.getClass());
        row(mapping.findViewById(R.id.recyclerListItem), "ILB-0750 - Insulated Lunch Box 750ml").performClick();
        TextView noImage = mapping.findViewById(R.id.tv_noImage);
        // Choosing a product with no stored image shows the no-image text, naming the product
        // number.
        AppHost.waitFor(() -> noImage.getVisibility() == View.VISIBLE);
        assertEquals("No Image found for Prod # ILB-0750", noImage.getText().toString());

        // The picked picture's object is found; then a region is drawn inside it.
        pick(mapping, picture("lunch-box.png", Color.rgb(40, 110, 180)));
        drawRegion(mapping);
        // Once the region is drawn, the result view is hidden again.
        assertEquals(View.GONE, mapping.findViewById(R.id.result).getVisibility());
        mapping.findViewById(R.id.iv_addimage).performClick();
        AppHost.waitFor(() -> "Data updated successfully...".equals(ShadowToast.getTextOfLatestToast()));

        // Only server images for the lunch box's product ID are kept, and exactly one must exist.
        List<Map<String, Object>> images = host.server.store().find("ProductImages",
                i -> "6326508310000000502".equals(i.get("ProdID")));
        assertEquals(1, images.size());
        assertEquals("lunch-box.png", images.get(0).get("Archive"));
        // The drawn rectangle gives four outline points, and the stored colour is the rectangle's
        // own colour, not the white background.
        assertEquals("4", images.get(0).get("ProdImagePolyPoint"));
        assertEquals("40/110/180", images.get(0).get("ProdImageColorRed") + "/" + images.get(0).get("ProdImageColorGreen")
                + "/" + images.get(0).get("ProdImageColorBlue"));
    }

    @Test
    public void aFullSizeCameraPhotoIsUploadedWithItsImage() throws Exception {
        Activity mapping = openMapping();
        row(mapping.findViewById(R.id.recyclerListItem), "ILB-0750 - Insulated Lunch Box 750ml").performClick();
        AppHost.waitFor(() -> mapping.findViewById(R.id.tv_noImage).getVisibility() == View.VISIBLE);

        // The phone's camera app writes a 1600 x 1200 photo (7.5 MB once decoded) into the file it is given.
        CameraApp.install(mapping);
        mapping.findViewById(R.id.fab_options).performClick();
        mapping.findViewById(R.id.fab_camera).performClick();
        // The photo is plain white with no coloured object, and full size, so the upload must cope
        // with a large image.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        CameraApp.shoot(mapping, photo);
        drawRegion(mapping);
        mapping.findViewById(R.id.iv_addimage).performClick();
        AppHost.waitFor(() -> "Data updated successfully...".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> image = host.server.store().find("ProductImages",
                i -> "6326508310000000502".equals(i.get("ProdID"))).get(0);
        // The stored Base64 text must be non-empty, which shows the photo's image data was sent
        // with the mapping.
        assertFalse(((String) image.get("ProdImageBase64")).isEmpty());
    }

    @Test
    public void aPictureOfASeededProductFindsItInTheLeadsProductList() throws Exception {
        // The dashboard's add button opens a new lead, and its add-product button opens the
        // product list.
        Activity dashboard = LeadsTest.openDashboard(host, false);
        dashboard.findViewById(R.id.fab).performClick();
        Activity lead = host.follow(dashboard);
        lead.findViewById(R.id.btn_leads_add_product).performClick();
        Activity products = host.follow(lead);
        assertEquals(ProductList.class, products.getClass());

        // The steel bottle's mapped image is grey (192) with four corners.
        pick(products, picture("bottle.png", Color.rgb(192, 192, 192)));
        // Picking a picture on the product list opens the image search screen, which the next
        // assertion checks.
        Activity search = host.follow(products);
        assertEquals(ProductImageSearchActivity.class, search.getClass());
        RecyclerView matches = search.findViewById(R.id.recyclerListItem);
        // The search's adapter is set only once its matches are ready, so the wait stops there.
        AppHost.waitFor(() -> matches.getAdapter() != null);
        // The summary shows the picked picture's four corners and its grey colour 192 in each
        // channel.
        assertEquals("Outline points: 4   Avg colour (R,G,B): 192, 192, 192", AppHost.text(search, R.id.tv_searchInfo));
        List<String> shown = AppHost.visibleTexts(row(matches, "Steel Water Bottle 1L"));
        // The bottle's row lists its name, its product number and a 100% match, because the
        // picture's corners and colour equal those of its mapped image.
        assertEquals("[Steel Water Bottle 1L, Prod # SWB-1000, 100%]", shown.toString());
    }
}
