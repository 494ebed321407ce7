package app.billing;

/**
 * One-method contract; execute hands back an untyped Object.
 * (A suspend fun: compiled, it takes a Continuation and returns Object.)
 */
public interface SuspendTask {
    suspend fun execute()
}
