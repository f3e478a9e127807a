package com.minemex.bpprank;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Launcher: opens the scanning screen and closes itself.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startActivity(new Intent(this, BpScanning_Result.class));
		// Finished at once, so Back from the scanning screen skips this launcher.
		finish();
	}
}
