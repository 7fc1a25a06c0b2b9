/*
 * A plain Activity subclass whose body is left empty.
 */
package ellania.remote.control;

import android.app.Activity;

public class TV_Scanner2 extends Activity {
}
