package app.di;

import app.core.fragment.MainActivityCallback;

/**
 * Adds no members; being abstract, it leaves the listed interfaces to subclasses.
 */
public abstract class AppComponent2 implements
        MainActivityCallback,
        i.c.a.c.c.e_2.a,
        i.c.b.a {
}
