/*
 * Scans NEC command codes for one device address typed in hex, and replays a few fixed patterns.
 * Each frame is a carrier and header, the 8 address bits, their inverse, the 8 command bits, their
 * inverse and a stop pair. Each bit becomes a 22-cycle mark followed by a 22- or 65-cycle space.
 * GenNECIR sends all 256 commands from a background thread until the stop flag is set. The manual
 * buttons send one code at a time and move the shared cursor commandCode. Every send goes through
 * SendIR, and the last frame built stays in IR_NEC for SendNECIR.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Method;

public class RGBLED_scanner extends Activity {
	
	/**
	 * text0 and text3 both show the current command code in hex, and text1 shows its binary form.
	 */
	TextView text0;
	TextView text1;
	TextView text2;
	TextView text3;
	public boolean IRb = false;
	SharedPreferences preferences;
	ConsumerIrManager IR; 
	EditText edittxtNECIRstr;
	EditText edittxtadr;
	
    String androidman;
    
	int currentapiVersion;
	boolean needsTimingScale = false;
	String releaseVersion;
	
	/**
	 * Last frame built by a scan or a manual button, which SendNECIR resends. The scan thread
	 * writes it as well, so after a scan it holds the frame of the last code the loop sent.
	 */
	String IR_NEC = "";

    /**
     * StopAutoIR sets this to end a running GenNECIR scan, and GenNECIR clears it when it starts.
     */
    public volatile Boolean stop = false;
    
	String HexIn ="00";
	/**
	 * Eight-digit binary form of the address, set by ConvertAddressHexStringDecIR before any frame
	 * is built.
	 */
	String bin_adr="";
    /**
     * Manual cursor: one past the code last sent by a manual button. A value of 256 or more resets
     * to 0 at the next press rather than wrapping modulo, so 260 becomes 0, not 4.
     */
    int commandCode = 0;
    /**
     * Index of the next IR_ACNew entry for Gscan; it resets to 0 once it reaches the array length.
     */
    public int counterC = 0; 

    
    /**
     * Fixed patterns in the same carrier-then-cycle-counts format that SendIR parses, sent one per
     * press by Gscan.
     */
    public String [] IR_ACNew = { 
			"38000,130,57,87,35,56,35,119,35,25,35,119,35,25,35,432,35,244,35,181,35,25,35,25,35,25,35,25,35,25,35,119,35,275,35,25,35,87,35,213,35,25,35,1279,35,25,35,25,35,87,35,56,2500",
			"38000,130,56,87,35,56,35,119,35,25,35,118,35,25,35,432,35,244,35,119,35,56,35,25,35,25,35,25,35,25,35,25,35,25,35,87,35,275,35,25,35,87,35,212,35,25,35,1279,35,24,35,24,35,87,35,56,2500",
			"38000,130,57,87,35,56,35,118,35,25,35,118,35,25,35,432,36,243,36,117,35,56,35,25,35,25,35,25,35,25,35,25,35,25,35,87,35,275,36,23,35,87,36,211,35,25,36,1277,35,25,35,25,35,87,35,56,2500",
			"38000,130,57,87,35,56,35,118,36,23,35,118,35,25,35,432,35,244,35,118,35,56,35,24,35,24,35,25,35,24,35,25,35,25,35,87,35,275,35,25,35,87,35,213,35,25,35,1530,35,25,35,25,35,87,35,56,2500"
	   };
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_led_scanner);
		
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		// Restores the address last saved by one of the send buttons.
		HexIn = preferences.getString("HexAdr", "00");

		edittxtadr = (EditText) findViewById(R.id.editText1);
		edittxtNECIRstr = (EditText) findViewById(R.id.editText2);
		edittxtadr.setText(HexIn);	
		
        text0 = (TextView) findViewById(R.id.textView0);
        text1 = (TextView) findViewById(R.id.textView1);
        text2 = (TextView) findViewById(R.id.textView2);
        text3 = (TextView) findViewById(R.id.textView3);
		
		// Check device model
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;
		
		// Check and set the appropriate timings
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
			// Below API 19, IR stays null and IRb stays false, so SendIR takes the "irda" path.
			IR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
			IRb = IR.hasIrEmitter();
		}
		
		releaseVersion = android.os.Build.VERSION.RELEASE;
		// On these releases and on any API 21+ device, SendIR converts cycle counts to
		// microseconds.
		if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") ||  currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
			needsTimingScale = true;
		}
	
	}

	/**
	 * Result goes to bin_adr. Empty or non-hex text shows a toast and returns false, so the calling
	 * button handler sends nothing. An address above FF yields more than 8 digits, since %08d only
	 * pads.
	 */
	public boolean ConvertAddressHexStringDecIR(String Hex){
    	
   	  int adr;
   	  try {
   		  adr = Integer.parseInt(Hex, 16);
   	  } catch (NumberFormatException e) {
   		  Toast.makeText(getApplicationContext(), "Not insert data!", Toast.LENGTH_SHORT).show();
   		  return false;
   	  }
   	  // "A5" gives "10100101", which is parsed as a decimal number only so that %08d can pad it.
   	  // "5" gives "101" and then "00000101".
   	  String binIR1 = Integer.toBinaryString(adr); 
   	  long inb = Long.parseLong(binIR1); 
   	  bin_adr = String.format("%08d", inb );   	  
   	  return true;
	}
    
    /**
     * This only raises the flag. A send already in progress finishes, and the scan loop keeps
     * counting to 256 but sends nothing more.
     */
    public void StopAutoIR (View view){
    	stop = true;
	}
    
    public void GenNECIR (View view) {
    	
		// The address is saved on every press, so it is restored on the next open even if the scan
		// is stopped.
		SharedPreferences.Editor editor = preferences.edit();
		
		String stradr = edittxtadr.getText().toString();
		editor.putString("HexAdr", stradr);
		editor.commit();
    	
    	HexIn = preferences.getString("HexAdr", "00");
      	if (!ConvertAddressHexStringDecIR(HexIn)) return;
      	
   	    // Address bits: 1 becomes 22,65 and 0 becomes 22,22. The replacements contain no 0 or 1,
   	    // so the second replace sees only the original digits.
   	    String NEC1f = bin_adr.replace("1","22,65,");
    	String NECpulses1f = NEC1f.replace("0","22,22,");
    	
    	// Inverse of the address, made by swapping the digit mapping. Address 01 gives seven 22,65
    	// pairs followed by one 22,22 pair.
    	String NEC1if = bin_adr.replace("0","22,65,");
    	String NECpulses1Invertf = NEC1if.replace("1","22,22,");
    	
    	// A 22-cycle mark, then a 5000-cycle space after the last bit.
    	String stopbit = "22,5000";
    	
		stop = false;
		// This loop variable shadows the field, so a full scan leaves the manual stepping position
		// unchanged. The 256 sends run on their own thread, with stop checked before each.
		new Thread(new Runnable() { public void run() {
		for (int commandCode = 0; commandCode < 256; commandCode++) {
		if (stop==false){
			
			String binIR1 = Integer.toBinaryString(commandCode);
		  	long inb = Long.parseLong(binIR1); 
		  	String bin = String.format("%08d", inb );
		  	
		  	String NEC1 = bin.replace("1","22,65,");
		  	String NECpulses1 = NEC1.replace("0","22,22,");
		  	
		  	String NEC1i = bin.replace("0","22,65,");
		  	String NECpulses1Invert = NEC1i.replace("1","22,22,");
		  	 	
		    String NEC_Header="38000,346,173,";
		  	
		  	// Sixty-eight values follow the carrier: 2 for the header, four groups of 16 bit
		  	// values, and 2 for the stop. There is no pause between sends other than the time each
		  	// SendIR call takes.
		  	IR_NEC=NEC_Header+NECpulses1f+NECpulses1Invertf+NECpulses1+NECpulses1Invert+stopbit;
		  	SendIR(IR_NEC);
    	
        }
		}
		}}).start();
    }
    
    /**
     * Sends the code at the cursor, shows it in the text views and the frame field, then moves the
     * cursor up by one.
     */
    public void GenNECIRManual (View view) {
    	
		SharedPreferences.Editor editor = preferences.edit();
		
		String stradr = edittxtadr.getText().toString();
		editor.putString("HexAdr", stradr);
		editor.commit();
    	
    	HexIn = preferences.getString("HexAdr", "00");
  	    if (!ConvertAddressHexStringDecIR(HexIn)) return;
  	      
   	    String NEC1f = bin_adr.replace("1","22,65,");
    	String NECpulses1f = NEC1f.replace("0","22,22,");
    	
    	String NEC1if = bin_adr.replace("0","22,65,");
    	String NECpulses1Invertf = NEC1if.replace("1","22,22,");
    	
    	String stopbit = "22,5000";
    	
	    // After code 255 the cursor is 256, so the next press starts again at 0.
	    if (commandCode >= 256) commandCode = 0;
	    	
	    if (commandCode < 256) {  

	  	String binIR1 = Integer.toBinaryString(commandCode);
	  	long inb = Long.parseLong(binIR1); 
	  	String bin = String.format("%08d", inb );
	  	
    	text1.setText("Binary string: "+bin);
    	
    	// toHexString adds no padding: code 5 shows as 5, and code 255 as ff.
    	text3.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	text0.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	
	  	String NEC1 = bin.replace("1","22,65,");
	  	String NECpulses1 = NEC1.replace("0","22,22,");
	  	
	  	String NEC1i = bin.replace("0","22,65,");
	  	String NECpulses1Invert = NEC1i.replace("1","22,22,");
	  	 	
	    String NEC_Header="38000,346,173,";
	  	
	  	IR_NEC=NEC_Header+NECpulses1f+NECpulses1Invertf+NECpulses1+NECpulses1Invert+stopbit;

	    // The frame is shown in the field, and SendNECIR later resends the same string.
	    edittxtNECIRstr.setText(IR_NEC);
	    
	  	SendIR(IR_NEC);
	    }     
	    
	    // For example, after sending 5 the cursor is 6, and GenNECIRManualDown then sends 4.
	    commandCode++;
    }
    
    /**
     * Sends the same frame as GenNECIRManual, but the cursor then moves up ten. From cursor 250 it
     * sends code 250 and leaves 260, so the next press sends 0.
     */
    public void GenNECIRManualUp10 (View view) {
    	
		SharedPreferences.Editor editor = preferences.edit();
		
		edittxtadr = (EditText) findViewById(R.id.editText1);
		String stradr = edittxtadr.getText().toString();
		editor.putString("HexAdr", stradr);
		editor.commit();
    	
    	HexIn = preferences.getString("HexAdr", "00");
  	    if (!ConvertAddressHexStringDecIR(HexIn)) return;
  	      
   	    String NEC1f = bin_adr.replace("1","22,65,");
    	String NECpulses1f = NEC1f.replace("0","22,22,");
    	
    	String NEC1if = bin_adr.replace("0","22,65,");
    	String NECpulses1Invertf = NEC1if.replace("1","22,22,");
    	
    	String stopbit = "22,5000";
    	
	    if (commandCode >= 256) commandCode = 0;
	    	
	    if (commandCode < 256) {  

	  	String binIR1 = Integer.toBinaryString(commandCode);
	  	long inb = Long.parseLong(binIR1); 
	  	String bin = String.format("%08d", inb );
	  	
    	text1.setText("Binary string: "+bin);
    	
    	text3.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	text0.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	
	  	String NEC1 = bin.replace("1","22,65,");
	  	String NECpulses1 = NEC1.replace("0","22,22,");
	  	
	  	String NEC1i = bin.replace("0","22,65,");
	  	String NECpulses1Invert = NEC1i.replace("1","22,22,");
	  	 	
	    String NEC_Header="38000,346,173,";
	  	
	  	IR_NEC=NEC_Header+NECpulses1f+NECpulses1Invertf+NECpulses1+NECpulses1Invert+stopbit;

	    edittxtNECIRstr.setText(IR_NEC);
	    
	  	SendIR(IR_NEC);
	    }     
	    
	    commandCode += 10;
    }
    
    public void GenNECIRManualDown (View view) {

	    // Unlike the up buttons, the decrement happens before the send. The cursor is one past the
	    // code last sent, so it steps back two and moves one on after the send.
	    commandCode -= 2;
    	
		SharedPreferences.Editor editor = preferences.edit();
		
		edittxtadr = (EditText) findViewById(R.id.editText1);
		String stradr = edittxtadr.getText().toString();
		editor.putString("HexAdr", stradr);
		editor.commit();
    	
    	HexIn = preferences.getString("HexAdr", "00");
  	    if (!ConvertAddressHexStringDecIR(HexIn)) return;
  	      
   	    String NEC1f = bin_adr.replace("1","22,65,");
    	String NECpulses1f = NEC1f.replace("0","22,22,");
    	
    	String NEC1if = bin_adr.replace("0","22,65,");
    	String NECpulses1Invertf = NEC1if.replace("1","22,22,");
    	
    	String stopbit = "22,5000";
    	
	    if (commandCode >= 256) commandCode = 0;
	    // From cursor 1, after sending 0, the step back gives -1, so code 0 is sent again.
	    if (commandCode <= 0) commandCode = 0;
	    	
	    if (commandCode < 256) {  

	  	String binIR1 = Integer.toBinaryString(commandCode);
	  	long inb = Long.parseLong(binIR1); 
	  	String bin = String.format("%08d", inb );
	  	
    	text1.setText("Binary string: "+bin);
    	
    	text3.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	text0.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	
	  	String NEC1 = bin.replace("1","22,65,");
	  	String NECpulses1 = NEC1.replace("0","22,22,");
	  	
	  	String NEC1i = bin.replace("0","22,65,");
	  	String NECpulses1Invert = NEC1i.replace("1","22,22,");
	  	 	
	    String NEC_Header="38000,346,173,";
	  	
	  	IR_NEC=NEC_Header+NECpulses1f+NECpulses1Invertf+NECpulses1+NECpulses1Invert+stopbit;

	    edittxtNECIRstr.setText(IR_NEC);
	    
	  	SendIR(IR_NEC);
	    }     
	    commandCode++;
    }
    
    public void GenNECIRManualDown10 (View view) {

	    // Ten below the code last sent, which is one below the cursor. From 3 this gives -8, which
	    // is clamped to 0 below.
	    commandCode -= 11;
    	
		SharedPreferences.Editor editor = preferences.edit();
		
		edittxtadr = (EditText) findViewById(R.id.editText1);
		String stradr = edittxtadr.getText().toString();
		editor.putString("HexAdr", stradr);
		editor.commit();
    	
    	HexIn = preferences.getString("HexAdr", "00");
  	    if (!ConvertAddressHexStringDecIR(HexIn)) return;
  	      
   	    String NEC1f = bin_adr.replace("1","22,65,");
    	String NECpulses1f = NEC1f.replace("0","22,22,");
    	
    	String NEC1if = bin_adr.replace("0","22,65,");
    	String NECpulses1Invertf = NEC1if.replace("1","22,22,");
    	
    	String stopbit = "22,5000";
    	
	    // From cursor 51, with code 50 last sent, the step gives 40. Code 40 is sent and the
	    // cursor ends at 41.
	    if (commandCode >= 256) commandCode = 0;
	    if (commandCode <= 0) commandCode = 0;
	    	
	    if (commandCode < 256) {  

	  	String binIR1 = Integer.toBinaryString(commandCode);
	  	long inb = Long.parseLong(binIR1); 
	  	String bin = String.format("%08d", inb );
	  	
    	text1.setText("Binary string: "+bin);
    	
    	text3.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	text0.setText("Command Hex code: "+Integer.toHexString(commandCode));
    	
	  	String NEC1 = bin.replace("1","22,65,");
	  	String NECpulses1 = NEC1.replace("0","22,22,");
	  	
	  	String NEC1i = bin.replace("0","22,65,");
	  	String NECpulses1Invert = NEC1i.replace("1","22,22,");
	  	 	
	    String NEC_Header="38000,346,173,";
	  	
	  	IR_NEC=NEC_Header+NECpulses1f+NECpulses1Invertf+NECpulses1+NECpulses1Invert+stopbit;

	    edittxtNECIRstr.setText(IR_NEC);
	    
	  	SendIR(IR_NEC);
	    }     
	    commandCode++;
    }
    
    /**
     * Sends the IR_ACNew entry at counterC and reports its index. Four presses cover every entry,
     * and the fifth starts again at 0.
     */
    public void Gscan (View view) {
    	
    	if (counterC >= IR_ACNew.length) counterC = 0;
    	
		if (counterC < IR_ACNew.length) {
			
			SendIR(IR_ACNew[counterC]);
			
			Toast.makeText(getApplicationContext(), "Transmit command Code: "+String.valueOf(counterC), Toast.LENGTH_SHORT).show(); 
			text0.setText("Transmit General scanner command code: "+String.valueOf(counterC));
		    
			}
       counterC++;  
    }
   
    public void SendNECIR (View view) {
    	// Before any frame is built IR_NEC is empty. On the ConsumerIrManager path, parseInt("")
    	// then throws and the error toast appears.
    	SendIR(IR_NEC);
    }
    
    /**
     * Parses a carrier-first comma string and transmits it. It runs on the UI thread for the
     * buttons and on the scan thread for GenNECIR.
     */
    public void SendIR(String IR1){
    	
    	if (currentapiVersion >=android.os.Build.VERSION_CODES.KITKAT && IRb ) {
    	    try{
                // Index 0 is the carrier in Hz; the remaining values alternate mark and space
                // lengths in carrier cycles.
                String[] IR_parts = IR1.split(",");
 
                // get the carrier frequency
                int f = Integer.parseInt(IR_parts[0]);
 
                // get the IR command timing pattern
                int[] frame = new int[IR_parts.length - 1];
                for(int i = 0; i < IR_parts.length - 1; ++i)
                    frame[i] = Integer.parseInt(IR_parts[i+1]);
 
                // transmit the infrared signal
                // some devices need a scaled timing pattern, others already have the timings scaled properly
                if(needsTimingScale){
                    for(int k = 0, n = frame.length; k < n; ++k){
                    	// Converts cycles to microseconds. At 38000 Hz the 5000-cycle stop becomes
                    	// 131578 and a 65 becomes 1710, truncated by the int cast.
                    	frame[k] = (int) (1000000F * frame[k] / f);
                    }
                }
             IR.transmit(f, frame);
             }catch (Exception e) {
     				e.printStackTrace();
     				Log.e(" IR ", "Error transmitting.");
     				// GenNECIR sends from its own thread, so the toast goes to the UI thread.
     				runOnUiThread(new Runnable() { public void run() {
     				Toast.makeText(getApplicationContext(),
     						"Error transmitting.",
     						Toast.LENGTH_LONG).show();
     				}});
                  }	
    	    } else {
    	
    	try {
        // Fallback path: the unscaled string goes to write_irsend(String) on the "irda" service. A
        // null service throws inside the try and ends in the toast.
        Object someService = getSystemService("irda");
        Class someServiceClass = someService.getClass();
        Class[] params = new Class[1];
        params[0] = String.class;
        Method sendIRMethod = someServiceClass.getMethod("write_irsend", params);
        sendIRMethod.invoke(someService, IR1);

    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.e("Samsung IR ", "Error transmitting...");
    		runOnUiThread(new Runnable() { public void run() {
    		Toast.makeText(getApplicationContext(),
    				"Error transmitting...Do you have Samsung with IR blaster?",
    				Toast.LENGTH_LONG).show();
    		}});
        }
    }
    }
	
}
