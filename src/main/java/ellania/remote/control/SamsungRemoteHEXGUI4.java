/*
 * Activity that shows a remote-control keypad and sends the infrared code tied to each pressed
 * button. onCreate picks one transmitter from a saved preference, the device manufacturer and the
 * API level, and loads the remote last saved under "savedRemoteGUI4". Each button press goes to
 * onClick, which looks up the code by the view's tag in currentRemote and passes it to sendIRCode.
 * The options menu lists bundled and external remotes and switches currentRemote. sendIRCode reads
 * the fields onCreate sets (mCIR, mIR, IR, IRb, needsFrameScaling, irComm), so onCreate must run
 * before any press.
 */
package ellania.remote.control;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.hardware.ConsumerIrManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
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

public class SamsungRemoteHEXGUI4 extends Activity {

	/**
	 * Set only on the non-HTC, non-LG path below KitKat, where sendIRCode falls back to it.
	 */
	private static IIRComm irComm;
	ConsumerIrManagerCompat mCIR;
	private static Context mContext;
	private static final int REMOTES_MENU_GROUP = 777;
	JSONObject currentRemote = null;
	/**
	 * Set for release 4.4.3, 4.4.4 or API 21 and up. sendIRCode then multiplies each pattern value
	 * by 1,000,000/f: at f=38000, 10 becomes 263.
	 */
	boolean needsFrameScaling=false;
	/**
	 * Shared by all instances. When the remote's "toggle" flag is true, onClick reads the key with
	 * "T" appended on alternate sends.
	 */
	private static boolean toggle = false;
	SharedPreferences preferences;
	String savedRemote;
	ImageButton imgbtnPower;
	String defaultRemote;
	String androidman; 
	/**
	 * True only when ConsumerIrManager reports an emitter, and it gates the KitKat path in
	 * sendIRCode.
	 */
	public static boolean IRb = false;
	static ConsumerIrManager IR;
	String androidVersion;
	static int currentapiVersion;
	boolean IRlge = false;
	boolean mIR_ready = false;
	private IRBlaster mIR;

    /**
     * Passed to IRBlaster.getIRBlaster. Of its three events, only readiness is recorded.
     */
    public IRBlasterCallback mIrBlasterReadyCallback = new IRBlasterCallback()
    {
		@Override
		public void IRBlasterReady() {
			android.util.Log.d("IR","IRBlaster is really ready");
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
		imgbtnPower = (ImageButton)this.findViewById(R.id.button_0);
		preferences = this.getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		// "TV 21" is the remote loaded when nothing has been saved yet.
		savedRemote = preferences.getString("savedRemoteGUI4","TV 21");
		// The "backgri4" preference picks a black layout with the dark power button over the
		// window background drawable.
		boolean backgr1 = preferences.getBoolean("backgri4", false);
		if(backgr1){
			RelativeLayout Layout1 = (RelativeLayout)findViewById(R.id.prontoremote);
			Layout1.setBackgroundColor(Color.BLACK);
			imgbtnPower.setBackgroundResource(R.drawable.powerb);		
		}else{
			getWindow().setBackgroundDrawableResource(R.drawable.sfondo);
		}
		mContext = getApplicationContext();
		// Sets currentRemote, the title and defaultRemote. A failed load leaves currentRemote
		// null, and onClick then sends nothing.
		loadCurrentRemote(savedRemote);
		currentapiVersion = android.os.Build.VERSION.SDK_INT; 
		androidman = android.os.Build.MANUFACTURER;
		IRlge = preferences.getBoolean("IRlge", false);
		 
		// The branches are checked in order: the LG preference, then an HTC manufacturer, then the
		// platform API. needsFrameScaling is computed only in the last branch.
		if(IRlge){
			mIR = null;
	        // mIR stays null when the LG SDK is unsupported. A later sendIRPattern call then
	        // throws inside sendIRCode's try and shows the LG error toast.
	        if (IRBlaster.isSdkSupported(this))
	          mIR = IRBlaster.getIRBlaster(this, mIrBlasterReadyCallback);
	        if (mIR == null)
	          android.util.Log.e("IR","No IR Blaster in this device");
		} else if("HTC".equals(androidman)){
			try {
				mCIR = ConsumerIrManagerCompat.createInstance(getApplicationContext());
				mCIR.start();
			} catch (Exception e) {
				Log.e("IR", "Error HTC IR API 19.");
				Toast.makeText(getApplicationContext(), "Error HTC IR...Your HTC has IR blaster ?\nVisit the website www.remote-site.example about this application.", Toast.LENGTH_LONG).show();
				}		
		}else{
			// ConsumerIrManager is available from KitKat (API 19). Older devices use SamsungIRComm
			// instead.
			if(currentapiVersion >= Build.VERSION_CODES.KITKAT){
				IR = (ConsumerIrManager) this.getSystemService(android.content.Context.CONSUMER_IR_SERVICE);
				IRb = IR.hasIrEmitter();
			}else{
				irComm = new SamsungIRComm();
			}

	       	androidVersion = android.os.Build.VERSION.RELEASE; 
	    	// Example: release "4.4.2" on API 19 leaves scaling off, while any API 21 device turns
	    	// it on.
	    	if(androidVersion.equals("4.4.3") || androidVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){ 
	    		needsFrameScaling=true; 
	    	}
		}
		
	}
	/**
	 * Asset remotes get item ids 0 to n-1. Because j is incremented before each external file,
	 * external ids start at n+1: with 3 assets they are 4, 5 and so on. Any exception stops adding
	 * items and is printed.
	 */
	private void loadAllRemotes(SubMenu remotesMenu) {
		try {
			AssetManager am = getAssets();
			String[] files = am.list("codes");
			int i, j;
			for (j = 0; j < files.length; j++) {
				// Underscores become spaces, and this title is later passed back as the key to
				// loadCurrentRemote.
				String key = files[j].replace("_", " ");
				MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, j, j,
						key);
				if (key.equals(defaultRemote)) {
					mi.setChecked(true);
				}
			}
			String path = Environment.getExternalStorageDirectory().getAbsolutePath();
			File remotesDir = new File(path + "/remotes");
			if (remotesDir.exists()) {
				String[] children = remotesDir.list();
				// File.list returns null when the path cannot be listed, so only a successful
				// listing adds items.
				if (children != null) {
					for (i = 0; i < children.length; i++) {
						j++;
						String key = children[i].replace("_", " ");
						MenuItem mi = remotesMenu.add(REMOTES_MENU_GROUP, j, j,
								key);
						if (key.equals(defaultRemote)) {
							mi.setChecked(true);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * key arrives either from preferences or from a menu title, in the spaced form that
	 * loadAllRemotes produces.
	 */
	private void loadCurrentRemote(String key) {
		try {
			JSONObject jsonRemotes = Utils.getJSONObjectFromFile(key);
			// The file holds the remote under the same name as its key. On any failure
			// currentRemote, the title and defaultRemote keep their previous values.
			currentRemote = jsonRemotes.getJSONObject(key);
			setTitle(key);
			defaultRemote = key;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	/**
	 * The layout calls this for each keypad button. The view's tag names the JSON field that holds
	 * its code.
	 */
	public void onClick(View view) {
		boolean vib1 = preferences.getBoolean("vibi4", false);
		if(vib1){
		    Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		    // Vibrate for 50 milliseconds
		    v.vibrate(50);
		}
		try {
			String irCode = "";
			// If "toggle" is missing or currentRemote is null, the exception is caught and no code
			// is sent.
			boolean enableToggle = currentRemote.getBoolean("toggle");
			if (enableToggle) {
				// Example: tag "power" with toggle true reads "powerT", otherwise "power".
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

	public void optionsClick(View view) {
		openOptionsMenu();
	}

	/**
	 * irCode is comma-separated: the carrier frequency in Hz, then the pattern values. A Pronto
	 * string starting "0000 " is converted to that form first. A null code is ignored.
	 */
	public void sendIRCode(String irCode) {
		if (irCode != null) {
			int[] IRresult;

			if (irCode.startsWith("0000 ")) {
				irCode = Utils.convertProntoHexStringToIntString(irCode);
			}

			if("HTC".equals(android.os.Build.MANUFACTURER)){ 
				try {
							
					String[] IR_parts = irCode.split(",");

					int f = Integer.parseInt(IR_parts[0]);

					// The pattern array is one shorter than the parts, because part 0 is the
					// frequency.
					IRresult = new int[IR_parts.length - 1];

					for (int i = 0; i < IR_parts.length - 1; i++) {

						IRresult[i] = Integer.parseInt(IR_parts[i + 1]);

					}
					// This unbraced if governs only the following loop, so HTC patterns are scaled
					// on Lollipop and later only.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
					for (int k = 0; k < IRresult.length; k++) {
						IRresult[k] = (int)(IRresult[k]*1000000F/f);
					}

				mCIR.transmit(f, IRresult);
				
				
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error HTC IR transmitting.");
				Toast.makeText(getApplicationContext(), "Error HTC IR transmitting.Your HTC has IR blaster ?", Toast.LENGTH_SHORT).show();
			}
			}else if(androidman.equalsIgnoreCase("lge") && IRlge){
				try {
					
					String[] IR_parts = irCode.split(",");

					int f = Integer.parseInt(IR_parts[0]);

					IRresult = new int[IR_parts.length - 1];

					for (int i = 0; i < IR_parts.length - 1; i++) {

						IRresult[i] = Integer.parseInt(IR_parts[i + 1]);

					}
					// The LG path always scales, whatever the API level.
					for (int k = 0; k < IRresult.length; k++) {
						IRresult[k] = (int)(IRresult[k]*1000000F/f);
					}

			          mIR.sendIRPattern(f, IRresult);				
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(" IR ", "Error LGE IR transmitting.");
					Toast.makeText(getApplicationContext(), "Error LG IR transmitting.Only LG G3 support.", Toast.LENGTH_SHORT).show();
				}
				
			}else{
				// Requires both API 19 or higher and a reported emitter; otherwise the code goes
				// through irComm.
				if(currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb ){
					try {
						
						String[] IR_parts = irCode.split(",");

						int f = Integer.parseInt(IR_parts[0]);

						IRresult = new int[IR_parts.length - 1];

						for (int i = 0; i < IR_parts.length - 1; i++) {

							IRresult[i] = Integer.parseInt(IR_parts[i + 1]);

						}
						if(needsFrameScaling){
							for (int k = 0; k < IRresult.length; k++) {
								IRresult[k] = (int)(IRresult[k]*1000000F/f);
							}						
						}

						IR.transmit(f, IRresult);
					} catch (Exception e) {
						e.printStackTrace();
						Log.e(" IR ", "Error transmitting.");
						
					}
				} else {
					irComm.sendIRCode(irCode);
				}
				// Only this branch flips toggle, so on the HTC and LG paths the "T" variant never
				// alternates.
				toggle = !toggle;
			}
		}
	}

	// Options menu

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		SubMenu remotesMenu;
		remotesMenu = menu.addSubMenu(R.string.chooseRemote);
		// Add the remotes names to the menu
		loadAllRemotes(remotesMenu);
		// An exclusive checkable group makes the remote list single-choice, so checking one item
		// unchecks the rest.
		remotesMenu.setGroupCheckable(REMOTES_MENU_GROUP, true, true);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.options_menu, menu);
		return true;

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Remote items are recognised by group id, since their item ids are just list positions.
		if (item.getGroupId() == REMOTES_MENU_GROUP) {
			item.setChecked(true);
			// The title must match a JSON key exactly. The remote now loaded is saved so onCreate
			// reloads it next time.
			loadCurrentRemote(item.getTitle().toString());
			SharedPreferences.Editor editor = preferences.edit();
			// Saves defaultRemote rather than the title, so a failed load stores the previously
			// loaded remote again.
			editor.putString("savedRemoteGUI4", defaultRemote);
			editor.commit();
		} else {
			switch (item.getItemId()) {
			case R.id.about:
				startActivity(new Intent(this, About.class));
				break;
			case R.id.help:
				AlertDialog.Builder alertDialog2 = new AlertDialog.Builder(this);

				// Setting Dialog Title
				alertDialog2.setTitle("HELP");

				// Setting Dialog Message
				alertDialog2.setMessage("If you want to change the brand, device, press the red setup button and then choose remote.Press No to go back or press YES to go to support website.Thank you.");

				// On pressing YES button
				alertDialog2.setPositiveButton("YES", new DialogInterface.OnClickListener() {
							
					@Override
					public void onClick(DialogInterface dialog, int which) {
			            try{
			                startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("http://www.remote-support.example")));
			            }
			            catch (ActivityNotFoundException e) // for example, no valid browser found
			            {
			                Log.e("Power IR ", "Error connect.");
			            }
					}
				});

				// On pressing NO button
				alertDialog2.setNegativeButton("NO",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
				alertDialog2.show();	
		        break;		
			default:
				// Items not handled here go to the default handling, which returns the platform's
				// own result.
				return super.onOptionsItemSelected(item);
				
			}
		}
		return true;
	}

	/**
	 * Returns the application context stored in onCreate; it is null until an instance has been
	 * created.
	 */
	public static Context getContext() {
		return mContext;
	}


}
