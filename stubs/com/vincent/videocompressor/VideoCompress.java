/*
 * Stand-in for VideoCompressor (not served here): no codec runs here, so "compressing" copies the
 * source video to the destination unchanged, off the main thread, and reports start, progress
 * (0-100), success or failure on the main thread.
 */
package com.vincent.videocompressor;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class VideoCompress {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    private VideoCompress() {
    }

    /**
     * Unlike VideoCompressor, whose compress methods return the running task so that the caller
     * can cancel it, this returns nothing, and the copy can't be stopped once started.
     */
    public static void compressVideoLow(String source, String dest, CompressListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        main.post(listener::onStart);
        new Thread(() -> {
            File in = new File(source);
            File out = new File(dest);
            out.getParentFile().mkdirs();
            long total = in.length();
            long done = 0;
            int lastPercent = -1;
            try (InputStream input = new FileInputStream(in); OutputStream output = new FileOutputStream(out)) {
                byte[] buffer = new byte[64 * 1024];
                int n;
                while ((n = input.read(buffer)) > 0) {
                    output.write(buffer, 0, n);
                    done += n;
                    int percent = (int) (done * 100 / total);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        main.post(() -> listener.onProgress(percent));
                    }
                }
            } catch (IOException e) {
                main.post(listener::onFail);
                return;
            }
            main.post(listener::onSuccess);
        }, "VideoCompress").start();
    }
}
