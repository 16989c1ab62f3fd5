/*
 * Robolectric tests of two StorageInterface implementations against real files: storage from
 * ScopedStorageFactory rooted at a temporary folder, and Pre11Storage under the external storage
 * directory. Operations take absolute paths and return 0 on success or a negative code, and each
 * test checks both the code and the files through java.io. A plain Application is configured.
 */
package com.welvano.flud.storage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.DocFileCache;
import unnamed.ScopedDocumentFileCacheFactory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageTest {
    /**
     * TemporaryFolder gives each test a fresh root and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void scopedStorageCreatesRenamesAndRemoves() throws Exception {
        String root = tmp.getRoot().getAbsolutePath();
        // The factory is given the root, and every path used below lies under it.
        StorageInterface storage = new ScopedStorageFactory(context, new ScopedDocumentFileCacheFactory()).get(root);

        // dir does not exist yet, so a 0 here means createFile also made the parent folder.
        assertEquals(0, storage.createFile(root + "/dir/a.bin"));
        assertEquals(0, storage.createDirectory(root + "/dir/sub"));
        assertTrue(new File(root, "dir/a.bin").isFile());
        assertTrue(new File(root, "dir/sub").isDirectory());
        // Content is written so the rename below can be checked to keep the bytes.
        Files.write(new File(root, "dir/a.bin").toPath(), "data".getBytes(StandardCharsets.UTF_8));

        // A file, then a folder with its contents, are moved
        assertEquals(0, storage.rename(root + "/dir/a.bin", root + "/dir/b.bin"));
        assertFalse(new File(root, "dir/a.bin").exists());
        assertArrayEquals("data".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(new File(root, "dir/b.bin").toPath()));
        // Renaming the folder must carry its file and subfolder along.
        assertEquals(0, storage.rename(root + "/dir", root + "/moved"));
        assertFalse(new File(root, "dir").exists());
        assertTrue(new File(root, "moved/b.bin").isFile());
        assertTrue(new File(root, "moved/sub").isDirectory());

        // Removing a folder that still holds entries gives -39 and leaves it; b.bin and sub must
        // be removed first.
        assertEquals(-39, storage.remove(root + "/moved"));
        assertEquals(0, storage.remove(root + "/moved/b.bin"));
        assertEquals(0, storage.remove(root + "/moved/sub"));
        assertEquals(0, storage.remove(root + "/moved"));
        assertFalse(new File(root, "moved").exists());

        // Missing paths give -ENOENT, and renaming one creates nothing
        assertEquals(-2, storage.remove(root + "/moved"));
        // A missing source gives -2, and the destination must not appear.
        assertEquals(-2, storage.rename(root + "/missing", root + "/other"));
        assertFalse(new File(root, "other").exists());
    }

    /** Under the shared storage root, Pre11Storage renames through java.io; the source must go. */
    @Test
    public void pre11StorageRenameMovesPlainFiles() throws Exception {
        // The external storage directory is fresh for the test, so mkdirs must create Download and
        // return true.
        File dir = new File(Environment.getExternalStorageDirectory(), "Download");
        assertTrue(dir.mkdirs());
        String path = dir.getAbsolutePath();
        // Pre11Storage is built with a DocFileCache.
        StorageInterface storage = new Pre11Storage(context, new DocFileCache());

        assertEquals(0, storage.createFile(path + "/a.bin"));
        assertEquals(0, storage.rename(path + "/a.bin", path + "/b.bin"));
        assertFalse(new File(dir, "a.bin").exists());
        assertTrue(new File(dir, "b.bin").isFile());
    }
}
