/*
 * A bare Activity subclass whose class body is left entirely empty.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungIR_editAC1_UI extends Activity {
}
