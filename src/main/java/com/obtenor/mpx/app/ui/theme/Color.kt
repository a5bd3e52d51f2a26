/*
 * Defines the app's Compose colors in three groups: program colors read from Android color
 * resources through APP_CONTEXT, fixed ARGB literals, and theme role names that alias them for
 * light and dark palettes. Kotlin compiles these top-level properties into static fields that are
 * set together, in file order, the first time any one of them is read. Reading even a literal
 * color therefore also runs every resource lookup, so APP_CONTEXT must already be usable by then.
 * As written, the dark-theme role values resolve to the same colors as the light ones.
 */
package com.obtenor.mpx.app.ui.theme

import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.APP_CONTEXT

/**
 * ContextCompat.getColor returns the resource as a packed ARGB Int, and Color(Int) converts it to
 * a Compose Color once, when the properties are initialized. Later resource changes, such as a
 * night-mode color qualifier, are not picked up.
 */
val AppColorProgramColorEGift = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_egift
    )
)

val AppColorProgramColorPPN = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_ppn
    )
)

val AppColorProgramColorMPD =
    Color(
        ContextCompat.getColor(
            APP_CONTEXT,
            R.color.hex_program_color_dining
        )
    )

val AppColorProgramColorMPS = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_shopping
    )
)
val AppColorProgramColorMPB = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_button
    )
)
val AppColorProgramColorVisa = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_visa
    )
)
val AppColorProgramColorMPX = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_mpx
    )
)
val AppColorProgramColorMoreOffers = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_more_offers
    )
)
val AppColorProgramColorFolder = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_color_folder
    )
)

/**
 * Notification colors use the same lookup with their own resource ids, so each program can differ
 * from its main color.
 */
val AppColorProgramNotificationColorEGift = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_egift
    )
)

val AppColorProgramNotificationColorPPN = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_ppn
    )
)

val AppColorProgramNotificationColorMPD =
    Color(
        ContextCompat.getColor(
            APP_CONTEXT,
            R.color.hex_program_notification_color_dining
        )
    )

val AppColorProgramNotificationColorMPS = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_shopping
    )
)
val AppColorProgramNotificationColorMPB = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_button
    )
)
val AppColorProgramNotificationColorMPX = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_mpx
    )
)
val AppColorProgramNotificationColorMoreOffers = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_more_offers
    )
)
val AppColorProgramNotificationColorPPNVisa = Color(
    ContextCompat.getColor(
        APP_CONTEXT,
        R.color.hex_program_notification_color_visa
    )
)

/**
 * Literals are 0xAARRGGBB Longs; alpha 0xAA is 170/255, about 67% opacity.
 */
val AppColorPPNBlueTranslucent = Color(0xAA93B6F8)
val AppColorPPNBlueDarkTranslucent = Color(0xAA002244)

/**
 * Alpha 0xE6 is 230/255, about 90% opacity, which the 90 in the name reflects.
 */
val AppColorWhiteTranslucent90 = Color(0xE6FFFFFF)
val AppColorGrayBorder = Color(0xFFCCCCCC)
val AppColorAlertMessageYellow = Color(0xFFFFC658)
val AppColorBlueLight = Color(0xFF62A9E3)
val AppColorBlueBright = Color(0xFF39AAE5)
val AppColorGold = Color(0xFFFFDC8C)
val AppColorBlue = Color(0xFF1414D2)
val AppColorBlueDark = Color(0xFF002244)
val AppColorWhite = Color(0xFFFFFFFF)
val AppColorGrayLightVeryLight = Color(0xFFF3F3F3)
val AppColorGrayLighter = Color(0xFFEEEEEE)
val AppColorGrayLight = Color(0xFFABABAB)
val AppColorGray = Color(0xFF999999)
/**
 * Same value as AppColorGrayBorder; the two are separate constants, so changing one does not
 * change the other.
 */
val AppColorGrayC = Color(0xFFCCCCCC)
val AppColorGrayD = Color(0xFFDDDDDD)
val AppColorGrayDark = Color(0xFF666666)
val AppColorBlack = Color(0xFF000000)
val AppColorGreen = Color(0xFF7BC249)
val AppColorGreenDark = Color(0xFF00AA00)
val AppColorPurple = Color(0xFF6244BB)
val AppColorRedDark = Color(0xFF990000)
/**
 * Both tab colors are the same opaque black, so tab state is not told apart by color with these
 * values.
 */
val AppColorTabUnSelected = Color(0xFF000000)
val AppColorTabSelected = Color(0xFF000000)
val AppColorTransparent = Color.Transparent
val AppColorHyperlink = Color(0xFF0000FF)
val AppColorOrange = Color(0xFFFF7621)
val AppColorPPNPremierMemberOrange = Color(0xFFE9A941)
val AppColorPPNTitleBG = Color(0xFFD8D9EB)
val AppColorGrayNotch = Color(0xFFB5B5B5)
/**
 * Alpha 0x80 is 128/255, about 50% black.
 */
val AppColorBlack50 = Color(0x80000000)
val AppColorPPNFullRefund = Color(0xFFAEFCA2)
val AppColorPPNPartialRefund = Color(0xFFFDF2DA)
val AppColorPPNNoRefund = Color(0xFFFBE7E7)
val AppColorPPNFullRefundDark = Color(0xFF50B431)
val AppColorPPNPartialRefundDark = Color(0xFF9D7300)
val AppColorPPNNoRefundDark = Color(0xFF900000)
val AppColorPPNRed = Color(0xFF96221A)
/**
 * Alpha 0x55 is 85/255, about 33% opacity, over the same RGB as AppColorGold.
 */
val AppColorLightTranslucentYellow = Color(0x55FFDC8C)
/**
 * Same RGB as AppColorPPNNoRefundDark at about 33% opacity.
 */
val AppColorPPNLightTranslucentRed = Color(0x55900000)
/**
 * Same RGB as AppColorGrayLight at about 33% opacity.
 */
val AppColorLightTranslucentGray = Color(0x55ABABAB)
val AppColorPPNRating = Color(0xFFFF7621)
val AppColorPPNMilesEarnBackground = Color(0xFFFCF4DF)
val AppColorPPNPromoMilesEarnBackground = Color(0xFFF8E091)
val AppColorPPNPromoCodeBackground = Color(0xFFFEFAEE)
/**
 * Role names alias palette constants, so editing AppColorBlueDark also changes AppColorPrimary and
 * AppDarkThemeColorPrimary. An alias must stay below the property it reads, because file-order
 * initialization would otherwise hand it an unset value.
 */
val AppColorPrimary = AppColorBlueDark
val AppColorPrimaryVariant = AppColorBlue
val AppColorSecondary = AppColorBlueBright
val AppColorSecondaryVariant = AppColorBlueLight
val AppColorBackground = Color.White
val AppColorSurface = Color.White
val AppColorError = AppColorRedDark
val AppColorOnPrimary = Color.White
val AppColorOnSecondary = Color.White
val AppColorOnBackground = Color.Black
val AppColorOnSurface = Color.Black
/**
 * Resolves through AppColorError to AppColorRedDark.
 */
val AppColorOnError = AppColorError

val AppDarkThemeColorPrimary = AppColorPrimary
val AppDarkThemeColorPrimaryVariant = AppColorPrimaryVariant
val AppDarkThemeColorSecondary = AppColorSecondary
val AppDarkThemeColorSecondaryVariant = AppColorSecondaryVariant
val AppDarkThemeColorBackground = Color.White
val AppDarkThemeColorSurface = Color.White
/**
 * Chains through AppColorOnError and AppColorError, ending at AppColorRedDark, as
 * AppDarkThemeColorOnError does.
 */
val AppDarkThemeColorError = AppColorOnError
val AppDarkThemeColorOnPrimary = Color.White
val AppDarkThemeColorOnSecondary = Color.White
val AppDarkThemeColorOnBackground = Color.Black
val AppDarkThemeColorOnSurface = Color.Black
val AppDarkThemeColorOnError = AppDarkThemeColorError
