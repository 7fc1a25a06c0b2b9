/*
 * Main menu screen of the IR remote app. onCreate adds a banner ad pinned to the bottom, preloads
 * an interstitial, restores a button label and two checkbox states from the "samsungremotepro"
 * preferences, and picks the IR backend. Most public methods taking a View start another activity;
 * SaveIRst writes the checkbox states back. The static sendIRCode, toggle and irComm are shared by
 * every caller of this class, and each non-null code sent flips toggle, which onClick reads to
 * pick the alternate code. The preloaded interstitial is only shown when back is pressed.
 */
package ellania.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

import ellania.remote.control.ircomm.IIRComm;
import ellania.remote.control.ircomm.SamsungIRComm;
import ellania.remote.control.utils.Utils;

public class SamsungRemote extends Activity {

	/**
	 * Application context stored by onCreate and returned by getContext; it stays null until the
	 * first onCreate runs.
	 */
	private static Context mContext;

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private static final String AD_UNIT_ID2 = "ca-app-pub-0000000000000000/0000000001";
	private AdView adView;
	private InterstitialAd interstitial;

	public boolean IRb = false;
	/**
	 * Remote description read by onClick: it maps a button tag to its IR code and holds the
	 * boolean "toggle" flag.
	 */
	JSONObject currentRemote = null;

	int currentapiVersion;

	SharedPreferences preferences;
	String defaultRemote;

	String savedRemote;

	CheckBox IRbox;
	CheckBox LGIRbox;
	Button btn1;

	TextView Texttitle;
	private int counter = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote);

		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout1.addView(adView);
		// The cast works because addView on a RelativeLayout has already given the banner
		// RelativeLayout params, so addView must come first; those params are then pinned to the
		// parent's bottom.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView
				.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adView.setLayoutParams(params);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		// The interstitial is requested now so it has time to load before displayInterstitial
		// checks it.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId(AD_UNIT_ID2);
		AdRequest adRequest2 = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest2);

		currentapiVersion = android.os.Build.VERSION.SDK_INT;

		// All settings use this private preferences file, which SaveIRst also writes; the defaults
		// below apply while a key is still absent, as on first run.
		preferences = getSharedPreferences("samsungremotepro",MODE_PRIVATE);

		String namebt1 = preferences.getString("NameBtn1","REMOTE CONTROL 1 GUI");
		btn1 = (Button) findViewById(R.id.myremotehex1);
		btn1.setText(namebt1);

		IRbox = (CheckBox) findViewById(R.id.checkBox1);
		LGIRbox = (CheckBox) findViewById(R.id.checkBox2);

		boolean IRst = preferences.getBoolean("IRst", false);
		IRbox.setChecked(IRst);
		boolean IRlge = preferences.getBoolean("IRlge", false);
		LGIRbox.setChecked(IRlge);

		mContext = getApplicationContext();

		// irComm is assigned only when the manufacturer string differs from the excluded one;
		// being static, this one instance serves every sendIRCode call.
		if (!"HTC".equals(Build.MANUFACTURER)) {
			irComm = new SamsungIRComm();
		}
	}

	/**
	 * Shows the ad only if loading has finished; otherwise nothing happens and no new load is
	 * requested.
	 */
	public void displayInterstitial() {
		if (interstitial.isLoaded()) {
			interstitial.show();
		}
	}

	/**
	 * Shared handler for code buttons: the view's tag is the key into currentRemote. With toggling
	 * on, a tag such as POWER reads POWER or POWERT depending on toggle, so repeated presses
	 * alternate codes. Any exception, including a missing key, is printed and the press is
	 * dropped.
	 */
	public void onClick(View view) {
		try {
			boolean enableToggle = currentRemote.getBoolean("toggle");
			String irCode;
			if (enableToggle) {
				// Toggling remotes store an alternate code under the tag with a "T" suffix
				irCode = currentRemote.getString(view.getTag().toString()
						+ (toggle ? "T" : ""));
			} else {
				irCode = currentRemote.getString(view.getTag().toString());
			}
			sendIRCode(irCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void RemoteTV(View view) {
		startActivity(new Intent(this, SamsungRemoteTV.class));
	}

	public void RemoteCable(View view) {
		startActivity(new Intent(this, SamsungRemoteCable.class));
	}

	public void MyRemote(View view) {
		startActivity(new Intent(this, Setup1.class));
	}

	public void MyRemote3(View view) {
		startActivity(new Intent(this, SamsungIR_editAC1.class));
	}

	public void MyRemoteAC2Edit(View view) {
		startActivity(new Intent(this, SamsungIR_editAC2.class));
	}

	public void MyRemote3UI(View view) {
		startActivity(new Intent(this, SamsungIR_editAC1_UI.class));
	}

	public void MyRemoteAC2UI(View view) {
		startActivity(new Intent(this, SamsungIR_editAC2_UI.class));
	}

	public void MyRemote4(View view) {
		startActivity(new Intent(this, SamsungIR_edit4.class));
	}

	public void MyRemoteHEX1(View view) {
		startActivity(new Intent(this, SamsungRemoteHEX1.class));
	}

	public void MyRemoteHEX2(View view) {
		startActivity(new Intent(this, SamsungRemoteHEX.class));
	}

	public void MyRemoteHEX3(View view) {
		startActivity(new Intent(this, SamsungRemoteHEXGUI2.class));
	}

	public void MyRemoteHEX4(View view) {
		startActivity(new Intent(this, SamsungRemoteHEXGUI4.class));
	}

	public void RemoteAC(View view) {
		startActivity(new Intent(this, SamsungRemoteAC.class));
	}

	public void RemoteHiFi(View view) {
		startActivity(new Intent(this, SamsungRemoteHiFi.class));
	}

	public void RemoteProj(View view) {
		startActivity(new Intent(this, SamsungRemoteProjectors.class));
	}

	public void CarAudio(View view) {
		startActivity(new Intent(this, SamsungRemoteCarAudio.class));
	}

	public void XBox360(View view) {
		startActivity(new Intent(this, SamsungRemoteXBox360.class));
	}

	public void RGBLED(View view) {
		startActivity(new Intent(this, RGBLED_scanner.class));
	}

	public void DSLR(View view) {
		startActivity(new Intent(this, SamsungIR_DSLR.class));
	}

	public void Air(View view) {
		startActivity(new Intent(this, SamsungRemoteAir.class));
	}

	public void AC_Scanner(View view) {
		startActivity(new Intent(this, AC_Scanner.class));
	}

	public void AC_Scanner2(View view) {
		startActivity(new Intent(this, AC_Scanner2.class));
	}

	public void Scanners(View view) {
		startActivity(new Intent(this, SamsungRemoteScan.class));
	}

	public void TV_Scanner2(View view) {
		startActivity(new Intent(this, TV_Scanner2.class));
	}

	public void Cab_Scanner1(View view) {
		startActivity(new Intent(this, Cab_Scanner.class));
	}

	public void Cab_Scanner2(View view) {
		startActivity(new Intent(this, Cab_Scanner1.class));
	}

	public void IRConv(View view) {
		startActivity(new Intent(this, SamsungRemoteIRconv.class));
	}

	public void About(View view) {
		startActivity(new Intent(this, About.class));
	}

	/**
	 * Stores both checkbox states under the keys onCreate reads, so they are restored on the next
	 * start; commit writes synchronously.
	 */
	public void SaveIRst(View view) {
		SharedPreferences.Editor editor = preferences.edit();
		boolean IRst = IRbox.isChecked();
		boolean IRlge = LGIRbox.isChecked();
		editor.putBoolean("IRst", IRst);
		editor.putBoolean("IRlge", IRlge);
		editor.commit();

	}

	/**
	 * Opens the store page with ACTION_VIEW; if no activity can handle it, the failure is only
	 * logged.
	 */
	public void Pro(View view) {
		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.example.irremote.pro");
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			Log.e("Power IR ", "Error connect.");
		}
	}

	/**
	 * Asks before leaving the app: YES opens the store link, and NO only cancels the dialog.
	 */
	public void Smart(View view) {
		AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);
		alertDialog2
				.setTitle("Do you want to purchase the free Samsung Smart TV ( WiFi ) app ?");
		alertDialog2.setMessage("Direct link to Google Play store...");
		alertDialog2.setPositiveButton("YES",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("http://play.google.com/store/apps/details?id=com.example.smarttv.remote")));
						} catch (ActivityNotFoundException e) {
							Log.e("Power IR ", "Error connect.");
						}
					}
				});
		alertDialog2.setNegativeButton("NO",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});
		alertDialog2.show();
	}

	/**
	 * Static so other screens can send codes without an instance. A null code is ignored and
	 * leaves toggle unchanged, while any other code needs irComm to have been set by onCreate.
	 */
	public static void sendIRCode(String irCode) {
		if (irCode != null) {
			// Only codes that begin with "0000 " go through the Pronto conversion, and the result
			// is what irComm sends.
			if (irCode.startsWith("0000 ")) {
				irCode = Utils.convertProntoHexStringToIntString(irCode);
			}
			irComm.sendIRCode(irCode);
			// Flipping after each send makes the next onClick on a toggling remote choose the
			// other code of the pair.
			toggle = !toggle;
		}
	}

	private static boolean toggle = false;
	private static IIRComm irComm;

	/**
	 * Returns true without inflating anything, so no menu items are added.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater();

		return true;
	}

	/**
	 * No item has its own case, so every selection goes to the superclass handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * The superclass handles back first, and then the interstitial is shown if it has loaded.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		displayInterstitial();
	}

	/**
	 * Gives code that has no Context of its own the application context; it returns null before
	 * onCreate has run.
	 */
	public static Context getContext() {
		return mContext;
	}

}
