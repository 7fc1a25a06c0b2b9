/*
 * An Activity subclass adding no fields, layout or overrides of its own.
 */
package ellania.remote.control;

import android.app.Activity;

public class AC_Scanner extends Activity {
}
