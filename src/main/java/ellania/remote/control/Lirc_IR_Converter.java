/*
 * Has no body, so it inherits all behaviour from Activity unchanged.
 */
package ellania.remote.control;

import android.app.Activity;

public class Lirc_IR_Converter extends Activity {
}
