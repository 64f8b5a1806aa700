package com.ralvolor.cn.ui.activity.certification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.ralvolor.cn.AppTest;
import com.ralvolor.cn.R;
import com.ralvolor.cn.TestServer;
import com.ralvolor.cn.common.CityPicker;
import com.ralvolor.cn.server.State;
import com.ralvolor.cn.ui.dialog.BottomDialog;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Filling the certification forms as a user would: a logged-in user with a phone and an upload token,
 * the region picked in the city picker, photos handed back by the picker, submit once uploaded.
 */
public abstract class CertFormTest extends AppTest {

    /** The seeded user who fills the forms. */
    protected static final String USER = "1001";
    private static int color = 0x336699;

    @Before
    public void logIn() throws Exception {
        logIn("13800000001", "abc123");
        synchronized (server.state()) {
            server.state().certifications.clear();
        }
        // The picker's regions load once per process in the background; a test that ends before
        // they arrive would leave the picker empty for the rest of the run.
        CityPicker.getInstance();
        Field cities = CityPicker.class.getDeclaredField("cities");
        cities.setAccessible(true);
        TestServer.await(() -> {
            try {
                return !((List<?>) cities.get(null)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
    }

    protected static <A extends Activity> A open(Class<A> form, Intent intent) {
        return Robolectric.buildActivity(form, intent).setup().get();
    }

    protected static <A extends Activity> A open(Class<A> form) {
        return open(form, new Intent());
    }

    protected static void type(Activity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Name and detail address typed, region 广东省广州市天河区 picked. */
    protected static void fill(Activity form, String name) {
        type(form, R.id.edt_medical_name, name);
        type(form, R.id.edt_address, "体育西路1号");
        click(form.findViewById(R.id.tv_address_name));
        Dialog picker = ShadowDialog.getLatestDialog();
        if (!(picker instanceof BottomDialog)) {
            throw new AssertionError("no region picker");
        }
        ListView list = picker.findViewById(R.id.listView);
        for (int position : new int[]{1, 0, 1}) {
            list.performItemClick(null, position, position);
        }
    }

    /** Clicks the view that opens the picker, and answers the pick with count new photos. */
    protected static Intent pick(Activity form, int viewId, int count) throws Exception {
        return pick(form, form.findViewById(viewId), count);
    }

    protected static Intent pick(Activity form, View opener, int count) throws Exception {
        click(opener);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        ArrayList<LocalMedia> media = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            media.add(new LocalMedia(photo().getPath()));
        }
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PictureSelector.EXTRA_RESULT_SELECTION, media));
        return request.intent;
    }

    /** The add tile of a photo grid (its last cell). */
    protected static View addTile(Activity form, int gridId) {
        RecyclerView grid = form.findViewById(gridId);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        grid.layout(0, 0, grid.getMeasuredWidth(), grid.getMeasuredHeight());
        return grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView;
    }

    /** A PNG file of its own colour, so each upload has its own key. */
    private static File photo() throws Exception {
        BufferedImage image = new BufferedImage(48, 32, BufferedImage.TYPE_INT_RGB);
        color += 0x010203;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, color);
            }
        }
        File file = File.createTempFile("photo", ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Submits once the form's own checks pass, i.e. once the photos are uploaded. */
    protected static void submitWhenUploaded(Activity form) {
        TestServer.await(() -> {
            ShadowToast.reset();
            click(form.findViewById(R.id.tv_commit));
            return ShadowToast.shownToastCount() == 0;
        });
    }

    /** The submission the server holds for this user and type, waiting for it. */
    protected State.Certification submitted(int type) {
        State.Certification[] found = new State.Certification[1];
        TestServer.await(() -> {
            synchronized (server.state()) {
                for (State.Certification c : server.state().certifications) {
                    if (c.user.equals(USER) && c.type == type) found[0] = c;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Waits for the server to hold count uploads, then lets their answers reach the form. */
    protected void awaitUploads(int count) throws InterruptedException {
        TestServer.await(() -> uploadCount() >= count);
        for (int i = 0; i < 30; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }

    protected int uploadCount() {
        synchronized (server.state()) {
            return server.state().uploads.size();
        }
    }

    protected boolean nothingSubmitted() {
        synchronized (server.state()) {
            return server.state().certifications.isEmpty();
        }
    }

    /** The next activity started with this class, skipping others (e.g. the picker's). */
    protected Intent awaitStarted(Class<?> screen) {
        Intent next;
        do {
            next = awaitNextStarted();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(screen.getName()));
        return next;
    }

    /** A URL each photo got: the form's prefix and the stored upload's key. */
    protected String[] urls(String value, String prefix) {
        String[] urls = value.split(",");
        synchronized (server.state()) {
            for (String url : urls) {
                if (!url.startsWith(prefix) || !server.state().uploads.containsKey(url.substring(prefix.length()))) {
                    throw new AssertionError("not an uploaded photo: " + url);
                }
            }
        }
        return urls;
    }
}
