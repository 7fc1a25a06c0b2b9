/*
 * Edits three settings kept in the shared "samsungremotepro" preferences: a black-background flag,
 * a vibrate flag and the label stored as NameBtn1. onCreate copies the saved values into the
 * widgets, and pressing back writes all three, then moves on to the SamsungRemoteHEX1 screen.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.EditText;

public class Setup1 extends Activity {
	CheckBox BlackBackgrbox;
	CheckBox Vibratebox;
	EditText edittxtnamebt;
	SharedPreferences preferences;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setup);
		BlackBackgrbox = (CheckBox) findViewById(R.id.blackback);
		Vibratebox = (CheckBox) findViewById(R.id.boxvibrate);
		edittxtnamebt = (EditText) this.findViewById(R.id.editText1);
		preferences = getSharedPreferences("samsungremotepro", MODE_PRIVATE);
		boolean backgr1 = preferences.getBoolean("backgr1", false); 
		BlackBackgrbox.setChecked(backgr1);
		boolean vib1 = preferences.getBoolean("vib1", false);
		Vibratebox.setChecked(vib1);
		// This default label appears until a name has been saved.
		String namebt1 = preferences.getString("NameBtn1", "MY IR REMOTE 1 GUI");
		edittxtnamebt.setText(namebt1);
	}

	/**
	 * Back is the only place that saves, so leaving this screen another way keeps the old values.
	 */
	@Override
	public void onBackPressed() {
		SharedPreferences.Editor editor = preferences.edit();
		boolean blnblack = BlackBackgrbox.isChecked();
		boolean vibr = Vibratebox.isChecked();
		String strname1bt = edittxtnamebt.getText().toString();
		editor.putString("NameBtn1", strname1bt);
		editor.putBoolean("vib1", vibr);
		editor.putBoolean("backgr1", blnblack);
		// commit writes synchronously, so the values are stored before the next screen is
		// launched.
		editor.commit();
		
		// super.onBackPressed is not called. finish closes this screen, and a fresh
		// SamsungRemoteHEX1 is started in its place.
		finish();
		Intent intent = new Intent(getBaseContext(), SamsungRemoteHEX1.class);
		// The start goes through the base context rather than the activity, which is why
		// FLAG_ACTIVITY_NEW_TASK is set.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
}
