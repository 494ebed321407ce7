/*
 * Immutable ad event for a shown ad, built from a source and a placement; the getters return the
 * stored fields.
 */
package ads.events;

public final class AdShownEvent extends AdEvent {

    public final String source;
    public final AdPlacement adType;
    public final String eventName;

    public AdShownEvent(String source, AdPlacement adType) {
        this.source = source;
        this.adType = adType;
        // The name is fixed in this class, so every instance reports the same event name.
        this.eventName = "ad_shown";
    }

    @Override
    public AdPlacement getAdType() {
        return this.adType;
    }

    @Override
    public String getEventName() {
        return this.eventName;
    }

    @Override
    public String getSource() {
        return this.source;
    }
}
