/*
 * Abstract ad event that exposes a placement, an event name and a source; each concrete subclass
 * fixes its own name.
 */
package ads.events;

public abstract class AdEvent {
    public abstract AdPlacement getAdType();

    public abstract String getEventName();

    public abstract String getSource();

}
