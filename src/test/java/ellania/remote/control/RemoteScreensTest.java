/*
 * Robolectric tests of the three pattern remotes SamsungRemoteHEX1, SamsungRemoteHEX and
 * SamsungRemoteHEXGUI4: which remote each opens, what its power key sends, toggling, look and
 * vibrate prefs, external remote files, the options menu, HTC sending and the Setup1 hand-off.
 * sent() reads as frequency then microsecond pattern, so each expected string goes through
 * scaled() first.
 */
package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.Vibrator;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.CheckBox;
import android.widget.EditText;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoteScreensTest {

	// The power codes of the three remotes in assets codes/, as the emitter gets them
	private static final String SAMSUNG_POWER = "38000,173,173,22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,65,22,22,22,22,22,22,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,22,22,"
			+ "22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,65,22,2500";
	// The Pronto code of LG TV1 (0000 006D ...) in frequency and carrier cycles
	private static final String LG_POWER = "38028,346,173,22,22,22,22,22,65,22,22,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,22,22,65,22,65,22,65,22,65,22,65,22,22,22,22,22,22,22,65,22,22,22,22,22,22,22,22,"
			+ "22,65,22,65,22,65,22,22,22,65,22,65,22,65,22,65,22,2500";
	/**
	 * TV 21 power and its toggled form hold the same durations; only the first 64 moves, from
	 * third to fifth place.
	 */
	private static final String TV21_POWER = "36000,32,32,64,32,32,32,32,32,32,32,32,32,32,32,32,32,32,64,32,32,64,32,32,2532";
	private static final String TV21_POWERT = "36000,32,32,32,32,64,32,32,32,32,32,32,32,32,32,32,32,32,64,32,32,64,32,32,2532";

	/**
	 * Writes remotes/ plus the title with underscores for spaces in external storage, as a JSON
	 * object keyed by the title, which getJSONObjectFromFile reads before any asset of the same
	 * name.
	 */
	private static void remoteFile(String title, String power) throws IOException {
		File remotes = new File(Environment.getExternalStorageDirectory(), "remotes");
		remotes.mkdirs();
		try (FileWriter out = new FileWriter(new File(remotes, title.replace(' ', '_')))) {
			out.write("{\"" + title + "\": {\"toggle\": false, \"power\": \"" + power + "\"}}");
		}
	}

	/**
	 * button_0 is the power key on all three remotes.
	 */
	private static void pressPower(Activity remote) {
		remote.findViewById(R.id.button_0).performClick();
	}

	@Test
	public void eachScreenOpensOnItsDefaultRemoteAndSendsItsPowerCode() {
		SamsungRemote main = start(SamsungRemote.class);
		Object[][] screens = {{"MyRemoteHEX1", SamsungRemoteHEX1.class, "Samsung SmartTV1", SAMSUNG_POWER},
				{"MyRemoteHEX2", SamsungRemoteHEX.class, "LG TV1", LG_POWER}};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen[1];
			opens(main, (String) screen[0], type);
			Activity remote = start(type);
			// Each opens on its default remote, shown as the title, over the sfondo window
			// background.
			assertEquals(screen[2], remote.getTitle().toString());
			assertEquals(R.drawable.sfondo, shadowOf(shadowOf(remote.getWindow()).getBackgroundDrawable()).getCreatedFromResId());
			pressPower(remote);
			assertEquals(scaled((String) screen[3]), sent().get(sent().size() - 1));
		}
		// LG's 346 and 173 cycles at 38028 Hz are 346 * 1000000 / 38028 = 9098.6, truncated to
		// 9098, and 4549 microseconds.
		assertTrue(sent().get(1).startsWith("38028 [9098, 4549, 578, 578, "));
	}

	@Test
	public void aToggleRemoteAlternatesItsKeyAndTheKeyWithT() {
		opens(start(SamsungRemote.class), "MyRemoteHEX4", SamsungRemoteHEXGUI4.class);
		SamsungRemoteHEXGUI4 remote = start(SamsungRemoteHEXGUI4.class);
		assertEquals("TV 21", remote.getTitle().toString());
		// Three presses must alternate: the first and third sends match and the second is the
		// toggled variant.
		for (int i = 0; i < 3; i++) {
			pressPower(remote);
		}
		assertEquals(new HashSet<>(Arrays.asList(scaled(TV21_POWER), scaled(TV21_POWERT))), new HashSet<>(sent()));
		assertNotEquals(sent().get(0), sent().get(1));
		assertEquals(sent().get(0), sent().get(2));
	}

	@Test
	public void backgroundVibrateAndScalingFollowTheirPrefs() {
		// With IRst set the counts reach the emitter unscaled, as the 173, 173 start shows; vib1
		// gives a 50 ms buzz and backgr1 a black pad.
		prefs().edit().putBoolean("backgr1", true).putBoolean("vib1", true).putBoolean("IRst", true).commit();
		SamsungRemoteHEX1 remote = start(SamsungRemoteHEX1.class);
		assertEquals(Color.BLACK, ((ColorDrawable) remote.findViewById(R.id.prontoremote).getBackground()).getColor());
		pressPower(remote);
		assertEquals(50, shadowOf((Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
		assertEquals("38000 [173, 173, 22, 65, ", sent().get(0).substring(0, 25));

		// backgr and backgri4 switch HEX and HEXGUI4 to the powerb key image.
		prefs().edit().putBoolean("backgr", true).putBoolean("backgri4", true).commit();
		for (Activity other : new Activity[] {start(SamsungRemoteHEX.class), start(SamsungRemoteHEXGUI4.class)}) {
			assertEquals(R.drawable.powerb, shadowOf(other.findViewById(R.id.button_0).getBackground()).getCreatedFromResId());
		}
	}

	@Test
	public void numberedAndExternalRemotesComeFromExternalStorageBeforeAssets() throws IOException {
		remoteFile("TV 03", "38000,38,76");
		remoteFile("CableSat 12", "40000,40,80");
		remoteFile("LG TV1", "38000,19,19");
		// count 3 and countb 12 pick the numbered remotes TV 03 and CableSat 12 for HEX1 and HEX.
		prefs().edit().putInt("count", 3).putInt("countb", 12).commit();
		SamsungRemoteHEX1 hex1 = start(SamsungRemoteHEX1.class);
		assertEquals("TV 03", hex1.getTitle().toString());
		pressPower(hex1);
		SamsungRemoteHEX hex = start(SamsungRemoteHEX.class);
		assertEquals("CableSat 12", hex.getTitle().toString());
		pressPower(hex);
		// 38 and 76 cycles at 38000 Hz give 1000 and 2000 microseconds; 40 and 80 at 40000 Hz give
		// the same.
		assertEquals(Arrays.asList("38000 [1000, 2000]", "40000 [1000, 2000]"), sent());

		// Without countb, HEX falls back to LG TV1, and the external file shadows the asset: 19
		// cycles at 38000 Hz are 500 microseconds.
		prefs().edit().remove("countb").commit();
		pressPower(start(SamsungRemoteHEX.class));
		assertEquals("38000 [500, 500]", sent().get(2));
	}

	@Test
	public void afterTheAcScanner2IsSavedRemote1OpensTheNumberedRemoteAndSendsItsNecFrame() {
		// The NEC conversion is stored as Pulses2, which the test expects TV 02 to send for power.
		convert(start(NEC_Converter.class), "40BF", "12ED", false);
		String tv02 = prefs().getString("Pulses2", null);

		SamsungRemote main = start(SamsungRemote.class);
		opens(main, "AC_Scanner2", AC_Scanner2.class);
		AC_Scanner2 scanner = start(AC_Scanner2.class);
		press(scanner, "ACScanner2");
		press(scanner, "ACScanner2");
		// Saving the scanner at code 2 stores count 2, so HEX1 then opens TV 02.
		press(scanner, "Save");
		opens(main, "MyRemoteHEX1", SamsungRemoteHEX1.class);
		SamsungRemoteHEX1 remote = start(SamsungRemoteHEX1.class);
		assertEquals("TV 02", remote.getTitle().toString());
		pressPower(remote);
		assertEquals(scaled(tv02), sent().get(sent().size() - 1));
	}

	@Test
	public void optionsMenuChoosesARemoteAndOpensAboutAndHelp() throws IOException {
		remoteFile("Kitchen TV", "38000,38,38");
		// Each screen paired with the pref key that remembers its chosen remote.
		Object[][] screens = {{SamsungRemoteHEX1.class, "savedRemote"}, {SamsungRemoteHEX.class, "savedRemoteGUI"},
				{SamsungRemoteHEXGUI4.class, "savedRemoteGUI4"}};
		for (Object[] screen : screens) {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
			Activity remote = start(type);
			RoboMenu menu = new RoboMenu(remote);
			remote.onCreateOptionsMenu(menu);
			// The first menu item's submenu lists the six asset remotes, then external files, with
			// underscores shown as spaces.
			SubMenu remotes = menu.getItem(0).getSubMenu();
			List<String> titles = new ArrayList<>();
			for (int i = 0; i < remotes.size(); i++) {
				titles.add(remotes.getItem(i).getTitle().toString());
			}
			assertEquals(Arrays.asList("LG TV1", "Samsung SmartTV1", "TV 01", "TV 02", "TV 03", "TV 21", "Kitchen TV"), titles);
			MenuItem kitchen = remotes.getItem(6);
			// Choosing an entry retitles the screen at once and saves the title, so a new instance
			// reopens on it.
			remote.onOptionsItemSelected(kitchen);
			assertEquals("Kitchen TV", remote.getTitle().toString());
			assertEquals("Kitchen TV", prefs().getString((String) screen[1], null));
			assertEquals("Kitchen TV", start(type).getTitle().toString());

			assertTrue(shadowOf(remote).clickMenuItem(R.id.about));
			assertEquals(About.class.getName(), shadowOf(remote).getNextStartedActivity().getComponent().getClassName());
			// Help shows a dialog titled HELP instead of starting a screen.
			assertTrue(shadowOf(remote).clickMenuItem(R.id.help));
			assertEquals("HELP", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
		}
	}

	@Test
	public void onClick2SendsLikeAPressAndNosupPointsToThePro() {
		SamsungRemoteHEX1 remote = start(SamsungRemoteHEX1.class);
		// onClick2 takes a key name and sends that key's code like a press; nosup only shows the
		// pro toast.
		remote.onClick2("power");
		assertEquals(Collections.singletonList(scaled(SAMSUNG_POWER)), sent());
		remote.nosup(null);
		assertEquals("Try the pro version to use this button.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void onHtcEachCodeIsSentOnceThroughTheCompat() {
		start(SamsungRemoteHEX1.class);
		start(SamsungRemoteHEX.class);
		// From here Build.MANUFACTURER reads HTC; exactly two entries show each code went out
		// once, with 38 and 76 cycles becoming 1000 and 2000 microseconds.
		ShadowBuild.setManufacturer("HTC");
		start(SamsungRemoteHEX1.class).sendIRCode("38000,38,76");
		start(SamsungRemoteHEX.class).sendIRCode("38000,38,76");
		assertEquals(Arrays.asList("38000 [1000, 2000]", "38000 [1000, 2000]"), sent());
	}

	@Test
	public void setupStoresItsSettingsAndHandsOnToTheRemote() {
		SamsungRemote main = start(SamsungRemote.class);
		opens(main, "MyRemote", Setup1.class);
		Setup1 setup = start(Setup1.class);
		// Setup1's name field starts at its own default, different from the main button's default
		// label, while NameBtn1 is unset.
		assertEquals("MY IR REMOTE 1 GUI", ((EditText) setup.findViewById(R.id.editText1)).getText().toString());
		((CheckBox) setup.findViewById(R.id.blackback)).setChecked(true);
		((CheckBox) setup.findViewById(R.id.boxvibrate)).setChecked(true);
		((EditText) setup.findViewById(R.id.editText1)).setText("Bedroom");
		// Back saves the boxes as backgr1 and vib1 and the name as NameBtn1, then starts HEX1 in a
		// new task and finishes.
		setup.onBackPressed();
		assertTrue(setup.isFinishing());
		assertTrue(prefs().getBoolean("backgr1", false));
		assertTrue(prefs().getBoolean("vib1", false));
		assertEquals("Bedroom", prefs().getString("NameBtn1", null));
		Intent next = shadowOf(setup).getNextStartedActivity();
		assertEquals(SamsungRemoteHEX1.class.getName(), next.getComponent().getClassName());
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);

		// Both the remote and the main screen pick up the saved settings on their next start.
		SamsungRemoteHEX1 remote = start(SamsungRemoteHEX1.class);
		assertEquals(Color.BLACK, ((ColorDrawable) remote.findViewById(R.id.prontoremote).getBackground()).getColor());
		assertEquals("Bedroom", ((android.widget.Button) start(SamsungRemote.class).findViewById(R.id.myremotehex1)).getText().toString());
	}
}
