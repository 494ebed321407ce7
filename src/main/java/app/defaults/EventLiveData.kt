package app.defaults

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * LiveData for one-off events: each value set is delivered once, not again to an observer that
 * re-subscribes (after a configuration change, for example).
 */
open class EventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // With several observers, only the first to run gets each value; the flag is then cleared
        // for the rest.
        super.observe(owner, Observer<T> { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        })
    }

    override fun setValue(value: T?) {
        // Set before super.setValue, which dispatches at once; set after it, the value would be
        // dropped.
        pending.set(true)
        super.setValue(value)
    }

    fun post(value: T) {
        postValue(value)
    }
}
