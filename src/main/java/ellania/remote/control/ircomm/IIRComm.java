/*
 * Contract with one method, sendIRCode, which takes its code as a string.
 */
package ellania.remote.control.ircomm;

public interface IIRComm {
    public void sendIRCode(String code);
}
