package app.dash.events;

import android.os.Handler;
import android.os.Message;

import i0.G_2;

import java.util.TreeMap;

public final class DashEventScheduler implements Handler.Callback {

    public final K2.k_2 allocator;
    public final TreeMap eventTimes;
    public final Handler handler;
    public final W0.b_2 pendingEvents;
    public s0.c_2 player;
    public boolean flushing;
    public boolean seekPending;
    public boolean released;
    public final io.flutter.plugin.editing.a_2 editing;

    public DashEventScheduler(s0.c_2 player, io.flutter.plugin.editing.a_2 editing, K2.k_2 allocator) {
        this.player = player;
        this.editing = editing;
        this.allocator = allocator;
        eventTimes = new TreeMap();
        Handler handler = G_2.o(this);
        this.handler = handler;
        pendingEvents = new W0.b_2(1);
    }

    @Override
    // handleMessage(android.os.Message)
    public final boolean handleMessage(Message message) {
        if (!released) {            
            if (message.what != 1) {
                return false;
            }
            EventTimeInfo eventInfo = (EventTimeInfo) message.obj;
            long eventTimeUs = eventInfo.eventTimeUs;
            TreeMap eventTimes = this.eventTimes;
            long manifestPublishTimeMs = eventInfo.manifestPublishTimeMs;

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
