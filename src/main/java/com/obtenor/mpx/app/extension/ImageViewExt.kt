/*
 * Extension functions that put images into an ImageView: Glide loads from a URL, a drawable
 * resource or a Base64 string, a background Glide request warms the cache for a merchant logo, and
 * ZXing renders barcodes. generateBarcode scales its size with toDensityPixel and hands off to
 * encodeAsBitmap, which encodes the content into a BitMatrix and paints each module black or white
 * into an ARGB_8888 bitmap. The URL loaders and generateBarcode catch their failures and leave the
 * view as it was, and encodeAsBitmap returns null for formats the writer rejects.
 */
package com.obtenor.mpx.app.extension

import android.graphics.Bitmap
import android.graphics.Color.BLACK
import android.graphics.Color.WHITE
import android.util.Base64
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.pdf417.encoder.Compaction
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.constant.glideAppContext
import com.obtenor.mpx.app.helper.getMerchantLogoUrl
import com.obtenor.mpx.app.helper.mplog
import java.util.EnumMap

fun ImageView.loadImage(url: String?) {
    try {
        url?.let {
            // A null or blank URL starts no request, so the view keeps whatever it showed before
            // and the placeholder is not applied.
            if (it.isNotBlank()) {
                val options = RequestOptions()
                    .placeholder(R.drawable.default_placeholder)
                    .centerInside()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(this.context).load(it).apply(options).into(this)
            }
        }
    } catch (e: IllegalArgumentException) {
        // Only IllegalArgumentException is caught here; other errors from Glide reach the caller.
        e.printStackTrace()
    }
}

fun ImageView.loadImage(url: String?, width: Int, height: Int) {
    try {
        url?.let {
            if (it.isNotBlank()) {
                // Same as the one-argument loader, but it decodes to the given width and height in
                // pixels and skips the transition animation.
                val options = RequestOptions()
                    .placeholder(R.drawable.default_placeholder)
                    .centerInside()
                    .dontAnimate()
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                Glide.with(this.context).load(it).apply(options).into(this)
            }
        }
    } catch (e: IllegalArgumentException) {
        e.printStackTrace()
    }
}

fun preloadImage(url: String) {
    // submit() starts the load with no target, so the image goes into Glide's caches for a later
    // load of the same resolved URL.
    glideAppContext.load(getMerchantLogoUrl(url)).submit()
}

fun ImageView.loadDrawable(drawable: Int) {
    Glide.with(this.context).load(drawable).into(this)
}

fun ImageView.loadFromBase64Str(str: String) {
    // The string holds encoded image bytes, and Glide decodes the byte array itself.
    val decodedString: ByteArray = Base64.decode(str, Base64.DEFAULT)
    Glide.with(this).asDrawable()
        .load(decodedString)
        .into(this)
}

fun ImageView.generateBarcode(
    content: String,
    w: Int = 100,
    h: Int = 100,
    barcodeFormat: BarcodeFormat = BarcodeFormat.CODE_128
) {
    try {
        val bitmap = encodeAsBitmap(
            content,
            w.toDensityPixel(),
            h.toDensityPixel(), barcodeFormat
        )
        // encodeAsBitmap returns null for an unsupported format, and in that case the current
        // image is kept.
        if (bitmap != null) setImageBitmap(bitmap)

    } catch (e: Exception) {
        mplog("*** Exception: ImageView.generateBarCode")
        e.printStackTrace()
    }
}

@Throws(WriterException::class)
fun encodeAsBitmap(
    content: String,
    width: Int,
    height: Int,
    barcodeFormat: BarcodeFormat = BarcodeFormat.CODE_128
): Bitmap? {

    //qr code margin is 0, rest is 8
    val margin = if (barcodeFormat == BarcodeFormat.QR_CODE) 0 else 8

    // The hints go to every format: UTF-8 lets non-ASCII content encode, TEXT compaction is read
    // only by PDF417, and MARGIN sets the quiet zone in modules.
    val map = EnumMap<EncodeHintType, Any>(EncodeHintType::class.java).apply {
        put(EncodeHintType.CHARACTER_SET, "UTF-8")
        put(EncodeHintType.PDF417_COMPACTION, Compaction.TEXT)
        put(EncodeHintType.MARGIN, margin)
    }

    // Generate BitMatrix
    val result: BitMatrix = try {
        // The writer may return a matrix with other dimensions than requested, so the bitmap below
        // is sized from the matrix and not from the arguments; WriterException is not caught and
        // reaches the caller.
        MultiFormatWriter().encode(
            content,
            barcodeFormat,
            width,
            height,
            map
        )
    } catch (e: IllegalArgumentException) {
        // Unsupported format
        return null
    }

    // Generate Bitmap
    val w = result.width
    val h = result.height
    val pixelColors = IntArray(w * h)
    for (y in 0 until h) {
        // Pixels are stored row by row, so (x, y) sits at y * w + x: with w = 200, pixel (3, 2) is
        // index 403.
        val offset = y * w
        for (x in 0 until w) {
            pixelColors[offset + x] = if (result[x, y]) BLACK else WHITE
        }
    }

    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    // A stride of w matches the row layout of pixelColors.
    bitmap.setPixels(pixelColors, 0, w, 0, 0, w, h)
    return bitmap
}
