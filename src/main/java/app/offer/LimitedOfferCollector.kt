/*
 * Sends the view model's first product, if there is one, into its product channel; a null or empty
 * list sends nothing.
 */
package app.offer

import com.brariro.spellingbee.ui.offer.LimitedOfferViewModel

class LimitedOfferCollector(
        private val owner: LimitedOfferViewModel
) {
    suspend operator fun invoke() {
        owner.products.value?.firstOrNull()?.let {
            owner.productChannel.emit(it)
        }
    }
}
