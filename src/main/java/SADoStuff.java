import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import javax.imageio.ImageIO;

class SADoStuff {

    public BufferedImage load(File file) {
        try {
            return ImageIO.read(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    // The mask is opaque: each pixel's grey level is that pixel's alpha, so opaque is white and
    // transparent is black. A picture without alpha gives an all-white mask.
    public BufferedImage extractMaskSingle(BufferedImage image) {
        BufferedImage mask = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                mask.setRGB(x, y, (image.getRGB(x, y) >>> 24) * 0x010101);
            }
        }
        return mask;
    }

    public BufferedImage[] extractMaskMulti(BufferedImage[] images) {
        BufferedImage[] masks = new BufferedImage[images.length];
        for (int num = 0; num < images.length; num++) {
            masks[num] = extractMaskSingle(images[num]);
        }
        return masks;
    }

    // The frames go left to right, then top to bottom, in ceil(sqrt(n)) columns; every cell is
    // the size of the largest frame, with the frame centred in it. PICT keeps no alpha, so the
    // sheet is opaque and transparent parts become black.
    public RenderedImage createSpinMulti(BufferedImage[] images) {
        int cellwidth = 0, cellheight = 0;
        for (BufferedImage image : images) {
            cellwidth = Math.max(cellwidth, image.getWidth());
            cellheight = Math.max(cellheight, image.getHeight());
        }
        int columns = (int) Math.ceil(Math.sqrt(images.length));
        int rows = (images.length + columns - 1) / columns;
        BufferedImage sheet = new BufferedImage(columns * cellwidth, rows * cellheight, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = sheet.createGraphics();
        for (int num = 0; num < images.length; num++) {
            graphics.drawImage(images[num], num % columns * cellwidth + (cellwidth - images[num].getWidth()) / 2,
                num / columns * cellheight + (cellheight - images[num].getHeight()) / 2, null);
        }
        graphics.dispose();
        return sheet;
    }

    // 36 frames, each turned clockwise 10 degrees more than the last, in squares as wide as the
    // picture's diagonal so that no corner is cut.
    public RenderedImage createSpinSingle(BufferedImage image) {
        int size = (int) Math.ceil(Math.hypot(image.getWidth(), image.getHeight()));
        int left = (size - image.getWidth()) / 2, top = (size - image.getHeight()) / 2;
        BufferedImage[] frames = new BufferedImage[36];
        for (int num = 0; num < frames.length; num++) {
            frames[num] = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
            Graphics2D graphics = frames[num].createGraphics();
            graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            graphics.rotate(Math.toRadians(num * 10), left + image.getWidth() / 2.0, top + image.getHeight() / 2.0);
            graphics.drawImage(image, left, top, null);
            graphics.dispose();
        }
        return createSpinMulti(frames);
    }

    public void save(File file, RenderedImage image) {
        try {
            ImageIO.write(image, "PICT", file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
