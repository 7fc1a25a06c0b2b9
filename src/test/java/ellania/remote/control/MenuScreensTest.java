/*
 * Robolectric tests of the menu screens: each must end its layout with an AdView banner, start the
 * screens its handlers name, and offer About through the options menu.
 */
package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {

	/**
	 * The banner is expected as the last child of the given RelativeLayout; a missing layout id
	 * makes this throw NullPointerException.
	 */
	private static void assertBanner(Activity screen, int layoutId) {
		RelativeLayout layout = screen.findViewById(layoutId);
		assertTrue(layout.getChildAt(layout.getChildCount() - 1) instanceof AdView);
	}

	@Test
	public void scannersScreenOpensTheScanners() {
		SamsungRemote main = start(SamsungRemote.class);
		// Scanners on the main screen leads to SamsungRemoteScan, whose own handlers then open the
		// scanner screens.
		opens(main, "Scanners", SamsungRemoteScan.class);
		SamsungRemoteScan scan = start(SamsungRemoteScan.class);
		assertBanner(scan, R.id.layout1sc);
		opens(scan, "TV_Scanner2", TV_Scanner2.class);
		opens(scan, "Cab_Scanner1", Cab_Scanner.class);
		opens(scan, "Cab_Scanner2", Cab_Scanner1.class);
	}

	@Test
	public void airScreenOpensTheAirConditionerScreens() {
		SamsungRemoteAir air = start(SamsungRemoteAir.class);
		assertBanner(air, R.id.layoutair);
		opens(air, "RemoteAC", SamsungRemoteAC.class);
		opens(air, "AC_Scanner", AC_Scanner.class);
		opens(air, "AC_Scanner2", AC_Scanner2.class);
		opens(air, "MyRemote3", SamsungIR_editAC1.class);
		opens(air, "MyRemote3UI", SamsungIR_editAC1_UI.class);
		// Here the second AC edit screen is reached through MyRemote3ac, while the main screen
		// uses MyRemoteAC2Edit for it.
		opens(air, "MyRemote3ac", SamsungIR_editAC2.class);
		opens(air, "MyRemoteAC2UI", SamsungIR_editAC2_UI.class);
	}

	@Test
	public void convertersScreenOpensTheConvertersAndAbout() {
		SamsungRemoteIRconv conv = start(SamsungRemoteIRconv.class);
		opens(conv, "LIRC", Lirc_IR_Converter.class);
		opens(conv, "NEC", NEC_Converter.class);
		// The about item must be handled and must start About.
		assertTrue(shadowOf(conv).clickMenuItem(R.id.about));
		assertEquals(About.class.getName(), shadowOf(conv).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aboutShowsWhatTheAppIs() {
		About about = start(About.class);
		ViewGroup content = about.findViewById(android.R.id.content);
		// About's TextView is the only child of the content frame, since it is set directly as the
		// content view.
		String text = ((TextView) content.getChildAt(0)).getText().toString();
		assertTrue(text.startsWith("IR Remote Control"));
		assertTrue(text.contains("Sends infrared codes"));
	}
}
