package unnamed;

/**
 * One user-trace event of the wallpaper browser: its id, the picture url or label it concerns and
 * the numbers the setters add. Setters return the record, so a report is built in one expression.
 */
public final class EventRecord {
    public final int id;
    public String url;
    public String label;
    int value = -1;
    int fromTraceId = -1;
    int count = -1;
    int layoutId = -1;
    int pageId = -1;

    public EventRecord(int id) {
        this.id = id;
    }

    public final EventRecord withValue(int value) {
        this.value = value;
        return this;
    }

    public final EventRecord setFromTraceId(int fromTraceId) {
        this.fromTraceId = fromTraceId;
        return this;
    }

    public final EventRecord setCount(int count) {
        this.count = count;
        return this;
    }

    public final EventRecord setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public final EventRecord setPageId(int pageId) {
        this.pageId = pageId;
        return this;
    }

    @Override
    public final String toString() {
        return "id=" + this.id + " value=" + this.value + " from=" + this.fromTraceId + " count=" + this.count
                + " layout=" + this.layoutId + " page=" + this.pageId + " url=" + this.url + " label=" + this.label;
    }
}
