/*
 * Converts two hex fields into an NEC-style IR pulse string and sends it. NEC_Convert_Save turns
 * each field into 16 binary digits through HexToBinary1 and HexToBinary2, then maps each digit to
 * a mark/space pair. It wraps the result in a carrier and a header chosen by the checkbox, adds a
 * stop pair, shows the string and stores it under "Pulses2". SendNEC transmits the IR_NEC field
 * through ConsumerIrManager when an emitter is reported, and otherwise through a reflective call
 * on the "irda" service.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.SharedPreferences;
import android.hardware.ConsumerIrManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import java.lang.reflect.Method;
import java.math.BigInteger;

public class NEC_Converter extends Activity {
	
	EditText editNECtext1;
	EditText editNECtext2;
	EditText editNECout;

	public String Bin2fr="";
	public String Bin2fr2="";
	/**
	 * Sixteen-digit binary form of the first hex field, written by HexToBinary1 and read by
	 * NEC_Convert_Save.
	 */
	public String Bin2="";
	public String Bin2m="";
	/**
	 * The frame SendNEC transmits: the carrier in Hz, then mark and space lengths counted in
	 * carrier cycles. Until NEC_Convert_Save runs, it holds only the carrier and the header.
	 */
	public String IR_NEC="38000,346,173";
	public String NEC_Header="38000,346,173,";
	public boolean IRb = false;
	/**
	 * When set, SendNEC converts each cycle count to microseconds before transmitting.
	 */
	boolean needsTimingScale = false;

	String androidman;
	
	String releaseVersion;
	SharedPreferences preferences;
	ConsumerIrManager IR;
	int currentapiVersion;
  
	CheckBox header2;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.act_sam_ir_nec);

        editNECtext1 = (EditText) findViewById(R.id.editText2);
		editNECtext2 = (EditText) findViewById(R.id.editText3);
        
        editNECout = (EditText) findViewById(R.id.editTextNECout);
        
        preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		String strpulses2 = preferences.getString("Pulses2", "346,173");	
		editNECout.setText(strpulses2);

		// IR emitter
		currentapiVersion = android.os.Build.VERSION.SDK_INT;
		androidman = android.os.Build.MANUFACTURER;
		
		// Below API 19, IR stays null and IRb stays false, so SendNEC takes the "irda" path.
		if (currentapiVersion >= android.os.Build.VERSION_CODES.KITKAT){
			IR = (ConsumerIrManager) getSystemService(CONSUMER_IR_SERVICE);
			IRb = IR.hasIrEmitter();
		}
		
		releaseVersion = android.os.Build.VERSION.RELEASE;
		if (releaseVersion.equals("4.4.3") || releaseVersion.equals("4.4.4") ||  currentapiVersion >= android.os.Build.VERSION_CODES.LOLLIPOP){
			needsTimingScale = true;
		}

        
		
    }
    
    public void SendNEC (View view) {

    	// This only refreshes the display from the stored string; the frame actually sent is
    	// IR_NEC.
    	preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
    	String strpulses2 = preferences.getString("Pulses2", "346,173");
    	editNECout.setText(strpulses2);
    	
    	if (currentapiVersion >=android.os.Build.VERSION_CODES.KITKAT && IRb ) {
    	    try{
                String[] IR_parts = IR_NEC.split(",");
 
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
                    	// One carrier cycle lasts 1000000/f microseconds. At 38000 Hz the header
                    	// value 346 becomes 9105 and a 22 becomes 578, truncated by the int cast.
                    	frame[k] = (int) (1000000F * frame[k] / f);
                    }
                }
             IR.transmit(f, frame);
             }catch (Exception e) {
     				e.printStackTrace();
     				Log.e(" IR ", "Error transmitting.");
     				Toast.makeText(getApplicationContext(),
     						"Error transmitting.",
     						Toast.LENGTH_LONG).show();
                  }	
    	    } else {
    	
    	try {
        // Fallback path: the whole comma string goes unscaled to write_irsend(String). A null
        // service makes getClass throw, which ends in the catch and the toast.
        Object someService = getSystemService("irda");
        Class someServiceClass = someService.getClass();
        Class[] params = new Class[1];
        params[0] = String.class;
        Method sendIRMethod = someServiceClass.getMethod("write_irsend", params);
        sendIRMethod.invoke(someService, IR_NEC);

    	} catch (Exception e) {
    		e.printStackTrace();
    		Log.e("Samsung IR ", "Error transmitting...");
    		Toast.makeText(getApplicationContext(),
    				"Error transmitting...Do you have Samsung with IR blaster?",
    				Toast.LENGTH_LONG).show();
        }
    }
    }
   
    public void NEC_Convert_Save(View view) {   
    	
		// Empty or non-hex text makes BigInteger throw NumberFormatException. That is caught at
		// the end, so nothing is shown or stored.
		try {
			String ag1 = editNECtext1.getText().toString().trim();
			String ag2 = editNECtext2.getText().toString().trim();
			
        HexToBinary1(ag1);
      	HexToBinary2(ag2);

    	// Each bit becomes a pair: 1 is 22,65 and 0 is 22,22. Neither replacement contains a 0 or
    	// a 1, so the second replace never touches the output of the first.
    	String NEC1 = Bin2.replace("1","22,65,");
    	String NECpulses1 = NEC1.replace("0","22,22,");
    	
    	String NEC1m = Bin2m.replace("1","22,65,");
    	String NECpulses2 = NEC1m.replace("0","22,22,");
    	
    	String stopbit = "22,2500";
    	
    	boolean blnheader2;
		header2 = (CheckBox) findViewById(R.id.checkBox1);
		blnheader2 = header2.isChecked();
		
		// The header follows the box at each conversion: 173,173 when checked, 346,173 when not.
		if (blnheader2){
	    	NEC_Header="38000,173,173,";
		} else {
	    	NEC_Header="38000,346,173,";
		}
		
    	// For two 16-bit fields this gives the carrier, 2 header values, 64 bit values and 2 stop
    	// values. Every piece before the stop ends in a comma, so they join directly.
    	IR_NEC=NEC_Header+NECpulses1+NECpulses2+stopbit;

        editNECout.setText(IR_NEC);

        preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		
		editor.putString("Pulses2", IR_NEC);
		editor.commit();
		
		}catch(Exception e){
			Toast.makeText(getBaseContext(), "Not insert data!", Toast.LENGTH_SHORT).show(); 
		}
			
    }
    
	void HexToBinary1(String Hex){
    	
	  	  // For "A", BigInteger gives "1010". That is parsed as the decimal number 1010 only so
	  	  // that %016d can zero-pad it to "0000000000001010". Inputs above FFFF keep all their
	  	  // digits, so the result grows past 16.
	  	  String bin = new BigInteger(Hex, 16).toString(2);
	  	  long inb = Long.parseLong(bin); 
	  	  bin = String.format("%016d", inb );
	  	  Bin2 = bin;

	  	  }

	void HexToBinary2(String Hex2){
    	
	  	  String bin2 = new BigInteger(Hex2, 16).toString(2);
	  	  long inb2 = Long.parseLong(bin2); 
	  	  bin2 = String.format("%016d", inb2 );
	  	  Bin2m = bin2;	
	  	  
	  	  }
    
}
