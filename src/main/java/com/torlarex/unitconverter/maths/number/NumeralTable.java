package com.torlarex.unitconverter.maths.number;

/**
 * The numeral table for NumberActivity. Interface fields are implicitly public static final. The
 * four arrays are parallel: index i across all of them is one row, the same number written four
 * ways, so an entry must be added or removed at the same index in every array. Each holds 30
 * entries: 1 to 20, the tens to 100, then 500 and 1000; index 3 reads 4, IV, ٤, 四.
 */
public interface NumeralTable {

    /**
     * The number in Western digits.
     */
    String HASH_NUMBERS[] = {
            "1",
            "2",
            "3",
            "4",
            "5",
            "6",
            "7",
            "8",
            "9",
            "10",
            "11",
            "12",
            "13",
            "14",
            "15",
            "16",
            "17",
            "18",
            "19",
            "20",
            "30",
            "40",
            "50",
            "60",
            "70",
            "80",
            "90",
            "100",
            "500",
            "1000"
    };

    /**
     * Roman numerals.
     */
    String ROMAN_NUMERALS[] = {
            "I",
            "II",
            "III",
            "IV",
            "V",
            "VI",
            "VII",
            "VIII",
            "IX",
            "X",
            "XI",
            "XII",
            "XIII",
            "XIV",
            "XV",
            "XVI",
            "XVII",
            "XVIII",
            "XIX",
            "XX",
            "XXX",
            "XL",
            "L",
            "LX",
            "LXX",
            "LXXX",
            "XC",
            "C",
            "D",
            "M"
    };

    /**
     * Eastern Arabic digits (U+0660 to U+0669).
     */
    String ARABIC_NUMERALS[] = {
            "١",
            "٢",
            "٣",
            "٤",
            "٥",
            "٦",
            "٧",
            "٨",
            "٩",
            "١٠",
            "١١",
            "١٢",
            "١٣",
            "١٤",
            "١٥",
            "١٦",
            "١٧",
            "١٨",
            "١٩",
            "٢٠",
            "٣٠",
            "٤٠",
            "٥٠",
            "٦٠",
            "٧٠",
            "٨٠",
            "٩٠",
            "١٠٠",
            "٥٠٠",
            "١٠٠٠"
    };

    /**
     * Japanese (kanji) numerals.
     */
    String JAPANESE_NUMERALS[] = {
            "一",
            "二",
            "三",
            "四",
            "五",
            "六",
            "七",
            "八",
            "九",
            "十",
            "十一",
            "十二",
            "十三",
            "十四",
            "十五",
            "十六",
            "十七",
            "十八",
            "十九",
            "二十",
            "三十",
            "四十",
            "五十",
            "六十",
            "七十",
            "八十",
            "九十",
            "百",
            "五百",
            "千"
    };
}
