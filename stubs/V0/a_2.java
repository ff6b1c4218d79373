/* Stand-in for media3's MetadataInputBuffer: data the bytes, v the time in us. */
package V0;

import java.nio.ByteBuffer;

public final class a_2 {
    public ByteBuffer data;
    public long v;

    /* The buffer replacement mode chooses nothing here: data grows when a sample needs it. */
    public a_2(int bufferReplacementMode) {
    }

    public void f() {
        if (data != null) {
            data.clear();
        }
        v = 0;
    }

    public void j() {
        data.flip();
    }
}
