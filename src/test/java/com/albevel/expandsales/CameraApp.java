package com.albevel.expandsales;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.provider.MediaStore;

import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.IOException;

/** The phone's camera app in tests: installed for a screen, it writes its photo to the file it is given. */
public final class CameraApp {

    private CameraApp() {
    }

    /** Lets the screen's capture intent resolve to a camera app. */
    public static void install(Activity screen) {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "com.android.camera.Camera";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
    }

    /** Answers the screen's capture request: the photo, as a JPEG, goes into the screen's one picture file. */
    public static Intent shoot(Activity screen, Bitmap photo) {
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        try (FileOutputStream out = new FileOutputStream(screen.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles()[0])) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent());
        AppHost.idle();
        return request.intent;
    }
}
