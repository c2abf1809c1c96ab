/*
 * Checks that after an admin login the home grid shows exactly the expected cards, in order, and
 * that a card opens its screen. The titles are read from the grid adapter's CardMenu items. The
 * Contacts card's view is built through the adapter and clicked, and the started activity must be
 * the contacts listing.
 */
package com.albevel.expandsales.home;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.GridView;

import com.albevel.expandsales.AppHost;
import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.contacts.ContactsListingActivity;
import com.albevel.expandsales.model.option.home.CardMenu;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UserHomeActivityTest {

    private AppHost host;

    @Before
    public void setUp() throws Exception {
        host = new AppHost();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void homeShowsTheUsersMenuCardsAndACardOpensItsScreen() {
        Activity home = host.logIn("admin", "admin123");

        GridView grid = home.findViewById(R.id.grid_view_option);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            titles.add(((CardMenu) grid.getAdapter().getItem(i)).getTitle());
        }
        // Of the user's 14 options, the cards are those whose screens the app has.
        assertEquals(Arrays.asList("Leads", "KPI Dashboard", "MIS Reports", "Product Catalogue", "Visit Log",
                "Purchase Order", "Delivery Note", "Accounts", "RDLC Reports", "GRN", "Marketing Survey", "Asset Reconcile",
                "Product Image Mapping", "Contacts"), titles);
        // Builds the card's view straight from the adapter at the Contacts index and clicks it, so
        // the grid does not need to be laid out.
        grid.getAdapter().getView(titles.indexOf("Contacts"), null, grid).performClick();
        assertEquals(ContactsListingActivity.class, host.follow(home).getClass());
    }
}
