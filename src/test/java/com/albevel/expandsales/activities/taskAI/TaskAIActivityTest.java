/*
 * Exercises the tasks screen through a full password login and the spoken-task flow in
 * Robolectric. openTasks signs in from the splash screen and opens the task pager. subjects
 * switches the pager to a tab, lays out its list and reads the first visible text of each row.
 * speak answers the pending speech-recognition request with a phrase. Each test then saves through
 * the create or edit screen and checks the stub server's Tasks table for the user, contact and due
 * time a task got, or that nothing new was saved.
 */
package com.albevel.expandsales.activities.taskAI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.home.SplashActivity;
import com.google.android.material.snackbar.Snackbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class TaskAIActivityTest {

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
     * Logs in from the splash screen by choosing the ERP login, setting the server id, then
     * entering user and password. The login screen finishing marks success, after which the tasks
     * menu item opens the pager.
     */
    private Activity openTasks() {
        Activity login = host.launch(SplashActivity.class);
        login.findViewById(R.id.btn_erp_user_login).performClick();
        host.setServerUrl(login, "MPALPHA00001");
        host.passwordLogin(login, "admin", "admin123");
        AppHost.waitFor(login::isFinishing);
        Activity home = host.follow(login);
        shadowOf(home).clickMenuItem(R.id.action_tasks);
        Activity tasks = host.follow(home);
        assertEquals(TaskAIActivity.class, tasks.getClass());
        // The tab lists exist only once the pager has its adapter, so every caller waits for that
        // before reading tabs.
        AppHost.waitFor(() -> ((ViewPager) tasks.findViewById(R.id.viewPager)).getAdapter() != null);
        return tasks;
    }

    /** The subjects shown in the tab's list. */
    private static List<String> subjects(Activity tasks, int tab) {
        // Selects the tab without animation and idles so its page is built. The page is then read
        // as the tab-th child of the pager, which requires the pages to have been added in tab
        // order.
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        pager.setCurrentItem(tab, false);
        AppHost.idle();
        RecyclerView list = pager.getChildAt(tab).findViewById(R.id.list_to_do);
        // Lays the list out at 1000 by 4000 so its rows become child views. Only rows that fit in
        // that height are read.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Takes the first visible text of each row as its subject.
            texts.add(AppHost.visibleTexts(list.getChildAt(i)).get(0));
        }
        return texts;
    }

    /** The speech recognizer (a phone's service) answers the screen's request with the phrase. */
    private static void speak(Activity screen, String phrase) {
        // Takes the activity the screen started for a result, which must be a recognize-speech
        // request. It replies RESULT_OK with a one-item EXTRA_RESULTS list, the form a recognizer
        // returns. If the screen started nothing, this is null and the test fails.
        Intent asked = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        Intent result = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList(phrase)));
        shadowOf(screen).receiveResult(asked, Activity.RESULT_OK, result);
        AppHost.idle();
    }

    @Test
    public void aSpokenTaskIsSavedAndComesBackInTheToDoList() {
        Activity tasks = openTasks();
        // The starting server data holds one task on each of the first two tabs.
        assertEquals(Arrays.asList("Send the price list to Sharma Kitchen Mart"), subjects(tasks, 0));
        assertEquals(Arrays.asList("Meet Rajesh Sharma about the festive order"), subjects(tasks, 1));

        tasks.findViewById(R.id.fab).performClick();
        Activity create = host.follow(tasks);
        assertEquals(CreateTaskActivity.class, create.getClass());
        // No user is named in the phrase, so the assignee is the logged-in user. "5 o'clock"
        // without am or pm fills the start time as 5:00 am.
        speak(create, "Call the transporter about the van tomorrow at 5 o'clock");
        assertEquals("admin", ((EditText) create.findViewById(R.id.ac_users)).getText().toString());
        assertEquals("5:00 am", ((EditText) create.findViewById(R.id.txt_inp_from_time)).getText().toString());

        create.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog saved = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the saved dialog returns to a fresh task list, which has to load its pager
        // again.
        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity list = host.follow(create);
        assertEquals(TaskAIActivity.class, list.getClass());
        AppHost.waitFor(() -> ((ViewPager) list.findViewById(R.id.viewPager)).getAdapter() != null);
        assertTrue(subjects(list, 0).contains("Call the transporter about the van tomorrow at 5 o'clock"));

        // Index 2 is the third row: the new task after the two already on the server.
        Map<String, Object> task = host.server.table("Tasks").get(2);
        assertEquals("1001", task.get("UserID"));
        assertEquals("0", task.get("IsAppointment"));
        // The due date is stored as an ISO date-time whose time part is the 05:00 read from the
        // phrase.
        assertTrue(String.valueOf(task.get("DueDate")).endsWith("T05:00:00"));
    }

    @Test
    public void aTaskSpokenToAnotherUserIsSavedForThatUser() {
        Activity tasks = openTasks();
        // Called only for its layout, so the first row exists as a child view to be tapped.
        subjects(tasks, 0);
        ViewPager pager = tasks.findViewById(R.id.viewPager);
        RecyclerView list = pager.getChildAt(0).findViewById(R.id.list_to_do);
        list.getChildAt(0).performClick();
        Activity edit = host.follow(tasks);
        assertEquals(CreateTaskActivity.class, edit.getClass());
        // A user named after "Assigned to" becomes the assignee, and the field shows that short
        // name.
        speak(edit, "Assigned to Ravi send the price list today");
        assertEquals("Ravi", ((EditText) edit.findViewById(R.id.ac_users)).getText().toString());

        edit.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // Still two rows: editing updates the existing task, found below by its InterID, instead
        // of adding one.
        assertEquals(2, host.server.table("Tasks").size());
        Map<String, Object> task = host.server.table("Tasks").stream()
                .filter(t -> "6326508540000000001".equals(t.get("InterID"))).findFirst().get();
        assertEquals("1002", task.get("UserID"));
    }

    @Test
    public void anEditedTaskKeepsItsContact() {
        Activity tasks = openTasks();
        subjects(tasks, 0);
        RecyclerView list = ((ViewPager) tasks.findViewById(R.id.viewPager)).getChildAt(0).findViewById(R.id.list_to_do);
        list.getChildAt(0).performClick();
        Activity edit = host.follow(tasks);
        ((EditText) edit.findViewById(R.id.inp_subject)).setText("Send the new price list to Sharma Kitchen Mart");

        edit.findViewById(R.id.btn_save).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, Object> task = host.server.table("Tasks").stream()
                .filter(t -> "6326508540000000001".equals(t.get("InterID"))).findFirst().get();
        assertEquals("Send the new price list to Sharma Kitchen Mart", task.get("Subject"));
        // Changing only the subject leaves the stored contact as it was.
        assertEquals("6326508330000004001", task.get("ContactID"));
    }

    @Test
    public void aSpokenMeetingNeedsAContact() {
        Activity tasks = openTasks();
        tasks.findViewById(R.id.fab).performClick();
        Activity create = host.follow(tasks);
        speak(create, "meet the dealer today");

        create.findViewById(R.id.btn_save).performClick();
        // Idles instead of waiting, because no dialog is expected to appear.
        AppHost.idle();
        // No saved dialog, no new row, and focus moved to the contact field: the save is refused
        // until a contact is chosen.
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(2, host.server.table("Tasks").size());
        assertTrue(create.findViewById(R.id.ac_contName).hasFocus());
    }
}
