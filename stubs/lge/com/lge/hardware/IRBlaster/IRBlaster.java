/*
 * Both factories ignore the context; getIRBlaster calls IRBlasterReady before returning.
 */
package com.lge.hardware.IRBlaster;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;

/**
 * Stand-in for LG's IRBlaster SDK, a device that is not here. It is supported on a device whose
 * manufacturer is "LGE", says it is ready as soon as it is had, and logs under the tag
 * "IRBlaster" each frequency and pattern that it is asked to send.
 */
public class IRBlaster {

	public static boolean isSdkSupported(Context context) {
		return "LGE".equals(Build.MANUFACTURER);
	}

	public static IRBlaster getIRBlaster(Context context, IRBlasterCallback callback) {
		IRBlaster blaster = new IRBlaster();
		callback.IRBlasterReady();
		return blaster;
	}

	public int sendIRPattern(int carrierFrequency, int[] pattern) {
		Log.i("IRBlaster", carrierFrequency + " " + Arrays.toString(pattern));
		return 0;
	}
}
