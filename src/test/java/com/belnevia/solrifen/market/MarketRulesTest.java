/*
 * Tests small parts of the install engine directly, with no backend: version comparison, zip
 * extraction, the scheme check on download requests and the one-time copy of shared web assets.
 * The zip helper writes real one-entry archives, so unzip works on real files. The asset test
 * waits on a latch because JsLoader reports that it is done through a callback. The plain
 * Application in Config keeps the app's own application class out of these tests.
 */
package com.belnevia.solrifen.market;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.net.Uri;

import com.belnevia.jslibrary.FilePathManager;
import com.belnevia.jslibrary.JsLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.DownloadManager;
import unnamed.VersionComparer;
import unnamed.ZipUtils;

/**
 * The rules the install engine relies on: version order, package unpacking, download URIs and
 * the web assets that installed apps share.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MarketRulesTest {

    /**
     * Each test gets a new temporary folder, and JUnit deletes it afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void newerVersionsCompareByNumberPerPart() {
        // Parts compare as numbers, so 10 counts as higher than 9 even though the string sorts
        // lower.
        assertTrue(VersionComparer.hasNewVersion("1.2.9", "1.2.10"));
        assertTrue(VersionComparer.hasNewVersion("1.2", "1.2.1"));
        // A null installed version is older than any version. An empty market version is never
        // newer. 1.2.0 and 1.2 compare equal, so a trailing zero is not an update.
        assertTrue(VersionComparer.hasNewVersion(null, "1.0"));
        assertFalse(VersionComparer.hasNewVersion("1.2.0", "1.2"));
        assertFalse(VersionComparer.hasNewVersion("2.0", "1.9.9"));
        assertFalse(VersionComparer.hasNewVersion("1.0", ""));
    }

    @Test
    public void unzipKeepsPathsAndRefusesEntriesOutsideTheFolder() throws Exception {
        File dest = folder.newFolder("apps");
        ZipUtils.unzip(zip("ok.zip", "kcb/index.html").getPath(), dest.getPath());
        assertTrue(new File(dest, "kcb/index.html").isFile());
        try {
            // This entry climbs one level out of dest, so unzip must throw IOException and write
            // nothing beside dest.
            ZipUtils.unzip(zip("bad.zip", "../evil.html").getPath(), dest.getPath());
            fail();
        } catch (IOException expected) {
            assertFalse(new File(dest.getParentFile(), "evil.html").exists());
        }
    }

    @Test
    public void onlyHttpUrisCanBeDownloaded() {
        // Building a request with https must not throw, while the ftp request below must throw
        // IllegalArgumentException.
        new DownloadManager.DownloadRequest(Uri.parse("https://127.0.0.1/a.zip"));
        try {
            new DownloadManager.DownloadRequest(Uri.parse("ftp://127.0.0.1/a.zip"));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void webAssetsAreCopiedOncePerVersion() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final CountDownLatch done = new CountDownLatch(1);
        // load calls onFinish when it is done, and the latch lets the test wait for that for up to
        // 10 seconds.
        JsLoader.load(context, new JsLoader.Callback() {
            @Override
            public void onFinish() {
                done.countDown();
            }
        }, "1.0");
        assertTrue(done.await(10, TimeUnit.SECONDS));
        File bridge = new File(FilePathManager.getFileJsPath(context), "plugin.apis/cordova_old.js");
        assertTrue(bridge.isFile());
        assertTrue(new File(FilePathManager.getFileJsPath(context), "common/mamp.css").isFile());
        // After version 1.0 is loaded, the stored version matches 1.0 but not 1.1.
        assertTrue(JsLoader.checkJsVersion(context, "1.0"));
        assertFalse(JsLoader.checkJsVersion(context, "1.1"));
    }

    /**
     * Writes a zip holding one entry under the given path with a small HTML body, so each test
     * controls the exact entry path.
     */
    private File zip(String name, String entry) throws IOException {
        File file = folder.newFile(name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
        out.putNextEntry(new ZipEntry(entry));
        out.write("<html></html>".getBytes("UTF-8"));
        out.closeEntry();
        out.close();
        return file;
    }
}
