/*
 * Lays out and draws a scrolling list of two-line items, title over subtitle, sized from the
 * screen and font height.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextListPanel
    extends ScrollableList
{

    public TextListPanel( ListScreen parent )
    {
        super(parent);
    }

    protected final void build()
    {
        margin = 0;
        x = game.width;
        itemWidth = game.width - 20;
        // With a 16 px font, top = 22, and a 400 px screen leaves 400 - 22 - 35 = 343 px for the
        // list.
        top = 3 + game.graphics.getFont().getHeight() + 3;
        height = (game.height - top) - 10 - 25;
        itemHeight = 50;
    }

    protected final void layout()
    {

    }

    protected final void renderItem(int index)
    {
        int y = getItemY(index);

        if(!isItemVisible(y))
            return;

        if(selected == index)
            drawSelection(y);

        // Splits the height left after two text lines into three gaps: above the title, between
        // the lines and below the subtitle; with a 16 px font, (50 - 32) / 3 = 6.
        int variableSpaceHeight = (itemHeight - (game.graphics.getFont().getHeight() << 1)) / 3;
        ListItem item;
    
        if((item = (ListItem) parent.getItems().elementAt(index)) == null)
            return;

        game.graphics.setColor(255, 255, 255);
        // (width - itemWidth) / 2 centres the 20 px narrower item; the subtitle sits 5 px further
        // in.
        drawShadowedString(game.graphics, item.getTitle(), (game.width - itemWidth) / 2 + 10, y + variableSpaceHeight, Graphics.TOP | Graphics.LEFT);
        game.graphics.setColor(200, 200, 200);
        drawShadowedString(game.graphics, item.getSubtitle(), (game.width - itemWidth) / 2 + 15, y + (variableSpaceHeight << 1) + game.graphics.getFont().getHeight(), Graphics.TOP | Graphics.LEFT);
    }

}
