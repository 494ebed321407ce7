package app.billing;

/**
 * One suspending task; ContentInteractor runs the content sync through it.
 */
public interface SuspendTask {
    /**
     * Returns only when the task has finished or thrown.
     */
    suspend fun execute()
}
