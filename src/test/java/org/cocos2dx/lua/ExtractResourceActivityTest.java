/*
 * Robolectric tests of the launcher activity that unpacks the main expansion file. obbFile places
 * a zip where Play stores the OBB, and launch runs the activity until it starts another one or
 * finishes. The tests then check the extracted tree, the version the launcher stored, and the
 * toast it shows on failure.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExtractResourceActivityTest {

	/** Where the launcher unpacks to: data/updt on external storage. */
	static File extractFolder() {
		return new File(Environment.getExternalStorageDirectory(), "data/updt");
	}

	/** Puts zip where Play puts the main expansion file, as main.<versionCode>.<package>.obb. */
	static File obbFile(Context c) throws Exception {
		String pkg = c.getPackageName();
		// The path uses the package and its versionCode: with package p and versionCode 1 it is
		// Android/obb/p/main.1.p.obb.
		int versionCode = c.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main."
				+ versionCode + "." + pkg + ".obb");
	}

	/** Launches the launcher; returns the intent it starts once its task is done, or null. */
	static Intent launch() throws Exception {
		ActivityController<ExtractResourceActivity> controller = Robolectric
				.buildActivity(ExtractResourceActivity.class).setup();
		Intent next;
		// The loop keeps sleeping and draining the main looper until the activity starts something
		// or finishes. The ten-second cap makes a launcher that hangs fail the test instead of
		// blocking it.
		long deadline = System.currentTimeMillis() + 10000;
		while ((next = shadowOf(controller.get()).getNextStartedActivity()) == null
				&& !controller.get().isFinishing() && System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next;
	}

	@Test
	public void unpacksTheObbStoresTheVersionAndOpensTheGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File obb = obbFile(context);
		obb.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb));
		// The archive holds a bare directory entry, two files at different depths, and ../x, whose
		// name points outside the extract folder.
		zip.putNextEntry(new ZipEntry("res/"));
		zip.putNextEntry(new ZipEntry("res/main.lua"));
		zip.write("print('hi')".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("lua/a/b.lua"));
		zip.write("b".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("../x"));
		zip.write("outside".getBytes("UTF-8"));
		zip.close();

		Intent next = launch();
		File extract = extractFolder();

		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(extract, "res").isDirectory());
		// 11 is the length of print('hi') in UTF-8 bytes.
		assertEquals(11, new File(extract, "res/main.lua").length());
		assertEquals(1, new File(extract, "lua/a/b.lua").length());
		// ../x must not be written next to the extract folder.
		assertFalse(new File(extract.getParentFile(), "x").exists());
		// The launcher stores the versionCode as text, which is 1 here.
		assertEquals("1", ExtractResourceActivity.getPreference(context,
				ExtractResourceActivity.VERSION_CODE_VAL));
	}

	@Test
	public void withoutObbSaysSoAndNeitherStoresTheVersionNorOpensTheGame() throws Exception {
		// No zip was written, so the launcher has nothing to unpack.
		Intent next = launch();

		assertNull(next);
		assertEquals("Extracting resources failed", ShadowToast.getTextOfLatestToast());
		assertFalse(extractFolder().exists());
		// A version that was never stored reads as "".
		assertEquals("", ExtractResourceActivity.getPreference(
				RuntimeEnvironment.getApplication(),
				ExtractResourceActivity.VERSION_CODE_VAL));
	}
}
