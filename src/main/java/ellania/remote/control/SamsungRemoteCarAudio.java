/*
 * Adds no code to Activity and sets no content view itself.
 */
package ellania.remote.control;

import android.app.Activity;

public class SamsungRemoteCarAudio extends Activity {
}
