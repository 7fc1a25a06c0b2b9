/*
 * An activity that turns button presses into infrared transmissions, using the remote definition
 * chosen in shared preferences. onCreate picks a remote name, where a positive "countb" overrides
 * "savedRemoteGUI", and loads its JSON object through loadCurrentRemote. It then sets up a
 * transmitter: LG's IRBlaster when the "IRlge" preference is set, an HTC compat manager on HTC
 * devices, and otherwise the platform ConsumerIrManager from KitKat on or SamsungIRComm before it.
 * onClick maps a view's tag to a code string and passes it to sendIRCode, which parses it and
 * chooses a transmitter by manufacturer and the same preferences. The options menu lists remote
 * names, and choosing one reloads the remote and saves its name.
 */
package ellania.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lge.hardware.IRBlaster.IRBlaster;
import com.lge.hardware.IRBlaster.IRBlasterCallback;

import java.io.File;

import org.json.JSONObject;

import ellania.remote.control.ircomm.IIRComm;
import ellania.remote.control.ircomm.SamsungIRComm;
import ellania.remote.control.utils.Utils;

public class SamsungRemoteHEX extends Activity  {

	private static Context mContext;
	/**
	 * JSON object of the loaded remote: button tags map to code strings, and when its "toggle"
	 * entry is true, a tag with "T" appended names the alternate code.
	 */
	JSONObject currentRemote = null;
	ImageButton imgbtnPower;
	/**
	 * Group id shared by every remote entry, so onOptionsItemSelected can tell remote choices from
	 * the fixed options.
	 */
	private static final int REMOTES_MENU_GROUP = 777;
	private static IIRComm irComm;
	/**
	 * Flipped after each send on the platform or SamsungIRComm path; being static, it keeps its
	 * state across instances of this activity.
	 */
	private static boolean toggle = false;
	public static boolean IRb = false;
	private IRBlaster mIR;
	static ConsumerIrManager IR;
	static int currentapiVersion;
	String androidman;
	String defaultRemote;
	String savedRemote;
	/**
	 * Set in onCreate for 4.4.3, 4.4.4 or Lollipop and later unless "IRst" is set; it makes the
	 * platform path convert cycle counts to microseconds.
	 */
	boolean frameScaling = false;
	boolean IRlge = false;
	boolean mIR_ready = false;
	SharedPreferences preferences;
	ConsumerIrManagerCompat mCIR;
	String releaseVersion; 

	/**
	 * Receives LG IRBlaster notifications; only readiness is recorded, in mIR_ready.
	 */
	public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback() {
		public void IRBlasterReady() {
			Log.d("IR","IRBlaster is really ready");
		      mIR_ready = true;
		}
	 
			   @Override
			   public void newDeviceId(int deviceId) {}
			   @Override
			   public void learnIRCompleted(int result) {}
	  };
	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_sam_ir_myremotehex);
		imgbtnPower = (ImageButton) findViewById(R.id.button_0);
		preferences = getSharedPreferences("samsungremotepro",
				android.content.Context.MODE_PRIVATE);

		// Falls back to "LG TV1" when no name has been saved.
		savedRemote = preferences.getString("savedRemoteGUI", "LG TV1");
		// With "backgr" set, the layout turns black and the power button gets a different
		// drawable; otherwise the window background is the sfondo drawable.
		boolean backgr1 = preferences.getBoolean("backgr",false); 
		if (backgr1 == true) {
			
			RelativeLayout mainLayout = (RelativeLayout)findViewById(R.id.prontoremote);
		    mainLayout.setBackgroundColor(Color.BLACK);
		    
		    imgbtnPower.setBackgroundResource(R.drawable.powerb);
			
		} else {
			  getWindow().setBackgroundDrawableResource(R.drawable.sfondo);
		}
		// A positive counter replaces the saved name and is padded to two digits: 3 gives
		// "CableSat 03", 12 gives "CableSat 12". Zero or negative keeps the saved name.
		int counter = preferences.getInt("countb", 0);
		if (counter > 0 && counter < 10) {
			savedRemote = "CableSat 0" + String.valueOf(counter);
		}
		if (counter >= 10) {
			savedRemote = "CableSat " + String.valueOf(counter);

		}
		// getContext() returns this static: the application context, which outlives this activity.
		mContext = getApplicationContext();

		loadCurrentRemote(savedRemote);

		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;
		IRlge = preferences.getBoolean("IRlge",false);
		// mIR stays null when the LG SDK is unsupported or returns nothing; that case is only
		// logged.
		if(IRlge){
			
			mIR = null;
			  if (IRBlaster.isSdkSupported(this)){
			      mIR = IRBlaster.getIRBlaster(this,mIrBlasterReadyCallback);
			  } 
			   if (mIR == null){
				   Log.e("IR","No IR Blaster in this device");
			   }

			
		} else if ("HTC".equals(androidman)) {

			// If this throws, mCIR stays null and a toast is shown; later HTC sends then fail
			// inside sendIRCode's catch.
			try {
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
				mCIR.start();
			} catch (Exception e) {
				Log.e("IR","Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(),"Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.ir-remote-app.example about this application." ,Toast.LENGTH_LONG).show();

			}
		 } else{ 

		 
		// IRb records whether the platform reports an emitter; sendIRCode uses the platform path
		// only when IRb is true.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT) {
			IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
			IRb = IR.hasIrEmitter();
		} else {
			irComm = new SamsungIRComm(); // Pre 4.4
		}
		 
		 releaseVersion = android.os.Build.VERSION.RELEASE; 
		 boolean IRst = preferences.getBoolean("IRst",false);
		 	// This check sits inside the non-LG, non-HTC branch, so frameScaling stays false on
		 	// those two paths.
		 	if (releaseVersion.equals("4.4.3")||releaseVersion.equals("4.4.4")||currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
		 		if(IRst == false){
		 			frameScaling = true;
		 		}
		 		}			
		 }
	}



	/**
	 * Builds the remote menu from asset names under "codes", then from file names in "/remotes" on
	 * external storage, replacing underscores with spaces so titles match what loadCurrentRemote
	 * expects. Asset items use their array index as id; external items take ++index as both id and
	 * order. With 3 assets (ids 0–2, index ending at 3), the first external file gets id 4, so ids
	 * never collide. The entry equal to defaultRemote is checked. Any exception stops the listing,
	 * keeping the items already added.
	 */
	@SuppressWarnings("deprecation")
	private void loadAllRemotes(SubMenu remotesMenu) {
		try {
			int index = 0;

			String[] remotes1 = this.getAssets().list("codes");
			for (int i = 0; i < remotes1.length; i++) {
				String remote1 = remotes1[i].replace("_", " ");
				
				MenuItem item = remotesMenu.add(REMOTES_MENU_GROUP, i, index++, remote1);

				if (remote1.equals(defaultRemote)) {
					item.setChecked(true);
				}
			}

			// Add custom remotes from external storage
			String externalStoragePath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String remotesLocation = externalStoragePath.concat("/remotes");

			File remotesDirectory = new File(remotesLocation);
			if (remotesDirectory.exists()) {
				String[] remotes = remotesDirectory.list();

				if (remotes != null) {
					for (int i = 0; i < remotes.length; i++) {
						String remote = remotes[i].replace("_", " ");
						
						MenuItem item = remotesMenu.add(REMOTES_MENU_GROUP, ++index, index, remote);
						if (remote.equals(defaultRemote)) {
							item.setChecked(true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
		

	/**
	 * The file must hold an object keyed by the remote's own name. On any failure currentRemote,
	 * the title and defaultRemote keep their previous values. At startup that leaves currentRemote
	 * null, and every press then fails inside onClick's catch.
	 */
	private void loadCurrentRemote(String remoteName) {
		try {
			currentRemote = Utils.getJSONObjectFromFile(remoteName).getJSONObject(remoteName);
			setTitle(remoteName);
			// Updated only after a successful load, so the menu check and the saved preference
			// follow what is actually loaded.
			defaultRemote = remoteName;
		} catch (Exception e) {
			e.printStackTrace();
		}
		

	}

	/**
	 * If "vib" is set, each press vibrates for 50 ms. A missing key or a null currentRemote throws
	 * into the catch, and nothing is sent. On toggle remotes, tag "power" alternates between keys
	 * "power" and "powerT" as toggle flips.
	 */
	public void onClick(View v) {
		boolean vib1 = preferences.getBoolean("vib",false); 
		if (vib1 == true) {
		Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		vibrator.vibrate(50);
	 
		}
		try {
			boolean toggleEnabled = currentRemote.getBoolean("toggle");
			String irCode;
			if (toggleEnabled) {
				String key = v.getTag().toString() + (toggle ? "T" : "");
				irCode = currentRemote.getString(key);
			} else {
				irCode = currentRemote.getString(v.getTag().toString());
			}

			sendIRCode(irCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the options menu from a layout button, which leads to the remote chooser.
	 */
	public void optionsClick(View v) {
		openOptionsMenu();
	}

	/**
	 * Pronto strings starting with "0000 " are first converted to the comma form: frequency in Hz,
	 * then durations. When scaling applies, each value is multiplied by 1000000/f, turning carrier
	 * cycles into microseconds. For example, 22 cycles at 38000 Hz gives 578 after truncation. HTC
	 * scales only on Lollipop and later, LG always scales, and the platform path scales only when
	 * frameScaling is set.
	 */
	public void sendIRCode(String irCode) {
		if (irCode != null) {

			if (irCode.startsWith("0000 ")) {
				irCode = Utils.convertProntoHexStringToIntString(irCode);
			}
			// The HTC, LG and platform branches form one chain, so each code is sent once.
			if ("HTC".equals(android.os.Build.MANUFACTURER)) {
				try{
					// A malformed field makes parseInt throw, so the whole code is skipped and the
					// toast is shown.
					String[] IR_parts = irCode.split(",");
					int f = Integer.parseInt(IR_parts[0]);
					int[] frame = new int[IR_parts.length - 1];
					for (int i = 0; i < IR_parts.length - 1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i + 1]);
					}
					if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
						for (int i = 0, l = frame.length; i < l; i++) {
							frame[i] = (int) (frame[i] * 1000000F / f);

						}
					}
					mCIR.transmit(f, frame);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ","Error HTC IR transmitting.");
					Toast.makeText(getApplicationContext(),"Error HTC IR transmitting.Your HTC has IR blaster ?" ,Toast.LENGTH_SHORT).show();

				}
			} else if ((androidman.equalsIgnoreCase("lge"))&&(IRlge)) {
				try{
					String[] IR_parts = irCode.split(",");
					int f = Integer.parseInt(IR_parts[0]);
					int[] frame = new int[IR_parts.length - 1];
					for (int i = 0; i < IR_parts.length - 1; i++) {
						frame[i] = Integer.parseInt(IR_parts[i + 1]);
					}
					for (int i = 0, l = frame.length; i < l; i++) {
						frame[i] =  (int) (frame[i] * 1000000F / f);	
					}
					mIR.sendIRPattern(f, frame);
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ","Error LGE IR transmitting.");
					Toast.makeText(getApplicationContext(),"Error LG IR transmitting.Only LG G3 support." ,Toast.LENGTH_SHORT).show();

				}
			} else {
				if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT && IRb) {
					try {
						String[] IR_parts = irCode.split(",");
						int f = Integer.parseInt(IR_parts[0]);
						int[] frame = new int[IR_parts.length - 1];
						for (int i = 0; i < IR_parts.length - 1; i++) {
							frame[i] = Integer.parseInt(IR_parts[i + 1]);
						}
						if (frameScaling) {
							for (int i = 0, l = frame.length; i < l; i++) {
								frame[i] = (int) (frame[i] * 1000000F / f);

							}
						}
						IR.transmit(f, frame);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(" IR ","Error transmitting.");
					}


				} else {
					// Reached on the fallback path, where irComm is created in onCreate only
					// before KitKat and outside the LG and HTC branches.
					irComm.sendIRCode(irCode); // Pre 4.4
				}
				// Only this path flips toggle, so HTC and LG sends always use the same key for a
				// toggle remote.
				toggle = !toggle;
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The remotes go into their own submenu, checkable as a single group.
		SubMenu remotesMenu = menu.addSubMenu(R.string.chooseRemote);
		loadAllRemotes(remotesMenu);
		// Exclusive checking means selecting one remote clears the check on the one before it.
		remotesMenu.setGroupCheckable(REMOTES_MENU_GROUP, true, true);

		getMenuInflater().inflate(R.menu.options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		// Choosing a remote loads it and saves the title of the remote now loaded, but a positive
		// "countb" still wins at the next onCreate.
		if (item.getGroupId() == REMOTES_MENU_GROUP) {
			item.setChecked(true);
			loadCurrentRemote(item.getTitle().toString());
			SharedPreferences.Editor editor = preferences.edit();
			// defaultRemote is stored rather than the item title, so if the load failed the
			// previously loaded name is saved again.
			editor.putString("savedRemoteGUI", defaultRemote);
			editor.commit();
			return true;
		}

		switch (item.getItemId()) {
		case R.id.about:
			Intent i = new Intent(SamsungRemoteHEX.this, About.class);
			startActivity(i);
			return true;
		case R.id.help:
			// YES opens the support site; if no activity can handle the view intent, the failure
			// is only logged.
			AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(
					SamsungRemoteHEX.this);
			alertDialog2.setTitle("HELP");
			alertDialog2
					.setMessage("If you want to change the brand, device, press the red setup button and then choose remote.Press No to go back or press YES to go to support website.Thank you.");
			alertDialog2.setPositiveButton("YES",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://www.remote-support.example")));
							} catch (ActivityNotFoundException anfe) {
								Log.e("Power IR ", "Error connect.");
							}
						}
					});
			alertDialog2.setNegativeButton("NO",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
			alertDialog2.show();
			return true;
		default:
			return super.onOptionsItemSelected(item);

		}
	}

	/**
	 * Returns null until onCreate has run once.
	 */
	public static Context getContext() {
		return mContext;
	}




}
