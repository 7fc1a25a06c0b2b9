/*
 * Extends Activity without adding or overriding any member at all.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungIR_editAC2_UI extends Activity {
}
