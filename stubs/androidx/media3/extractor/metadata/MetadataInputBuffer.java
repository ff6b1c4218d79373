/* Stand-in for media3's MetadataInputBuffer: the bytes and the time in us. */
package androidx.media3.extractor.metadata;

import java.nio.ByteBuffer;

public final class MetadataInputBuffer {
    public ByteBuffer data;
    public long timeUs;

    public void clear() {
        if (data != null) {
            data.clear();
        }
        timeUs = 0;
    }

    public void flip() {
        data.flip();
    }
}
