package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ExtractResourceActivityTest {

	static final File EXTRACT = new File("/storage/sdcard0/data/updt");

	/** Puts zip where Play puts the main expansion file, as main.<versionCode>.<package>.obb. */
	static File obbFile(Context c) throws Exception {
		String pkg = c.getPackageName();
		int versionCode = c.getPackageManager().getPackageInfo(pkg, 0).versionCode;
		return new File(Environment.getExternalStorageDirectory(), "Android/obb/" + pkg + "/main."
				+ versionCode + "." + pkg + ".obb");
	}

	/** Launches the launcher and returns the intent it starts once its task is done. */
	static Intent launch() throws Exception {
		ActivityController<ExtractResourceActivity> controller = Robolectric
				.buildActivity(ExtractResourceActivity.class).setup();
		Intent next;
		long deadline = System.currentTimeMillis() + 10000;
		while ((next = shadowOf(controller.get()).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < deadline) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return next;
	}

	static void delete(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				delete(c);
			}
		}
		f.delete();
	}

	@Before
	@After
	public void cleanUp() {
		delete(EXTRACT);
		new File(EXTRACT.getParentFile(), "x").delete();
	}

	@Test
	public void unpacksTheObbStoresTheVersionAndOpensTheGame() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		File obb = obbFile(context);
		obb.getParentFile().mkdirs();
		ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(obb));
		zip.putNextEntry(new ZipEntry("res/"));
		zip.putNextEntry(new ZipEntry("res/main.lua"));
		zip.write("print('hi')".getBytes("UTF-8"));
		zip.putNextEntry(new ZipEntry("../x"));
		zip.write("outside".getBytes("UTF-8"));
		zip.close();

		Intent next = launch();

		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(new File(EXTRACT, "res").isDirectory());
		assertEquals(11, new File(EXTRACT, "res/main.lua").length());
		assertFalse(new File(EXTRACT.getParentFile(), "x").exists());
		assertEquals("1", ExtractResourceActivity.getPreference(context,
				ExtractResourceActivity.VERSION_CODE_VAL));
	}

	@Test
	public void withoutObbUnpacksNothingAndStillOpensTheGame() throws Exception {
		Intent next = launch();

		assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
		assertFalse(EXTRACT.exists());
		assertEquals("1", ExtractResourceActivity.getPreference(
				RuntimeEnvironment.getApplication(),
				ExtractResourceActivity.VERSION_CODE_VAL));
	}
}
