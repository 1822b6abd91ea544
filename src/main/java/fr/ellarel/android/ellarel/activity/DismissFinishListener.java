/*
 * Closes the planning loader's activity when the user confirms the dialog that this listener is
 * attached to.
 */
package fr.ellarel.android.ellarel.activity;

import android.content.DialogInterface;

import app.ellarel.ui.AlertDialogs;

class DismissFinishListener extends AlertDialogs.DialogListener {
	final PlanningLoader loader;

	DismissFinishListener(final PlanningLoader loader) {
		this.loader = loader;
	}

	@Override
	public void onConfirmed(DialogInterface dialog) {
		loader.activity.finish();
	}
}
