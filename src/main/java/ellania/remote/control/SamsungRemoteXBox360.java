/*
 * No members are defined; the class relies entirely on Activity.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteXBox360 extends Activity {
}
