/*
 * Pairs an event time in microseconds with a manifest publish time in milliseconds.
 */
package app.dash.events;

public final class EventTimeInfo {
    public final long eventTimeUs;
    public final long manifestPublishTimeMs;

    public EventTimeInfo(long eventTimeUs, long manifestPublishTimeMs) {
        this.eventTimeUs = eventTimeUs;
        this.manifestPublishTimeMs = manifestPublishTimeMs;
    }
}
