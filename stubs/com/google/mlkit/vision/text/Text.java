// Stands in for ML Kit's Text (ML Kit is not served): the text recognized in an image.
package com.google.mlkit.vision.text;

/**
 * Text recognized in an image.
 */
public class Text {
    private final String text;

    public Text(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
