/*
 * Screens extend it to get a connectivity check and a one-button alert, and the alert sends its OK
 * press back through onOKButtonPressed with the request code the caller gave, so one subclass can
 * give each alert its own follow-up by switching on that code. The dialog keeps the builder's
 * default of being cancelable, so the back key closes it without calling onOKButtonPressed.
 */
package com.zenreRio;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**Network check and an OK alert that reports back by request code*/
public abstract class BaseActivity extends AppCompatActivity {

    public abstract void initiwidget();

    public abstract void onOKButtonPressed(int requestcode);

    public boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network gives null and counts as offline, and a network that exists but is
        // still connecting or is disconnected also gives false.
        return networkInfo != null && networkInfo.isConnected();
    }

    public void showAlertDialog(String title, String message, final int requestcode) {
        new AlertDialog.Builder(this).setTitle(title).setMessage(message)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onOKButtonPressed(requestcode);
                    }
                }).show();
    }
}
