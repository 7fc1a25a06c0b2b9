/*
 * Shows a screen whose buttons each fire one fixed infrared pattern, and picks at startup which of
 * several transmit routes the phone supports. onCreate places a banner ad, then reads the
 * manufacturer, the API level and a stored preference to set up one route and its flags (mCIR,
 * mIR, IR with IRb, scaleToMicros). Every button handler passes its pattern string to SendIR,
 * which parses it as a carrier frequency followed by pulse lengths in carrier cycles and sends it
 * through the first matching route. SendIR relies on fields filled in onCreate, so it must only
 * run after onCreate.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.lang.reflect.Method;

public class SamsungIR_DSLR extends Activity {

	/**
	 * Set only in onCreate's default branch on API 19 or later; SendIR uses it only when IRb is
	 * true.
	 */
	ConsumerIrManager IR;
	int currentapiVersion;
	String buildVersion;
	/**
	 * True only when the platform service reports an emitter; it gates the platform branch of
	 * SendIR.
	 */
	public boolean IRb = false;
	SharedPreferences preferences;
	/**
	 * When true, SendIR converts cycle counts to microseconds before the platform transmit; it is
	 * set only in onCreate's default branch.
	 */
	boolean scaleToMicros = false;
	/**
	 * Read from stored preferences; it selects the IRBlaster route in onCreate and, together with
	 * the manufacturer name, in SendIR.
	 */
	boolean IRlge = false;
	private AdView adView;
	private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	ConsumerIrManagerCompat mCIR;
	String androidman;
	private IRBlaster mIR;
	/**
	 * Becomes true once the IRBlaster callback reports readiness.
	 */
	boolean mIR_ready=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_sam_ir__dslr);

		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layoutdslr);
		// Create the AdView
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
	
		layout1.addView(adView); // Add the AdView


		// A view's layout params exist only after addView, so the bottom-alignment rule has to be
		// applied after the view is added.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView
				.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adView.setLayoutParams(params);

		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);


		
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		// Check for HTC. HTC do not use ConsumerIrManager
		androidman = android.os.Build.MANUFACTURER; // phone manufacturer
		// The IRlge flag is read before branching because it chooses the route whenever the
		// manufacturer check fails.
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		IRlge = preferences.getBoolean("IRlge", false);
		// Routes are tried in a fixed order: manufacturer match first, then the stored flag, then
		// the platform service, so only one route is set up.
		if ("HTC".equals(androidman)) {
			try {
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
				mCIR.start();

			} catch (Exception e) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(),
						"Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.irremote.example about this application.",
						Toast.LENGTH_LONG).show();

			}

		} // LGE G3
		else if (IRlge) {
			mIR = null;

			// mIR stays null when the SDK is unsupported or getIRBlaster returns nothing;
			// readiness arrives later through the callback.
			if (IRBlaster.isSdkSupported(this)) {
				mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
			}

			if (mIR == null) {
				Log.e("IR", "No IR Blaster in this device");

			}

		} else {
			if (currentapiVersion >= Build.VERSION_CODES.KITKAT) {
				// Check for IR emitter
				IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
				IRb = IR.hasIrEmitter();

			}
			// for android 4.4.3 hack with android 5 and samsung 4.4.4
			buildVersion = android.os.Build.VERSION.RELEASE;
			// Releases 4.4.3 and 4.4.4 and any API 21+ get microsecond scaling; other KitKat
			// builds send the raw cycle counts.
			if (buildVersion.equals("4.4.3") || buildVersion.equals("4.4.4")) {
				scaleToMicros = true;
			} else if (currentapiVersion >= Build.VERSION_CODES.LOLLIPOP) {
				scaleToMicros = true;
			}

		}

	}

	// LGE quick IR

	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {

		// Only logs and sets mIR_ready; the other two callbacks do nothing.
		@Override
		// Called when the Blaster is ready
		public void IRBlasterReady() {
						Log.d("IR","IRBlaster is really ready");
			mIR_ready=true;

		}

		@Override
		public void newDeviceId(int deviceId) {

		}

		@Override
		public void learnIRCompleted(int result) {

		}

	};

	// Send IR from String
	public void SendIR(String IR1) {

		// The first three branches parse the same format: "32800,16,179" gives frequency 32800 and
		// frame {16,179}. A malformed or empty string throws NumberFormatException, which each
		// branch's catch turns into a log entry and a toast. This check reads Build.MANUFACTURER
		// directly rather than androidman.
		if ("HTC".equals(android.os.Build.MANUFACTURER)) {

			try {
				String IR_parts[] = IR1.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				// A string holding only a frequency yields an empty frame.
				int frame[] = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}
				mCIR.transmit(f, frame);
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();

			}

		} 
		
		else if (androidman.equalsIgnoreCase("lge") && IRlge ) {

			// Needs both the manufacturer name, compared case-insensitively, and the stored flag.
			try {
				String IR_parts[] = IR1.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				int frame[] = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				// This route always converts to microseconds, whatever scaleToMicros holds: at
				// 38000 Hz, 77 cycles becomes 2026.
				for (int i = 0, len = frame.length; i < len; i++)
					frame[i] = (int) (1000000.0f * frame[i] / f);

					mIR.sendIRPattern(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error LGE IR transmitting.");
				Toast.makeText(getApplicationContext(),
						"Error LG IR transmitting.Only LG G3 support.", Toast.LENGTH_SHORT).show();

			}

		}
		else if (currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb) {
			
			// Reached only when the emitter check in onCreate succeeded, so IR is non-null here.
			try {

				// Split the string at the commas
				String IR_parts[] = IR1.split(",");
				int f = Integer.parseInt(IR_parts[0]);
				int frame[] = new int[IR_parts.length - 1];
				for (int i = 0; i < IR_parts.length - 1; i++) {
					frame[i] = Integer.parseInt(IR_parts[i + 1]);
				}

				buildVersion = android.os.Build.VERSION.RELEASE;
				// The conversion overwrites the parsed counts in place. At 32800 Hz, 16 cycles becomes
				// 487 microseconds.
				if (scaleToMicros) {
					for (int i = 0, len = frame.length; i < len; i++)
						frame[i] = (int) (1000000.0f * frame[i] / f);
				}

				IR.transmit(f, frame);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG)
						.show();

			}

		} else {

			// Fallback when no route above applies: the whole string, unparsed, is passed by
			// reflection to a write_irsend(String) method of the "irda" system service. A missing
			// service or method ends in the catch.
			try {
				Object irService = getSystemService("irda");
				Class<?> irClass = irService.getClass();
				Class<?>[] params = new Class<?>[1];
				params[0] = String.class;
				Method sendIR = irClass.getMethod("write_irsend", params);
				sendIR.invoke(irService, IR1);

			} catch (Exception e) {
				e.printStackTrace();
				Log.e("Samsung IR ", "Error transmitting...");
				Toast.makeText(
						getApplicationContext(),
						"Error transmitting IR signal.Do you have Samsung with built in IR blaster?Visit my website for other way.",
						Toast.LENGTH_LONG).show();
			}
		}

	}

	/**
	 * Each handler has the public (View) signature that layout onClick attributes require and
	 * sends one fixed pattern, whose first number is the carrier frequency in Hz.
	 */
	public void Nikon(View view) {

		SendIR("38000,77,1070,15,61,16,138,15,2430,77,1070,15,61,16,138,15,5000");
	}

	public void Canon(View view) {

		SendIR("32800,16,241,16,5000,15,240,15,1300,15,240,15,5000");
	}

	public void CanonD(View view) {

		SendIR("32800,16,179,16,5000");
	}

	public void Pentax(View view) {

		SendIR("38000,500,115,38,38,38,38,38,38,38,38,38,38,38,38,38,5000");
	}

	public void Minolta(View view) {

		SendIR("38000,146,73,18,18,18,18,18,55,18,18,18,55,18,55,18,18,18,18,18,18,18,55,18,18,18,55,18,18,18,18,18,55,18,55,18,55,18,18,18,18,18,18,18,18,18,18,18,55,18,18,18,55,18,18,18,18,18,18,18,18,18,18,18,18,18,18,18,5000");
	}

	public void Olympus(View view) {

		SendIR("40000,346,173,24,24,24,64,24,64,24,24,24,24,24,24,24,24,24,64,24,64,24,64,24,24,24,64,24,64,24,64,24,24,24,24,24,64,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,24,64,24,64,24,64,24,64,24,64,24,64,24,64,24,5000");
	}

	public void Sony(View view) {

		SendIR("40000,96,24,48,24,24,24,48,24,48,24,24,24,48,24,24,24,24,24,48,24,24,24,48,24,48,24,48,24,24,24,24,24,24,24,48,24,48,24,48,24,48,500,96,24,48,24,24,24,48,24,48,24,24,24,48,24,24,24,24,24,48,24,24,24,48,24,48,24,48,24,24,24,24,24,24,24,48,24,48,24,48,24,48,500,96,24,48,24,24,24,48,24,48,24,24,24,48,24,24,24,24,24,48,24,24,24,48,24,48,24,48,24,24,24,24,24,24,24,48,24,48,24,48,24,48,5000");
	}

	public void Fuji(View view) {

		// Like every pattern here, these counts become microseconds only on the routes that scale
		// them.
		SendIR("38000,346,173,22,63,22,63,22,21,22,63,22,21,22,21,22,63,22,63,22,21,22,21,22,21,22,21,22,63,22,63,22,21,22,21,22,63,22,21,22,21,22,21,22,21,22,21,22,21,22,63,22,21,22,63,22,63,22,63,22,63,22,63,22,63,22,21,22,1576,346,85,22,5000");
	}


}
