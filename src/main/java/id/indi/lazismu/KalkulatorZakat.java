/*
 * Collects ten asset values (tabungan_input through lainnya_input), adds them, subtracts
 * hutang_input, then shows the net total, whether zakat is due and a 2.5% amount. The views are
 * kept in static fields so the static kalkulasiAll can reach them. Every read is null-checked, so
 * a call made before initUiKalkulatorZakat has assigned the views just skips them. Nine fields
 * recalculate through text watchers on each edit. Gold and silver are instead filled from dialogs
 * that multiply a weight count by a per-gram price and call kalkulasiAll on Ok. The gold per-gram
 * price saved from its dialog also sets the threshold the total is compared with.
 */
package id.indi.lazismu;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import id.indi.lazismu.currency.CurrencyEditText;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class KalkulatorZakat extends AppCompatActivity {

    private final static String TAG = "LazisMu";
    /**
     * Static so that kalkulasiAll, which is static, can read them. They point at the views of the
     * most recently created instance, since initUiKalkulatorZakat reassigns them on each onCreate.
     */
    private static CurrencyEditText tabungan_input;
    private static CurrencyEditText emas_input;
    private static CurrencyEditText perak_input;
    private static CurrencyEditText suratberharga_input;
    private static CurrencyEditText properti_input;
    private static CurrencyEditText kendaraan_input;
    private static CurrencyEditText seni_input;
    private static CurrencyEditText dagangan_input;
    private static CurrencyEditText piutang_input;
    private static CurrencyEditText lainnya_input;
    private static CurrencyEditText hutang_input;
    
    /**
     * Row holding the results; kalkulasiAll shows it when the net total is positive and hides it
     * otherwise.
     */
    private static RelativeLayout row_end;
    private static EditText totalharta_input;
    private static EditText status_zakat_input;
    private static EditText total_zakat_input;
    
    /**
     * Per-gram prices that prefill each dialog's price field; each dialog's Ok overwrites its
     * price. Being static, a saved price outlives the dialog and the activity instance within the
     * same process. gram_emas also sets the threshold: 85 × 550000 = 46,750,000 with the initial
     * value.
     */
    private static long gram_emas  = 550000;
    private static long gram_perak = 200000;
    /**
     * Weight counts picked in the dialogs, kept on the instance so reopening a dialog starts from
     * the last count. The step buttons clamp them to MIN_VAL..MAX_VAL, that is 0 to 1000.
     */
    int emas_value = 0, perak_value = 0, MAX_VAL = 1000, MIN_VAL = 0;
    /**
     * Scratch value written only by the dialog step handlers; kalkulasiAll uses its own local
     * total instead.
     */
    long total = 0;
    
    ImageButton emas_button, perak_button, tabungan_button,
    suratberharga_button, properti_button, kendaraan_button,
    seni_button, dagangan_button, piutang_button, lainnya_button,
    hutang_button;
    Button bayarzakat_button;
    
    int screen_width = 0;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initUiKalkulatorZakat, because every findViewById there
        // searches inside it.
        setContentView(R.layout.activity_kalkulator_zakat);
    
        initUiKalkulatorZakat();
    }
    
    /**
     * initialize Ui Views
     * */
    private void initUiKalkulatorZakat() {
        //---init textedit
        //---isi EditText
        emas_input = (CurrencyEditText) findViewById(R.id.emas_input);
        perak_input = (CurrencyEditText) findViewById(R.id.perak_input);
        tabungan_input = (CurrencyEditText) findViewById(R.id.tabungan_input);
        suratberharga_input = (CurrencyEditText) findViewById(R.id.surat_input);
        properti_input = (CurrencyEditText) findViewById(R.id.properti_input);
        kendaraan_input = (CurrencyEditText) findViewById(R.id.kendaraan_input);
        seni_input = (CurrencyEditText) findViewById(R.id.seni_input);
        dagangan_input = (CurrencyEditText) findViewById(R.id.dagangan_input);
        piutang_input = (CurrencyEditText) findViewById(R.id.piutang_input);
        lainnya_input = (CurrencyEditText) findViewById(R.id.lainnya_input);
        hutang_input = (CurrencyEditText) findViewById(R.id.hutang_input);
    
        //---total harta
        totalharta_input = (EditText) findViewById(R.id.totalharta_input);
        // Removing the key listener blocks typing, so this field is filled by kalkulasiAll rather
        // than by the keyboard; the same holds for the two result fields below.
        totalharta_input.setKeyListener(null);
    
        //---status zakat
        status_zakat_input = (EditText) findViewById(R.id.status_zakat_input);
        status_zakat_input.setKeyListener(null);
    
        //---total zakat
        total_zakat_input = (EditText) findViewById(R.id.total_zakat_input);
        total_zakat_input.setKeyListener(null);
    
        //---Buttons
        emas_button = (ImageButton) findViewById(R.id.btn_emas);
        perak_button = (ImageButton) findViewById(R.id.btn_perak);
        tabungan_button = (ImageButton) findViewById(R.id.btn_tabungan);
        suratberharga_button = (ImageButton) findViewById(R.id.btn_surat);
        properti_button = (ImageButton) findViewById(R.id.btn_properti);
        kendaraan_button = (ImageButton) findViewById(R.id.btn_kendaraan);
        seni_button = (ImageButton) findViewById(R.id.btn_seni);
        dagangan_button = (ImageButton) findViewById(R.id.btn_dagangan);
        piutang_button = (ImageButton) findViewById(R.id.btn_piutang);
        lainnya_button = (ImageButton) findViewById(R.id.btn_lainnya);
        hutang_button = (ImageButton) findViewById(R.id.btn_hutang);
        bayarzakat_button = (Button) findViewById(R.id.btn_bayar_zakat);
        
        //INITITALIZE LISTENER CLICK EVENT TO BUTTONS
        emas_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the gold dialog; emas_input gets its value from that dialog's Ok, not from
                // a text watcher.
                alertEmasLayout();
            }
        });
    
        //INITITALIZE LISTENER CLICK EVENT TO BUTTONS
        perak_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertPerakLayout();
            }
        });
    
        // Returning false marks the action as unhandled, so the keyboard's default action still
        // runs.
        emas_input.setOnEditorActionListener(new EditText.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int keyCode, KeyEvent event) {
                return false;
            }
        });
    
        //CLICK LISTENER TABUNGAN
        tabungan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting "0" fires this field's watcher from initEditChange, so the totals are
                // recalculated at once; the same applies to the other reset buttons below.
                tabungan_input.setText("0");
            }
        });
        
        //CLICK LISTENER SURATBERHARGA
        suratberharga_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                suratberharga_input.setText("0");
            }
        });
    
        //CLICK LISTENER PROPERTI
        properti_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                properti_input.setText("0");
            }
        });
    
        //CLICK LISTENER KENDARAAN
        kendaraan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                kendaraan_input.setText("0");
            }
        });
    
        //CLICK LISTENER SENI
        seni_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seni_input.setText("0");
            }
        });
    
        //CLICK LISTENER DAGANGAN
        dagangan_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dagangan_input.setText("0");
            }
        });
    
        //CLICK LISTENER PIUTANG
        piutang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                piutang_input.setText("0");
            }
        });
    
        //CLICK LISTENER LAINNYA
        lainnya_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lainnya_input.setText("0");
            }
        });
    
        //CLICK LISTENER HUTANG
        hutang_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hutang_input.setText("0");
            }
        });
    
        //CLICK LISTENER BAYAR ZAKAT
        bayarzakat_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens BayarTunai with an address passed under the "url" extra.
                Intent intent = new Intent(KalkulatorZakat.this, BayarTunai.class);
                intent.putExtra("url","https://www.amil.example/bayar-zakat");
                startActivity(intent);
            }
        });
    
        /**
         * Kalkulasi ketika terjadi perubahan input
         */
        initEditChange();
    
        // Looked up last; kalkulasiAll checks row_end for null, so a recalculation that ran before
        // this assignment does not fail.
        row_end = (RelativeLayout) findViewById(R.id.row_end);

    }

    /**
     * Attaches the same recalculating watcher to nine fields. emas_input and perak_input get none
     * and are recalculated by their dialogs' Ok instead.
     */
    private void initEditChange(){
        /** Tabungan change numeric */
        tabungan_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Runs on every change, including each typed digit and each programmatic setText,
                // so the result rows follow the latest input.
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Surat berharga change numeric */
        suratberharga_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Properti change numeric */
        properti_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Kendaraan change numeric */
        kendaraan_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Seni change numeric */
        seni_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Dagangan change numeric */
        dagangan_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Piutang change numeric */
        piutang_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Lainnya change numeric */
        lainnya_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });

        /** Hutang change numeric */
        hutang_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            
            }
        
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The debt field uses the same watcher, but kalkulasiAll subtracts its value
                // instead of adding it.
                kalkulasiAll();
            }
        
            @Override
            public void afterTextChanged(Editable editable) {
            
            }
        });
    }
    
    /**
     * initialize Alert Dialog
     * */
    public void alertEmasLayout() {
        // Builds the gold dialog from two controls: a per-gram price field prefilled from
        // gram_emas and a weight picker prefilled from emas_value. The picker's step buttons
        // recompute weight × price into totView. Ok copies totView's text into emas_input, saves
        // the price and recalculates. Cancel only closes the dialog, but any weight steps already
        // taken stay in emas_value.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
        
        View v = getLayoutInflater().inflate(R.layout.emas_layout, null);
    
        final EditText totView          = (EditText) v.findViewById(R.id.total_input);
        final CurrencyEditText pergramView   = (CurrencyEditText) v.findViewById(R.id.harga_input);
    
        /**
         * Isi dengan harga per gram yang terakhir disimpan.
         */
        pergramView.setText(String.valueOf(gram_emas));
        
        HorizontalNumberPicker hnp = (HorizontalNumberPicker) v.findViewById(R.id.berat_input);
        hnp.setValue(emas_value);
        // Ok copies this field, so it starts with the total of the weight kept so far.
        totView.setText(formatCurrency(emas_value * gram_emas));
        
        // The activity sets its own click handlers on the picker's step buttons, so the count
        // lives in emas_value. Stepping up at MAX_VAL stays at 1000.
        ImageButton btninc = hnp.increment;
        btninc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emas_value++;
                if (emas_value > MAX_VAL) emas_value = MAX_VAL;
    
                hnp.setValue(emas_value);
                
                // The price is read on each step, so an edited price takes effect on the next
                // step; editing the price alone does not refresh totView. For example, 3 steps at
                // 550000 give 1650000, shown through formatCurrency.
                long gr = pergramView.getRawValue();
                total = (emas_value*gr);
                String val = formatCurrency(total);
                totView.setText(val);
            }
        });
    
        ImageButton btndec = hnp.decrement;
        btndec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emas_value--;
                // Stepping down from 0 stays at MIN_VAL, which gives a total of 0.
                if (emas_value < MIN_VAL) emas_value = MIN_VAL;
                
                long gr = pergramView.getRawValue();
                total = (emas_value*gr);
                String val = formatCurrency(total);
                totView.setText(val);
                hnp.setValue(emas_value);
            }
        });
    
        builder.setView(v)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // What reaches emas_input is the formatted text, not a number; kalkulasiAll reads
                // it back through getRawValue.
                String str = totView.getText().toString();
                emas_input.setText(str);
                // The saved price also becomes the basis of the threshold in kalkulasiAll.
                gram_emas = pergramView.getRawValue(); //Simpan,, simpan,,, simpaaannn!
                // Called directly because initEditChange attaches no watcher to emas_input.
                kalkulasiAll();
            }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
        
            }
        });
    
        AlertDialog alert = builder.create();
        alert.show();
    
        // The buttons are fetched after show(), since the dialog's buttons exist only once it has
        // been shown; both then get the same text color.
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.parseColor("#f7901b"));
    
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(Color.parseColor("#f7901b"));
        
    }
    
    
    /**
     * initialize Alert Dialog
     * */
    public void alertPerakLayout() {
        // Same flow as the gold dialog, but on perak_value, gram_perak and perak_input.
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertDialogTheme);
    
        View v = getLayoutInflater().inflate(R.layout.perak_layout, null);
    
        final EditText totView = (EditText) v.findViewById(R.id.total_input);
        final CurrencyEditText  pergramView = (CurrencyEditText) v.findViewById(R.id.harga_input);
    
        /**
         * Isi dengan harga per gram yang terakhir disimpan.
         */
        pergramView.setText(String.valueOf(gram_perak));
        
        HorizontalNumberPicker hnp = (HorizontalNumberPicker) v.findViewById(R.id.berat_input);
        hnp.setValue(perak_value);
        // Ok copies this field, so it starts with the total of the weight kept so far.
        totView.setText(formatCurrency(perak_value * gram_perak));
    
        ImageButton btninc = hnp.increment;
        btninc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perak_value++;
                // Clamps at MAX_VAL, as the gold dialog does.
                if (perak_value > MAX_VAL) perak_value = MAX_VAL;
    
                hnp.setValue(perak_value);
                
                long gr = pergramView.getRawValue();
                total = (perak_value*gr);
                String val = formatCurrency(total);
                totView.setText(val);
            }
        });
    
        ImageButton btndec = hnp.decrement;
        btndec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                perak_value--;
                if (perak_value < MIN_VAL) perak_value = MIN_VAL;
    
                long gr = pergramView.getRawValue();
                total = (perak_value*gr);
                String val = formatCurrency(total);
                totView.setText(val);
                hnp.setValue(perak_value);
            }
        });
    
        builder.setView(v)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                String str = totView.getText().toString();
                perak_input.setText(str);
                // gram_perak only prefills this dialog; the threshold in kalkulasiAll is based on
                // gram_emas alone.
                gram_perak = pergramView.getRawValue(); //Simpan,, simpan,,, simpaaannn!
                // Called directly because perak_input has no watcher from initEditChange.
                kalkulasiAll();
            }
        })
        .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
        
            }
        });
    
        AlertDialog alert = builder.create();
        alert.show();
        
        Button nbutton = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        nbutton.setTextColor(Color.parseColor("#f7901b"));
        
        Button pbutton = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        pbutton.setTextColor(Color.parseColor("#f7901b"));
        
    }
    
    /**
     * Set currency format (Rupiah, tanpa simbol mata uang)
     */
    private static String formatCurrency(long input){
        /**
         * Get Rupiah in format
         */
        Locale local        = new Locale("id", "id");
        // Formats with the currency pattern of the id-ID locale, then removes that locale's
        // currency symbol and leaves the rest of the formatted text as it is.
        DecimalFormat currencyFormatter = (DecimalFormat)DecimalFormat.getCurrencyInstance(local);
        String val          = currencyFormatter.format(input);
        
        //DecimalFormatter format symbols
        DecimalFormatSymbols symbols = DecimalFormatSymbols.getInstance(local);
        
        // Currency symbol to strip from the formatted value
        String currencySymbol = symbols.getCurrencySymbol();
        // Only the symbol text is replaced; any other characters the pattern places around the
        // digits remain.
        return val.replace(currencySymbol,"");
    }
    
    /**
     * Kalkulasi total harta dan zakat
     */
    public static void kalkulasiAll() {
        // Sums ten asset fields, subtracts hutang_input and writes the results into the static
        // views. Each local starts at 0, so a field that is null or fails to read adds nothing.
        long tabungan     = 0;      // 01
        long emas         = 0;      // 02
        long perak        = 0;      // 03
        long suratberharga= 0;      // 04
        long properti     = 0;      // 05
        long kendaraan    = 0;      // 06
        long seni         = 0;      // 07
        long dagangan     = 0;      // 08
        long piutang      = 0;      // 09
        long lainnya      = 0;      // 10
        long hutang       = 0;      // 11
        long total        = 0;
    
        // Tabungan
        try {
            // Each field has its own try, so one failing read is logged and skipped while the rest
            // are still summed. If getRawValue throws, the addition on the next line is not
            // reached.
            if (null != tabungan_input) tabungan = tabungan_input.getRawValue();
            total += tabungan;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
        
        // Emas
        try {
            if (null != emas_input) emas = emas_input.getRawValue();
            total += emas;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Perak
        try {
            if (null != perak_input) perak = perak_input.getRawValue();
            total += perak;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Surat Berharga
        
        try {
            if (null != suratberharga_input) suratberharga = suratberharga_input.getRawValue();
            total += suratberharga;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Properti
        try {
            if (null != properti_input) properti = properti_input.getRawValue();
            total += properti;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Kendaraan
        try {
            if (null != kendaraan_input) kendaraan = kendaraan_input.getRawValue();
            total += kendaraan;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Seni
        try {
            if (null != seni_input) seni = seni_input.getRawValue();
            total += seni;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Dagangan
        try {
            if (null != dagangan_input) dagangan = dagangan_input.getRawValue();
            total += dagangan;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Piutang
        try {
            if (null != piutang_input) piutang = piutang_input.getRawValue();
            total += piutang;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Lainnya
        try {
            if (null != lainnya_input) lainnya = lainnya_input.getRawValue();
            total += lainnya;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        // Hutang
        try {
            if (null != hutang_input) hutang = hutang_input.getRawValue();
            // Debt is subtracted, so the net total can drop to zero or below.
            total -= hutang;
        } catch (Exception e) {
            Log.i(TAG,"Error: " + e.getMessage());
        }
    
        //---total harta
        
        if (total > 0) {
            // A positive net total shows the results row. At zero or below, the else branch only
            // hides the row and leaves the three output fields with their previous text.
            if (null != row_end) row_end.setVisibility(View.VISIBLE);
            
            if (null != totalharta_input) {
                String val = formatCurrency(total);
                totalharta_input.setText(val);
            }
            
            /**
             * Perhitungan nisab
             */
            long nisab = 85 * gram_emas;
            
            //---status zakat
            if (total > nisab) {
                // The comparison is strict and uses 85 × gram_emas. With 550000 the threshold is
                // 46,750,000, so a total of exactly that amount counts as not obligated.
                if (null != status_zakat_input) status_zakat_input.setText("WAJIB BAYAR ZAKAT");
            
                // Hitung zakat 2.5% (Tunai)
                long tot_zakat = (long) (total*0.025);
    
                // Zakat is total × 0.025, cut to a whole number by the cast. For example,
                // 50,000,000 gives 1,250,000, and 46,750,001 gives 1,168,750 once the .025 is
                // dropped.
                if (null != total_zakat_input) {
                    String val = formatCurrency(tot_zakat);
                    total_zakat_input.setText(val);
                }
            } else {
                // At or below the threshold, the amount field gets a plain "0" without passing
                // through formatCurrency.
                if (null != status_zakat_input) status_zakat_input.setText("TIDAK WAJIB BAYAR ZAKAT");
			
                //---total zakat
                if (null != total_zakat_input) total_zakat_input.setText(String.valueOf(0));
            }
        } else {
            // Hide total input
            if (null != row_end) row_end.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a View so it fits the click-handler signature; finishing returns to the previous
     * screen.
     */
    public void btnBack(View v) {
        finish();
    }
}
