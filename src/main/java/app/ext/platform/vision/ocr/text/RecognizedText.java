package app.ext.platform.vision.ocr.text;

/**
 * Text recognized in an image.
 */
public class RecognizedText {
    public String text;

    public RecognizedText(String text) {
        this.text = text;
    }
}
