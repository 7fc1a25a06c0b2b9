/*
 * Robolectric tests of AC_Scanner2 driven through the Screens helpers: buttons are pressed by
 * handler name, sent() is read as the transmissions so far, and the code counter label and saved
 * prefs are checked after each step.
 */
package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcScanner2Test {

	/**
	 * Fails unless the main screen's AC_Scanner2 handler starts this class, then builds a fresh
	 * scanner.
	 */
	private static AC_Scanner2 open() {
		opens(start(SamsungRemote.class), "AC_Scanner2", AC_Scanner2.class);
		return start(AC_Scanner2.class);
	}

	private static String counter(AC_Scanner2 scanner) {
		return ((TextView) scanner.findViewById(R.id.textcounter)).getText().toString();
	}

	private static String lastSent() {
		return sent().get(sent().size() - 1);
	}

	@Test
	public void stepsSendTheSavedFrequencyAndCodeAndWrapOrClampAtTheEnds() {
		AC_Scanner2 scanner = open();
		press(scanner, "ACScanner2");
		assertEquals("    Code: 1", counter(scanner));
		assertEquals(scaled("38000," + scanner.IR_AC_Scanner2[1]), lastSent());
		// From 1, two steps down end on 0, so the test expects stepping below 0 to clamp there
		// rather than wrap.
		press(scanner, "ACScanner2Minus");
		press(scanner, "ACScanner2Minus");
		assertEquals("    Code: 0", counter(scanner));
		assertEquals(scaled("38000," + scanner.IR_AC_Scanner2[0]), lastSent());
		// Four steps from 0 are expected to come back to 0, with the step past the last code
		// wrapping.
		for (int i = 0; i < 4; i++) {
			press(scanner, "ACScanner2");
		}
		assertEquals("    Code: 0", counter(scanner));
		press(scanner, "ACScanner2");
		// Plus ten and minus ten from 1 both land on 0: past the end wraps, below 0 clamps.
		press(scanner, "ACScanner2P10");
		assertEquals("    Code: 0", counter(scanner));
		press(scanner, "ACScanner2");
		press(scanner, "ACScanner2M10");
		assertEquals("    Code: 0", counter(scanner));
		// Eleven sends means every press so far transmitted, the clamped ones included.
		assertEquals(11, sent().size());

		press(scanner, "ACScanner2");
		// Current resends the code at the counter, so the newest send must equal the previous one
		// at index 11.
		press(scanner, "ACScanner2Current");
		assertEquals("Transmit command Power On Cool mode current code: 1", ShadowToast.getTextOfLatestToast());
		assertEquals(sent().get(11), lastSent());
		// Reset brings the counter to 0 without sending, so the count stays at 13.
		press(scanner, "ACScanner2Reset");
		assertEquals("    Code: 0", counter(scanner));
		assertEquals(13, sent().size());
	}

	@Test
	public void autoScannerStepsAtItsIntervalUntilStopped() {
		AC_Scanner2 scanner = open();
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		press(scanner, "AutoScanner");
		looper.idle();
		assertEquals("    Code: 1", counter(scanner));
		// Within 1500 ms the auto scanner must take exactly one more step.
		looper.idleFor(Duration.ofMillis(1500));
		assertEquals("    Code: 2", counter(scanner));

		press(scanner, "AutoScannerF");
		looper.idleFor(Duration.ofMillis(750));
		assertEquals("    Code: 0", counter(scanner));
		// Four sends in all; stop is checked by two idle minutes that add none.
		assertEquals(4, sent().size());
		press(scanner, "AutoScannerStop");
		looper.idleFor(Duration.ofMinutes(2));
		assertEquals(4, sent().size());
	}

	@Test
	public void saveStoresFrequencyAndCountAndReopeningRestoresThem() {
		AC_Scanner2 scanner = open();
		((EditText) scanner.findViewById(R.id.editfreq)).setText("40000");
		press(scanner, "ACScanner2");
		press(scanner, "ACScanner2");
		press(scanner, "Save");
		assertEquals("40000", prefs().getString("frequency", null));
		assertEquals(2, prefs().getInt("count", 0));

		// A new instance reads the saved count and frequency back, so the next step sends code 3
		// at 40000.
		scanner = start(AC_Scanner2.class);
		assertEquals("    Code: 2", counter(scanner));
		assertEquals("40000", ((EditText) scanner.findViewById(R.id.editfreq)).getText().toString());
		press(scanner, "ACScanner2");
		assertEquals(scaled("40000," + scanner.IR_AC_Scanner2[3]), lastSent());
	}
}
