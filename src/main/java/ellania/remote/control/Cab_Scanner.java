/*
 * Declares no members, so it behaves exactly as a plain Activity.
 */
package ellania.remote.control;

import android.app.Activity;

public class Cab_Scanner extends Activity {
}
