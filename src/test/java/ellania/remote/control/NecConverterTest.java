/*
 * Robolectric tests of NEC_Converter: two hex fields plus a header box become a comma pattern that
 * is shown, stored as Pulses2, and sent through the emitter or, without one, the irda service.
 */
package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;

import android.widget.EditText;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NecConverterTest {

	// E0E0 then 40BF, a bit each as 22,65 (1) or 22,22 (0), then the stop bit
	private static final String SAMSUNG_POWER_BITS = "22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,"
			+ "22,22,22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,2500";

	private static String out(NEC_Converter nec) {
		return ((EditText) nec.findViewById(R.id.editTextNECout)).getText().toString();
	}

	@Test
	public void convertShowsAndStoresThePatternWithTheHeaderTheBoxPicks() {
		SamsungRemoteIRconv conv = start(SamsungRemoteIRconv.class);
		opens(conv, "NEC", NEC_Converter.class);
		NEC_Converter nec = convert(start(NEC_Converter.class), "E0E0", "40BF", true);
		// A checked box gives the 173,173 header; unchecked gives 346,173, as asserted below.
		assertEquals("38000,173,173," + SAMSUNG_POWER_BITS, out(nec));
		// Each convert overwrites Pulses2, which the TV 02 remote elsewhere sends as its power
		// code.
		assertEquals(out(nec), prefs().getString("Pulses2", null));

		convert(nec, "E0E0", "40BF", false);
		assertEquals("38000,346,173," + SAMSUNG_POWER_BITS, prefs().getString("Pulses2", null));
	}

	@Test
	public void sendTransmitsTheConvertedPatternInMicroseconds() {
		NEC_Converter nec = convert(start(NEC_Converter.class), "E0E0", "40BF", true);
		press(nec, "SendNEC");
		assertEquals(1, sent().size());
		assertEquals(scaled("38000,173,173," + SAMSUNG_POWER_BITS), sent().get(0));
		// Each count becomes microseconds at 38000 Hz: 173 * 1000000 / 38000 = 4552.6 truncates to
		// 4552, 22 gives 578 and 65 gives 1710.
		assertTrue(sent().get(0).startsWith("38000 [4552, 4552, 578, 1710, 578, 1710, "));
	}

	@Test
	public void emptyOrNonHexInputIsRefusedAndChangesNothing() {
		for (String[] input : new String[][] {{"", ""}, {"E0E0", "ZZ"}}) {
			NEC_Converter nec = convert(start(NEC_Converter.class), input[0], input[1], false);
			assertEquals("Not insert data!", ShadowToast.getTextOfLatestToast());
			// A refused input leaves the field's default 346,173 and never writes Pulses2.
			assertEquals("346,173", out(nec));
			assertNull(prefs().getString("Pulses2", null));
		}
	}

	@Test
	public void withoutAnEmitterTheIrdaServiceGetsTheUnscaledPattern() {
		// Without an emitter the irda service receives the comma form with counts unscaled, and
		// the emitter records nothing.
		NEC_Converter nec = convert(startWithoutEmitter(NEC_Converter.class), "E0E0", "40BF", true);
		Irda irda = irda(nec);
		press(nec, "SendNEC");
		assertEquals(Collections.singletonList("38000,173,173," + SAMSUNG_POWER_BITS), irda.sent);
		assertTrue(sent().isEmpty());
	}
}
