/*
 * Robolectric tests for MainActivity, AvtarActivity and ImageModel, run against a local
 * ImageService on port 8089 whose root is a fresh temporary folder. Before each test, AsyncTask
 * work goes to a PausedExecutorService, so background loading runs only when a test calls
 * executor.runAll(), and the test can first see the loading dialog. After that, the test drains
 * main-looper work with idle() or await. The static helpers are also used by Launcher.
 */
package com.zenreRio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.*;
import android.widget.*;

import com.sun.net.httpserver.HttpServer;
import com.zenreRio.datamodel.ImageModel;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.*;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.*;
import org.tempuri.ImageService;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule public TemporaryFolder root = new TemporaryFolder();
    /**
     * Holds queued AsyncTask work until runAll, so the SOAP call cannot finish before the loading
     * message has been checked.
     */
    private final PausedExecutorService executor = new PausedExecutorService();
    private HttpServer server;

    @Before
    public void startService() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(executor);
        // The port is fixed because the expected URLs contain localhost:8089, so if another
        // process holds it every test fails in setup.
        server = ImageService.start(root.getRoot(), 8089);
    }

    @After
    public void stopService() {
        // A delay of zero stops the server at once, so the next test can bind the same port again.
        server.stop(0);
    }

    static void idle() {
        // Moves the paused main looper's clock ahead by 100 ms and runs whatever falls due, such
        // as posted UI updates.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**Waits ten seconds at most until done holds, and tells whether it does.*/
    static boolean await(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds, each of 100 ms of sleep and 100 ms of looper time, which gives about
        // ten seconds; the final check reports the state even when the rounds run out.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            idle();
        }
        return done.getAsBoolean();
    }

    static boolean awaitImage(ImageView imageView) throws InterruptedException {
        // Image loads finish asynchronously, so the drawable appears only after real time has
        // passed and the looper has been idled.
        return await(() -> imageView.getDrawable() != null);
    }

    static String text(TextView view) {
        return view.getText().toString();
    }

    static MainActivity start() {
        // setup() drives the activity through create, start, resume and visible, so onCreate has
        // run when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void startsWithToolbarAndThreeColumnGrid() {
        MainActivity activity = start();
        assertEquals("Holi Images", activity.getSupportActionBar().getTitle());
        assertEquals(3, ((GridLayoutManager) activity.recyclerView.getLayoutManager()).getSpanCount());
    }

    @Test
    public void gridShowsTheFolderImagesAndOpensOne() throws Exception {
        // The service resolves FolderName under its root, and the expected URL below shows the app
        // asks for Holi/HoliImages.
        File folder = root.newFolder("Holi", "HoliImages");
        for (String type : new String[] {"png", "jpg"}) {
            // Writes an 8x8 image as png.png and as jpg.jpg; the service keeps files by extension
            // and sorts them, so jpg.jpg becomes cell 0 and png.png becomes cell 1.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), type, new File(folder, type + "." + type));
        }
        MainActivity activity = start();
        // The loading text is still shown because the paused executor has not yet run the request.
        assertEquals(activity.getString(R.string.text_loading), shadowOf(activity.progressBar).getMessage().toString());
        executor.runAll();
        idle();
        assertFalse(activity.progressBar.isShowing());
        RecyclerView grid = activity.recyclerView;
        assertEquals(2, grid.getAdapter().getItemCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(awaitImage(grid.getChildAt(i).findViewById(R.id.ivPic)));
        }
        // After sorting, cell 1 is png.png, and the host in the URL comes from the Host header the
        // app sent.
        grid.getChildAt(1).findViewById(R.id.ivPic).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://localhost:8089/Holi/HoliImages/png.png", intent.getStringExtra("path"));
        AvtarActivity avtar = Robolectric.buildActivity(AvtarActivity.class, intent).setup().get();
        assertTrue(awaitImage(avtar.findViewById(R.id.ivAvtar)));
    }

    @Test
    public void serviceFaultLeavesGridWithoutAdapter() {
        // No folder is created here, so the service answers with a Fault for the missing folder,
        // and the activity hides the dialog without setting an adapter.
        MainActivity activity = start();
        executor.runAll();
        idle();
        assertFalse(activity.progressBar.isShowing());
        assertNull(activity.recyclerView.getAdapter());
    }

    @Test
    public void noNetworkShowsAlertThatOkCloses() {
        // With no active network, isNetworkAvailable returns false, and the activity shows this
        // alert instead of loading.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = start();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Holi Images", text(alert.findViewById(R.id.alertTitle)));
        assertEquals("No internet connection.", text(alert.findViewById(android.R.id.message)));
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // OK has to dismiss the alert without finishing the activity.
        assertFalse(alert.isShowing() || activity.isFinishing());
    }

    @Test
    public void fabShowsSnackbar() {
        MainActivity activity = start();
        activity.findViewById(R.id.fab).performClick();
        idle();
        assertEquals("Replace with your own action", text(activity.findViewById(R.id.snackbar_text)));
    }

    @Test
    public void imageModelParsesDataList() {
        // When the Data key is missing, getData gives null, not an empty list.
        assertEquals("b", ImageModel.objectFromData("{\"Data\":[{\"ImageNamePath\":\"a\"},{\"ImageNamePath\":\"b\"}]}").getData().get(1).getImageNamePath());
        assertNull(ImageModel.objectFromData("{}").getData());
        assertEquals("c", ImageModel.DataBean.objectFromData("{\"ImageNamePath\":\"c\"}").getImageNamePath());
    }
}
