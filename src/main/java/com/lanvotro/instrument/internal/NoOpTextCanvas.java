/*
 * Subclasses the platform Canvas and overrides each drawText, drawTextRun and drawTextOnPath
 * overload listed here with an empty body, so text sent to it is dropped while shape, bitmap and
 * other Canvas calls keep the inherited behavior.
 */
package com.lanvotro.instrument.internal;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.text.MeasuredText;

import androidx.annotation.NonNull;

/**
 * A Canvas that discards all text drawing calls.
 */
public final class NoOpTextCanvas extends Canvas {
  /**
   * Char-array form: index and count are ignored along with the text, so no range checking happens
   * here.
   */
  @Override
  public void drawText(@NonNull char[] text, int index, int count, float x, float y, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawText(@NonNull String text, int start, int end, float x, float y, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawText(@NonNull String text, float x, float y, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawText(@NonNull CharSequence text, int start, int end, float x, float y, @NonNull Paint paint) {
    // dispose
  }

  /**
   * MeasuredText run variant; the bidi context, isRtl and paint are accepted and discarded without
   * being read.
   */
  @Override
  public void drawTextRun(@NonNull MeasuredText text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawTextRun(@NonNull CharSequence text, int start, int end, int contextStart, int contextEnd, float x, float y, boolean isRtl, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawTextRun(@NonNull char[] text, int index, int count, int contextIndex, int contextCount, float x, float y, boolean isRtl, @NonNull Paint paint) {
    // dispose
  }

  /**
   * Path-following text is dropped too; the path object is never read or modified.
   */
  @Override
  public void drawTextOnPath(@NonNull String text, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
    // dispose
  }

  @Override
  public void drawTextOnPath(@NonNull char[] text, int index, int count, @NonNull Path path, float hOffset, float vOffset, @NonNull Paint paint) {
    // dispose
  }
}
