package app.offer

class LimitedOfferCollector(
        private val owner: LimitedOfferScope
) {
    /**
     * Features the first product; nothing is emitted when the list is null or empty.
     */
    suspend operator fun invoke() {
        owner.viewModel.products().value?.firstOrNull()?.let {
            owner.viewModel.featuredProduct.emit(it)
        }
    }
}
