/*
 * Static helpers that swap a fragment into a container of the host activity, and that start an
 * activity from the class of a given Activity instance with FLAG_ACTIVITY_CLEAR_TOP, so if that
 * activity is already in the task the ones above it are closed.
 */
package com.albevel.expandsales.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class NavigationHelper {

    public static void loadFragment(Context mContext, Fragment mFragment, Bundle bundle, int container, String fragmentTAG, boolean isPopup, boolean isReplace) {
        if (bundle != null) {
            mFragment.setArguments(bundle);
        }

        // mContext must be a FragmentActivity, or this cast throws ClassCastException.
        FragmentManager fragmentManager = ((FragmentActivity) mContext).getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        fragmentTransaction.replace(container, mFragment, fragmentTAG);
        // In normal navigation the replacement goes on the back stack under fragmentTAG, so Back
        // returns to the previous fragment.
        if (!isPopup) {
            fragmentTransaction.addToBackStack(fragmentTAG);
            fragmentTransaction.commit();
        } else {
            // Popup mode first empties the whole back stack; when isReplace is true the replace
            // transaction is never committed, so only the stack is cleared.
            fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (!isReplace) fragmentTransaction.commit();
        }
    }

    public static void startActivity(Context context, Activity activity) {
        // Only the class of the passed instance is used to build the intent.
        Intent intent = new Intent(context, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, Activity activity, Bundle bundle) {
        Intent intent = new Intent(context, activity.getClass());
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * context must be an Activity, because it is cast and finished right after the new activity
     * starts.
     */
    public static void startActivityWithFinish(Context context, Activity activity) {
        Intent intent = new Intent(context, activity.getClass());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        ((Activity) context).finish();
    }

}
