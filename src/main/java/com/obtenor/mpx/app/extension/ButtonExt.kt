/*
 * Styling helpers for buttons set selected or unselected backgrounds and text colours, the program
 * tab look and a disabled look, and check in Prefs whether a merchant is featured. Each helper
 * sets properties directly on its receiver, so calling it again with the opposite flag switches
 * the style back.
 */
package com.obtenor.mpx.app.extension

import android.content.res.AssetManager
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.widget.Button
import android.widget.ImageButton

import androidx.core.content.ContextCompat

import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.APP_CONTEXT
import com.obtenor.mpx.app.helper.Prefs
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.getDrawableRes
import com.obtenor.mpx.app.model.ButtonMerchant_

import org.jetbrains.anko.textColor
import org.jetbrains.anko.textColorResource

fun Button.setFixedDenominationButtonStyle(isSelected: Boolean) {
    background = getDrawableRes(if (isSelected) R.drawable.bg_blue_gray_border else R.drawable.bg_gray_gray_border)
    textColor = getColorRes(if (isSelected) R.color.white else R.color.gray_dark_text)
}

fun Button.setOrangeButtonStyle(isSelected: Boolean) {
    // Only the background changes with selection; the text stays white in both states.
    background = getDrawableRes(if (isSelected) R.drawable.button_orange else R.drawable.bg_gray_gray_border)
    textColor = getColorRes(R.color.white)
}

fun Button.setBlueButtonStyle(isSelected: Boolean) {
    background = getDrawableRes(if (isSelected) R.drawable.button_background_rounded_corner_blue else R.drawable.button_background_rounded_corner_gray)
    textColor = getColorRes(R.color.white)
}

fun ImageButton.loadDrawable(drawable: Int) {
    setImageResource(drawable)
}

fun ButtonMerchant_.isFeatured(): Boolean {
    // A null featured-id list in Prefs counts as not featured.
    return Prefs.buttonFeaturedMerchantIds?.contains(id) ?: false
}

fun Button.setProgramButtonAs(selected: Boolean, assets: AssetManager) {
    val color = if (selected) R.color.tab_button_text_on else R.color.tab_button_text_off
    textColorResource = color
    val font = if (selected) "fonts/notosans_bold.ttf" else "fonts/notosans_regular.ttf"
    // The font file is loaded from the assets with createFromAsset on every call.
    typeface = Typeface.createFromAsset(assets, font)
    val size = if (selected) 15f else 14f
    // Assigning textSize uses sp units, so the selected tab is 15sp and the unselected one 14sp.
    textSize = size
}

fun Button.disable(title: String? = null) {
    isEnabled = false
    // The gray tint is resolved through APP_CONTEXT. The text is replaced only when title is
    // non-null, otherwise it is left unchanged.
    backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(APP_CONTEXT, R.color.gray_light))
    if (title != null) text = title
}
