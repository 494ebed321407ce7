package app.billing;

import l.q;

/**
 * One-method contract; execute hands back an untyped Object.
 */
public interface SuspendTask {
    Object execute(l.u.d<? super q> continuation);
}
