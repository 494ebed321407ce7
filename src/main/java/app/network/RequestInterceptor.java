package app.network;

import java.io.IOException;

import l.w.b.k_2;

import n.a0;
import n.i0;
import n.m0.h.g_2;

/**
 * Passes each call on through b with the chain's own field f.
 */
public final class RequestInterceptor implements a0 {
    @Override
    public i0 a(a0.a chain) throws IOException {
        k_2.e(chain, "chain");
        // A chain of any other type makes this cast throw ClassCastException.
        g_2 realChain = (g_2) chain;
        return realChain.b(realChain.f);
    }
}
