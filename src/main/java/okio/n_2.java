/*
 * Static entry points for okio sinks and sources built from files, streams and sockets, and for
 * buffered wrappers around an existing sink or source. Each method passes its arguments unchanged
 * to a static method on o_2 or p_2 and returns that result. The only exception is f, which routes
 * through j. Checked exceptions from the target propagate as declared: FileNotFoundException for
 * the file variants and IOException for the socket variants.
 */
package okio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;

public final class n_2 {

    public static final Sink a(File file) throws FileNotFoundException {
        return o_2.b(file);
    }

    public static final boolean e(AssertionError assertionError) {
        return o_2.c(assertionError);
    }

    public static final Sink g(File file, boolean flag) throws FileNotFoundException {
        return o_2.d(file, flag);
    }

    public static final Sink h(OutputStream outputStream) {
        return o_2.e(outputStream);
    }

    public static final Source k(File file) throws FileNotFoundException {
        return o_2.h(file);
    }

    public static final Source l(InputStream inputStream) {
        return o_2.i(inputStream);
    }

    public static final Sink f(File file) throws FileNotFoundException {
        // Passes a false flag, a mask of 1 and a null marker to j, which hands all four values to
        // o_2.g.
        return j(file, false, 1, null);
    }

    public static Sink j(File file, boolean flag, int mask, Object marker) throws FileNotFoundException {
        return o_2.g(file, flag, mask, marker);
    }

    public static final Sink i(Socket socket) throws IOException {
        return o_2.f(socket);
    }

    public static final Sink b() {
        return p_2.a();
    }

    public static final BufferedSink c(Sink sink) {
        return p_2.b(sink);
    }

    public static final BufferedSource d(Source source) {
        return p_2.c(source);
    }

    public static final Source m(Socket socket) throws IOException {
        return o_2.j(socket);
    }
}
