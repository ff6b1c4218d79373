/* Stand-in for media3's EventMessage: the fields the DASH code reads. */
package androidx.media3.extractor.metadata.emsg;

public final class EventMessage {
    public final String schemeIdUri;
    public final String value;
    public final byte[] messageData;

    public EventMessage(String schemeIdUri, String value, byte[] messageData) {
        this.schemeIdUri = schemeIdUri;
        this.value = value;
        this.messageData = messageData;
    }
}
