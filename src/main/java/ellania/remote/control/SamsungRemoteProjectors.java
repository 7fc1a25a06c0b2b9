/*
 * Carries no members; creating it runs only Activity's own lifecycle.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteProjectors extends Activity {
}
