/*
 * Ad placements pair an id with a fixed type string per subclass.
 */
package ads.events

sealed class AdPlacement(open val placementId: String, open val adType: String) {
    data class Interstitial(val id: String) : AdPlacement(id, "interstitial")
    data class Rewarded(val id: String) : AdPlacement(id, "rewarded")
}
