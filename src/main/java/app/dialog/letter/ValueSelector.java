package app.dialog.letter;

import l.w.b.Intrinsics;
import l.w.b.Lambda;

/**
 * Maps a letter item to its shownText. It holds no state, so the one INSTANCE is shared.
 */
public final class ValueSelector extends Lambda implements l.w.a.Function1<LetterItem, String> {
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(1);
    }

    @Override // l.w.a.Function1
    public String invoke(LetterItem letterItem) {
        Intrinsics.e(letterItem, "it");
        return letterItem.shownText;
    }
}
