/*
 * Its class body is empty, so only Activity's behaviour applies.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteAC extends Activity {
}
