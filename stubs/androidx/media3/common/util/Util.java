/* Stand-in for media3's Util: a handler on the current looper, UTF-8 text, an xs:dateTime in ms since the epoch. */
package androidx.media3.common.util;

import android.os.Handler;
import android.os.Looper;

import androidx.media3.common.ParserException;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.TemporalAccessor;

public final class Util {
    public static Handler createHandlerForCurrentLooper(Handler.Callback callback) {
        return new Handler(Looper.myLooper(), callback);
    }

    public static String fromUtf8Bytes(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /* A date-time without an offset is taken as UTC. */
    public static long parseXsDateTime(String value) throws ParserException {
        try {
            TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parseBest(value, OffsetDateTime::from, LocalDateTime::from);
            OffsetDateTime time = parsed instanceof OffsetDateTime
                    ? (OffsetDateTime) parsed : ((LocalDateTime) parsed).atOffset(ZoneOffset.UTC);
            return time.toInstant().toEpochMilli();
        } catch (DateTimeParseException e) {
            throw new ParserException("Invalid date/time format: " + value, e);
        }
    }
}
