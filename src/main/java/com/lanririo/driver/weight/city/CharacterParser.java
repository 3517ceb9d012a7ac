package com.lanririo.driver.weight.city;

import android.icu.text.Transliterator;

/**
 * Turns Chinese text into pinyin (lower case, no tones, syllables run together), e.g.
 * "北京" -> "beijing"; other characters pass through, spaces are dropped. Uses the platform's ICU
 * Han-Latin transliteration (Android 10 and later).
 */
public class CharacterParser {

    private static CharacterParser characterParser;
    private final Transliterator transliterator =
            Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static CharacterParser getInstance() {
        if (characterParser == null) {
            characterParser = new CharacterParser();
        }
        return characterParser;
    }

    public String getSelling(String chs) {
        return transliterator.transliterate(chs).replace(" ", "");
    }
}
