package com.lanvotro.instrument.internal;

import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.ColorProducer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnit;

/**
 * Utilities for applying TextStyle properties and mapping ColorProducer to ARGB.
 */
public final class TextStyleMapper {

  /**
   * Returns null when the argument is not a ColorProducer, so callers must handle a missing color.
   */
  public static Integer colorProducerToArgb(Object colorProducer) {
    if (ComposeTypeChecks.isColorProducer(colorProducer)) {
      return ColorKt.toArgb_8_81llA(((ColorProducer) colorProducer).invoke_0d7_KjU());
    }
    return null;
  }

  /**
   * Applies TextStyle color, fontSize and textAlign to the element.
   * A fully transparent color falls back to opaque black.
   */
  public static void applyTextStyle(TextElement target, TextStyle style) {
    long color = style.getColor_0d7_KjU();
    target.textColor = ColorKt.toArgb_8_81llA(color);
    // Only an ARGB of exactly 0 is replaced; -16777216 is 0xFF000000, alpha 255 with zero red,
    // green and blue.
    if (target.textColor == 0) {
      target.textColor = -16777216;
    }
    long fontSize = style.getFontSize_XSAIIZE();
    target.setFontSize(TextUnit.getValue_impl(fontSize));
    TextAlign textAlign = style.getTextAlign_buA522U();
    if (textAlign != null) {
      target.setTextAlign(TextAlign.toString_impl(textAlign.unbox_impl()));
    }
  }
}
