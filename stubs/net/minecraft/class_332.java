// Stand-in for Minecraft's DrawContext: draws into an image.
package net.minecraft;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    private final Graphics2D g;

    public class_332(BufferedImage image) {
        g = image.createGraphics();
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 8));
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        g.setColor(new Color(color, true));
        // A reversed rectangle draws nothing here, unlike Minecraft's fill, which swaps the
        // corners.
        g.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_27535(class_327 textRenderer, class_2561 text, int x, int y, int color) {
        g.setColor(new Color(color, true));
        g.drawString(text.getString(), x, y + g.getFontMetrics().getAscent());
    }
}
