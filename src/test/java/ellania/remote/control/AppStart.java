/*
 * Walks the launched screen's window depth-first and prints each box with its checked state and
 * each button's label in layout order.
 */
package ellania.remote.control;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start in its host here, run by the README's start command under Robolectric: it
 * launches the activity that the package manager's launch intent names and prints the screen's
 * title, its boxes and its buttons' labels.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		// setup() carries the activity through create, start and resume, so its views exist before
		// printing.
		Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
		System.out.println("Screen: " + activity.getTitle());
		printButtons(activity.getWindow().getDecorView());
	}

	private static void printButtons(View view) {
		// CheckBox is tested first because it is itself a Button subclass and would otherwise
		// print as a plain button.
		if (view instanceof CheckBox) {
			System.out.println((((CheckBox) view).isChecked() ? "[x] " : "[ ] ") + ((CheckBox) view).getText());
		} else if (view instanceof Button) {
			System.out.println("[" + ((Button) view).getText() + "]");
		} else if (view instanceof ViewGroup) {
			// Groups are descended in child order; other leaf views such as plain text print
			// nothing.
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				printButtons(group.getChildAt(i));
			}
		}
	}
}
