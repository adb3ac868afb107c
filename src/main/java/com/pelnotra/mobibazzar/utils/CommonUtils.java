/*
 * Static helpers for snackbars, email checks and reading the bundled video list, plus a yes/no
 * dialog kept per instance. initializeDialog must run before openDialog, because openDialog uses
 * the context and listener that it stores.
 */
package com.pelnotra.mobibazzar.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.util.Patterns;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CommonUtils {

    /** The bundled video list: {"youtube_list": [...]} with FeatureItems' fields. */
    private static final String VIDEO_LIST_ASSET = "youtube_list.json";

    private Context dialogContext;
    private DialogBoxClick dialogListener;

    public interface DialogBoxClick {
        void dialogOnClick();
    }

    public static void showSncakBar(Activity activity, String message) {
        Snackbar.make(activity.findViewById(android.R.id.content), message, Snackbar.LENGTH_LONG).show();
    }

    public static boolean isValidEmail(CharSequence email) {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Reads the whole asset into memory as UTF-8. On any read failure it prints the trace and
     * returns null, so callers must check for null before parsing.
     */
    public static String loadJSONFromAsset(Context context) {
        try (InputStream in = context.getAssets().open(VIDEO_LIST_ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Both fields stay null until this runs. Calling it again replaces them for later dialogs.
     */
    public void initializeDialog(Context context, DialogBoxClick listener) {
        this.dialogContext = context;
        this.dialogListener = listener;
    }

    /** Asks the question; "Yes" calls the listener given to initializeDialog, "No" only closes. */
    public void openDialog(String message) {
        new AlertDialog.Builder(dialogContext)
                .setMessage(message)
                .setPositiveButton("Yes", (dialog, which) -> dialogListener.dialogOnClick())
                .setNegativeButton("No", (dialog, which) -> dialog.dismiss())
                .show();
    }
}
