/*
 * Empty Activity subclass with no views, state or lifecycle overrides defined here.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungIR_edit4 extends Activity {
}
