/*
 * Submenu screen whose handlers all open AC-related screens: the AC remote, two scanners, and two
 * editors with their UI variants. onCreate adds a smart banner ad pinned to the bottom of the
 * layoutair layout and requests an ad for it.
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

public class SamsungRemoteAir extends Activity{
	private static final String AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.act_samsung_remote_air);	
		RelativeLayout layout1 = (RelativeLayout) findViewById(R.id.layoutair);
		adView = new AdView(this);
		adView.setAdSize(AdSize.SMART_BANNER);
		adView.setAdUnitId(AD_UNIT_ID);
		layout1.addView(adView);
		// addView runs first, so the banner already has RelativeLayout params to cast and align to
		// the parent's bottom.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) adView.getLayoutParams();
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		adView.setLayoutParams(params);
		AdRequest adRequest1 = new AdRequest.Builder().build();
		adView.loadAd(adRequest1); 
	
	}
	/**
	 * Each handler only starts its target screen, leaving this activity on the back stack
	 * underneath it.
	 */
	public void RemoteAC(View view){startActivity(new Intent(this, SamsungRemoteAC.class));}
	public void AC_Scanner(View view){startActivity(new Intent(this, AC_Scanner.class));}
	public void AC_Scanner2(View view){startActivity(new Intent(this, AC_Scanner2.class));}	
	public void MyRemote3(View view){startActivity(new Intent(this, SamsungIR_editAC1.class));}
	public void MyRemote3UI(View view){startActivity(new Intent(this, SamsungIR_editAC1_UI.class));}
	public void MyRemote3ac(View view){startActivity(new Intent(this, SamsungIR_editAC2.class));}
	public void MyRemoteAC2UI(View view){startActivity(new Intent(this, SamsungIR_editAC2_UI.class));}
}
