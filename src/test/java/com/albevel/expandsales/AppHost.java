package com.albevel.expandsales;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.services.FCMInstanceService;
import com.albevel.expandsales.stubserver.ErpServer;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

/**
 * Does what the phone and its services do around the app: the replacement ERP server on this
 * machine, the package's signing certificate, the permissions the user grants, the Firebase
 * messaging token, and the activity manager that starts each activity the app asks for.
 */
public class AppHost {

    public static final String HOST = "127.0.0.192";

    public final ErpServer server;
    public final Application app;
    public final String baseUrl;

    public AppHost() throws Exception {
        server = ErpServer.start(HOST, 0, Paths.get("stubs/server/seed.json"));
        baseUrl = "http://" + HOST + ":" + server.port() + "/";
        // Fixed addresses in the app's code reach the replacement server through the proxy.
        System.setProperty("http.proxyHost", HOST);
        System.setProperty("http.proxyPort", String.valueOf(server.port()));
        app = RuntimeEnvironment.getApplication();
        resetFileProvider();
        // Material's SnackbarManager is static: a snackbar the last test left standing (its time-out went
        // with that test's looper queue) would queue this test's first one behind it.
        java.lang.reflect.Field snackbars = Class.forName("com.google.android.material.snackbar.SnackbarManager")
                .getDeclaredField("snackbarManager");
        snackbars.setAccessible(true);
        snackbars.set(null, null);

        PackageInfo packageInfo = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName());
        packageInfo.signatures = new Signature[]{new Signature("3082010a0282010100c0ffee")};
        shadowOf(app).grantPermissions(app.getPackageManager().getPackageInfo(app.getPackageName(),
                PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Firebase hands the app its messaging token.
        Robolectric.buildService(FCMInstanceService.class).get().onNewToken("fcm-token-" + app.getPackageName());
        // The app's own URL set-up: the base URL the login screen stores.
        new LocalStorage(app).setApiBaseUrl(baseUrl, baseUrl, "", baseUrl);
    }

    /** Waits until the app's server calls are answered and their callbacks have run; stops the server. */
    public void stop() {
        waitFor(() -> !callsInFlight() && shadowOf(Looper.getMainLooper()).isIdle());
        server.stop();
    }

    /**
     * The app builds an OkHttp client per call. Its dispatcher thread is named after the URL while it
     * runs the call and posts the callback to the main looper before it is done; an unnamed one not
     * waiting for work is about to take a call.
     */
    private static boolean callsInFlight() {
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("OkHttp http") || t.getName().equals("OkHttp Dispatcher")
                    && t.getState() == Thread.State.RUNNABLE) return true;
        }
        return false;
    }

    /**
     * Starts the launcher activity, waits until it starts the next one (after its server calls)
     * and follows every activity started; returns the one on top.
     */
    public Activity launch(Class<? extends Activity> launcher) {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(launcher).setup();
        waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
        return follow(controller.get());
    }

    /** Starts the activities that the app asked for since the last call, and returns the newest. */
    public Activity follow(Activity current) {
        idle();
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            // Another app's screen (Google sign-in, the browser, system settings): the test answers for it.
            if (!app.getPackageName().equals(next.getComponent() == null ? null : next.getComponent().getPackageName())
                    || !next.getComponent().getClassName().startsWith(app.getPackageName())) {
                continue;
            }
            try {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class);
                current = Robolectric.buildActivity(type, next).setup().get();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            idle();
        }
        return current;
    }

    /** The URL sheet: a URL with ?rc= stores its MP id, which the password login needs. */
    public void setServerUrl(Activity screen, String mpId) {
        screen.findViewById(R.id.iv_urlSheet).performClick();
        AppHost.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.txt_inp_base_url))
                .setText(baseUrl + "Expand/ERP/User/UserLogin.aspx?rc=" + mpId);
        sheet.findViewById(R.id.btn_save).performClick();
        AppHost.idle();
        // A URL other than the stored one is confirmed first.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog) {
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppHost.idle();
        }
    }

    /** Password mode of the login screen: types the user name and password and logs in. */
    public void passwordLogin(Activity screen, String userName, String password) {
        screen.findViewById(R.id.txt_login_text).performClick();
        ((EditText) screen.findViewById(R.id.et_username)).setText(userName);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        screen.findViewById(R.id.btn_password_login).performClick();
    }

    /**
     * From the app's start: the ERP user login with a password on MP MPALPHA00001; returns the home
     * screen it reaches.
     */
    public Activity logIn(String userName, String password) {
        return logIn("MPALPHA00001", userName, password);
    }

    /** As above, on the MP given. */
    public Activity logIn(String mpId, String userName, String password) {
        Activity login = launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        setServerUrl(login, mpId);
        passwordLogin(login, userName, password);
        return home(login);
    }

    /**
     * From the app's start: Google sign-in with an e-mail the ERP does not know, which sets the
     * user up as a free user; returns the home screen it reaches.
     */
    public Activity freeLogIn(String email) {
        Activity login = launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        login.findViewById(R.id.btn_continue_with_google).performClick();
        Intent signIn = shadowOf(login).getNextStartedActivityForResult().intent;
        GoogleSignInAccount account = GoogleSignInAccount.zaa("1", null, email, "Free User",
                "Free", "User", null, Long.MAX_VALUE / 1000, "1", new java.util.HashSet<>());
        shadowOf(login).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS));
        return home(login);
    }

    /** Follows the finished login to the home, once the home's first server call (the profile image) is answered. */
    private Activity home(Activity login) {
        waitFor(login::isFinishing);
        Activity home = follow(login);
        waitFor(() -> !callsInFlight());
        return home;
    }

    /** Runs the main looper until the condition holds (server answers arrive on OkHttp's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        idle();
    }

    /**
     * Runs the main looper's clock until a snackbar with the text shows, and on until it has timed out and
     * gone: Material holds a snackbar queued behind another only weakly, so a garbage collection drops it.
     */
    public static boolean snackbarShows(Activity screen, String text) {
        boolean shown = false;
        for (int i = 0; i < 100; i++) {
            boolean shows = visibleTexts(screen.getWindow().getDecorView()).contains(text);
            if (shown && !shows) return true;
            shown = shows;
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        return shown;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Draws the screen into target/{name}.png (under @GraphicsMode(NATIVE)). */
    public static void picture(Activity screen, String name) throws java.io.IOException {
        View root = screen.getWindow().getDecorView();
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The bound row of the list whose texts include the text. */
    public static View row(RecyclerView list, String text) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            for (String shown : visibleTexts(child)) {
                if (shown.contains(text)) {
                    return child;
                }
            }
        }
        throw new AssertionError("No row with " + text + " in " + visibleTexts(list));
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Ten presses of next, then ten of prev, through months with a fifth week: each moves the
     * dd/MM/yyyy from date by exactly one week, and the to date stays six days after it.
     */
    public static void assertStepsByWholeWeeks(View next, View prev, TextView fromDate, TextView toDate) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.UK);
        long day = 24L * 60 * 60 * 1000;
        long from = format.parse(fromDate.getText().toString()).getTime();
        for (int step : new int[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1, -1, -1, -1, -1, -1, -1, -1, -1, -1, -1}) {
            (step > 0 ? next : prev).performClick();
            long moved = format.parse(fromDate.getText().toString()).getTime();
            assertEquals(step * 7, Math.round((moved - from) / (double) day));
            assertEquals(6, Math.round((format.parse(toDate.getText().toString()).getTime() - moved) / (double) day));
            from = moved;
        }
    }

    /** The texts a person sees on the screen, top to bottom. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
            else if (hint != null && hint.length() > 0) texts.add("[" + hint + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while every test has its own
     * files directory: the cache is emptied so a test's files are found under its own roots.
     */
    private static void resetFileProvider() {
        try {
            java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
