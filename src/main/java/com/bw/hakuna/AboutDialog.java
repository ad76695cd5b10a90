/*
 * Shows the app's about box as a preference entry. When the dialog is built it sets the launcher
 * icon and the app name as title and removes the negative button. It then inflates a custom view
 * whose text is a fixed credits message, with e-mail and web addresses turned into links.
 */
package com.bw.hakuna;

import android.app.AlertDialog;
import android.content.Context;
import android.preference.DialogPreference;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

/**
 * Dialog to display information about the app.
 */
public class AboutDialog extends DialogPreference {
    public AboutDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        super.onPrepareDialogBuilder(builder);

        // Passing null as the negative button text removes that button from the dialog.
        builder.setIcon(R.drawable.ic_launcher)
               .setTitle(R.string.app_name)
               .setNegativeButton(null, null);

        LayoutInflater inflater = LayoutInflater.from(builder.getContext());
        View v = inflater.inflate(R.layout.preference_about, null);

        TextView text = (TextView) v.findViewById(R.id.preference_about_text);
        // The link mask has to be set before setText, because TextView applies auto-links only
        // when text is set.
        text.setAutoLinkMask(Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
        text.setText("\n" +
                "\u00a9 2015 Jane Doe\n\n" +
                "Web: www.example-app.example\n" +
                "Mail: contact@example-app.example\n\n" +
                "Ninamshukura mwalimu wangu John Smith kwa msaada " +
                "na Alex Sample (info@graphics.example) " +
                "kwa kuchora cha icon.\n"
                );

        builder.setView(v);
    }
}
