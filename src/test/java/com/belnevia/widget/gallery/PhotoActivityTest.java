/*
 * Runs PhotoActivity under Robolectric with native graphics. setUp writes three small PNG files to
 * the cache folder, and open() starts the screen on them with three matching descriptions, so each
 * test only adds the extras it is about. The tests check three things. The first is the page
 * counter and description as the pager moves. The second is the menu's save action for an image
 * fetched from the local backend. The third is select mode, whose checkbox keeps to a limit and
 * whose back button returns the selection map as the activity result.
 */
package com.belnevia.widget.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solrifen.shtyxy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import testsupport.AppRunner;

/**
 * Photo preview as a web page or the photo wall opens it: paging through images with their
 * descriptions, and the select mode that hands the selection back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoActivityTest {

    private Application app;
    /**
     * File URLs of the three PNGs, in page order; a test may replace an entry before calling open,
     * as the save test does for page 1.
     */
    private String[] images;

    @Before
    public void setUp() throws Exception {
        AppRunner.backend();
        app = RuntimeEnvironment.getApplication();
        images = new String[3];
        for (int i = 0; i < 3; i++) {
            File file = new File(app.getCacheDir(), "photo" + i + ".png");
            FileOutputStream out = new FileOutputStream(file);
            // Widths of 40 + i, so 40, 41 and 42 pixels, give each of the three files different
            // contents.
            Bitmap.createBitmap(40 + i, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            images[i] = "file://" + file.getPath();
        }
    }

    /**
     * Sets the component and the IMAGES and DESC extras on the caller's intent, so tests pass only
     * position and mode extras. setup() takes the activity through create, start and resume before
     * AppRunner.run(300) is called.
     */
    private PhotoActivity open(Intent intent) {
        PhotoActivity screen = Robolectric.buildActivity(PhotoActivity.class,
                intent.setClass(app, PhotoActivity.class).putExtra("IMAGES", images)
                        .putExtra("DESC", new String[]{"正门", "操场", "食堂"})).setup().get();
        AppRunner.run(300);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesShowTheirNumberAndDescription() {
        // IMAGE_POSITION 1 is the second of three pages, so the counter reads 2/3 and the second
        // description shows.
        PhotoActivity screen = open(new Intent().putExtra("IMAGE_POSITION", 1));
        assertEquals("2/3", text(screen, R.id.photo_title));
        assertEquals("操场", text(screen, R.id.photo_desc));
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        assertEquals("3/3", text(screen, R.id.photo_title));
        assertEquals("食堂", text(screen, R.id.photo_desc));
        // Without any select extras, the select bar stays hidden.
        assertEquals(View.GONE, screen.findViewById(R.id.photoSelectLinear).getVisibility());

        screen.findViewById(R.id.left_button_back).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void menuSavesTheShownImage() {
        // Only the page that is shown becomes a network image from the local backend; the other
        // two stay local files.
        images[1] = "http://127.0.0.1:18080/market/appShot?appId=h1";
        PhotoActivity screen = open(new Intent().putExtra("IMAGE_POSITION", 1));
        AppRunner.run(1500);
        screen.findViewById(R.id.right_menu_button).performClick();
        ArrayList<View> items = new ArrayList<View>();
        // The menu is the latest dialog, and its save item is found by its label text rather than
        // by id.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(items, "保存到本地", View.FIND_VIEWS_WITH_TEXT);
        items.get(0).performClick();
        // Polls for at most 30 rounds of AppRunner.run(100) and stops as soon as any toast exists.
        for (int i = 0; i < 30 && ShadowToast.getTextOfLatestToast() == null; i++) {
            AppRunner.run(100);
        }
        String saved = ShadowToast.getTextOfLatestToast();
        assertTrue(saved, saved.startsWith("图片已保存到"));
        // The toast text after its prefix is the target folder; exactly one file in it shows the
        // single shown image was written there.
        File dir = new File(saved.substring("图片已保存到".length()));
        assertEquals(1, dir.listFiles().length);
    }

    @Test
    public void selectModeHandsTheSelectionBack() {
        // titleBarIsShow false hides the title bar, limit 2 caps the selection, selectMap marks
        // image 0 as already chosen, and the screen opens on image 1.
        PhotoActivity screen = open(new Intent().putExtra("titleBarIsShow", false).putExtra("limit", 2)
                .putExtra("selectMap", "{0=true}").putExtra("IMAGE_POSITION", 1));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.photoSelectLinear).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.photoTitleBar).getVisibility());

        CheckBox select = (CheckBox) screen.findViewById(R.id.photoSelect);
        // Selects image 1, which together with image 0 reaches the limit of two.
        select.performClick();
        ((ViewPager) screen.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 is not selected, so after the page change the shared checkbox shows unchecked.
        assertFalse(select.isChecked());
        select.performClick();
        // A third selection is refused: the box stays unchecked and a toast names the limit.
        assertFalse(select.isChecked());
        assertEquals("最多选择2张", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.backTxt).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The result holds both chosen indexes in map text form; image 2 is absent because its
        // selection was refused.
        assertEquals("{0=true, 1=true}", shadowOf(screen).getResultIntent().getStringExtra("selectionMap"));
    }
}
