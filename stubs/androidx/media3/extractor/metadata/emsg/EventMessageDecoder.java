/*
 * Stand-in for media3's EventMessageDecoder: decode reads one emsg message in media3's sample form
 * (scheme id URI and value as null-terminated UTF-8, duration in ms and id as 64-bit big-endian,
 * then the message data); null when it does not parse.
 */
package androidx.media3.extractor.metadata.emsg;

import androidx.media3.common.Metadata;
import androidx.media3.extractor.metadata.MetadataInputBuffer;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public final class EventMessageDecoder {
    public Metadata decode(MetadataInputBuffer buffer) {
        ByteBuffer data = buffer.data;
        String schemeIdUri = readNullTerminated(data);
        String value = schemeIdUri == null ? null : readNullTerminated(data);
        if (value == null || data.remaining() < 16) {
            return null;
        }
        // The duration and id are skipped: nothing reads them.
        data.position(data.position() + 16);
        byte[] messageData = new byte[data.remaining()];
        data.get(messageData);
        return new Metadata(new EventMessage(schemeIdUri, value, messageData));
    }

    private static String readNullTerminated(ByteBuffer data) {
        int start = data.position();
        for (int end = start; end < data.limit(); end++) {
            if (data.get(end) == 0) {
                data.position(end + 1);
                return new String(data.array(), data.arrayOffset() + start, end - start, StandardCharsets.UTF_8);
            }
        }
        return null;
    }
}
