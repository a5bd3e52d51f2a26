/*
 * Names the three barcode formats; the constants carry no extra value.
 */
package com.obtenor.mpx.app.enum_

enum class BarcodeType
{
    CA128,
    PDF417,
    QR
}
