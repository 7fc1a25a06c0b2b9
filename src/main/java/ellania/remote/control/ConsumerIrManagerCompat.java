/*
 * Holds one ConsumerIrManager looked up by createInstance; start checks it before any use, and
 * transmit forwards a carrier frequency and pattern to it unchanged.
 */
package ellania.remote.control;

import android.content.Context;
import android.hardware.ConsumerIrManager;

/**
 * The IR emitter of HTC devices, reached through the platform's IR service.
 */
public class ConsumerIrManagerCompat {
	private ConsumerIrManager IR;

	public static ConsumerIrManagerCompat createInstance(Context context) {
		ConsumerIrManagerCompat compat = new ConsumerIrManagerCompat();
		compat.IR = (ConsumerIrManager) context.getSystemService(Context.CONSUMER_IR_SERVICE);
		return compat;
	}

	/**
	 * Throws when the device has no IR emitter.
	 */
	public void start() {
		if (IR == null || !IR.hasIrEmitter()) {
			throw new IllegalStateException("No IR emitter.");
		}
	}

	/**
	 * Without a prior start, a missing service leaves IR null and this throws
	 * NullPointerException; the platform reads pattern as alternating on and off durations in
	 * microseconds.
	 */
	public void transmit(int carrierFrequency, int[] pattern) {
		IR.transmit(carrierFrequency, pattern);
	}
}
