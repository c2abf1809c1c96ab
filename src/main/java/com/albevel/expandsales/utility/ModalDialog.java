/*
 * Builds and shows modal dialogs from layout resources: plain messages, error messages, an HTML
 * help viewer, and dialogs whose single button either dismisses, hands the click to an
 * OnDialogBtnClickListener, or sends the user to the login screen. Each method creates a fresh
 * Dialog on the given context, fills its text views, makes it non-cancelable so the back key and
 * outside taps cannot close it, wires the one button to dismiss, and calls show last. The logout
 * variant also clears LocalStorage through the private logout helper at the moment the dialog is
 * built.
 */
package com.albevel.expandsales.utility;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.albevel.expandsales.R;
import com.albevel.expandsales.activities.UserLoginActivity;
import com.albevel.expandsales.listener.OnDialogBtnClickListener;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

/**
 *
 * A utility class with static methods to work with dialogs.
 */

public class ModalDialog {

    public static void showDialog(Context context, String title, String body) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.simple_modal_dialog);
        dialog.setTitle(title);

        TextView dialogInfo = dialog.findViewById(R.id.dialog_info);
        dialogInfo.setText(body);

        dialog.setCancelable(false);

        Button submit = dialog.findViewById(R.id.dialog_ok);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * The context must be an Activity, because the button handler casts it to start
     * UserLoginActivity and finish the current screen; any other Context fails with
     * ClassCastException when the button is tapped.
     */
    public static void showLogoutDialog(final Context context, String title, String message) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_layout_unauthorized);
        dialog.setTitle(title);

        TextView dialogInfo = dialog.findViewById(R.id.dialog_info);
        dialogInfo.setText(message);

        dialog.setCancelable(false);

        Button close = dialog.findViewById(R.id.dialog_login);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                context.startActivity(new Intent((Activity) context, UserLoginActivity.class));
                ((Activity) context).finish();
            }
        });

        // Local storage is cleared and the toast shown here, before the dialog appears, so the
        // stored session is already gone even if the user never taps the login button.
        logout(context);

        dialog.show();
    }

    /**
     * The listener is called after dismissal, so it runs with the dialog already closed; a null
     * listener fails only when the button is tapped.
     */
    public static void showNoInternetDialog(Context context, final OnDialogBtnClickListener cListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_layout_no_internet);
        dialog.setTitle(R.string.no_internet_title);

        dialog.setCancelable(false);

        Button submit = dialog.findViewById(R.id.dialog_exit);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cListener.onPositiveBtnClick(view);
            }
        });

        dialog.show();
    }

    /**
     * Follows the same flow as the no-internet dialog but with caller-supplied title and body
     * text; the tapped button view is passed through to the listener.
     */
    public static void showExitDialog(Context context, String title, String body, final OnDialogBtnClickListener cListener) {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.dialog_layout_exit);
        dialog.setTitle(title);

        TextView dialogInfo = dialog.findViewById(R.id.dialog_info);
        dialogInfo.setText(body);

        dialog.setCancelable(false);

        Button submit = dialog.findViewById(R.id.dialog_ok);

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                cListener.onPositiveBtnClick(view);
            }
        });

        dialog.show();
    }

    /**
     * Clears everything LocalStorage holds for this context and confirms with a short toast; it
     * does not close any screen itself.
     */
    private static void logout(Context context) {
        LocalStorage localStorage = new LocalStorage(context);
        localStorage.clear();
        Toast.makeText(context, "Logout successfully...", Toast.LENGTH_SHORT).show();
    }


    /**
     * Uses its own error layout, whose OK button is a MaterialButton; otherwise it behaves like
     * showDialog.
     */
    public static void showErrorMsgDialog(Context context, String title, String msg) {

        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.layout_error_msg);
        dialog.setTitle(title);

        TextView errorMsg = dialog.findViewById(R.id.tv_error_msg);
        errorMsg.setText(msg);

        dialog.setCancelable(false);

        MaterialButton close = dialog.findViewById(R.id.dialog_ok);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /***
     * @param context
     * @param title     String title
     * @param htmlText  String htmlText
     */
    public static void showHelpDialog(Context context, String title, String htmlText) {

        final Dialog dialog = new Dialog(context);
        // The window title bar is turned off before setContentView, as Dialog requires feature
        // requests to come before content is set; the layout's own txt_title view shows the title
        // instead.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_view_file);

        dialog.setCancelable(false);

        ImageView iFile = dialog.findViewById(R.id.ivFiles);
        ImageButton close = dialog.findViewById(R.id.ib_back);
        MaterialTextView tvTitle = dialog.findViewById(R.id.txt_title);
        MaterialTextView tvhelpHtml = dialog.findViewById(R.id.txt_help);

        tvTitle.setText(title);
        // FROM_HTML_MODE_LEGACY exists from API 24 (N); older releases fall back to the
        // one-argument fromHtml, which gives the same legacy parsing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            tvhelpHtml.setText(Html.fromHtml(htmlText, Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvhelpHtml.setText(Html.fromHtml(htmlText));
        }

        // The image view of the file-viewer layout is hidden so only the title and the HTML text
        // show.
        iFile.setVisibility(View.GONE);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }


}
