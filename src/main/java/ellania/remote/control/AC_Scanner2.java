package ellania.remote.control;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;

public class AC_Scanner2 extends Activity {
	public boolean IRb = false; //blaster available var
	public int counter = 0; //command counter
	TextView TextCounter; //GUI Text with counter
	ConsumerIrManager IR; //ir object
	String androidman,releaseVersion; //checked for 4.4.3 and 4.4.4
	int currentapiVersion; //android api
	boolean needsTimingScale = false; //scale frames from pulse counts to microseconds
	public String freq = "38000";
	EditText editfreq;
	private AdView adView; //admob
	BroadcastReceiver br;
	PendingIntent pi;
	SharedPreferences preferences;
	//steps the auto scanner every interval ms: repeating alarms are clamped to a minute or more
	Handler handler = new Handler();
	long interval;
	Runnable scan = new Runnable() {
		public void run() {
			try {
				pi.send();
			} catch (PendingIntent.CanceledException e) {
				return;
			}
			handler.postDelayed(this, interval);
		}
	};
	//A/C codes without their frequency, which is sent before each
	public String[] IR_AC_Scanner2 = {
			"130,57,87,35,56,35,119,35,25,35,119,35,25,35,432,35,244,35,181,35,25,35,25,35,25,35,25,35,25,35,119,35,275,35,25,35,87,35,213,35,25,35,1279,35,25,35,25,35,87,35,56,2500",
			"130,56,87,35,56,35,119,35,25,35,118,35,25,35,432,35,244,35,119,35,56,35,25,35,25,35,25,35,25,35,25,35,25,35,87,35,275,35,25,35,87,35,212,35,25,35,1279,35,24,35,24,35,87,35,56,2500",
			"130,57,87,35,56,35,118,35,25,35,118,35,25,35,432,36,243,36,117,35,56,35,25,35,25,35,25,35,25,35,25,35,25,35,87,35,275,36,23,35,87,36,211,35,25,36,1277,35,25,35,25,35,87,35,56,2500",
			"130,57,87,35,56,35,118,36,23,35,118,35,25,35,432,35,244,35,118,35,56,35,24,35,24,35,25,35,24,35,25,35,25,35,87,35,275,35,25,35,87,35,213,35,25,35,1530,35,25,35,25,35,87,35,56,2500"
	};

        @Override
        public void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
    		setContentView(R.layout.act_ac_scanner2);
    		
    		//admob start
    		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layoutacsc2);
    		adView = new AdView(this);
    		adView.setAdSize(AdSize.SMART_BANNER);
    		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
    		layout1.addView(adView);
    		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
    		
        	//Place it at the bottom of the screen
    		    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
    		
    		    adView.setLayoutParams(params);
    		    AdRequest adRequest = new AdRequest.Builder().build();
    		    adView.loadAd(adRequest); 
    		//admob end
        	
    		 TextCounter = (TextView)findViewById(R.id.textcounter);
    		 preferences = getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE);
    		    freq = preferences.getString("frequency", "38000");
    	
    		    counter = preferences.getInt("count", 0); //get saved counter
    		    TextCounter.setText("    Code: " + String.valueOf(counter));
    		    editfreq = (EditText) findViewById(R.id.editfreq);
    		    editfreq.setText(freq);

    		    //initialize auto scanner
    		    setup();
    		
    		//set title
    			setTitle("A/C IR Scanner 2");
    			
    			//check blaster
    			 currentapiVersion = android.os.Build.VERSION.SDK_INT;
    		     androidman = android.os.Build.MANUFACTURER;
    			
    			// ConsumerIrManager exists only from API 19. Below that, IR stays null and IRb
    			// stays false.
    			if(currentapiVersion >= Build.VERSION_CODES.KITKAT)
    			{
    				IR = (ConsumerIrManager) getSystemService(Context.CONSUMER_IR_SERVICE);
                                //IR available?
    				IRb = IR.hasIrEmitter();
    			}
    			
    			//android fix
    			  releaseVersion = android.os.Build.VERSION.RELEASE;
    		     // On 4.4.3, 4.4.4 and API 21+, ConsumerIrManager takes durations in microseconds,
    		     // so frames need scaling there. Earlier 4.4 releases take the counts as they are.
    		     if(releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") || currentapiVersion >= Build.VERSION_CODES.LOLLIPOP){needsTimingScale=true;}
    		
    	}

	
	public void SendIR(String IR1) //main ir function for all buttons
	{
		//Android 4.4+ with an IR emitter
		if(currentapiVersion >= Build.VERSION_CODES.KITKAT && IRb)
		{ 

	           try {

                   // The input is "frequency,v1,v2,...". A bad number throws and ends in the catch
                   // below, so nothing is sent.
                   String[] IR_parts = IR1.split(",");
                   int f = Integer.parseInt(IR_parts[0]);

                   int[] frame = new int[IR_parts.length-1];
                   for (int i = 0; i < IR_parts.length - 1 ; i++) {
                       frame[i] = Integer.parseInt(IR_parts[i+1]);
                   }

               // With needsTimingScale set, each value is a carrier-cycle count turned into
               // microseconds, value * 1000000 / f, cut to an int. For example, 21 cycles at
               // 38000 Hz gives 552.
               if(needsTimingScale) for(int i=0,n = frame.length;i<n;i++){frame[i] = (int) ((1000000f * frame[i]) / f);}
       
	        	IR.transmit(f, frame);
	          
	           } catch (Exception e) {
				e.printStackTrace();
				Log.e(" IR ", "Error transmitting.");
				Toast.makeText(getApplicationContext(),"Error transmitting.",Toast.LENGTH_LONG).show();
	           }
		}
			else //older Samsung devices: call the irda service by reflection
			{
				// Without ConsumerIrManager or an emitter, the whole string, frequency included,
				// goes to the "irda" service's write_irsend(String). If there is no such service
				// or method, the exception is caught and a toast is shown.
				try {
					//get java irda interface
					Object irService = getSystemService("irda");
					Class<?> irClass = irService.getClass();
					Class[] paramTypes = new Class[1];
					paramTypes[0] = String.class;
					Method sendIRMethod = irClass.getMethod("write_irsend", paramTypes);
					sendIRMethod.invoke(irService, IR1);
					
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("Samsung IR ", "Error transmitting...");
					Toast.makeText(getApplicationContext(),"Error transmitting IR code: \nDo you have Samsung with IR blaster?",Toast.LENGTH_SHORT).show();
				}
		}
	}
	
	//button functions A/C +
	public void ACScanner2(View view)
	{
		counter++; //add 1 to counter
		// Stepping past the last code wraps to 0.
		if(counter >= IR_AC_Scanner2.length)counter = 0; //if counter > IR codes make counter 0
		// A negative counter becomes 0. So stepping down from 0 stays at 0 and does not wrap to
		// the last code.
		if(counter <= 0)counter = 0;
		if(counter < IR_AC_Scanner2.length)
        {
			// The frequency is read from preferences, not from the text field, so an edited value
			// only takes effect after Save.
			freq = preferences.getString("frequency", "38000");
            SendIR(freq + "," + IR_AC_Scanner2[counter]); //send ir frequency + comma + IR code
            TextCounter.setText("    Code: " + String.valueOf(counter));
         }
	}
	//AC + 10
	public void ACScanner2P10(View view)
	{
		counter = counter +10;
		// An overshoot goes to 0, not to the remainder. For example, with 100 codes, 95 + 10 gives
		// 0, not 5.
		if(counter >= IR_AC_Scanner2.length)counter = 0;
		if(counter <= 0)counter = 0;
		if(counter < IR_AC_Scanner2.length)
        {
			freq = preferences.getString("frequency", "38000");
            SendIR(freq + "," + IR_AC_Scanner2[counter]);
             TextCounter.setText("    Code: " + String.valueOf(counter));
        }
	}
	
	//ac - 10
	public void ACScanner2M10(View view)
	{
		// Going below zero clamps to 0. For example, 5 - 10 gives 0.
		counter = counter -10;
		if(counter >= IR_AC_Scanner2.length)counter = 0;
		if(counter <= 0)counter = 0;
		if(counter < IR_AC_Scanner2.length)
	        {
				freq = preferences.getString("frequency", "38000");
	            SendIR(freq + "," + IR_AC_Scanner2[counter]);
	             TextCounter.setText("    Code: " + String.valueOf(counter));
	        }
	}
	
	//minus a/c - 1
		public void ACScanner2Minus(View view)
		{
			counter--; //subtract 1 from counter
			if(counter >= IR_AC_Scanner2.length)counter = 0; //if counter > IR codes make counter 0
			if(counter <= 0)counter = 0;
			if(counter < IR_AC_Scanner2.length)
	        {
				freq = preferences.getString("frequency", "38000");
	            SendIR(freq + "," + IR_AC_Scanner2[counter]); //send ir frequency + comma + IR code
	            TextCounter.setText("    Code: " + String.valueOf(counter));
	         }
		}
	
	/**
	 * Called by the broadcast receiver on each alarm, so it has no View parameter.
	 */
	public void ACScanner2Auto() //A/C + autoscan
	{
		counter++; //add 1 to counter
		if(counter >= IR_AC_Scanner2.length)counter=0; //if counter > IR codes make counter 0
		if(counter <= 0)counter = 0;
		if(counter < IR_AC_Scanner2.length) //if counter < IR codes size (array size)
        {
			freq = preferences.getString("frequency", "38000");
            SendIR(freq + "," + IR_AC_Scanner2[counter]); //send ir frequency + comma + IR code
            TextCounter.setText("    Code: " + String.valueOf(counter)); //update counter
        }
	}
	
	public void ACScanner2Current(View view)//send the current ir code
	{
		// Brings back into range a counter the buttons could not have left there, before it is
		// used as an index.
		if(counter >= IR_AC_Scanner2.length)counter = 0; //if IR counter > IR code array length make counter 0 to avoid crash or error
		if(counter <= 0)counter = 0;
		if(counter < IR_AC_Scanner2.length) //if IR counter < IR code array length transmit to avoid error
		{
			freq = preferences.getString("frequency", "38000");
			SendIR(freq + "," + IR_AC_Scanner2[counter]);
			 TextCounter.setText("    Code: " + String.valueOf(counter));
			Toast.makeText(getApplicationContext(), "Transmit command Power On Cool mode current code: " + String.valueOf(counter), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * This only resets the counter. Nothing is sent or saved.
	 */
	public void ACScanner2Reset(View view) //set counter to 0
	{
		counter = 0; //set counter to 0
		TextCounter.setText("    Code: " + String.valueOf(counter));
	}
	
	//auto scan
	private void setup() { //receiver for the auto ir scanner
        br = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent i) { //advance to the next code
                ACScanner2Auto(); 
                }
        };
        // The receiver and the PendingIntent use the same action, so each step of the scan calls
        // ACScanner2Auto.
        registerReceiver(br, new IntentFilter(
                "remote.control.samsung")); 

        pi = PendingIntent.getBroadcast(this, 0, new Intent(
                "remote.control.samsung"), 0);//create Scanner 
    }
	// Start the scanner with 1500 milliseconds intervals
	public void AutoScanner(View view)
	{
		 // The first step fires at once. Starting again, or switching to the fast scanner,
		 // replaces the running scan.
		 handler.removeCallbacks(scan);
		 interval = 1500;
		 handler.post(scan);//starts the scanner with 1500ms intervals
	}
	//fast auto scanner 750 ms
		public void AutoScannerF(View view)
		{
			 handler.removeCallbacks(scan);
			 interval = 750;
			 handler.post(scan);//starts the scanner with 750ms intervals
		}

	//stop scanner
	public void AutoScannerStop(View view)
	{
		handler.removeCallbacks(scan);//stop scanner
	}
	
	//save code
	public void Save(View view)
	{
		SharedPreferences.Editor editor = preferences.edit();
		editfreq = (EditText)findViewById(R.id.editfreq);
	String strfreq = editfreq.getText().toString();
	
	editor.putString("frequency", strfreq);
	// The saved counter is restored in onCreate, so scanning resumes at this code.
	editor.putInt("count", counter);
	// Commit the edits
	editor.commit();
}
	@Override
	protected void onDestroy() {
		// The scan is stopped before the receiver is unregistered, so no more broadcasts target
		// this activity.
		handler.removeCallbacks(scan); //stop scanner 
		unregisterReceiver(br);
		super.onDestroy();
	}
}
