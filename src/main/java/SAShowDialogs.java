/*
 * Runs a chain of Swing dialogs: a notice, a multi-select open dialog, then one or two save
 * dialogs. Selected files are checked by extension, loaded through SADoStuff, and turned into a
 * spin image. The spin is built one way for several images and another way for a single image.
 * Optionally a mask is also built from the alpha channel. showWarning starts the chain and
 * showOpen calls showSave itself, so callers need only the first call; the methods share no
 * fields, only passed arguments.
 */
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

class SAShowDialogs {
    
    public void showWarning() {
        JOptionPane.showMessageDialog(null, "The first dialog will be an open dialog, you can only open JPEGs, GIFs, and PNGs currently.\n"+
            "If you want it to make a rotated spin from one image, only choose one image.\n\n"+
            "If the picture or pictures have an alpha channel, it will ask whether you want to extract them as a mask.\n\n"+
            "The second dialog will be a save dialog, it will auto save as a PICT,\n"+
            "but it doesn't add the extension, so add .pict to the end.\n\n"+
            "If you decided to extract a mask, it will pop up another dialog asking where to save it.");
            
        // The message dialog is modal, so the open dialog appears only after the notice is
        // dismissed.
        showOpen();
    }
    
    public void showOpen() {
        BufferedImage[] loadimages = null;
        RenderedImage finalimage = null, finalmask = null;
        SADoStuff DoStuff = new SADoStuff();
        JFileChooser chooser = new JFileChooser();
        String filename;
        File loadfiles[];
        boolean exmask = false;
        chooser.setMultiSelectionEnabled(true);
        chooser.setDialogTitle("Open JPEG, GIF, or PNG Image/s");
        
        // Cancelling or closing the chooser ends the whole sequence with nothing loaded or saved.
        if (chooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return; 
        }
        
        loadfiles = chooser.getSelectedFiles();
        
        for (int num = 0; num < loadfiles.length; num++) {
            filename = loadfiles[num].getName();
            String extension = "";
            boolean afterdot = false;
            
            // collect the characters after the last dot as the extension
            for(int where = 0; filename.length() > where; where++) {
                if (filename.charAt(where) == '.') {
                    afterdot = true;
                    // Resetting at every dot keeps only the last suffix: for "a.b.png" the
                    // extension ends as "png".
                    extension = "";
                } else if (afterdot) {
                    extension += filename.charAt(where);
                }
            }
            
            // The match ignores case, so "photo.JPG" is accepted; a name with no dot, whose
            // extension stays empty, is rejected.
            if (!extension.equalsIgnoreCase("jpg") && !extension.equalsIgnoreCase("png") && !extension.equalsIgnoreCase("gif") && !extension.equalsIgnoreCase("jpeg")) {
                // One bad file rejects the whole selection; the recursive showOpen restarts from
                // scratch, and the return below stops this call from using the rejected files, so
                // each rejection adds one nested call.
                JOptionPane.showMessageDialog(null, "Error!!!\nYou must select either a JPEG, PNG, or a GIF Image.");
                showOpen();
                return;
            }
        }
        
        loadimages = new BufferedImage[loadfiles.length];
            
        for (int num = 0; num < loadfiles.length; num++) {
            loadimages[num] = DoStuff.load(loadfiles[num]);
        }
        
        if (loadimages.length > 1) {
            // Only the first image's alpha raster decides whether the mask question is asked, even
            // when several images were chosen.
            if (loadimages[0].getAlphaRaster() != null) {
                if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, "Do you wish to extract mask from alpha channel?")) {
                    exmask = true;
                    finalmask = DoStuff.createSpinMulti(DoStuff.extractMaskMulti(loadimages));
                }
            }
            finalimage = DoStuff.createSpinMulti(loadimages);
        } else if (loadimages.length == 1) {
            if (loadimages[0].getAlphaRaster() != null) {
                if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(null, "Do you wish to extract mask from alpha channel?")) {
                    exmask = true;
                    finalmask = DoStuff.createSpinSingle(DoStuff.extractMaskSingle(loadimages[0]));
                }
            }
            finalimage = DoStuff.createSpinSingle(loadimages[0]);
        }
        
        // The spin is saved before the mask, so the save dialogs appear in that order.
        showSave(finalimage, "Spin");
        if (exmask) {
            showSave(finalmask, "Mask");
        }
    }
    
    public void showSave(RenderedImage finalimage, String name) {
        JFileChooser chooser = new JFileChooser();
        SADoStuff DoStuff = new SADoStuff();
        // The suggested name already ends in .pict, e.g. "Spin.pict"; a name the user types
        // instead is passed on as typed.
        chooser.setSelectedFile(new File(name+".pict"));
        chooser.setDialogTitle("Save PICT Image");

        // Cancelling skips only this save; the mask dialog can still follow.
        if (chooser.showSaveDialog(null) == JFileChooser.APPROVE_OPTION) {
            DoStuff.save(chooser.getSelectedFile(), finalimage);
        }
    }
}
