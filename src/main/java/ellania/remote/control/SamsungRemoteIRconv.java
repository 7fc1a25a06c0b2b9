/*
 * Shows a converter menu whose two buttons open the LIRC and NEC converter screens, plus an
 * options menu whose about item opens the About screen.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

public class SamsungRemoteIRconv extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote_conv);
	}
	
			
	public void LIRC(View view) {
		Intent intent = new Intent(this, Lirc_IR_Converter.class);
		startActivity(intent);
	}
	
	public void NEC(View view) {
		Intent intent = new Intent(this, NEC_Converter.class);
		startActivity(intent);
	}
				

	 @Override
	 public boolean onCreateOptionsMenu(Menu menu) {
	     MenuInflater inflater = getMenuInflater();
	     inflater.inflate(R.menu.options_menu, menu);
	     // Returning true makes the inflated options menu show.
	     return true;
	 }
	 
	    @Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	        // Only the about item is handled here, and returning true marks it consumed. Any other
	        // item falls through to the Activity default.
	        switch (item.getItemId()) {
	            case R.id.about:
	            	Intent i = new Intent(this,About.class);
					startActivity(i);
	                return true;
	            default:
	                return super.onOptionsItemSelected(item);
	        }
	    }
						
}
