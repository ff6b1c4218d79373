/* Stand-in for media3's Util: o a handler on the current looper, p UTF-8 text, P an xs:dateTime in ms since the epoch. */
package i0;

import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;

public final class G_2 {
    public static Handler o(Handler.Callback callback) {
        return new Handler(Looper.myLooper(), callback);
    }

    public static String p(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /* A date-time without an offset is taken as UTC. */
    public static long P(String value) throws f0.F_2 {
        try {
            TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(value, OffsetDateTime::from, LocalDateTime::from);
            OffsetDateTime time = parsed instanceof OffsetDateTime
                    ? (OffsetDateTime) parsed : ((LocalDateTime) parsed).atOffset(ZoneOffset.UTC);
            return time.toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new f0.F_2("Invalid date/time format: " + value, e);
        }
    }
}
