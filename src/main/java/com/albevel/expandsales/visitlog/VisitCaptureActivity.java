package com.albevel.expandsales.visitlog;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentOnAttachListener;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.uservisit.VisitDetailsFragment;
import com.albevel.expandsales.activities.uservisit.VisitLogsFragment;
import com.albevel.expandsales.helper.NavigationHelper;

/**
 * Holds the visit screens. It opens VisitDetailsFragment for a new visit (IsNew) or for the visit
 * with the given VisitLogID; once a check-in or check-out clears the back stack, the visit list
 * (VisitLogsFragment) shows with IsSaved or IsUpdated and syncs.
 */
public class VisitCaptureActivity extends AppCompatActivity {

    private boolean isNew = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_capture);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A details screen opened from the list below (new visit or item) tells which save it makes.
        FragmentOnAttachListener keepSaveKind = (fm, fragment) -> {
            if (fragment instanceof VisitDetailsFragment && fragment.getArguments() != null) {
                isNew = fragment.getArguments().getBoolean("IsNew");
            }
        };
        fragmentManager.addFragmentOnAttachListener(keepSaveKind);
        fragmentManager.addOnBackStackChangedListener(() -> {
            if (fragmentManager.getBackStackEntryCount() > 0) {
                return;
            }
            if (VisitDetailsFragment.isVisitLogged) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(isNew ? "IsSaved" : "IsUpdated", true);
                VisitLogsFragment visitLogsFragment = new VisitLogsFragment();
                visitLogsFragment.setArguments(bundle);
                fragmentManager.beginTransaction().replace(R.id.layout_container, visitLogsFragment, "VisitLogs").commit();
            } else if (fragmentManager.findFragmentById(R.id.layout_container) == null) {
                finish();
            }
        });

        if (savedInstanceState == null) {
            Intent intent = getIntent();
            Bundle bundle = new Bundle();
            bundle.putBoolean("IsNew", intent.getBooleanExtra("IsNew", true));
            bundle.putString("VisitLogId", intent.getStringExtra("VisitLogID"));
            NavigationHelper.loadFragment(this, new VisitDetailsFragment(), bundle, R.id.layout_container, "VisitDetails", false, false);
        } else {
            // A restored details screen attached before the listener above was added.
            keepSaveKind.onAttachFragment(fragmentManager, fragmentManager.findFragmentById(R.id.layout_container));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.visit_capture_menu, menu);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // The listing reloads the visits logged here.
            Intent intent = new Intent(this, VisitListingActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
    }
}
