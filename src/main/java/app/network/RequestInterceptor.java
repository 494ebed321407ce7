/*
 * OkHttp interceptor that changes nothing: it proceeds with the request it received and returns
 * the response unaltered. The cast requires OkHttp's internal RealInterceptorChain, so any other
 * Chain implementation throws ClassCastException.
 */
package app.network;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

/**
 * Passes each call on with the chain's own request.
 */
public final class RequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Intrinsics.checkNotNullParameter(chain, "chain");
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        return realChain.proceed(realChain.request());
    }
}
