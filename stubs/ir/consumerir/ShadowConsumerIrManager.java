/*
 * All instances share one static emitter flag; transmit logs but emits nothing.
 */
package consumerir;

import android.content.Context;
import android.hardware.ConsumerIrManager;
import android.util.Log;

import java.util.Arrays;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the phone's IR emitter, a device that is not here: a Robolectric shadow of
 * ConsumerIrManager, registered in robolectric.properties. Robolectric publishes no consumer_ir
 * service, so without it getSystemService(CONSUMER_IR_SERVICE) is null. It reports an emitter
 * (a test may take it away and give it back) and logs under the tag "ConsumerIr" each frequency and pattern that
 * it transmits.
 */
@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
	public static boolean hasEmitter = true;

	@Implementation
	protected void __constructor__(Context context) {
	}

	@Implementation
	protected boolean hasIrEmitter() {
		return hasEmitter;
	}

	@Implementation
	protected void transmit(int carrierFrequency, int[] pattern) {
		Log.i("ConsumerIr", carrierFrequency + " " + Arrays.toString(pattern));
	}
}
