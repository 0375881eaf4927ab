package com.torlarex.unitconverter.currency;

import android.content.Context;

import com.Convoto.Convoto.R;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.json.JSONObject;

/**
 * The currencies the converter offers. All five arrays run in parallel, and index i is also the
 * position of the currency's rate in every row of the rates feed ("USD": "1, 0.9, ..."), so each
 * array keeps the feed's order. USD and EUR are the screens' default pair.
 */
public interface CurrencyData {

    /**
     * The rates address read when no other is stored under "currency_rates_url" in the
     * "dgUnitCurrencyFile2148" preferences.
     */
    String RATES_URL_KEY = "currency_rates_url";

    String[] CURRENCY_CODES = {
            "USD", "EUR", "GBP", "JPY", "CHF", "CAD", "AUD", "NZD", "CNY", "INR",
            "SEK", "NOK", "DKK", "PLN", "BRL", "MXN", "ZAR", "SGD", "HKD", "KRW"
    };

    String[] CURRENCY_SYMBOLS = {
            "$", "€", "£", "¥", "Fr", "C$", "A$", "NZ$", "¥", "₹",
            "kr", "kr", "kr", "zł", "R$", "$", "R", "S$", "HK$", "₩"
    };

    String[] CURRENCY_ENGLISH_NAMES = {
            "US Dollar", "Euro", "British Pound", "Japanese Yen", "Swiss Franc",
            "Canadian Dollar", "Australian Dollar", "New Zealand Dollar", "Chinese Yuan", "Indian Rupee",
            "Swedish Krona", "Norwegian Krone", "Danish Krone", "Polish Zloty", "Brazilian Real",
            "Mexican Peso", "South African Rand", "Singapore Dollar", "Hong Kong Dollar", "South Korean Won"
    };

    int[] CURRENCY_NAME_RES_IDS = {
            R.string.currency_name_usd, R.string.currency_name_eur, R.string.currency_name_gbp, R.string.currency_name_jpy,
            R.string.currency_name_chf, R.string.currency_name_cad, R.string.currency_name_aud, R.string.currency_name_nzd,
            R.string.currency_name_cny, R.string.currency_name_inr, R.string.currency_name_sek, R.string.currency_name_nok,
            R.string.currency_name_dkk, R.string.currency_name_pln, R.string.currency_name_brl, R.string.currency_name_mxn,
            R.string.currency_name_zar, R.string.currency_name_sgd, R.string.currency_name_hkd, R.string.currency_name_krw
    };

    int[] CURRENCY_FLAG_RES_IDS = {
            R.drawable.currency_flag_usd, R.drawable.currency_flag_eur, R.drawable.currency_flag_gbp, R.drawable.currency_flag_jpy,
            R.drawable.currency_flag_chf, R.drawable.currency_flag_cad, R.drawable.currency_flag_aud, R.drawable.currency_flag_nzd,
            R.drawable.currency_flag_cny, R.drawable.currency_flag_inr, R.drawable.currency_flag_sek, R.drawable.currency_flag_nok,
            R.drawable.currency_flag_dkk, R.drawable.currency_flag_pln, R.drawable.currency_flag_brl, R.drawable.currency_flag_mxn,
            R.drawable.currency_flag_zar, R.drawable.currency_flag_sgd, R.drawable.currency_flag_hkd, R.drawable.currency_flag_krw
    };

    /**
     * The rates shipped with the app (res/raw/currency_default_rates), one line in the feed's
     * shape, used until a download has been stored.
     */
    static JSONObject readDefaultRates(Context context) throws Exception {
        BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.currency_default_rates), "UTF-8"));
        try {
            return new JSONObject(in.readLine().trim());
        } finally {
            in.close();
        }
    }
}
