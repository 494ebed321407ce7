package spelling.game.fragment;

import e.l.b.c.g2.l_2;
import e.l.b.c.g2.r;

/**
 * a() returns the same player instance each time.
 */
public final class PlaybackPlayerHolder implements l_2.a {
    public final r player;

    public PlaybackPlayerHolder(r player) {
        this.player = player;
    }

    @Override // e.l.b.c.g2.l_2.a
    public final l_2 a() {
        return this.player;
    }
}
