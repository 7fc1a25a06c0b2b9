/*
 * Implementers must define all three calls.
 */
package com.lge.hardware.IRBlaster;

/**
 * Stand-in for the callback of LG's IRBlaster SDK, with the calls that the app implements.
 */
public interface IRBlasterCallback {
	void IRBlasterReady();

	void newDeviceId(int deviceId);

	void learnIRCompleted(int result);
}
