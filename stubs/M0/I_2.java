/* Stand-in for media3's TrackOutput.CryptoData (media3 is not served here); nothing on it is called. */
package M0;

public final class I_2 {
}
