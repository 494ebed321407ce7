// Stand-in for org.tensorflow.lite.Interpreter (TensorFlow Lite: served, but its runtime is native code
// that can't run on this JVM). It loads nothing and runs nothing: run() leaves the output as the caller
// made it (zeros), so the letter classifier scores every label 0 and adds no candidate.
package org.tensorflow.lite;

import java.io.File;
import java.nio.ByteBuffer;

public final class Interpreter implements AutoCloseable {

    public Interpreter(ByteBuffer model) {
    }

    public Interpreter(File modelFile) {
    }

    /**
     * No shape checks, unlike TensorFlow Lite.
     */
    public void run(Object input, Object output) {
    }

    @Override
    public void close() {
    }
}
