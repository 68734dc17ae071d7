package id.indi.lazismu;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A number between a decrement and an increment button. The owner sets the buttons' listeners
 * and shows each new number through setValue.
 */
public class HorizontalNumberPicker extends LinearLayout {
    public ImageButton decrement, increment;
    private TextView number;

    public HorizontalNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.number_picker_horizontal, this);
        decrement = (ImageButton) findViewById(R.id.btn_less);
        increment = (ImageButton) findViewById(R.id.btn_more);
        number = (TextView) findViewById(R.id.et_number);
    }

    public void setValue(int value) {
        number.setText(String.valueOf(value));
    }
}
