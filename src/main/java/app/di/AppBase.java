package app.di;

/**
 * Adds no members; being abstract, it leaves the listed interfaces to subclasses.
 */
public abstract class AppBase implements
        i.c.a.b.a,
        i.c.a.c.c.a.a_2,
        i.c.a.c.c.b.d,
        i.c.b.a {
}
