/*
 * Maps a letter item to its shown text, the same result ShownTextSelector gives for any item.
 */
package app.dialog.letter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ValueSelector extends Lambda<String> implements Function1<LetterAdapter.WrapperItem, String> {
    /**
     * The instance holds no state, so it can be reused across calls.
     */
    public static final ValueSelector INSTANCE = new ValueSelector();

    public ValueSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public String invoke(LetterAdapter.WrapperItem letterItem) {
        Intrinsics.checkNotNullParameter(letterItem, "it");
        return letterItem.getShownText();
    }
}
