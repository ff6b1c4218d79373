/* Stand-in for media3's Metadata: get gives an entry. */
package androidx.media3.common;

public final class Metadata {
    private final Object[] entries;

    public Metadata(Object... entries) {
        this.entries = entries;
    }

    public Object get(int index) {
        return entries[index];
    }
}
