/*
 * Runs MainActivity through setup under Robolectric and checks that the next activity it started
 * is the scanning screen, compared by class name.
 */
package com.minemex.bpprank;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void launchOpensTheScanningScreen() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals(BpScanning_Result.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}
}
