/*
 * Collects event times posted by the track output and keeps, for each manifest publish time, the
 * earliest event time seen. Updates arrive as handler messages with code 1. The handler is bound
 * to the looper of the thread that built the scheduler, so the map is only written on that thread.
 */
package app.dash.events;

import android.os.Handler;
import android.os.Message;

import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.upstream.Allocator;
import androidx.media3.extractor.metadata.emsg.EventMessageDecoder;

import java.util.TreeMap;

public final class DashEventScheduler implements Handler.Callback {

    public final Allocator allocator;
    public final TreeMap eventTimes;
    public final Handler handler;
    public final EventMessageDecoder decoder;
    public s0.c_2 player;
    public boolean flushing;
    public boolean seekPending;
    public boolean released;
    public final io.flutter.plugin.editing.a_2 editing;

    public DashEventScheduler(s0.c_2 player, io.flutter.plugin.editing.a_2 editing, Allocator allocator) {
        this.player = player;
        this.editing = editing;
        this.allocator = allocator;
        eventTimes = new TreeMap();
        // Needs a looper on the constructing thread; handleMessage then runs on that looper.
        handler = Util.createHandlerForCurrentLooper(this);
        decoder = new EventMessageDecoder();
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (!released) {            
            // Only code 1 is handled here; other codes return false so another handler can take
            // them.
            if (message.what != 1) {
                return false;
            }
            EventTimeInfo eventInfo = (EventTimeInfo) message.obj;
            long eventTimeUs = eventInfo.eventTimeUs;
            long manifestPublishTimeMs = eventInfo.manifestPublishTimeMs;

            // Keeps the minimum: with 5000000 stored, an incoming 4000000 replaces it and an
            // incoming 6000000 is ignored.
            Long storedEventTimeUs = (Long) eventTimes.get(manifestPublishTimeMs);
            if (storedEventTimeUs == null) {
                eventTimes.put(manifestPublishTimeMs, eventTimeUs);
            } else if (storedEventTimeUs > eventTimeUs) {
                eventTimes.put(manifestPublishTimeMs, eventTimeUs);
            }

            return true;
        } else {
            return true;
        }
    }
}
