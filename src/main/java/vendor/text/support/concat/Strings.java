package vendor.text.support.concat;

/**
 * String concatenation helpers.
 */
public final class Strings {

    public static String concatPair(String first, String second) {
        return first + second;
    }

    public static String concatParts(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String concatWithInt(String text, int value) {
        return text + value;
    }
}
