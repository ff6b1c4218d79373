/* Stand-in for media3's Format (media3 is not served here); nothing on it is called. */
package f0;

public final class o_2 {
}
