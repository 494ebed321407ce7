package app.billing;

import l.w.b.k_2;

/**
 * Immutable pair of a letter string and its count.
 */
public final class LetterCount {
    public final String letter;
    public final int count;

    public LetterCount(String letter, int count) {
        k_2.e(letter, "letter");
        this.letter = letter;
        this.count = count;
    }
}
