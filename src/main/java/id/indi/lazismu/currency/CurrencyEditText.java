package id.indi.lazismu.currency;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An amount field. Its text is read as an Indonesian number: dots group thousands and a comma
 * starts the decimals, which are dropped.
 */
public class CurrencyEditText extends EditText {

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * "5.500.000,00" gives 5500000 and an empty field 0.
     */
    public long getRawValue() {
        String digits = getText().toString().split(",")[0].replaceAll("[^0-9]", "");
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }
}
