package spelling.data.classifier

import android.content.Context
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.tensorflow.lite.Interpreter

/**
 * On-device letter classifier (TensorFlow Lite): a 28 x 28 image of one letter, one float per
 * pixel (1 ink, 0 background), in; one score per label of [labels] out.
 */
class CharClassifier(context: Context) {

    val inputSize = 28
    val inputWidth = 28
    /** Bytes of one input: a float per pixel. */
    val bufferSize = inputSize * inputWidth * 4

    val interpreter: Interpreter = Interpreter(loadModel(context))

    private fun loadModel(context: Context): ByteBuffer {
        val bytes = context.assets.open(MODEL_FILE).use { it.readBytes() }
        // The interpreter takes the model as a direct buffer in native byte order.
        return ByteBuffer.allocateDirect(bytes.size).order(ByteOrder.nativeOrder()).apply {
            put(bytes)
            // put leaves the position at the end; rewind sets it back to 0 so the whole model is
            // read.
            rewind()
        }
    }

    companion object {
        const val MODEL_FILE = "letters.tflite"
        val labels: List<String> = ('a'..'z').map { it.toString() }
    }
}
