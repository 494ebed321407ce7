package app.billing;

import app.model.word.Level;

import l.w.b.l_2;

public final class ChapterItemsSelector extends l_2 implements l.w.a.l_2 {
    public static final ChapterItemsSelector INSTANCE = new ChapterItemsSelector();

    public ChapterItemsSelector() {
        super(1);
    }

    @Override
    public Object i(Object obj) {
        // Maps a Level to its words; any other argument fails the cast.
        return ((Level) obj).getWords();
    }
}
