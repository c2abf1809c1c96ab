/*
 * Robolectric tests that drive the search screen end to end through AppHost. Each test logs in
 * from the splash screen, opens search from home's menu, submits a phrase and then checks which
 * activity was started, if any. A phrase can be typed or handed back as a speech recognizer
 * result. A fresh AppHost is built before each test and stopped after it, and host.follow is used
 * to step from a screen to the one it started.
 */
package com.albevel.expandsales.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.assetreconcile.AssetReconcileActivity;
import com.albevel.expandsales.home.SplashActivity;
import com.albevel.expandsales.marketing.MarketingListing;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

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
     * Walks from splash to ERP login, then home, then search. The wait on isFinishing is needed
     * because the password login completes asynchronously, and only after the splash finishes can
     * follow reach home. The final assert fails fast if the menu item opened some other screen.
     */
    private Activity openSearch(String userName, String password) {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, userName, password);
        AppHost.waitFor(login::isFinishing);
        Activity home = host.follow(login);
        shadowOf(home).clickMenuItem(R.id.action_search);
        Activity search = host.follow(home);
        assertEquals(SearchActivity.class, search.getClass());
        return search;
    }

    /**
     * Submits the phrase as the keyboard's search key does, through onEditorAction with
     * IME_ACTION_SEARCH. It then idles so that anything the listener posts has run before the
     * caller inspects started activities.
     */
    private static void type(Activity search, String phrase) {
        EditText input = search.findViewById(R.id.et_inp_text);
        input.setText(phrase);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.idle();
    }

    @Test
    public void aTypedOrSpokenPhraseOpensItsScreen() {
        Activity search = openSearch("admin", "admin123");
        type(search, "marketing survey");
        assertEquals(MarketingListing.class, host.follow(search).getClass());

        // Spoken: the recognizer (a phone's service) answers with the phrase it heard.
        search.findViewById(R.id.ib_voice_search).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(search).getNextStartedActivityForResult();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
        // Takes the next activity the application recorded off the queue, so that the follow below
        // reaches the screen the recognizer result starts.
        shadowOf(host.app).getNextStartedActivity();
        // Answers the startActivityForResult call as a recognizer would: RESULT_OK, with
        // EXTRA_RESULTS holding a one-element list of the heard phrase, which the screen handles
        // like typed text.
        shadowOf(search).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS, new ArrayList<>(Collections.singletonList("reconcile the assets"))));
        Activity assets = host.follow(search);
        assertEquals(AssetReconcileActivity.class, assets.getClass());
    }

    @Test
    public void theDocDateReportsOpenForTheirOwnPhrases() {
        Activity search = openSearch("admin", "admin123");
        type(search, "pending domestic orders on doc date");
        // Reports are checked by the extras on the started intent, not by screen class. Each
        // phrase maps to its own ReportName and ReportIndex pair, "1078" for the first and "1079"
        // for the second.
        Intent report = shadowOf(host.app).getNextStartedActivity();
        assertEquals("Pending Domestic Orders on Doc Date", report.getStringExtra("ReportName"));
        assertEquals("1078", report.getStringExtra("ReportIndex"));

        type(search, "pending export order on doc date");
        report = shadowOf(host.app).getNextStartedActivity();
        assertEquals("Pending Export Order on Doc Date", report.getStringExtra("ReportName"));
        assertEquals("1079", report.getStringExtra("ReportIndex"));
    }

    @Test
    public void aPhraseForAScreenTheMenuLacksOpensNothing() {
        // ravi's group has leads, accounts, catalogue and contacts, not the marketing survey.
        Activity search = openSearch("ravi", "ravi123");
        type(search, "marketing survey");
        // peekNextStartedActivity leaves the queue unchanged. Null means the matched screen was
        // not launched for this user, and the toast carries the refusal.
        assertNull(shadowOf(host.app).peekNextStartedActivity());
        assertEquals("You are not authorized to access this menu.", ShadowToast.getTextOfLatestToast());
    }
}
