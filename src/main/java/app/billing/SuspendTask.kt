package app.billing

/**
 * One-method contract: a task run from a coroutine.
 */
interface SuspendTask {
    suspend fun execute()
}
