/*
 * Robolectric test, drawn with native graphics, that follows the profile image from the home menu.
 * It answers the gallery pick with a 400 by 300 file, builds the crop activity from the intent
 * home starts, drags the crop overlay, applies the crop and returns the result to home. It then
 * checks the stored Base64 image, checks that a cancelled crop leaves it unchanged, and checks the
 * server row, the viewer screen and restoration on a new login. drag() feeds the overlay one
 * gesture of four timed touch events and then idles the main thread.
 */
package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.graphics.Rect;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.canhub.cropper.CropImageView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.utility.Library;
import com.albevel.expandsales.utility.LocalStorage;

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

/**
 * The profile image from the home menu: a picture picked from the gallery is cropped, kept, sent to
 * the server and shown; a new login gets it back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCropingActivityTest {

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
     * Coordinates are in the view's own pixels; the gesture is a down, a move to the midpoint, a
     * move to the end and an up, spaced 50 ms apart.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long at = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // The midpoint move gives the overlay a gradual drag rather than one jump from start to
        // end.
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 100, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(at, at + 150, MotionEvent.ACTION_UP, toX, toY, 0));
        AppHost.idle();
    }

    @Test
    public void aPickedImageComesBackCroppedBecomesTheProfileImageAndReachesTheServer() throws Exception {
        Activity home = host.logIn("admin", "admin123");

        // The gallery hands back a 400 x 300 picture.
        shadowOf(home).clickMenuItem(R.id.action_profile_image);
        ShadowActivity.IntentForResult pick = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The pick targets the device's external images collection.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        File picture = new File(home.getCacheDir(), "picked.png");
        Bitmap picked = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // The picture is one solid colour, 30,120,200, so any crop of it must keep that colour in
        // its middle.
        picked.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(picture)) {
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A file URI is returned, so the picture is read straight from the cache file, with no
        // content provider.
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

        // Home starts the crop screen after the pick result; Robolectric does not launch it, so
        // the test builds it from that intent.
        ShadowActivity.IntentForResult crop = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull(crop);
        Activity cropping = Robolectric.buildActivity(ImageCropingActivity.class, crop.intent).setup().get();
        AppHost.idle();
        // The crop window starts on the whole picture; dragging its top-left corner inwards.
        CropImageView cropView = cropping.findViewById(R.id.iv_cropImageView);
        // The crop window starts at the whole picture, in picture pixels.
        assertEquals(new Rect(0, 0, 400, 300), cropView.getCropRect());
        View overlay = cropView.findViewById(com.canhub.cropper.R.id.CropOverlayView);
        // The picture is scaled to the view's width and centred vertically. For a 1080 by 1920
        // view it is 810 high, so top is (1920 - 810) / 2 = 555, and the drag runs from (1,556) to
        // (270,825).
        int top = (cropView.getHeight() - cropView.getWidth() * 300 / 400) / 2;
        drag(overlay, 1, top + 1, cropView.getWidth() / 4, top + cropView.getWidth() / 4);
        Rect window = cropView.getCropRect();
        // Only the top-left corner moves: left and top pass 50 picture pixels, while right and
        // bottom stay on the picture's edges.
        assertTrue(window.left > 50 && window.top > 50 && window.right == 400 && window.bottom == 300);
        cropping.findViewById(R.id.btn_apply).performClick();
        assertTrue(cropping.isFinishing());
        Intent result = shadowOf(cropping).getResultIntent();
        // The crop screen's result code and intent are handed back to home by hand, as the system
        // would deliver them.
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropping).getResultCode(), result);

        // The cropped picture is inside the picked one, and is kept as the profile image.
        Bitmap cropped = BitmapFactory.decodeFile(result.getStringExtra("croppedImagePath"));
        // The cropped file named in the result must decode, and its size must equal the crop
        // window's size.
        assertNotNull(cropped);
        assertEquals(window.width(), cropped.getWidth());
        assertEquals(window.height(), cropped.getHeight());
        int middle = cropped.getPixel(cropped.getWidth() / 2, cropped.getHeight() / 2);
        // The middle pixel keeps the picked blue, with blue above 180 and red below 50.
        assertTrue(Color.blue(middle) > 180 && Color.red(middle) < 50);
        // The profile image is kept as Base64 text, so it is decoded to compare its size with the
        // cropped bitmap.
        Bitmap profile = Library.base64ToBitmap(new LocalStorage(home).getProfileImage());
        assertNotNull(profile);
        assertEquals(cropped.getWidth(), profile.getWidth());
        assertEquals(cropped.getHeight(), profile.getHeight());

        // Cancelling a crop keeps the image.
        String kept = new LocalStorage(home).getProfileImage();
        // The same pick and crop flow runs a second time, but the crop is cancelled instead of
        // applied.
        shadowOf(home).clickMenuItem(R.id.action_profile_image);
        pick = shadowOf(home).getNextStartedActivityForResult();
        shadowOf(home).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        crop = shadowOf(home).getNextStartedActivityForResult();
        cropping = Robolectric.buildActivity(ImageCropingActivity.class, crop.intent).setup().get();
        cropping.findViewById(R.id.btn_cancel).performClick();
        shadowOf(home).receiveResult(crop.intent, shadowOf(cropping).getResultCode(), shadowOf(cropping).getResultIntent());
        // After the cancelled crop's result is returned, the stored Base64 must equal the text
        // kept before.
        assertEquals(kept, new LocalStorage(home).getProfileImage());

        // The kept picture reached the server, and "View Profile Image" shows it.
        AppHost.waitFor(() -> "Profile image saved.".equals(ShadowToast.getTextOfLatestToast()));
        // The first ProfileImages row on the server holds the same Base64 text as the device.
        assertEquals(kept, host.server.table("ProfileImages").get(0).get("ImageString"));
        // Intents started earlier are cleared, so the next activity followed from home is the
        // profile image viewer.
        shadowOf(home).clearNextStartedActivities();
        shadowOf(home).clickMenuItem(R.id.action_view_profile_image);
        CropImageView shown = host.follow(home).findViewById(R.id.iv_cropImageView);
        // The viewer shows the whole stored image, whose size equals the cropped bitmap.
        assertEquals(new Rect(0, 0, cropped.getWidth(), cropped.getHeight()), shown.getWholeImageRect());

        // A new login with no picture kept gets it back from the server.
        new LocalStorage(home).clear();
        // With local storage cleared, a fresh login must fill the profile image again with the
        // same Base64 text from the server.
        assertEquals(kept, new LocalStorage(host.logIn("admin", "admin123")).getProfileImage());
    }
}
