/*
 * An Activity subclass whose body declares nothing of its own.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteCable extends Activity {
}
