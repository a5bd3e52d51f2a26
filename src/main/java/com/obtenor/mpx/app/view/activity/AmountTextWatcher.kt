/*
 * Reformats the payment screen's amount field as a US dollar value after each edit, treating the
 * typed digits as cents, and updates the prompt label against the merchant's minimum and maximum.
 * The watcher detaches itself while it rewrites the text and reattaches afterwards, so its own
 * setText does not re-enter it. After a good parse it asks the activity to refresh its
 * earn-or-spend label.
 */
package com.obtenor.mpx.app.view.activity

import android.text.Editable
import android.text.TextWatcher
import com.obtenor.mpx.app.R
import com.obtenor.mpx.app.databinding.ActivityMpPaymentBinding
import com.obtenor.mpx.app.helper.getColorRes
import com.obtenor.mpx.app.helper.mplog
import com.obtenor.mpx.app.model.api.mpx.response.GetMerchantDetails
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale
import org.jetbrains.anko.textColor

class AmountTextWatcher(private val binding: ActivityMpPaymentBinding,
                        private val details: GetMerchantDetails,
                        private val activity: MPPaymentActivity) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {

        s?.let{
            try {

                // remove text changed listener so we dont recursively call it
                binding.amountEditText.removeTextChangedListener(this)

                // remove special chars
                val cleanString = s.toString().trim().replace("[$,.]".toRegex(), "")

                // parse the inserted amount, set bigdecimal "scale" to 2 decimal places and use ROUND_FLOOR
                val parsed = BigDecimal(cleanString).setScale(2, BigDecimal.ROUND_FLOOR)
                        .divide(BigDecimal(100), BigDecimal.ROUND_FLOOR)

                // format as a currency
                val formatted = NumberFormat.getCurrencyInstance(Locale("en", "US")).format(parsed)

                // the parsed amount as a double for the min/max checks
                val parsedDouble =parsed.toDouble()

                // Example: typing 6 after "$123.45" gives "$123.456", cleanString 123456, parsed
                // 1234.56 (scale 2, then divided by 100 keeping scale 2), formatted "$1,234.56".
                mplog("amount: cleanString $cleanString  parsed $parsed double: $parsedDouble  formatted $formatted")

                // set the edittext in the binding
                binding.amountEditText.apply{
                    // setText fires the watchers again, so this watcher stays detached until after
                    // it; the caret goes to the end so new digits append.
                    setText(formatted)
                    setSelection(formatted.length)
                    addTextChangedListener(this@AmountTextWatcher)
                }

                // set text and color accordingly
                binding.enterAmountLabel.apply {

                    // Above-maximum is checked first; with max "500", parsed 600.00 shows the
                    // above-max text with 500 filled in.
                    text = when{
                        parsedDouble > details.merchantMaxAmount.toDouble() ->
                            activity.getString(R.string.placeholder_above_max_amount)
                                    .replace("[MAX_AMOUNT]", details.merchantMaxAmount)

                        parsedDouble < details.merchantMinAmount.toDouble() ->
                            activity.getString(R.string.placeholder_below_min_amount)
                                    .replace("[MIN_AMOUNT]", details.merchantMinAmount)


                        else -> activity.getString(R.string.placeholder_enter_amount)
                                .replace("[MIN_AMOUNT]", details.merchantMinAmount)
                                .replace("[MAX_AMOUNT]", details.merchantMaxAmount)
                    }

                    // Both limits are inclusive: values equal to either limit get the in-range
                    // colour.
                    textColor = if(parsedDouble > details.merchantMaxAmount.toDouble() ||
                            parsedDouble < details.merchantMinAmount.toDouble()
                    ){
                        getColorRes(R.color.red_error)
                    }else{
                        getColorRes(R.color.mpx_blue_light)
                    }

                }

                // change the label accordingly
                activity.setEarnOrSpendLabelText()

            } catch (e: NumberFormatException) {
                // Reached when the field is cleared, which leaves an empty string; removing before
                // adding avoids a second copy if the listener was already reattached.
                e.printStackTrace()
                // keep exactly one listener attached after a failed parse
                binding.amountEditText.removeTextChangedListener(this)
                binding.amountEditText.addTextChangedListener(this)
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
