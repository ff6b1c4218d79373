/* Stand-in for media3's Format; nothing on it is called. */
package androidx.media3.common;

public final class Format {
}
