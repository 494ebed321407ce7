/*
 * Lifecycle contract for a location source: start, handle a status result, stop.
 */
package app.location;

public interface LocationHandler {

    void start() throws Throwable;

    void handleResult(com.yandex.metrica.gpllibrary.a.b status) throws Throwable;

    void stop() throws Throwable;
}
