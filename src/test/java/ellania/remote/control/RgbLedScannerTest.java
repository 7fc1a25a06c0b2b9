package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.io.PrintStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RgbLedScannerTest {

	// Address 20, its inverse DF, command 10, its inverse EF, a bit each as 22,65 (1) or 22,22 (0)
	private static final String FRAME_20_10 = "38000,346,173,"
			+ "22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,22,22,65,22,65,22,65,22,65,22,65,"
			+ "22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,65,22,22,22,65,22,65,22,65,22,65,22,5000";

	/**
	 * Checks that the main screen's RGBLED button starts this screen, then builds one directly,
	 * since Robolectric only records the intent and does not start the screen.
	 */
	private static RGBLED_scanner open(String address) {
		opens(start(SamsungRemote.class), "RGBLED", RGBLED_scanner.class);
		RGBLED_scanner rgb = start(RGBLED_scanner.class);
		((EditText) rgb.findViewById(R.id.editText1)).setText(address);
		return rgb;
	}

	private static String shown(RGBLED_scanner rgb, int id) {
		return ((TextView) rgb.findViewById(id)).getText().toString();
	}

	/**
	 * Presses GenNECIR and holds the scan's first transmit, made off this thread, while the other
	 * handlers are pressed; then lets it go and waits for the scan to end.
	 */
	private static void scan(RGBLED_scanner rgb, String... pressedMeanwhile) throws InterruptedException {
		Thread test = Thread.currentThread();
		Thread[] scanner = new Thread[1];
		CountDownLatch held = new CountDownLatch(1);
		CountDownLatch release = new CountDownLatch(1);
		// Robolectric copies each log line to this stream. The first byte written by a thread
		// other than the test's marks the scanner thread, signals held and blocks until release,
		// which pauses the scan inside its first transmit.
		ShadowLog.stream = new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				if (Thread.currentThread() != test && scanner[0] == null) {
					scanner[0] = Thread.currentThread();
					held.countDown();
					try {
						release.await();
					} catch (InterruptedException e) {
						Thread.currentThread().interrupt();
					}
				}
			}
		});
		try {
			press(rgb, "GenNECIR");
			assertTrue("the scan sent nothing off the UI thread", held.await(5, TimeUnit.SECONDS));
			for (String handler : pressedMeanwhile) {
				press(rgb, handler);
			}
		} finally {
			// Released in finally so a failed step cannot leave the scanner blocked; clearing the
			// stream stops later log lines from being caught.
			release.countDown();
			ShadowLog.stream = null;
		}
		// Joining here means all of the scan's transmits are logged before the caller counts them.
		scanner[0].join();
	}

	@Test
	public void genNECIRSavesTheAddressAndSendsAll256Commands() throws InterruptedException {
		RGBLED_scanner rgb = open("20");
		scan(rgb);
		assertEquals("20", prefs().getString("HexAdr", null));
		assertEquals(256, sent().size());
		// Frames go out in command order, so index 0x10 is command 0x10. At 38000 Hz the header
		// count 346 becomes 346*1000000/38000 = 9105 µs, 22 becomes 578 and 65 becomes 1710.
		assertEquals(scaled(FRAME_20_10), sent().get(0x10));
		assertTrue(sent().get(0x10).startsWith("38000 [9105, 4552, 578, 578, 578, 578, 578, 1710, "));
	}

	@Test
	public void manualStepsShowAndSendEachCommandAndWrapOrClampAtTheEnds() {
		RGBLED_scanner rgb = open("20");
		for (int i = 0; i < 0x10; i++) {
			press(rgb, "GenNECIRManual");
		}
		// Each manual press sends one frame, the first for command 0, so this seventeenth press
		// shows and sends command 0x10 as sent index 0x10.
		press(rgb, "GenNECIRManual");
		assertEquals("Binary string: 00010000", shown(rgb, R.id.textView1));
		assertEquals("Command Hex code: 10", shown(rgb, R.id.textView3));
		assertEquals(FRAME_20_10, shown(rgb, R.id.editText2));
		assertEquals(scaled(FRAME_20_10), sent().get(0x10));
		press(rgb, "SendNECIR");
		assertEquals(sent().get(0x10), sent().get(0x11));

		press(rgb, "GenNECIRManualDown");
		// The step-down handlers report in textView0, not textView3.
		assertEquals("Command Hex code: f", shown(rgb, R.id.textView0));
		press(rgb, "GenNECIRManualDown10");
		assertEquals("Command Hex code: 5", shown(rgb, R.id.textView0));
		press(rgb, "GenNECIRManualDown10");
		press(rgb, "GenNECIRManualDown");
		assertEquals("Binary string: 00000000", shown(rgb, R.id.textView1));

		for (int i = 0; i < 26; i++) {
			press(rgb, "GenNECIRManualUp10");
		}
		// Twenty-six steps of 10 would pass ff; the command stays within a byte, ending at fb.
		assertEquals("Command Hex code: fb", shown(rgb, R.id.textView3));
		press(rgb, "GenNECIRManual");
		assertEquals("Command Hex code: 0", shown(rgb, R.id.textView3));
	}

	@Test
	public void gscanCyclesTheFourRawPatterns() {
		RGBLED_scanner rgb = open("20");
		for (int i = 0; i < 5; i++) {
			press(rgb, "Gscan");
		}
		for (int i = 0; i < 5; i++) {
			// Five presses over four patterns: the fifth sends the first pattern again, and the
			// label shows its index, 0.
			assertEquals(scaled(rgb.IR_ACNew[i % 4]), sent().get(i));
		}
		assertEquals("Transmit General scanner command code: 0", shown(rgb, R.id.textView0));
	}

	@Test
	public void stopAutoIRStopsTheRunningScanAndALaterScanRunsAgain() throws InterruptedException {
		RGBLED_scanner rgb = open("20");
		scan(rgb, "StopAutoIR");
		// StopAutoIR, pressed while the first transmit is held, ends the scan after that one
		// frame; a new scan then sends all 256.
		assertEquals(1, sent().size());
		scan(rgb);
		assertEquals(257, sent().size());
	}

	@Test
	public void aNonHexAddressShowsAToastAndSendsNothing() {
		RGBLED_scanner rgb = open("");
		press(rgb, "GenNECIR");
		assertEquals("Not insert data!", ShadowToast.getTextOfLatestToast());
		((EditText) rgb.findViewById(R.id.editText1)).setText("2G");
		press(rgb, "GenNECIRManual");
		assertEquals(2, ShadowToast.shownToastCount());
		assertTrue(sent().isEmpty());
	}
}
