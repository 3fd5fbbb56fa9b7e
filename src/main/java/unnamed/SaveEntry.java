package unnamed;

/**
 * A save folder. The title is the folder's name without its trailing '/'.
 */
public final class SaveEntry implements ListItem {
    private final String title;

    public SaveEntry(String name) {
        String path = name.endsWith("/") ? name.substring(0, name.length() - 1) : name;
        this.title = path.substring(path.lastIndexOf('/') + 1);
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getSubtitle() {
        return "Saved world";
    }
}
