package app.translator.core.event;

/**
 * Event-bus message: type says what happened, data carries the item it concerns (may be null).
 */
public class BookmarkEvent {
    public int type;
    public Object data;

    public BookmarkEvent(int type) {
        this.type = type;
    }

    public BookmarkEvent(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
