/*
 * Holds a letter paired with an integer count; the constructor rejects a null letter.
 */
package app.billing;

import kotlin.jvm.internal.Intrinsics;

public final class LetterCount {
    public final String letter;
    public final int count;

    public LetterCount(String letter, int count) {
        Intrinsics.checkNotNullParameter(letter, "letter");
        this.letter = letter;
        this.count = count;
    }
}
