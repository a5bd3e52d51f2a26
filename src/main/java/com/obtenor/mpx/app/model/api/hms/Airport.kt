package com.obtenor.mpx.app.model.api.hms

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// No member of it is read yet
@Parcelize
class Airport : Parcelable
