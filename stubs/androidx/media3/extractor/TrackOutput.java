/* Stand-in for media3's TrackOutput and its CryptoData, on which nothing is called. */
package androidx.media3.extractor;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

public interface TrackOutput {
    int sampleData(DataReader input, int length, boolean allowEndOfInput);

    void format(Format format);

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    final class CryptoData {
    }
}
