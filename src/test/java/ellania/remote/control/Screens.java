package ellania.remote.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import consumerir.ShadowConsumerIrManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowLog;

/**
 * What the screen tests share: starting a screen, pressing a button by its handler, the shared
 * preferences, and what the IR stand-ins received.
 */
final class Screens {

	private Screens() {
	}

	static <T extends Activity> T start(Class<T> screen) {
		// setup runs create, start, resume and visible, so the layout is inflated and clickable
		// when this returns.
		return Robolectric.buildActivity(screen).setup().get();
	}

	/** Starts the screen on a device whose IR service reports no emitter. */
	static <T extends Activity> T startWithoutEmitter(Class<T> screen) {
		// Reset in finally, so only checks made while this screen is set up see no emitter, and
		// screens started later get one again.
		ShadowConsumerIrManager.hasEmitter = false;
		try {
			return start(screen);
		} finally {
			ShadowConsumerIrManager.hasEmitter = true;
		}
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("samsungremotepro", Context.MODE_PRIVATE);
	}

	/** Presses the view whose android:onClick names the handler. */
	static void press(Activity activity, String handler) {
		// Searches depth first from the decor view and clicks the first match.
		View view = find(activity.getWindow().getDecorView(), handler);
		assertNotNull("no button for " + handler, view);
		view.performClick();
	}

	/** Presses every button of the screen, in layout order, and counts them. */
	static int pressAll(View view) {
		// CheckBox is a Button subclass, so checkboxes are pressed and counted too.
		if (view instanceof Button) {
			view.performClick();
			return 1;
		}
		int pressed = 0;
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				pressed += pressAll(((ViewGroup) view).getChildAt(i));
			}
		}
		return pressed;
	}

	private static View find(View view, String handler) {
		View.OnClickListener listener = shadowOf(view).getOnClickListener();
		// Matches a listener whose own class has a field mMethodName equal to the handler. Other
		// listeners give null from field and are skipped.
		if (listener != null && handler.equals(field(listener, "mMethodName"))) {
			return view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = find(group.getChildAt(i), handler);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static Object field(Object object, String name) {
		try {
			// getDeclaredField looks only at the listener's own class, not its superclasses; a
			// missing field or denied access gives null.
			Field field = object.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(object);
		} catch (ReflectiveOperationException e) {
			return null;
		}
	}

	/** Types the NEC address and command words, sets the 173 header box and presses convert. */
	static NEC_Converter convert(NEC_Converter nec, String address, String command, boolean shortHeader) {
		((EditText) nec.findViewById(R.id.editText2)).setText(address);
		((EditText) nec.findViewById(R.id.editText3)).setText(command);
		((CheckBox) nec.findViewById(R.id.checkBox1)).setChecked(shortHeader);
		press(nec, "NEC_Convert_Save");
		return nec;
	}

	/** Presses the handler's button and checks that it started the screen. */
	static Intent opens(Activity activity, String handler, Class<? extends Activity> screen) {
		press(activity, handler);
		// Takes the next recorded intent, so each call checks a fresh start.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertNotNull(handler + " started nothing", started);
		assertEquals(handler, screen.getName(), started.getComponent().getClassName());
		return started;
	}

	/** Each "frequency [pattern]" that the emitter stand-in (or the LG one) was given. */
	static List<String> sent(String tag) {
		List<String> frames = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			frames.add(item.msg);
		}
		return frames;
	}

	static List<String> sent() {
		return sent("ConsumerIr");
	}

	/** The frame that the emitter gets for a comma code, with its counts scaled to microseconds. */
	static String scaled(String code) {
		String[] parts = code.split(",");
		int f = Integer.parseInt(parts[0]);
		StringBuilder frame = new StringBuilder(f + " [");
		for (int i = 1; i < parts.length; i++) {
			// Each count becomes count*1000000/f microseconds, cut toward zero: at 38000, 346
			// gives 9105 and 22 gives 578.9, so 578.
			frame.append(i > 1 ? ", " : "").append((int) (Integer.parseInt(parts[i]) * 1000000F / f));
		}
		return frame.append(']').toString();
	}

	/** The old Samsung "irda" service, given to the screen's context: it keeps what it is sent. */
	public static class Irda {
		final List<String> sent = new ArrayList<>();

		public void write_irsend(String code) {
			sent.add(code);
		}
	}

	static Irda irda(Context context) {
		Irda irda = new Irda();
		ShadowContextImpl base = Shadow.extract(((ContextWrapper) context).getBaseContext());
		// Set on the screen's base context, so the screen's getSystemService("irda") returns it.
		// Only lookups made after this call see it, and the context must be a ContextWrapper.
		base.setSystemService("irda", irda);
		return irda;
	}
}
