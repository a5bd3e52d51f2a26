/*
 * Each property has only a getter that calls its function again on every read, so no value is
 * cached and a read always reflects the current result.
 */
package com.obtenor.mpx.app.extension

import android.widget.EditText
import com.obtenor.mpx.app.model.api.priceline.others.RoomData

// Property forms of the getters in the other extension files, as the callers read them
val shoppingProgID get() = getShoppingProgID()
val shoppingMemID get() = getShoppingMemID()
val diningEarnRate get() = getDiningEarnRate()
val diningMemberTierDescription get() = getDiningMemberTierDescription()
val EditText.string get() = getString()
val EditText.stringNoSpaces get() = getStringNoSpaces()
val String.lastFour get() = getLastFour()
val RoomData.title get() = getTitle()
val RoomData.description get() = getDescription()
