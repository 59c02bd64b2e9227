/*
 * Checks SADoStuff on small pictures painted in memory, working out each expected size and colour
 * from the sheet layout. One test runs the whole path: it writes a PNG, loads it, spins it, saves
 * the sheet and reads the file back with ImageIO. The others call the grid and mask methods
 * directly.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SADoStuffTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    SADoStuff DoStuff = new SADoStuff();

    /**
     * Paints every pixel in one colour, so each pixel a test checks holds a known value. An opaque
     * Color gives full alpha in ARGB images.
     */
    static BufferedImage filled(int width, int height, int type, Color color) {
        BufferedImage image = new BufferedImage(width, height, type);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(color);
        graphics.fillRect(0, 0, width, height);
        graphics.dispose();
        return image;
    }

    @Test
    public void spinsOnePictureAndSavesItAsPict() throws Exception {
        BufferedImage picture = filled(20, 10, BufferedImage.TYPE_INT_RGB, Color.BLUE);
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                picture.setRGB(x, y, 0xFF0000);
            }
        }
        File png = folder.newFile("in.png"), pict = new File(folder.getRoot(), "Spin");
        ImageIO.write(picture, "png", png);
        DoStuff.save(pict, DoStuff.createSpinSingle(DoStuff.load(png)));
        BufferedImage sheet = ImageIO.read(pict);
        // Frames are 23 wide (the diagonal), the picture at (1, 6) in each; 6 x 6 of them.
        assertEquals(138, sheet.getWidth());
        assertEquals(138, sheet.getHeight());
        assertEquals(0xFF0000, sheet.getRGB(2, 7) & 0xFFFFFF);
        // Frame 9 (column 3, row 1) is turned a quarter clockwise: the marker is at top right.
        assertEquals(0xFF0000, sheet.getRGB(3 * 23 + 14, 23 + 2) & 0xFFFFFF);
        // A quarter turn about the frame centre (11, 11) sends offset (dx, dy) to (-dy, dx). So
        // frame point (14, 2) comes from (2, 8), inside the marker, and (8, 2) comes from (2, 14),
        // which is blue.
        assertEquals(0x0000FF, sheet.getRGB(3 * 23 + 8, 23 + 2) & 0xFFFFFF);
    }

    @Test
    public void laysOutSeveralPicturesInAGrid() {
        BufferedImage sheet = (BufferedImage) DoStuff.createSpinMulti(new BufferedImage[] {
            filled(4, 4, BufferedImage.TYPE_INT_RGB, Color.RED),
            filled(2, 2, BufferedImage.TYPE_INT_RGB, Color.GREEN),
            filled(4, 4, BufferedImage.TYPE_INT_RGB, Color.BLUE)});
        // The largest frames make the cells 4 x 4, and ceil(sqrt(3)) gives 2 columns and 2 rows,
        // so the fourth cell stays black.
        assertEquals(8, sheet.getWidth());
        assertEquals(8, sheet.getHeight());
        assertEquals(0xFF0000, sheet.getRGB(2, 2) & 0xFFFFFF);
        // The green square is offset by (4 - 2) / 2 = 1 in the second cell, so it covers x 5 to 6
        // and y 1 to 2.
        assertEquals(0x00FF00, sheet.getRGB(6, 2) & 0xFFFFFF);
        assertEquals(0x000000, sheet.getRGB(4, 0) & 0xFFFFFF); // the small one is centred
        assertEquals(0x0000FF, sheet.getRGB(2, 6) & 0xFFFFFF);
        assertEquals(0x000000, sheet.getRGB(6, 6) & 0xFFFFFF);
    }

    @Test
    public void extractsMasksFromAlpha() {
        BufferedImage half = filled(4, 1, BufferedImage.TYPE_INT_ARGB, Color.RED);
        // Pixels 0 and 1 become fully transparent, so their mask grey is 0.
        half.setRGB(0, 0, 0);
        half.setRGB(1, 0, 0);
        BufferedImage mask = DoStuff.extractMaskSingle(half);
        assertEquals(0x000000, mask.getRGB(1, 0) & 0xFFFFFF);
        assertEquals(0xFFFFFF, mask.getRGB(2, 0) & 0xFFFFFF);
        assertEquals(null, mask.getAlphaRaster());
        BufferedImage[] masks = DoStuff.extractMaskMulti(new BufferedImage[] {
            filled(4, 1, BufferedImage.TYPE_INT_RGB, Color.RED), half});
        // A picture without alpha reads as alpha 255, so its mask is white.
        assertEquals(0xFFFFFF, masks[0].getRGB(0, 0) & 0xFFFFFF);
        assertEquals(0x000000, masks[1].getRGB(0, 0) & 0xFFFFFF);
    }
}
