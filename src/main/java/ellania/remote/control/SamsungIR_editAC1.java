/*
 * Defines nothing beyond Activity; every method comes from the platform class.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungIR_editAC1 extends Activity {
}
