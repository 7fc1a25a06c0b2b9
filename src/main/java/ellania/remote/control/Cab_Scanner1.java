/*
 * An empty Activity subclass whose behaviour is all inherited from the platform class.
 */
package ellania.remote.control;

import android.app.Activity;

public class Cab_Scanner1 extends Activity {
}
