package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SendersTest {

	private static final String CANON = "32800,16,241,16,5000,15,240,15,1300,15,240,15,5000";
	private static final String HIFI_POWER = "38000,344,161,28,15,26,56,27,55,28,55,28,13,27,56,27,56,27,16,28,15,"
			+ "26,13,28,15,26,15,28,14,27,56,27,15,26,13,27,16,27,56,27,15,26,15,26,56,27,56,28,55,28,55,28,55,28,56,"
			+ "27,15,26,15,26,13,28,16,28,14,28,14,26,15,26,16,28,55,28,55,28,55,28,56,27,56,28,55,28,55,28,55,27,871,"
			+ "344,161,29,1001,344,161,28,2500";

	/**
	 * Checks that the main screen's button starts the screen, then builds it directly.
	 */
	private static <T extends Activity> T openFromMain(String handler, Class<T> screen) {
		opens(start(SamsungRemote.class), handler, screen);
		return start(screen);
	}

	@Test
	public void dslrButtonsSendThroughTheEmitterScaledToMicroseconds() {
		SamsungIR_DSLR dslr = openFromMain("DSLR", SamsungIR_DSLR.class);
		assertEquals(8, pressAll(dslr.getWindow().getDecorView()));
		assertEquals(8, sent().size());
		// Index 1 is the Canon frame: at 32800, 16 becomes 487 and 5000 becomes 152439.
		assertEquals("32800 [487, 7347, 487, 152439, 457, 7317, 457, 39634, 457, 7317, 457, 152439]", sent().get(1));
		press(dslr, "Pentax");
		// Pentax, the fourth button in layout order, sends its frame again.
		assertEquals(sent().get(3), sent().get(8));
	}

	@Test
	public void dslrOnHtcSendsThroughTheCompatUnscaledAndSaysWhenItHasNoEmitter() {
		ShadowBuild.setManufacturer("HTC");
		press(start(SamsungIR_DSLR.class), "Canon");
		assertEquals(Collections.singletonList("32800 [16, 241, 16, 5000, 15, 240, 15, 1300, 15, 240, 15, 5000]"), sent());

		startWithoutEmitter(SamsungIR_DSLR.class);
		// A screen set up without an emitter shows this toast on an HTC device.
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error HTC IR...Your HTC has IR blaster ?"));
	}

	@Test
	public void dslrAndHiFiSendThroughTheLgBlasterWhenChosenOnAnLgDevice() {
		ShadowBuild.setManufacturer("LGE");
		// Stored before the screens start, so each one sees the choice when it is set up.
		prefs().edit().putBoolean("IRlge", true).commit();
		press(start(SamsungIR_DSLR.class), "Canon");
		press(start(SamsungRemoteHiFi.class), "Power");
		assertEquals(scaled(CANON), sent("IRBlaster").get(0));
		assertEquals(scaled(HIFI_POWER), sent("IRBlaster").get(1));
		assertTrue(sent().isEmpty());
	}

	@Test
	public void withoutAnEmitterDslrAndHiFiSendThroughTheIrdaService() {
		SamsungIR_DSLR dslr = startWithoutEmitter(SamsungIR_DSLR.class);
		Irda dslrIrda = irda(dslr);
		press(dslr, "Canon");
		SamsungRemoteHiFi hifi = startWithoutEmitter(SamsungRemoteHiFi.class);
		Irda hifiIrda = irda(hifi);
		press(hifi, "Power");
		assertEquals(Collections.singletonList(CANON), dslrIrda.sent);
		assertEquals(Collections.singletonList(HIFI_POWER), hifiIrda.sent);
		assertTrue(sent().isEmpty());
	}

	@Test
	public void hiFiButtonsSendThroughTheEmitterScaledToMicroseconds() {
		SamsungRemoteHiFi hifi = openFromMain("RemoteHiFi", SamsungRemoteHiFi.class);
		assertEquals(24, pressAll(hifi.getWindow().getDecorView()));
		assertEquals(24, sent().size());
		assertEquals(scaled(HIFI_POWER), sent().get(0));
		// At 38000, 344 becomes 9052, 161 becomes 4236 and 28 becomes 736.
		assertTrue(sent().get(0).startsWith("38000 [9052, 4236, 736, 394, "));
	}
}
