/* Stand-in for the exception SynthesizeApkSuspend throws for low storage and a hash mismatch; its message is the reply's error text. */
package K1;

public final class c_2 extends RuntimeException {
    public c_2(String message) {
        super(message);
    }
}
