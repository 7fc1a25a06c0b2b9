/*
 * Declares an Activity subclass with no additional state or behaviour.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteTV extends Activity {
}
