package com.albevel.expandsales.UiHelper;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.freeUserLeads.RegisterWebViewActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;

/**
 * Static toasts and AlertDialogs used across the screens. Dialog buttons report to an
 * OnDialogBtnClickListener with the clicked button view; the dialog is dismissed first.
 * Most calls come from asynchronous server callbacks, so a null context is ignored, toasts use
 * the application context and dialogs are skipped once the activity is finishing.
 */
public class AlertHelper {

    /** Error message as a long toast. */
    public static void showErrorToast(Activity activity, String message) {
        if (activity == null) return;
        Toast.makeText(activity.getApplicationContext(), textOr(message, activity.getString(R.string.server_error)),
                Toast.LENGTH_LONG).show();
    }

    /** Informational message (for example "no records") as a short toast. */
    public static void showInfoToast(Activity activity, String message) {
        if (activity == null) return;
        Toast.makeText(activity.getApplicationContext(), textOr(message, ""), Toast.LENGTH_SHORT).show();
    }

    /** Confirmation of a completed action as a short toast. */
    public static void showSuccessfulToast(FragmentActivity activity, String message) {
        if (activity == null) return;
        Toast.makeText(activity.getApplicationContext(), textOr(message, ""), Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown when a screen is not among the user's MenuOptions. The caller stays where it is, so
     * this is only a long toast.
     */
    public static void showUnauthorizedToast(FragmentActivity activity, String message) {
        if (activity == null) return;
        Toast.makeText(activity.getApplicationContext(), textOr(message, "You are not authorized to access this option."),
                Toast.LENGTH_LONG).show();
    }

    /**
     * Tells the user there is no connection. The calling screen carries on (usually with local
     * data), so the dialog only offers OK.
     */
    public static void showNoInternet(FragmentActivity activity) {
        if (isGone(activity)) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.no_internet_title)
                .setMessage(R.string.no_internet_msg)
                .setCancelable(true)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Message with a single OK button that must be pressed (not cancelable); OK calls
     * listener.onPositiveBtnClick.
     */
    public static void showDialogSingleBtn(Context context, String title, String message,
                                           final OnDialogBtnClickListener listener) {
        if (isGone(context)) return;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .create();
        showWithButtons(dialog, listener);
    }

    /**
     * Yes/No confirmation before leaving a screen or discarding input. Yes calls
     * onPositiveBtnClick, No calls onNegativeBtnClick.
     */
    public static void showAppExitDialog(Context context, String title, String message,
                                         final OnDialogBtnClickListener listener) {
        if (isGone(context)) return;
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("Yes", null)
                .setNegativeButton("No", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        showWithButtons(builder.create(), listener);
    }

    /**
     * Information that needs the user's consent: OK calls onPositiveBtnClick, Cancel calls
     * onNegativeBtnClick.
     */
    public static void showInfoDialog(Context context, String title, String message,
                                      final OnDialogBtnClickListener listener) {
        if (isGone(context)) return;
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, null)
                .setNegativeButton(R.string.cancel, null)
                .create();
        showWithButtons(dialog, listener);
    }

    /**
     * Offers a free user to move the locally kept leads, contacts and interactions to an Expand
     * ERP account. "Upgrade" hands over to the caller's listener (which asks for the channel
     * code); "Register" opens the sign-up portal, which gives the channel code; "Cancel" just
     * closes.
     */
    public static void showUpgradeDialog(final Context context, DialogInterface.OnClickListener upgradeListener) {
        if (isGone(context)) return;
        new AlertDialog.Builder(context)
                .setTitle("Upgrade to Expand ERP")
                .setMessage("Your leads, contacts and interactions are stored only on this device. "
                        + "Upgrade to upload them to your Expand ERP account using your channel code. "
                        + "After the upload you will have to login again.")
                .setCancelable(true)
                .setPositiveButton("Upgrade", upgradeListener)
                .setNeutralButton("Register", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, RegisterWebViewActivity.class));
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /** Plain message with an OK button that only closes it. */
    public static void showDialog(Context context, String title, String message) {
        if (isGone(context)) return;
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * Shows the dialog, then wires its buttons so that the listener receives the clicked button
     * view (the OnDialogBtnClickListener contract) after the dialog is dismissed.
     */
    private static void showWithButtons(final AlertDialog dialog, final OnDialogBtnClickListener listener) {
        dialog.show();
        Button positive = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (positive != null) {
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) listener.onPositiveBtnClick(view);
                }
            });
        }
        Button negative = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        if (negative != null) {
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    if (listener != null) listener.onNegativeBtnClick(view);
                }
            });
        }
    }

    private static boolean isGone(Context context) {
        if (context == null) return true;
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return activity.isFinishing() || activity.isDestroyed();
        }
        return false;
    }

    private static String textOr(String text, String fallback) {
        return TextUtils.isEmpty(text) ? fallback : text;
    }
}
