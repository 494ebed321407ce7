package unnamed;

import l.w.b.l_2;

import m.b.o.j_2;
import m.b.o.m_2;
import m.b.o.n_2;

public final class KindFactory extends l_2
    implements l.w.a.a {
    public static final KindFactory ZERO;
    public static final KindFactory ONE;
    public static final KindFactory TWO;
    public static final KindFactory THREE;
    public static final KindFactory FOUR;
    public final int index;

    // Returns the shared value selected by this instance's index.
    @Override
    public final Object b() {
        switch(this.index) {
            case 0: {
                // The local is never read; the access only makes sure n_2 is initialised before
                // its a_5 field is returned.
                n_2 kind = n_2.b;
                return n_2.a_5;
            }
            case 1: {
                m.b.o.l_2 kind = m.b.o.l_2.b_3;
                return m.b.o.l_2.a_5;
            }
            case 2: {
                j_2 kind = j_2.b;
                return j_2.a_5;
            }
            case 3: {
                m_2 kind = m_2.b;
                return m_2.a_5;
            }
            case 4: {
                m.b.o.b kind = m.b.o.b.b_3;
                return m.b.o.b.a_5;
            }
            default:
                // Any index outside 0 to 4 ends here; throwing null raises a NullPointerException,
                // so a bad index fails on the first call to b() rather than at construction.
                throw null;
        }
    }

    public KindFactory(int index) {
        // The superclass always receives 0, whatever this instance's index is.
        super(0);
        this.index = index;
    }

    static {
        // The five constants cover indexes 0 to 4, the only values b() accepts.
        KindFactory factory= new KindFactory(0);
        ZERO = factory;
        ONE = new KindFactory(1);
        TWO = new KindFactory(2);
        THREE = new KindFactory(3);
        FOUR = new KindFactory(4);
    }
}
