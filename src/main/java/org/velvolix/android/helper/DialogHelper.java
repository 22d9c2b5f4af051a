package org.velvolix.android.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Shows a message in an alert with an OK button.
 */
public class DialogHelper {

	public static void alert(Context context, String message) {
		alert(context, message, null);
	}

	/**
	 * The listener, when given, runs when OK is clicked.
	 */
	public static void alert(Context context, String message, DialogInterface.OnClickListener listener) {
		new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton(android.R.string.ok, listener)
				.show();
	}
}
