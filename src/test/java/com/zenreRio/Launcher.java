/*
 * Starts MainActivity under Robolectric with native graphics and waits until the progress dialog
 * is gone. It then prints the toolbar title, each visible grid cell's image path with whether its
 * image arrived, and the message of any dialog still showing. Last, it draws the decor view into
 * an ARGB bitmap and saves it as a PNG. It asserts nothing, so it fails only on an exception.
 */
package com.zenreRio;

import android.app.Dialog;
import android.graphics.*;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**Runs the app with the image service (README), prints its screen and writes target/screen.png.*/
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void run() throws Exception {
        MainActivity activity = MainActivityTest.start();
        // A null progressBar counts as finished, just like a hidden one, and the false that await
        // returns after ten seconds is ignored here.
        MainActivityTest.await(() -> activity.progressBar == null || !activity.progressBar.isShowing());
        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        RecyclerView grid = activity.recyclerView;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Child i is paired with data item i, which holds only while the cells are laid out
            // from position 0 with none scrolled away.
            System.out.println("Cell " + i + ": " + activity.imagemodel.getData().get(i).getImageNamePath() + " loaded: "
                    + MainActivityTest.awaitImage(grid.getChildAt(i).findViewById(R.id.ivPic)));
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + MainActivityTest.text(dialog.findViewById(android.R.id.message)));
        }
        View screen = activity.getWindow().getDecorView();
        // The size is that of the laid-out decor view, and a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so a missing target folder makes
        // FileOutputStream throw.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
    }
}
