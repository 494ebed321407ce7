package app.dialog.letter;

import l.w.b.Intrinsics;
import l.w.b.Lambda;

/**
 * Maps a letter item to a string. The result depends on isUnknown, so both fields must be set.
 */
public final class ChoiceSelector extends Lambda implements l.w.a.Function1<LetterItem, String> {
    public static final ChoiceSelector INSTANCE = new ChoiceSelector();

    public ChoiceSelector() {
        super(1);
    }

    @Override // l.w.a.Function1
    public String invoke(LetterItem letterItem) {
        Intrinsics.e(letterItem, "it");
        // Unknown letters fall back to their shown text. Known letters yield their character.
        return letterItem.isUnknown ? letterItem.shownText : letterItem.character;
    }
}
