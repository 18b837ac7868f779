/*
 * Holds a fixed table of country names, two-letter codes and dial codes, and turns it into Country
 * objects with a flag drawable id each. The id is found by building a name such as country_us and
 * looking it up. getAllCountries looks it up by reflection on R.drawable, and loadcountryByCode
 * looks it up through Resources. A missing drawable gives -1. The flag id is the only field that
 * can change after construction.
 */
package com.galrilor.utils.country_code;

import android.content.Context;

import com.galrilor.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Country {

    /**
     * Each row holds name, code and dial code, in that order, read by index in getAllCountries. A
     * dial code can repeat, as +1 does for the United States and Canada.
     */
    private static final String[][] COUNTRIES = {
            {"United States", "US", "+1"},
            {"Argentina", "AR", "+54"},
            {"Australia", "AU", "+61"},
            {"Bangladesh", "BD", "+880"},
            {"Belgium", "BE", "+32"},
            {"Brazil", "BR", "+55"},
            {"Canada", "CA", "+1"},
            {"China", "CN", "+86"},
            {"Denmark", "DK", "+45"},
            {"Egypt", "EG", "+20"},
            {"France", "FR", "+33"},
            {"Germany", "DE", "+49"},
            {"India", "IN", "+91"},
            {"Indonesia", "ID", "+62"},
            {"Ireland", "IE", "+353"},
            {"Italy", "IT", "+39"},
            {"Japan", "JP", "+81"},
            {"Kenya", "KE", "+254"},
            {"Kuwait", "KW", "+965"},
            {"Malaysia", "MY", "+60"},
            {"Mexico", "MX", "+52"},
            {"Nepal", "NP", "+977"},
            {"Netherlands", "NL", "+31"},
            {"New Zealand", "NZ", "+64"},
            {"Nigeria", "NG", "+234"},
            {"Norway", "NO", "+47"},
            {"Pakistan", "PK", "+92"},
            {"Philippines", "PH", "+63"},
            {"Poland", "PL", "+48"},
            {"Portugal", "PT", "+351"},
            {"Qatar", "QA", "+974"},
            {"Russia", "RU", "+7"},
            {"Saudi Arabia", "SA", "+966"},
            {"Singapore", "SG", "+65"},
            {"South Africa", "ZA", "+27"},
            {"South Korea", "KR", "+82"},
            {"Spain", "ES", "+34"},
            {"Sri Lanka", "LK", "+94"},
            {"Sweden", "SE", "+46"},
            {"Switzerland", "CH", "+41"},
            {"Thailand", "TH", "+66"},
            {"Turkey", "TR", "+90"},
            {"United Arab Emirates", "AE", "+971"},
            {"United Kingdom", "GB", "+44"},
            {"Vietnam", "VN", "+84"},
    };

    private final String name;
    private final String code;
    private final String dialCode;
    /**
     * Drawable resource id of the flag, or -1 when no drawable matches.
     */
    private int country;

    public Country(String name, String code, String dialCode, int country) {
        this.name = name;
        this.code = code;
        this.dialCode = dialCode;
        this.country = country;
    }

    /**
     * Builds a new list and new objects on each call, so callers can change the result without
     * affecting each other.
     */
    public static List<Country> getAllCountries() {
        List<Country> countries = new ArrayList<>();
        for (String[] row : COUNTRIES) {
            countries.add(new Country(row[0], row[1], row[2], flagOf(row[1])));
        }
        return countries;
    }

    private static int flagOf(String code) {
        try {
            // getInt(null) reads the static field. For code "GB", the field looked up is
            // country_gb.
            return R.drawable.class.getField(drawableName(code)).getInt(null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return -1;
        }
    }

    private static String drawableName(String code) {
        // Locale.ROOT keeps lowercasing independent of the device language, so "IN" always becomes
        // "in".
        return "country_" + code.toLowerCase(Locale.ROOT);
    }

    public void loadcountryByCode(Context context) {
        if (context == null) {
            return;
        }
        // getIdentifier returns 0 when nothing matches. That is mapped to -1, the same value
        // flagOf returns on failure.
        int id = context.getResources().getIdentifier(drawableName(code), "drawable", context.getPackageName());
        country = id != 0 ? id : -1;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public String getDialCode() {
        return dialCode;
    }

    public int getCountry() {
        return country;
    }

    /**
     * Returns the same value as getCountry.
     */
    public int getcountry() {
        return country;
    }
}
