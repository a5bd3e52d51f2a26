/*
 * Holds a single drawable resource id for a background image.
 */
package com.obtenor.mpx.app.model

import androidx.annotation.DrawableRes

class BackgroundImage(@DrawableRes val imageDrawable: Int)
