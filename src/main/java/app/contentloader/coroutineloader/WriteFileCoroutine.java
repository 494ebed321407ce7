/*
 * Copies an input stream into a file at a given path as the body of a coroutine, creating the
 * file's parent directories first. create and invoke each build a fresh instance bound to the same
 * stream and path and store the scope on it, and invokeSuspend then copies in 1024-byte chunks
 * while that scope stays active. The buffered output, the DataInputStream wrapper and the raw
 * input are closed in nested finally blocks, innermost first, and each receives any pending error
 * so that a failing close does not hide it.
 */
package app.contentloader.coroutineloader;

import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

@DebugMetadata(c = "com.basenjiapps.contentloader.coroutineloader.CoroutineContentLoader$writeFile$2", f =
        "CoroutineContentLoader.kt", l = {}, m = "invokeSuspend")
public final class WriteFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    // Holds the CoroutineScope receiver that create or invoke stores; invokeSuspend casts it back
    // and polls it for cancellation.
    public Object scope;

    // Consumed and closed by invokeSuspend, so callers must not read it again after running the
    // block.
    public final InputStream input;

    // FileOutputStream replaces any existing file at this path rather than appending to it.
    public final String path;

    @Override
    public final Continuation<Unit> create(Object scope, Continuation<?> c) {
        Intrinsics.checkNotNullParameter(c, "completion");
        // Each start gets its own instance, so the scope field is never shared between runs.
        WriteFileCoroutine block = new WriteFileCoroutine(input, path, c);
        block.scope = scope;
        return (Continuation<Unit>) (Continuation) block;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        Continuation completion = (Continuation) continuation;
        Intrinsics.checkNotNullParameter(completion, "completion");
        WriteFileCoroutine block = new WriteFileCoroutine(input, path, completion);
        block.scope = scope;
        Unit unit = Unit.INSTANCE;
        // Runs the body at once on the caller's thread, on the fresh block rather than on this
        // one.
        block.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            // Rethrows if a failed Result was passed in; on a first start the argument is Unit and
            // this passes.
            ResultKt.throwOnFailure(obj);
            CoroutineScope scope = (CoroutineScope) this.scope;
            Throwable inputError = null;
            try {
                DataInputStream dataInput = new DataInputStream(input);
                Throwable th = null;
                try {
                    File f = new File(path);
                    String parent = f.getParent();
                    // getParent is null for a bare name such as out.bin, which needs no directory;
                    // if mkdirs cannot create one, opening the stream throws instead.
                    if (parent != null) {
                        new File(parent).mkdirs();
                    }

                    BufferedOutputStream os = new BufferedOutputStream(new FileOutputStream(f));
                    Throwable osError = null;

                    try {
                        byte[] buf = new byte[1024];

                        // Cancellation is checked before each read, so a 2500-byte input takes
                        // reads of 1024, 1024 and 452 bytes and then a fourth that returns -1.
                        while (CoroutineScopeKt.isActive(scope)) {
                            int count = dataInput.read(buf);
                            if (count == -1) {
                                break;
                            }

                            os.write(buf, 0, count);
                        }

                        // If the loop stopped because the scope became inactive, the partly
                        // written file is closed and CancellationException is raised; a copy that
                        // reaches end of stream while still active returns Unit.
                        if (CoroutineScopeKt.isActive(scope)) {
                            return Unit.INSTANCE;
                        }
                        throw new CancellationException();
                    } catch (Throwable e) {
                        osError = e;
                        throw e;
                    } finally {
                        // Closing flushes the buffer; when osError is set, a close failure is
                        // added to it as suppressed.
                        CloseableKt.closeFinally(os, osError);
                    }
                } catch (Throwable e) {
                    th = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(dataInput, th);
                }
            } catch (Throwable e) {
                inputError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(input, inputError);
            }
        } catch (Throwable e) {
            // Passes checked exceptions such as IOException through unchanged, since invokeSuspend
            // cannot declare them.
            throw sneakyThrow(e);
        }
    }

    public WriteFileCoroutine(InputStream input, String path, Continuation completion) {
        super(2, completion);
        this.input = input;
        this.path = path;
    }

    /** Rethrows any throwable, checked or not, without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
