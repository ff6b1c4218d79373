/* Stand-in for media3's Allocator; nothing on it is called. */
package androidx.media3.exoplayer.upstream;

public interface Allocator {
}
