package com.obtenor.mpx.app.model.api.priceline.others

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// No member of it is read yet
@Parcelize
class RankData : Parcelable
