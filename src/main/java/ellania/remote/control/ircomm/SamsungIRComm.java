/*
 * Looks up write_irsend(String) by reflection on every call and passes the code to it unchanged.
 */
package ellania.remote.control.ircomm;

import android.util.Log;

import java.lang.reflect.Method;

import ellania.remote.control.utils.Utils;

/**
 * Sends the comma form "frequency,v1,v2,..." through the "irda" system service of Samsung
 * devices before Android 4.4.
 */
public class SamsungIRComm implements IIRComm {

	public void sendIRCode(String code) {
		// Any failure, including a null service or a null context, is caught and only logged, so
		// callers are never told the send failed.
		try {
			Object irService = Utils.getContext().getSystemService("irda");
			Method sendIRMethod = irService.getClass().getMethod("write_irsend", String.class);
			sendIRMethod.invoke(irService, code);
		} catch (Exception e) {
			Log.e("Samsung IR ", "No irda service to send with.", e);
		}
	}
}
