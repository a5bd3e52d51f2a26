/*
 * Itinerary statuses, each carrying the status string it stands for.
 */
package com.obtenor.mpx.app.enum_

enum class PPNItineraryStatus constructor(val value: String) {
    Canceled("Cancelled"),
    Confirmed("Confirmed");
}
