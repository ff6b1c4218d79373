/* Stand-in for media3's player, held by DashEventScheduler; nothing on it is called. */
package s0;

public final class c_2 {
}
