/*
 * Maps a Level to its list of words. The shared INSTANCE is a one-argument selector that throws
 * ClassCastException for input that is not a Level.
 */
package app.billing;

import app.model.word.Level;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChapterItemsSelector extends Lambda implements Function1 {
    public static final ChapterItemsSelector INSTANCE = new ChapterItemsSelector();

    public ChapterItemsSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return ((Level) obj).getWords();
    }
}
