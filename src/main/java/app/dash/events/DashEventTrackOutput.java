package app.dash.events;

import E0.a0_2;
import E0.d0_2;

import M0.I_2;
import M0.J_2;

import android.os.Handler;

import androidx.media3.exoplayer.FormatHolder;

import f0.D_2;
import f0.F_2;
import f0.o_2;

import i0.G_2;
import i0.s_2;

public final class DashEventTrackOutput implements J_2 {

    public final d0_2 sampleQueue;
    public final FormatHolder formatBuffer;
    public final V0.a_2 eventBuffer;
    public final DashEventScheduler eventHandler;
    public long pendingTimeUs;

    public DashEventTrackOutput(DashEventScheduler eventHandler, K2.k_2 allocator) {
        this.eventHandler = eventHandler;
        sampleQueue = new d0_2(allocator, null, null);
        formatBuffer = new FormatHolder();
        eventBuffer = new V0.a_2(1);
        pendingTimeUs = -9223372036854775807L;
    }

    @Override
    public final int b(f0.h_2 input, int length, boolean allowEndOfInput) {
        return sampleQueue.b(input, length, allowEndOfInput);
    }

    @Override
    public final void e(o_2 format) {
        sampleQueue.e(format);
    }

    @Override
    public final void f(long timeUs, int flags, int size, int offset, I_2 cryptoData) {
        sampleQueue.f(timeUs, flags, size, offset, cryptoData);
        while (sampleQueue.x(false)) {
            V0.a_2 eventMessageHolder = eventBuffer;
            eventMessageHolder.f();
            if (sampleQueue.C(formatBuffer, eventMessageHolder, 0, false) == -4) {
                eventMessageHolder.j();
            } else {
                eventMessageHolder = null;
            }
            if (eventMessageHolder == null) {
                continue;
            }
            long eventTimeUs = eventMessageHolder.v;
            D_2 metadata = eventHandler.pendingEvents.i(eventMessageHolder);
            if (metadata == null) {
                continue;
            }
            X0.a_2 eventMessage = (X0.a_2) metadata.a[0];
            String schemeIdUri = eventMessage.a;
            String value = eventMessage.b;
            if ("urn:mpeg:dash:event:2012".equals(schemeIdUri) && ("1".equals(value) || "2".equals(value) || "3".equals(value))) {
                long presentationTimeUs;
                try {
                    presentationTimeUs = G_2.P(G_2.p(eventMessage.e));
                } catch (F_2 e) {
                    presentationTimeUs = -9223372036854775807L;
                }
                if (presentationTimeUs == -9223372036854775807L) {
                    continue;
                }
                EventTimeInfo event = new EventTimeInfo(eventTimeUs, presentationTimeUs);
                Handler eventHandler = this.eventHandler.handler;
                eventHandler.sendMessage(eventHandler.obtainMessage(1, event));
            }
        }
        d0_2 sampleQueue = this.sampleQueue;
        a0_2 allocator = sampleQueue.a;
        long totalBytesWritten = -1;
        synchronized (sampleQueue) {
            int relativeReadIndex = sampleQueue.s;
            if (relativeReadIndex != 0) {
                totalBytesWritten = sampleQueue.i(relativeReadIndex);
            }
        }
        allocator.a(totalBytesWritten);
    }

    @Override
    public final void g(s_2 data, int length, int sampleDataPart) {
        sampleQueue.g(data, length, 0);
    }
}
