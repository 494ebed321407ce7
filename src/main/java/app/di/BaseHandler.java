package app.di;

/**
 * Joins AppCallback with the listed interfaces; subclasses must implement apply.
 */
public abstract class BaseHandler implements AppCallback,
        i.c.a.c.c.b.b_2,
        i.c.b.a {
}
