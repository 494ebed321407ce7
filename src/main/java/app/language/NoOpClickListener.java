/*
 * Dialog click listener whose onClick ignores the click.
 */
package app.language;

import android.content.DialogInterface;

public class NoOpClickListener implements DialogInterface.OnClickListener {

	@Override
	public void onClick(DialogInterface dialogInterface, int i) {

	}

}
