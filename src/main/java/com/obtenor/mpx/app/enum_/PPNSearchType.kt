/*
 * Plain search-kind markers with no attached value; None stands for no kind.
 */
package com.obtenor.mpx.app.enum_

enum class PPNSearchType constructor() {
    CurrentLocation,
    PreviousSearch,
    NewSearch,
    None
}
