// Stands in for ML Kit's TextRecognition (ML Kit is not served): its client hands the image on to
// Tesseract.
package com.google.mlkit.vision.text;

/**
 * Gives out text recognizers.
 */
public final class TextRecognition {

    private TextRecognition() {
    }

    public static TextRecognizer getClient() {
        return new TextRecognizer();
    }
}
