/*
 * Shows an accounts dashboard: a grid of nine voucher and report tiles plus a financial-year
 * spinner in the toolbar, and opens the listing or summary screen that matches the tapped tile,
 * passing along the chosen year. onCreate builds shared state in a fixed order: storage and the
 * database helper first, then views, then the FYID extra from the launching intent, then the year
 * list and spinner adapter, then the tiles. The options menu later binds that adapter to the
 * spinner, whose listener keeps financialYearID and isPreviousFY current for onMenuClick. A guided
 * tour of the tiles runs until the stored prompt flag is set.
 */
package com.albevel.expandsales.activities.accounts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;

import com.albevel.expandsales.R;
import com.albevel.expandsales.UiHelper.AlertHelper;
import com.albevel.expandsales.adapter.CardMenuAdapter;
import com.albevel.expandsales.db.DBHelper;
import com.albevel.expandsales.docleads.LeadDashboardActivity;
import com.albevel.expandsales.home.SettingsActivity;
import com.albevel.expandsales.home.UserHomeActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.albevel.expandsales.listener.menu.OnCardMenuLickListener;
import com.albevel.expandsales.model.User;
import com.albevel.expandsales.model.accounts.FinancialYear;
import com.albevel.expandsales.model.option.home.CardMenu;
import com.albevel.expandsales.model.syncstatus.SyncStatus;
import com.albevel.expandsales.utility.LocalStorage;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.ArrayList;
import java.util.List;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

/**
 * Receives tile taps through OnCardMenuLickListener because loadCardMenu passes this activity to
 * CardMenuAdapter as the listener.
 */
public class AccountDashBoardActivity extends AppCompatActivity implements OnCardMenuLickListener
{

    //region Init Instances

    private Toolbar appBar;
    private LocalStorage localStorage;
    /**
     * Both come from the stored channel details array: element 0 is the id handed to DBHelper and
     * element 1 is shown as the toolbar subtitle.
     */
    private String channelName, channelId;
    private User user;
    private DBHelper helper;
    private GridView gridViewOption;
    /**
     * Tiles in display order; showTapPrompt assumes grid child i is the i-th entry added in
     * loadCardMenu, so reordering here must be mirrored there.
     */
    private List<CardMenu> mCardMenu = new ArrayList<>();
    private FloatingActionButton fabHelp;
    /**
     * Built in createViews and bound to the toolbar spinner in onCreateOptionsMenu, so createViews
     * must run before the menu is created.
     */
    private ArrayAdapter<FinancialYear> arrayAdapterFY;
    private ArrayList<FinancialYear> financialYears;
    /**
     * Starts as the FYID intent extra, or null, and is then overwritten by whatever the spinner
     * selects; onMenuClick forwards it as the FYID extra.
     */
    private String financialYearID;

    private String financialYearCaption;

    /**
     * Index of the intent's year within financialYears, or 0 when it is not found; used once to
     * preselect the spinner.
     */
    private int FYIDPosition;

    /**
     * True when the selected year is any entry after the first in financialYears, so the first
     * entry counts as the current year.
     */
    private Boolean isPreviousFY =  false;


    /**
     * Bubble texts for the tour, read at indexes 0 to 8, so the string array needs at least nine
     * entries.
     */
    private String[] tapPrompttext;
    /**
     * Sync snapshot read once at startup; only its last others-sync date is checked.
     */
    private SyncStatus status;

    //endregion Init Instances

    //region Activity Overrides

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // processIntent must run before createViews because the spinner's start position is looked
        // up from the FYID extra. initInstances must come first since the later steps use helper
        // and localStorage.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_accountdashboard);
        initInstances();
        initViews();
        processIntent();
        createViews();
        loadCardMenu();
        // The tour runs only while the stored flag is 0. The 500 ms delay gives the grid time to
        // lay out its children so that getChildAt can return the tiles.
        if (localStorage.getShownAcctPrompt() == 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    showTapPrompt();
                }
            }, 500);
        }

    }

    //endregion Activity Overrides

    //region Init Instances

    private void initInstances()
    {
        //Init Local Storage and DB Helper
        localStorage = new LocalStorage(AccountDashBoardActivity.this);
        // The channel details are read twice, once for the subtitle and once for the id that
        // DBHelper is opened with together with the stored user's name.
        channelName = localStorage.getChannelDetails()[1];
        channelId = localStorage.getChannelDetails()[0];
        user = localStorage.getUserDetails();
        helper = new DBHelper(this, channelId, user.getUserName());

        status = localStorage.getSyncStatus();
        // An empty last sync date opens a dialog asking the user to sync. The positive button
        // opens SettingsActivity and the negative one does nothing; setup continues past this call
        // either way.
        if(status.getLastOthersSyncDate().length() <= 0)
        {
            AlertHelper.showDialogSingleBtn(AccountDashBoardActivity.this, "Sync Now", "Pls sync master data !!",  new OnDialogBtnClickListener() {
                @Override
                public void onPositiveBtnClick(View viw) {
                    // run if yes btn clicked
                    Intent i = new Intent(AccountDashBoardActivity.this, SettingsActivity.class);
                    startActivity(i);
                }

                @Override
                public void onNegativeBtnClick(View viw) {
                    //run if no btn clicked
                }
            });
        }
        tapPrompttext = getResources().getStringArray(R.array.txt_acct_dashBoard_bubble);
    }

    //endregion Init Instances

    //region Init Views

    private void initViews()
    {
        //toolbar
        appBar = (Toolbar) findViewById(R.id.appBar);
        // The title, subtitle and back arrow are set only when the layout has the toolbar.
        // setSupportActionBar must run first so that getSupportActionBar returns this toolbar.
        if (appBar != null)
        {
            appBar.setTitle("Accounts Dashboard");
            appBar.setSubtitle(channelName);
            setSupportActionBar(appBar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        gridViewOption = findViewById(R.id.grid_view_option);
        fabHelp = findViewById(R.id.fab_help);
    }

    //endregion Init Views

    //region Create Views

    private void createViews()
    {
        // Loads the year list and resolves the start position before building the adapter; an
        // empty list gives position 0 and a spinner with nothing to pick.
        financialYears = helper.getFinancialYears();

        FYIDPosition = getFinancialYearIDPosition(financialYearID);

        arrayAdapterFY = new ArrayAdapter<>(AccountDashBoardActivity.this, R.layout.list_item_1,financialYears);


        fabHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hands the shared helper, the user and the stored API base URL to
                // LeadDashboardActivity.getHelp together with a fixed topic code.
                LeadDashboardActivity.getHelp(AccountDashBoardActivity.this, helper, user, localStorage.getApiBaseUrl(), "868");
            }
        });
    }

    //endregion Create Views

    //region Load Card Menu

    private void loadCardMenu()
    {
        // Each tile carries a string code that onMenuClick switches on, so a code added here needs
        // a matching case there or its tap does nothing. Codes compare as strings, so "005" and
        // "5" are different.
        mCardMenu.add(new CardMenu(R.drawable.new_recipt, "Receipt", "154"));
        mCardMenu.add(new CardMenu(R.drawable.new_payment, "Payment", "155"));
        mCardMenu.add(new CardMenu(R.drawable.new_debit_note, "Debit Note", "44"));
        mCardMenu.add(new CardMenu(R.drawable.new_credit_note, "Credit Note", "43"));
        mCardMenu.add(new CardMenu(R.drawable.new_journal, "Journal", "4"));
        mCardMenu.add(new CardMenu(R.drawable.new_party_journal, "Party Journal", "42"));
        mCardMenu.add(new CardMenu(R.drawable.new_cashbook, "Cashbook", "005"));
        mCardMenu.add(new CardMenu(R.drawable.new_ledger, "Ledger", "006"));
        mCardMenu.add(new CardMenu(R.drawable.new_nominal_account, "Nominal Account", "007"));
        CardMenuAdapter adapter = new CardMenuAdapter(this, mCardMenu, this);
        gridViewOption.setAdapter(adapter);
    }


    /**
     * Codes 154, 155, 44, 43, 4 and 42 open AccountsListingActivity with VoucherTypeIndex set to
     * the same code, plus the current IsPreviousFY flag and FYID. For example, tapping Journal
     * while the second year in the list is selected sends "4", true and that year's id. Codes 005
     * and 006 open AccountSummaryActivity with the same three extras, and 007 opens
     * NominalAccountListingActivity with no extras. A code with no case starts nothing.
     */
    @Override
    public void onMenuClick(String menuItem)
    {
        Intent intent = new Intent(AccountDashBoardActivity.this, AccountsListingActivity.class);

        switch (menuItem)
        {
            case "154":
                intent.putExtra("VoucherTypeIndex", "154");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "155":
                intent.putExtra("VoucherTypeIndex", "155");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "44":
                intent.putExtra("VoucherTypeIndex", "44");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "43":
                intent.putExtra("VoucherTypeIndex", "43");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "4":
                intent.putExtra("VoucherTypeIndex", "4");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "42":
                intent.putExtra("VoucherTypeIndex", "42");
                intent.putExtra("IsPreviousFY", isPreviousFY);
                intent.putExtra("FYID", financialYearID);
                startActivity(intent);
                break;
            case "005":
                Intent summaryintent = new Intent(AccountDashBoardActivity.this, AccountSummaryActivity.class);
                summaryintent.putExtra("VoucherTypeIndex", "005");
                summaryintent.putExtra("IsPreviousFY", isPreviousFY);
                summaryintent.putExtra("FYID", financialYearID);
                startActivity(summaryintent);
                break;
            case "006":
                Intent summaryintent2 = new Intent(AccountDashBoardActivity.this, AccountSummaryActivity.class);
                summaryintent2.putExtra("VoucherTypeIndex", "006");
                summaryintent2.putExtra("IsPreviousFY", isPreviousFY);
                summaryintent2.putExtra("FYID", financialYearID);
                startActivity(summaryintent2);
                break;
            case "007":
                startActivity(new Intent(AccountDashBoardActivity.this, NominalAccountListingActivity.class));
                break;
        }
    }

    //endregion Load Card Menu

    //region Overrides On BackPressed

    @Override
    public void onBackPressed()
    {
        // Replaces the default back handling: super is not called, and UserHomeActivity is started
        // instead.
        navToBack();
    }

    //endregion Overrides On BackPressed

    //region Init Menu Items

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        //inflate your menu
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        //return true to show menu else return false to hide menu
        MenuItem save = menu.findItem(R.id.action_save);
        // The year spinner is the action view of the spinner menu item. arrayAdapterFY must
        // already exist here, which holds because createViews runs inside onCreate.
        MenuItem item = menu.findItem(R.id.spinner);
        Spinner spinner = (Spinner) MenuItemCompat.getActionView(item);
        //Spinnerlist
        spinner.setAdapter(arrayAdapterFY);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id)
            {
                // Finds the picked year again by caption rather than by pos. The first entry with
                // an equal caption wins, so with duplicate captions the earlier year's id is
                // taken. Any index above 0 marks a previous year: the entry at index 2 sets
                // isPreviousFY to true, and index 0 sets it to false.
                FinancialYear fy = (FinancialYear) adapterView.getItemAtPosition(pos);
                for (int i = 0; i < financialYears.size(); i++) {
                    if (financialYears.get(i).getFinancialYearCaption().equals(fy.getFinancialYearCaption())) {
                        financialYearCaption =  fy.getFinancialYearCaption();
                        financialYearID = financialYears.get(i).getFinancialYearId();
                        if(i > 0){
                            isPreviousFY = true;
                        }
                        else {
                            isPreviousFY = false;
                        }
                        break;
                    }

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Preselects the year from the FYID extra, or the first year when the extra was absent or
        // matched nothing. The listener is attached before this call so that it can receive the
        // selection made here.
        spinner.setSelection(FYIDPosition);
        // On this screen only the year spinner is shown, and the save action from the shared menu
        // layout is hidden.
        item.setVisible(true);
        save.setVisible(false);
        return true;
    }

    /**
     * The Up arrow goes to UserHomeActivity like the back key. super is still called afterwards,
     * and its result is returned for every item.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        //capture your menu item action click events here
        switch (item.getItemId())
        {
            case android.R.id.home:
                navToBack();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //endregion Init Menu Items

    //region Nav Back

    public void navToBack()
    {
        // Starts UserHomeActivity with no intent flags and does not finish this activity.
        Intent intent = new Intent(AccountDashBoardActivity.this, UserHomeActivity.class);
        startActivity(intent);
    }

    //endregion Nav Back

    //region Get Financial Year ID Position


    private int getFinancialYearIDPosition(String fyID)
    {
        // Linear search of financialYears by id. It returns 0 when fyID is null or matches
        // nothing, which selects the first year; with ids A, B and C and fyID B, the result is 1.
        // It must run after financialYears is loaded.
        int foundPos = 0;
        for (int i = 0; i < financialYears.size(); i++)
            if (financialYears.get(i).getFinancialYearId().equals(fyID)) {
                foundPos = i;
                break;
            }
        return foundPos;
    }

    //endregion Get Financial Year ID Position

    //region Process Intent


    private void processIntent()
    {
        // Only the FYID extra is read; when it is missing, financialYearID stays null until the
        // spinner sets it.
        Intent intent = getIntent();
        if (intent == null) return;

        if (intent.hasExtra("FYID"))
        {
            financialYearID = intent.getStringExtra("FYID");
        }



    }

    //endregion Process Intent

    //region Show Guide View

    private void showTapPrompt() {
        // Builds one bubble per tile in grid order, then chains them: each bubble's dismiss
        // listener shows the next, so they appear one at a time from Receipt to Nominal Account.
        // The stored flag is set to 1 only when the last bubble is dismissed, so leaving partway
        // through shows the tour again on the next launch.
        GuideView.Builder  btnreceipt = setPromptToViews(gridViewOption.getChildAt(0),"Receipt",tapPrompttext[0]);
        GuideView.Builder  btnpayment = setPromptToViews(gridViewOption.getChildAt(1),"Payment",tapPrompttext[1]);
        GuideView.Builder  btndebitnote = setPromptToViews(gridViewOption.getChildAt(2),"Debit Note",tapPrompttext[2]);
        GuideView.Builder  btncreditnote = setPromptToViews(gridViewOption.getChildAt(3),"Credit Note",tapPrompttext[3]);
        GuideView.Builder  btnjournal = setPromptToViews(gridViewOption.getChildAt(4),"Journal",tapPrompttext[4]);
        GuideView.Builder  btnpartyjournal = setPromptToViews(gridViewOption.getChildAt(5),"Party Journal",tapPrompttext[5]);
        GuideView.Builder  btncashbook = setPromptToViews(gridViewOption.getChildAt(6),"Cash Book",tapPrompttext[6]);
        GuideView.Builder  btnledger   = setPromptToViews(gridViewOption.getChildAt(7),"Ledger",tapPrompttext[7]);
        GuideView.Builder  btnnominal  = setPromptToViews(gridViewOption.getChildAt(8),"Nominal Account",tapPrompttext[8]);
        // With DismissType.anywhere, a tap anywhere closes the current bubble and fires its
        // listener, which starts the next one.
        btnreceipt.setDismissType(DismissType.anywhere)
                .setGuideListener(new GuideListener() {
                    @Override
                    public void onDismiss(View v) {
                        btnpayment.setDismissType(DismissType.anywhere)
                                .setGuideListener(new GuideListener() {
                                    @Override
                                    public void onDismiss(View v) {
                                        btndebitnote.setDismissType(DismissType.anywhere)
                                                .setGuideListener(new GuideListener() {
                                                    @Override
                                                    public void onDismiss(View v) {
                                                        btncreditnote.setDismissType(DismissType.anywhere)
                                                                .setGuideListener(new GuideListener() {
                                                                    @Override
                                                                    public void onDismiss(View v) {
                                                                        btnjournal.setDismissType(DismissType.anywhere)
                                                                                .setGuideListener(new GuideListener() {
                                                                                    @Override
                                                                                    public void onDismiss(View v) {
                                                                                        btnpartyjournal.setDismissType(DismissType.anywhere)
                                                                                                .setGuideListener(new GuideListener() {
                                                                                                    @Override
                                                                                                    public void onDismiss(View v) {
                                                                                                        btncashbook.setDismissType(DismissType.anywhere)
                                                                                                                .setGuideListener(new GuideListener() {
                                                                                                                    @Override
                                                                                                                    public void onDismiss(View v) {
                                                                                                                        btnledger.setDismissType(DismissType.anywhere)
                                                                                                                                .setGuideListener(new GuideListener() {
                                                                                                                                    @Override
                                                                                                                                    public void onDismiss(View v) {
                                                                                                                                        btnnominal.setDismissType(DismissType.anywhere)
                                                                                                                                                .setGuideListener(new GuideListener() {
                                                                                                                                                    @Override
                                                                                                                                                    public void onDismiss(View v) {
                                                                                                                                                        // Written only at the end of the chain; onCreate
                                                                                                                                                        // checks this flag before it schedules the tour.
                                                                                                                                                        localStorage.setShownAcctPrompt(1);
                                                                                                                                                    }
                                                                                                                                                }).build().show();
                                                                                                                                    }
                                                                                                                                }).build().show();
                                                                                                                    }
                                                                                                                }).build().show();
                                                                                                    }
                                                                                                }).build().show();
                                                                                    }
                                                                                }).build().show();
                                                                    }
                                                                }).build().show();
                                                    }
                                                }).build().show();
                                    }
                                }).build().show();
                    }
                }).build().show();
    }

    /**
     * Configures a bubble without showing it; the caller chains and shows each one. A null target,
     * as when the grid has not laid out that child yet, falls back to the whole grid. The title
     * text size is 14 and the content text size is 12.
     */
    private GuideView.Builder setPromptToViews(View targetview , String title, String content) {

        GuideView.Builder item = new GuideView.Builder(this);
        item.setTitle(title)
                .setContentText(content)
                .setTargetView(targetview != null ? targetview : gridViewOption)
                .setContentTextSize(12)
                .setTitleTextSize(14);
        return item;
    }

    //endregion  Show Guide View
}
