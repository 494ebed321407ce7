/*
 * Maps a letter item to a string: its shown text when the item is unknown, otherwise its
 * character.
 */
package app.dialog.letter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ChoiceSelector extends Lambda<String> implements Function1<LetterAdapter.WrapperItem, String> {
    public static final ChoiceSelector INSTANCE = new ChoiceSelector();

    public ChoiceSelector() {
        // Arity 1 matches the single WrapperItem argument that invoke takes.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(LetterAdapter.WrapperItem letterItem) {
        Intrinsics.checkNotNullParameter(letterItem, "it");
        return letterItem.isUnknown() ? letterItem.getShownText() : letterItem.getChar();
    }
}
