/*
 * Checks the zakat calculator by typing amounts into its fields and reading the total, status and
 * zakat rows, which update as each field changes without any compute button. Gold and silver
 * amounts come from dialogs whose weight picker and price field multiply into a total, and Ok
 * writes that total into the form. The static gram prices are forced to known values before each
 * test, so the results do not depend on earlier tests.
 */
package id.indi.lazismu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import id.indi.lazismu.currency.CurrencyEditText;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14 to 17: the zakat calculator, its gold and silver dialogs, reset buttons and payment.
 */
@RunWith(RobolectricTestRunner.class)
public class KalkulatorZakatTest {
    private KalkulatorZakat activity;

    @Before
    public void open() {
        // The saved gram prices are static and outlive an activity.
        ReflectionHelpers.setStaticField(KalkulatorZakat.class, "gram_emas", 550000L);
        ReflectionHelpers.setStaticField(KalkulatorZakat.class, "gram_perak", 200000L);
        // setup drives the activity to resumed, so its listeners are in place before a test types.
        activity = Robolectric.buildActivity(KalkulatorZakat.class).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * setText fires the field's text watchers as typing would, and the result rows are recomputed
     * from them.
     */
    private void type(int id, String amount) {
        ((EditText) activity.findViewById(id)).setText(amount);
    }

    private void assertResult(String total, String status, String zakat) {
        assertEquals(View.VISIBLE, activity.findViewById(R.id.row_end).getVisibility());
        assertEquals(total, text(R.id.totalharta_input));
        assertEquals(status, text(R.id.status_zakat_input));
        assertEquals(zakat, text(R.id.total_zakat_input));
    }

    @Test
    public void amountsGiveTotalStatusAndZakat() {
        type(R.id.tabungan_input, "30000000");
        type(R.id.dagangan_input, "25000000");
        type(R.id.hutang_input, "2000000");
        // 30,000,000 + 25,000,000 - 2,000,000 = 53,000,000, and 2.5% of it is 1,325,000; amounts
        // are printed with dots for thousands and two decimals after a comma.
        assertResult("53.000.000,00", "WAJIB BAYAR ZAKAT", "1.325.000,00");

        type(R.id.dagangan_input, "12000000");
        // With less stock the total is 40,000,000, which is not enough to be due, so the zakat
        // reads a bare 0.
        assertResult("40.000.000,00", "TIDAK WAJIB BAYAR ZAKAT", "0");

        type(R.id.hutang_input, "45000000");
        // 30,000,000 + 12,000,000 - 45,000,000 is negative, and the result rows hide instead of
        // showing it.
        assertEquals(View.GONE, activity.findViewById(R.id.row_end).getVisibility());
    }

    /** Opens a dialog with its button and gives the dialog. */
    private AlertDialog dialog(int button) {
        activity.findViewById(button).performClick();
        // Takes the dialog that was shown last, which is the one just opened.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idles the main looper so the click's posted work, such as dismissal and writing the
        // result, has run before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void goldAndSilverDialogsWriteWeightTimesPrice() {
        AlertDialog gold = dialog(R.id.btn_emas);
        HorizontalNumberPicker grams = gold.findViewById(R.id.berat_input);
        // Three grams at the saved price of 550,000 gives 1,650,000.
        for (int i = 0; i < 3; i++) grams.increment.performClick();
        assertEquals("1.650.000,00", ((TextView) gold.findViewById(R.id.total_input)).getText().toString());
        press(gold, DialogInterface.BUTTON_POSITIVE);
        assertEquals("1.650.000,00", text(R.id.emas_input));
        // Gold alone at 1,650,000 is not enough to be due.
        assertResult("1.650.000,00", "TIDAK WAJIB BAYAR ZAKAT", "0");

        gold = dialog(R.id.btn_emas);
        grams = gold.findViewById(R.id.berat_input);
        TextView number = grams.findViewById(R.id.et_number);
        // A reopened dialog starts from the weight chosen before, and its total matches.
        assertEquals("3", number.getText().toString());
        assertEquals("1.650.000,00", ((TextView) gold.findViewById(R.id.total_input)).getText().toString());
        // Five decrements from 3 stop at 0 and 1005 increments stop at 1000, so the picker stays
        // within 0 to 1000.
        for (int i = 0; i < 5; i++) grams.decrement.performClick();
        assertEquals("0", number.getText().toString());
        for (int i = 0; i < 1005; i++) grams.increment.performClick();
        assertEquals("1000", number.getText().toString());
        ((EditText) gold.findViewById(R.id.harga_input)).setText("600000");
        // Cancel discards the typed price, so the reopened dialog shows the saved 550,000.
        press(gold, DialogInterface.BUTTON_NEGATIVE);
        gold = dialog(R.id.btn_emas);
        assertEquals(550000, ((CurrencyEditText) gold.findViewById(R.id.harga_input)).getRawValue());
        ((EditText) gold.findViewById(R.id.harga_input)).setText("600000");
        // Ok saves 600,000 as the gold price and writes 1000 g times 600,000 into the gold field.
        press(gold, DialogInterface.BUTTON_POSITIVE);

        // Clearing that 600,000,000 leaves savings alone to decide the status.
        type(R.id.emas_input, "0");
        type(R.id.tabungan_input, "51000000");
        assertResult("51.000.000,00", "TIDAK WAJIB BAYAR ZAKAT", "0");
        type(R.id.tabungan_input, "51000001");
        // At the gold price of 600,000, 51,000,000 is not due and one more rupiah is; 2.5% of
        // 51,000,001 is 1,275,000.025, shown as 1.275.000,00.
        assertResult("51.000.001,00", "WAJIB BAYAR ZAKAT", "1.275.000,00");

        AlertDialog silver = dialog(R.id.btn_perak);
        HorizontalNumberPicker silverGrams = silver.findViewById(R.id.berat_input);
        silverGrams.increment.performClick();
        silverGrams.increment.performClick();
        press(silver, DialogInterface.BUTTON_POSITIVE);
        // Two grams at the silver price of 200,000 gives 400,000.
        assertEquals("400.000,00", text(R.id.perak_input));
        // 51,000,001 + 400,000 = 51,400,001, and 2.5% of that is 1,285,000.025, shown as
        // 1.285.000,00.
        assertResult("51.400.001,00", "WAJIB BAYAR ZAKAT", "1.285.000,00");

        // Ok on a reopened dialog keeps the weight chosen before.
        press(dialog(R.id.btn_perak), DialogInterface.BUTTON_POSITIVE);
        assertEquals("400.000,00", text(R.id.perak_input));
    }

    @Test
    public void resetButtonsSetTheirFieldsToZero() {
        // Each pair is an asset field and the button that resets it to zero.
        int[][] fields = {
                {R.id.tabungan_input, R.id.btn_tabungan}, {R.id.surat_input, R.id.btn_surat},
                {R.id.properti_input, R.id.btn_properti}, {R.id.kendaraan_input, R.id.btn_kendaraan},
                {R.id.seni_input, R.id.btn_seni}, {R.id.dagangan_input, R.id.btn_dagangan},
                {R.id.piutang_input, R.id.btn_piutang}, {R.id.lainnya_input, R.id.btn_lainnya}};
        for (int[] field : fields) {
            type(field[0], "50000000");
            // 50,000,000 is due at 1,250,000, and a debt that is reset by its button must leave
            // that unchanged.
            assertResult("50.000.000,00", "WAJIB BAYAR ZAKAT", "1.250.000,00");
            type(R.id.hutang_input, "10000000");
            activity.findViewById(R.id.btn_hutang).performClick();
            assertEquals("0", text(R.id.hutang_input));
            assertResult("50.000.000,00", "WAJIB BAYAR ZAKAT", "1.250.000,00");
            activity.findViewById(field[1]).performClick();
            assertEquals("0", text(field[0]));
            // Resetting the asset brings the total back to 0 and hides the rows, so the next pair
            // starts from zero.
            assertEquals(View.GONE, activity.findViewById(R.id.row_end).getVisibility());
        }
    }

    @Test
    public void payZakatOpensThePaymentPage() {
        activity.findViewById(R.id.btn_bayar_zakat).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BayarTunai.class.getName(), started.getComponent().getClassName());
        assertEquals("https://www.amil.example/bayar-zakat", started.getStringExtra("url"));
    }
}
