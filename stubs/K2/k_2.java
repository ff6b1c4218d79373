/* Stand-in for media3's Allocator (media3 is not served here); nothing on it is called. */
package K2;

public final class k_2 {
}
