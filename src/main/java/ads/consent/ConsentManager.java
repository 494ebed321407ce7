package ads.consent;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface ConsentManager {
    /**
     * Checked synchronously, while updateConsent suspends through its continuation.
     */
    boolean hasConsent(String place, String revision);

    Object updateConsent(List<String> places, String existingRevision, Continuation<? super Unit> continuation);
}
