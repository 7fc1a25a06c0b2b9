/*
 * Shows a remote-control screen with a banner ad pinned to the bottom, and sends a fixed infrared
 * code for each button. onCreate reads the shared "IRlge" preference, the API level, the release
 * and the manufacturer, and sets the fields that SendIR later checks to pick a transmitter: the
 * IRBlaster SDK, the platform ConsumerIrManager, or a hidden "irda" system service reached by
 * reflection. Each button handler passes SendIR a comma-separated string whose first field is the
 * carrier frequency and whose other fields are the pattern. onCreate must run before any handler,
 * because SendIR reads androidman and currentapiVersion, which only onCreate sets.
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

public class SamsungRemoteHiFi extends Activity {
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
    private AdView adView;
	/**
	 * Platform IR service. It is only set on API 19 and up when the SDK path is not chosen, and
	 * SendIR uses it only while IRb is true.
	 */
	ConsumerIrManager IR;
	/**
	 * SDK blaster handle. It stays null when the IRlge preference is off or the SDK reports no
	 * support.
	 */
	private IRBlaster mIR;


	/**
	 * True only when the platform service reports an emitter. Together with the API check, it
	 * selects the ConsumerIrManager branch in SendIR.
	 */
	public boolean IRb = false;
	/**
	 * When true, SendIR turns pattern entries from carrier cycles into microseconds before
	 * ConsumerIrManager.transmit. It stays false whenever the SDK path was chosen in onCreate.
	 */
	boolean useScaledTiming = false;
	/**
	 * Copied from the "IRlge" preference. SendIR uses the SDK path only when this is true and the
	 * manufacturer also matches "lge".
	 */
	boolean IRlge=false;
	boolean mIR_ready = false;
	int currentapiVersion;
	String releaseVersion;
	String androidman;
	/**
	 * Handed to IRBlaster.getIRBlaster. Only the ready event changes state; the learning and
	 * device-id events do nothing.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback= new IRBlasterCallback(){
		@Override
		public void IRBlasterReady(){
			Log.d("IR","IRBlaster is really ready");
			mIR_ready = true;
		}
		@Override
		public void learnIRCompleted(int result){
		}
		@Override
		public void newDeviceId(int deviceId){
		}
	};
	SharedPreferences preferences;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote_hifi);
		//Banner AdMob
	
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layouthifi);
		// Create an ad.
	adView = new AdView(this);
	// SMART_BANNER sizes the ad to the screen width, and the ad unit comes from AD_UNIT_ID.
	adView.setAdSize(AdSize.SMART_BANNER);
	adView.setAdUnitId(AD_UNIT_ID);
	layout1.addView(adView);
	// Set layout
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
	// getLayoutParams returns the parent's default RelativeLayout params only after addView, so
	// the bottom rule can be added only after the view has joined the layout.
	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	adView.setLayoutParams(params);
		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);//--------------Banner AdMob END------------
	
	// These values drive the transmitter choice in SendIR for the rest of the activity's life.
	currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;
		// Same preferences file and keys that the other screens use.
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		// The default is false, so a device with no saved preference goes to the platform or
		// reflection path.
		IRlge = preferences.getBoolean("IRlge",false);
		if(IRlge){
			mIR = null;     
			// getIRBlaster is only called when the SDK reports support, which leaves mIR null
			// otherwise.
			if (IRBlaster.isSdkSupported(this)){       
				mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);  
			}     
			if (mIR == null){            
				Log.e("IR","No IR Blaster in this device");          
			} 
		}
		else {
			// ConsumerIrManager exists only from API 19. On older releases IR stays null and IRb
			// stays false, which sends SendIR to the reflection branch.
			if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) { //>=4.4
				IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
				IRb = IR.hasIrEmitter();
			}
			
			// These versions expect durations in microseconds instead of carrier cycles
			releaseVersion = android.os.Build.VERSION.RELEASE;
			// Releases 4.4 through 4.4.2 are left out, so their cycle counts reach transmit
			// unscaled. Releases 4.4.3, 4.4.4 and API 21 or later are scaled.
			if ((releaseVersion.equals("4.4.3")) ||
					(releaseVersion.equals("4.4.4")) ||
					(currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP)) {//>=5.0+
				useScaledTiming=true;
			}
		}
	}

	public void Power(View view) { //Power
		// Frequency 38000 comes first. When SendIR scales, each later entry is multiplied by
		// 1000000 / 38000, which is about 26.3.
		SendIR("38000,344,161,28,15,26,56,27,55,28,55,28,13,27,56,27,56,27,16,28,15,26,13,28,15,26,15,28,14,27,56,27,15,26,13,27,16,27,56,27,15,26,15,26,56,27,56,28,55,28,55,28,55,28,56,27,15,26,15,26,13,28,16,28,14,28,14,26,15,26,16,28,55,28,55,28,55,28,56,27,56,28,55,28,55,28,55,27,871,344,161,29,1001,344,161,28,2500");
	}

	public void VolUp(View view) { //Vol +
		SendIR("38000,345,161,28,15,26,55,28,56,27,56,28,13,27,55,28,55,28,17,26,15,26,15,26,15,26,15,27,15,26,55,28,15,26,13,27,17,26,55,28,14,27,13,28,55,28,55,28,55,28,56,27,56,28,55,28,55,28,14,26,56,28,55,28,15,26,14,26,54,29,18,26,14,27,56,27,15,26,17,26,55,28,56,27,15,26,55,27,870,345,161,28,1002,344,161,27,2500");
	}

	public void VolDown(View view) { //Vol -
		SendIR("38000,343,163,26,15,26,57,26,57,26,57,26,14,26,57,26,56,26,17,26,15,26,14,26,15,26,16,26,15,26,56,26,15,26,14,26,17,26,56,26,15,26,14,26,56,26,56,26,56,27,56,26,56,27,56,27,14,26,56,26,56,27,56,27,15,27,14,27,56,27,16,27,56,27,15,27,13,27,16,27,56,27,56,27,15,27,55,28,870,345,161,28,2500");
	}

	public void Function(View view) { //Function
		SendIR("38000,345,161,28,14,27,56,27,55,28,55,27,13,27,56,27,56,28,17,26,15,26,13,28,15,26,15,27,15,26,56,28,14,27,13,28,16,28,55,27,15,26,14,26,56,27,56,28,55,28,55,28,55,28,56,27,13,27,55,28,55,28,56,27,56,28,14,27,14,26,17,26,55,28,15,26,14,26,18,26,15,26,56,27,55,28,54,28,870,344,161,29,1001,344,161,28,2500");
	}

	public void Play(View view) { //Play
		SendIR("38000,344,161,27,14,27,56,28,55,28,55,28,13,27,56,27,56,27,16,27,14,27,13,28,15,26,15,27,14,28,55,28,14,27,13,28,16,28,55,28,15,26,14,26,56,28,56,27,55,28,56,27,56,27,56,28,13,27,14,27,13,28,16,27,14,27,13,27,56,27,16,27,56,28,55,28,55,28,56,27,56,27,55,28,14,28,55,27,870,344,161,28,1001,345,161,28,2500");
	}

	public void Pause(View view) { //Pause
		SendIR("38000,345,161,27,14,27,56,28,55,28,55,28,13,28,55,27,56,28,16,27,14,27,13,27,14,27,15,28,15,26,56,27,14,27,13,27,16,27,56,28,14,27,13,27,56,27,56,27,56,27,56,27,56,27,56,27,13,27,15,26,56,27,16,27,13,27,14,27,56,27,18,26,56,27,56,27,14,27,56,26,56,27,56,27,15,26,55,27,871,343,163,27,1002,344,162,27,2500");
	}

	public void Stop(View view) { //Stop
		SendIR("38000,345,162,27,13,27,56,27,56,28,55,27,15,27,56,27,56,27,16,28,13,28,14,27,13,27,16,27,14,27,56,27,13,27,14,28,16,27,56,27,13,27,14,27,56,27,55,28,56,28,55,27,55,27,56,27,56,28,14,28,13,27,16,27,15,27,13,27,56,27,16,27,14,28,55,28,56,27,56,27,56,27,56,28,13,27,56,27,871,344,161,28,2500");
	}

	public void Num1(View view) { //1
		SendIR("38000,344,163,27,15,26,56,27,56,27,55,28,14,28,55,28,55,28,17,26,15,26,15,26,14,26,17,26,15,26,55,28,14,26,15,26,17,26,55,28,14,26,15,26,55,28,55,28,56,28,55,28,54,28,55,28,56,28,15,26,14,26,17,26,15,26,14,26,15,26,17,26,15,26,56,27,55,28,55,28,55,28,55,28,55,28,55,28,870,344,161,28,1001,345,161,29,2500");
	}

	public void Num2(View view) { //2
		SendIR("38000,344,161,28,14,27,56,27,56,28,56,27,13,28,55,28,55,28,16,27,15,26,15,26,14,27,16,26,15,26,55,28,14,27,13,27,16,28,56,27,15,26,14,26,55,28,55,28,56,27,56,28,55,28,55,28,14,26,56,28,14,28,17,26,14,26,14,28,14,26,16,27,56,28,15,26,55,28,55,28,55,28,56,27,56,28,55,28,870,344,161,28,1002,343,162,27,2500");
	}

	public void Num3(View view) { //3
		SendIR("38000,345,162,28,15,26,55,28,55,28,55,28,15,26,56,27,56,28,17,26,14,26,14,28,14,26,17,26,14,27,56,28,13,27,15,26,17,26,55,27,15,26,14,27,56,28,55,28,55,28,55,28,55,28,55,28,55,28,55,28,14,28,16,28,13,27,15,26,15,26,17,26,15,26,13,28,55,28,55,28,56,27,56,28,55,28,55,28,870,344,161,28,1001,345,161,29,2500");
	}

	public void Num4(View view) { //4
		SendIR("38000,344,162,28,14,26,56,27,56,28,55,28,15,26,55,28,56,27,16,28,13,27,14,27,15,26,16,28,14,27,56,27,15,26,14,27,16,27,56,28,14,26,15,26,56,27,56,27,56,28,55,28,55,28,55,27,14,28,14,26,56,27,16,27,14,28,13,28,14,27,16,27,56,27,56,27,13,27,55,28,55,28,56,27,56,27,56,28,870,345,161,27,2500");
	}

	public void Num5(View view) { //5
		SendIR("38000,345,162,28,14,26,56,28,55,28,55,28,14,28,55,28,56,27,16,27,13,27,15,26,13,28,16,27,14,27,56,27,13,27,14,27,16,27,56,28,14,26,14,27,56,27,56,27,56,27,55,28,55,27,56,27,56,27,14,27,55,28,16,27,13,27,15,27,13,27,16,27,15,27,56,27,13,27,56,27,56,27,56,27,56,27,56,27,871,344,162,27,2500");
	}

	public void Num6(View view) { //6
		SendIR("38000,345,162,28,14,26,56,28,55,28,55,28,14,27,56,27,56,27,16,28,13,27,14,27,13,28,16,27,14,27,56,27,13,28,14,27,16,27,56,27,13,27,15,27,56,27,56,27,56,27,56,27,55,27,56,27,14,27,56,27,56,26,17,27,14,26,15,27,14,26,16,27,56,27,15,26,14,27,56,27,56,26,56,27,56,27,56,27,871,343,162,27,1002,344,161,28,2500");
	}

	public void Num7(View view) { //7
		SendIR("38000,344,161,27,14,28,55,28,55,28,55,28,13,27,56,28,55,28,16,27,14,27,13,27,14,27,15,28,15,26,55,28,14,28,13,28,16,28,56,27,14,27,13,28,55,28,55,28,56,27,56,27,56,28,55,28,55,28,56,27,56,27,16,27,13,27,14,27,14,26,16,27,14,27,14,26,15,27,56,27,56,27,56,28,55,27,55,27,870,344,161,28,1001,345,161,28,2500");
	}

	public void Num8(View view) { //8
		SendIR("38000,345,162,28,13,27,56,27,56,27,56,28,14,27,55,28,55,28,16,27,15,26,14,27,13,27,17,26,14,28,55,28,13,27,14,28,16,27,56,27,13,27,15,26,55,28,56,27,56,27,56,28,55,27,56,28,14,27,15,26,14,27,56,27,13,27,15,26,14,26,16,28,55,28,56,27,56,27,16,28,55,28,55,28,55,28,56,27,870,344,161,28,2500");
	}

	public void Num9(View view) { //9
		SendIR("38000,345,162,28,14,26,55,28,55,28,55,28,14,27,56,27,56,28,17,26,14,26,15,26,14,26,16,27,15,26,56,28,14,26,15,26,16,28,55,27,13,27,14,27,56,27,56,28,55,28,55,28,55,28,55,28,56,27,15,26,13,28,55,28,14,27,13,27,16,26,16,27,13,27,56,28,55,28,16,27,56,27,56,27,56,28,55,28,870,344,161,28,2500");
	}

	public void Num0(View view) { //0
		SendIR("38000,345,162,28,13,28,56,27,56,27,56,27,15,27,55,28,55,28,17,26,13,27,15,27,13,27,16,27,14,28,55,28,13,27,14,27,16,27,56,27,13,27,14,27,56,28,56,27,56,27,56,27,55,28,56,27,14,27,56,27,13,27,56,27,14,27,13,27,15,27,16,27,56,27,14,27,56,27,17,27,56,27,56,27,56,27,56,27,871,343,162,27,2500");
	}

	public void Num10(View view) { //10
		SendIR("38000,343,163,26,14,26,56,27,56,26,57,26,15,26,57,26,56,26,17,26,14,26,15,26,14,26,17,26,16,26,56,26,14,26,15,26,17,26,57,26,14,26,16,26,57,26,56,26,57,26,57,26,56,26,57,26,57,26,57,26,15,26,57,26,15,26,16,26,15,26,17,26,15,26,14,26,57,26,17,26,57,26,57,26,56,26,57,26,871,343,163,26,2500");
	}    

	/**
	 * These handlers use a 40000 carrier. Scaled there, an entry of 96 becomes 96 × 1000000 /
	 * 40000 = 2400 microseconds.
	 */
	public void PowerSony(View view) {
		SendIR("40000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,1000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,1000,96,15,50,15,28,16,49,15,28,15,50,15,28,15,27,15,27,15,27,14,28,14,28,16,49,5000");
	}

	public void VolUpSony(View view) {
		SendIR("40000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,1000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,1000,95,15,26,16,49,15,26,16,26,16,49,16,26,15,26,16,26,16,26,16,26,16,26,15,49,5000");
	}

	public void VolDownSony(View view) {
		SendIR("40000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,1000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,1000,96,15,50,16,49,15,28,15,27,15,50,16,26,15,28,16,26,16,26,14,28,15,27,15,50,5000");
	}

	public void PlaySony(View view) {
		SendIR("40000,96,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,1000,97,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,1000,97,15,27,14,51,15,27,15,27,15,50,13,51,15,27,14,28,14,51,13,29,13,51,15,50,14,51,15,27,14,28,15,50,15,50,15,50,14,28,14,28,5000");
	}

	public void PauseSony(View view) {
		SendIR("40000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,1000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,1000,96,15,50,16,26,15,28,15,50,14,50,14,50,15,27,15,27,15,50,15,28,15,50,15,50,14,50,14,28,15,28,15,50,15,50,15,50,15,27,15,28,5000");
	}


	public void StopSony(View view) {
		SendIR("40000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,1000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,1000,95,15,27,15,27,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,27,15,50,15,50,15,50,15,27,15,27,15,50,15,50,15,50,15,27,15,28,5000");
	}
	
		/**
		 * Tries the three transmitters in a fixed order and uses the first whose condition holds.
		 * Each branch catches any exception, logs it and shows a toast, so a malformed string or
		 * absent hardware never reaches the caller.
		 */
		public void SendIR(String IR1)
	 {
			// The manufacturer check ignores case, and the saved preference must also be on.
			// Otherwise control moves to the platform branch.
			if ((androidman.equalsIgnoreCase("lge")) && (IRlge))
		{
		try {
			
				// Field 0 is the carrier frequency. A string with n fields yields an n-1 entry
				// pattern, and a non-numeric field throws NumberFormatException, which the catch
				// below handles.
				String[] IR_parts = IR1.split(",");
				int f = Integer.parseInt(IR_parts[0]);

				int[] frame = new int[IR_parts.length-1];
				for (int i = 0; i < IR_parts.length-1; i++)
				{
				frame[i] =  Integer.parseInt(IR_parts[i+1]);
				}
			
				// Convert carrier cycles to microseconds
				for (int k = 0, h = frame.length; k < h; k++)
				{
				// This path always scales, whatever useScaledTiming says. For example, 344 cycles
				// at 38000 Hz give 344 × 1000000 / 38000 = 9052.6, which the int cast truncates to
				// 9052 microseconds.
				frame[k] = (int) (frame[k] * 1000000F / f);
				}
				mIR.sendIRPattern(f, frame); 

		} catch (Exception e) {
			e.printStackTrace();
				Log.e( " IR ", "Error LGE IR transmitting." );
			Toast.makeText(getApplicationContext(), "Error LG IR transmitting.Only LG G3 support.", Toast.LENGTH_SHORT)
 				.show();
		}
		}
		
			else if ((currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) && (IRb)) { //KITKAT=4.4
			try {
				String[] IR_parts = IR1.split(",");
				// Parsing matches the SDK branch: the frequency is split off and the other fields
				// fill the pattern in order.
				int f = Integer.parseInt(IR_parts[0]);
		
				int[] frame = new int[IR_parts.length-1];
				for (int i = 0; i < IR_parts.length-1; i++)
				{
				frame[i] =  Integer.parseInt(IR_parts[i+1]);
				}
				// Scaling happens only on the releases flagged in onCreate. Otherwise the raw
				// counts go to transmit unchanged.
				if (useScaledTiming) {
				for (int k = 0, h = frame.length; k < h; k++)
				{
				frame[k] = (int) (frame[k] * 1000000F / f);
				}
				}
				// transmit takes the carrier frequency in hertz along with the pattern array.
				IR.transmit(f, frame);
					
			} catch (Exception e) {
				e.printStackTrace();
				Log.e( " IR ", "Error transmitting." );
				Toast.makeText(getApplicationContext(), "Error transmitting.", Toast.LENGTH_LONG)
					.show();
			}
		} else {try {
			// Older Samsung devices expose the IR blaster through the hidden "irda" service
			Object irService = getSystemService("irda");
			// Reached on pre-4.4 devices or when no emitter was reported. If getSystemService
			// returns null for "irda", getClass throws and the catch shows the toast. Otherwise
			// write_irsend(String) is looked up and given the whole unparsed string, frequency
			// included.
			Class<?> irClass = irService.getClass(); 
			Class<?>[] argIr= {String.class};
			Method writeIr = irClass.getMethod("write_irsend",argIr);
			writeIr.invoke(irService, IR1);
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Samsung IR ", "Error transmitting...");
			Toast.makeText(getApplicationContext(), "Error transmitting...Do you have Samsung with IR blaster?",
					Toast.LENGTH_LONG).show();
		}
		}
	 }


}
