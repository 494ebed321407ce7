// Stand-in for com.yandex.metrica.gpllibrary.a (AppMetrica's GPL location library, not served; the
// library itself ships this class and its nested Priority enum under the names a and a.b). Only the type
// a.b is referenced, by the unused leftover app/location/LocationHandler, so it has no constants.
package com.yandex.metrica.gpllibrary;

public final class a {

    private a() {
    }

    public enum b {
    }
}
