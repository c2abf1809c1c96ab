/*
 * Fragment that only keeps the Context and LocalStorage passed to its two-argument constructor;
 * nothing in it reads them.
 */
package com.albevel.expandsales.home.homefragment;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.albevel.expandsales.utility.LocalStorage;

public class AutomateTaskFragment extends Fragment {

    private Context context;
    private LocalStorage localStorage;

    /**
     * The no-argument constructor leaves both fields null.
     */
    public AutomateTaskFragment() {
    }

    public AutomateTaskFragment(Context context, LocalStorage localStorage) {
        this.context = context;
        this.localStorage = localStorage;
    }
}
