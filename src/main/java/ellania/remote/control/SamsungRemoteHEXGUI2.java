/*
 * Empty subclass of Activity, with nothing declared or overridden here.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteHEXGUI2 extends Activity {
}
