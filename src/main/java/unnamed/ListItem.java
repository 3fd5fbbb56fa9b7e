/*
 * Gives a list entry two strings: a title and a subtitle.
 */
package unnamed;

public interface ListItem {
    String getTitle();

    String getSubtitle();
}
