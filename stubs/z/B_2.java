package z;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

/** Stand-in for the image capture use case: no light is captured, so a picture is a plain grey JPEG. */
public final class B_2 {

    /** Writes the picture to the file, then hands null, or the failure, to done on the executor. */
    public void takePicture(File file, Executor executor, Consumer<Exception> done) {
        Bitmap picture = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.GRAY);
        Exception error = null;
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            error = e;
        }
        Exception result = error;
        executor.execute(() -> done.accept(result));
    }
}
