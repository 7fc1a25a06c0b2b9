/*
 * Robolectric tests of the SamsungRemote main screen: launch wiring, the ad banner, saved button
 * name and box states, navigation to every screen, store links, back handling, and the static
 * sendIRCode path into the irda service.
 */
package ellania.remote.control;

import static ellania.remote.control.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

	@Test
	public void launcherOpensItWithBannerLabelAndBoxesFromPrefs() {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The launch intent must name SamsungRemote, so the manifest's launcher is checked here
		// rather than assumed.
		assertEquals(SamsungRemote.class.getName(), launch.getComponent().getClassName());
		SamsungRemote main = Robolectric.buildActivity(SamsungRemote.class, launch).setup().get();
		RelativeLayout layout = main.findViewById(R.id.layout1);
		// The banner is taken as the layout's last child and must be pinned to the parent's
		// bottom.
		AdView banner = (AdView) layout.getChildAt(layout.getChildCount() - 1);
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) banner.getLayoutParams())
				.getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals("REMOTE CONTROL 1 GUI", ((Button) main.findViewById(R.id.myremotehex1)).getText().toString());
		// With empty prefs the first box starts unchecked.
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox1)).isChecked());

		// commit() writes synchronously, so the next start already sees the new name and IRlge.
		prefs().edit().putString("NameBtn1", "Living room").putBoolean("IRlge", true).commit();
		main = start(SamsungRemote.class);
		assertEquals("Living room", ((Button) main.findViewById(R.id.myremotehex1)).getText().toString());
		// IRlge alone checks the second box; the first follows IRst, which is unset here.
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox1)).isChecked());
		assertTrue(((CheckBox) main.findViewById(R.id.checkBox2)).isChecked());
	}

	@Test
	public void saveIRstStoresBothBoxesAndReopensWithThem() {
		SamsungRemote main = start(SamsungRemote.class);
		((CheckBox) main.findViewById(R.id.checkBox1)).setChecked(true);
		// SaveIRst stores both boxes together: IRst from the first box, IRlge from the second.
		press(main, "SaveIRst");
		assertTrue(prefs().getBoolean("IRst", false));
		assertFalse(prefs().getBoolean("IRlge", true));

		main = start(SamsungRemote.class);
		assertTrue(((CheckBox) main.findViewById(R.id.checkBox1)).isChecked());
		assertFalse(((CheckBox) main.findViewById(R.id.checkBox2)).isChecked());
	}

	@Test
	public void everyNavigationButtonOpensItsScreen() {
		// Pairs of handler name and the screen it must start; names need not match classes, e.g.
		// Cab_Scanner2 opens Cab_Scanner1 and MyRemote opens Setup1.
		Object[][] handlers = {
				{"RemoteTV", SamsungRemoteTV.class}, {"RemoteCable", SamsungRemoteCable.class},
				{"MyRemote", Setup1.class}, {"MyRemote3", SamsungIR_editAC1.class},
				{"MyRemoteAC2Edit", SamsungIR_editAC2.class}, {"MyRemote3UI", SamsungIR_editAC1_UI.class},
				{"MyRemoteAC2UI", SamsungIR_editAC2_UI.class}, {"MyRemote4", SamsungIR_edit4.class},
				{"MyRemoteHEX1", SamsungRemoteHEX1.class}, {"MyRemoteHEX2", SamsungRemoteHEX.class},
				{"MyRemoteHEX3", SamsungRemoteHEXGUI2.class}, {"MyRemoteHEX4", SamsungRemoteHEXGUI4.class},
				{"RemoteAC", SamsungRemoteAC.class}, {"RemoteHiFi", SamsungRemoteHiFi.class},
				{"RemoteProj", SamsungRemoteProjectors.class}, {"CarAudio", SamsungRemoteCarAudio.class},
				{"XBox360", SamsungRemoteXBox360.class}, {"RGBLED", RGBLED_scanner.class},
				{"DSLR", SamsungIR_DSLR.class}, {"Air", SamsungRemoteAir.class},
				{"AC_Scanner", AC_Scanner.class}, {"AC_Scanner2", AC_Scanner2.class},
				{"Scanners", SamsungRemoteScan.class}, {"TV_Scanner2", TV_Scanner2.class},
				{"Cab_Scanner1", Cab_Scanner.class}, {"Cab_Scanner2", Cab_Scanner1.class},
				{"IRConv", SamsungRemoteIRconv.class}, {"About", About.class}};
		SamsungRemote main = start(SamsungRemote.class);
		for (Object[] handler : handlers) {
			@SuppressWarnings("unchecked")
			Class<? extends android.app.Activity> screen = (Class<? extends android.app.Activity>) handler[1];
			Intent started = opens(main, (String) handler[0], screen);
			// Each started screen must also build and not finish itself during setup.
			assertFalse(Robolectric.buildActivity(screen, started).setup().get().isFinishing());
		}
	}

	@Test
	public void proOpensTheStoreAndSmartAsksFirst() {
		SamsungRemote main = start(SamsungRemote.class);
		press(main, "Pro");
		// Pro opens the store page directly, with no dialog first.
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.irremote.pro", store.getDataString());

		press(main, "Smart");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The dialog button's click is delivered through the main looper, so the looper is idled
		// before the started intent is read.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertEquals("http://play.google.com/store/apps/details?id=com.example.smarttv.remote",
				shadowOf(main).getNextStartedActivity().getDataString());

		press(main, "Smart");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button only dismisses: the dialog closes and no activity is started.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backFinishesWithoutAnInterstitial() {
		SamsungRemote main = start(SamsungRemote.class);
		// Back must finish at once, with no interstitial ad holding the screen open.
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void sendIRCodeConvertsProntoHandsItToIrCommAndFlipsTheToggle() throws Exception {
		SamsungRemote main = start(SamsungRemote.class);
		Irda irda = irda(main.getApplicationContext());
		// toggle is private and static, so reflection reads it with a null target; the test
		// compares against its starting value instead of assuming false.
		Field toggle = SamsungRemote.class.getDeclaredField("toggle");
		toggle.setAccessible(true);
		boolean before = toggle.getBoolean(null);

		// Pronto 006D gives 38028 Hz, and 0156 00AB 0015 05ED become 342,171,21,1517 carrier
		// cycles.
		SamsungRemote.sendIRCode("0000 006D 0002 0000 0156 00AB 0015 05ED");
		assertEquals(!before, toggle.getBoolean(null));
		// The comma form passes through unconverted; with the Pronto send that makes two flips
		// restoring the start value, so null must neither send nor flip.
		SamsungRemote.sendIRCode("38000,20,40");
		SamsungRemote.sendIRCode(null);
		assertEquals(before, toggle.getBoolean(null));
		assertEquals(2, irda.sent.size());
		assertEquals("38028,342,171,21,1517", irda.sent.get(0));
		assertEquals("38000,20,40", irda.sent.get(1));
	}
}
