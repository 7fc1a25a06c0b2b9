/*
 * Shows a scanner menu with a banner ad pinned to the bottom, and each button handler starts one
 * scanner screen. onCreate adds the ad view to the RelativeLayout before it reads the view's
 * layout params, because the cast and the bottom-alignment rule both depend on the params that the
 * parent assigns during addView.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class SamsungRemoteScan extends Activity {

	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.act_samsung_remote_scan);
		
		//Banner AdMob
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layout1sc);
		// Create an ad.
	adView = new AdView(this);
	adView.setAdSize(AdSize.SMART_BANNER);
	adView.setAdUnitId(AD_UNIT_ID);
	layout1.addView(adView);
	// Set layout
	RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
	// ALIGN_PARENT_BOTTOM keeps the banner at the foot of the layout whatever the other children
	// are.
	params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
	adView.setLayoutParams(params);
		// Initiate a generic request to load it with an ad.
		AdRequest adRequest = new AdRequest.Builder().build();
	adView.loadAd(adRequest);//--------------Banner AdMob END------------
	}

			
	public void TV_Scanner2(View view) {
		Intent n = new Intent(this, TV_Scanner2.class);
		startActivity(n);
	}
				
	public void Cab_Scanner1(View view) {
		Intent gc = new Intent(this, Cab_Scanner.class);
		startActivity(gc);
	}
	
	/**
	 * Names are offset by one: Cab_Scanner1 opens Cab_Scanner, and Cab_Scanner2 opens
	 * Cab_Scanner1.
	 */
	public void Cab_Scanner2(View view) {
		Intent gcc = new Intent(this, Cab_Scanner1.class);
		startActivity(gcc);
	}
						
}
