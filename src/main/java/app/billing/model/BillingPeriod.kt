/*
 * Models a billing period as a count plus a display unit, and parses a compact period string into
 * one of the cases, with null input giving Unspecified and empty input giving Lifetime.
 */
package app.billing.model

sealed class BillingPeriod(open val count: Int, open val unit: String) {
    /**
     * A count of 1 or less, including 0, gets the singular unit word.
     */
    data class DAY(val period: Int) : BillingPeriod(period, if (period <= 1) "day" else "days")
    data class WEEK(val period: Int) : BillingPeriod(period, if (period <= 1) "week" else "weeks")
    data class MONTH(val period: Int) : BillingPeriod(period, if (period <= 1) "month" else "months")
    data class YEAR(val period: Int) : BillingPeriod(period, if (period <= 1) "year" else "years")
    object Unspecified : BillingPeriod(0, "")
    object Lifetime : BillingPeriod(Int.MAX_VALUE, "")

    companion object {
        @JvmStatic
        fun parse(period: String?): BillingPeriod {
            return when {
                period == null -> Unspecified
                period == "" -> Lifetime
                else -> {
                    // For "P3W" the unit is "W" and the count is "3", giving WEEK(3) with unit
                    // "weeks"; a count that is not an integer throws NumberFormatException before
                    // the unit is checked.
                    val unit = period.takeLast(1)
                    // The count sits between the leading designator and the trailing unit letter.
                    val count = period
                        .drop(1)
                        .dropLast(1)
                        .toInt()
                    when (unit) {
                        "D" -> DAY(count)
                        "W" -> WEEK(count)
                        "M" -> MONTH(count)
                        "Y" -> YEAR(count)
                        else -> Unspecified
                    }
                }
            }
        }
    }
}
