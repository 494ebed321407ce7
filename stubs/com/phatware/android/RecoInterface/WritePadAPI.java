// Stand-in for com.phatware.android.RecoInterface.WritePadAPI (WritePad handwriting SDK, not served): the
// SDK's native engine class. GameFragment imports it, but every recogniser call goes through
// com.phatware.android.WritePadManager, so the stand-in has no members.
package com.phatware.android.RecoInterface;

public final class WritePadAPI {

    private WritePadAPI() {
    }
}
