// Stands in for ML Kit's TextRecognizer (ML Kit is not served): recognition is done by Tesseract
// through tess4j, with English data from TESSDATA_PREFIX or /usr/share/tesseract-ocr/*/tessdata.
package com.google.mlkit.vision.text;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import net.sourceforge.tess4j.Tesseract;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;

/**
 * Recognises text in images on a background thread; the Task's listeners run on the main thread.
 */
public final class TextRecognizer {

    private static final String LANGUAGE = "eng";

    private static final Executor OCR_EXECUTOR = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "text-recognizer");
            thread.setDaemon(true);
            return thread;
        }
    });

    TextRecognizer() {
    }

    /**
     * Succeeds with the trimmed text found in the image (empty when there is none); fails when
     * the image cannot be decoded or Tesseract fails.
     */
    public Task<Text> process(final InputImage image) {
        return Tasks.call(OCR_EXECUTOR, new Callable<Text>() {
            @Override
            public Text call() throws Exception {
                return new Text(recognize(image.getImageBytes()));
            }
        });
    }

    static String recognize(byte[] imageBytes) throws Exception {
        BufferedImage bufferedImage = ImageIO.read(new ByteArrayInputStream(imageBytes));
        if (bufferedImage == null) {
            throw new IOException("Not a readable image");
        }
        Tesseract tesseract = new Tesseract();
        tesseract.setDatapath(tessdataDir());
        tesseract.setLanguage(LANGUAGE);
        return tesseract.doOCR(bufferedImage).trim();
    }

    /**
     * TESSDATA_PREFIX when set, else the newest /usr/share/tesseract-ocr/<version>/tessdata that
     * holds the language data.
     */
    private static String tessdataDir() throws IOException {
        String prefix = System.getenv("TESSDATA_PREFIX");
        if (prefix != null && !prefix.isEmpty()) {
            return prefix;
        }
        File[] versions = new File("/usr/share/tesseract-ocr").listFiles();
        if (versions != null) {
            Arrays.sort(versions);
            for (int i = versions.length - 1; i >= 0; i--) {
                File dir = new File(versions[i], "tessdata");
                if (new File(dir, LANGUAGE + ".traineddata").isFile()) {
                    return dir.getPath();
                }
            }
        }
        throw new IOException("No Tesseract data for " + LANGUAGE
                + " (set TESSDATA_PREFIX or install tesseract-ocr-eng)");
    }
}
