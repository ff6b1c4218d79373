/* Stand-in for media3's EventMessage: a scheme id URI, b value, c duration in ms, d id, e message data. */
package X0;

public final class a_2 {
    public final String a;
    public final String b;
    public final long c;
    public final long d;
    public final byte[] e;

    public a_2(String schemeIdUri, String value, long durationMs, long id, byte[] messageData) {
        a = schemeIdUri;
        b = value;
        c = durationMs;
        d = id;
        e = messageData;
    }
}
