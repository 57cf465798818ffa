/*
 * Has no assertions: it only prints what each stage produced, so it passes whatever happens. The
 * OBB path, the launch loop and the extract folder come from ExtractResourceActivityTest.
 */
package org.cocos2dx.lua;

import android.content.Intent;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as Android would: puts -Dobb (a zip) where Play puts the main expansion file,
 * launches the launcher, then the game activity it opens. Run it with
 * mvn -B test -Dtest=RunApp -Dobb=path/to/resources.zip
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		String zip = System.getProperty("obb", "");
		// Without -Dobb no file is copied, and the launcher runs on whatever is already at that
		// path.
		if (!zip.isEmpty()) {
			File obb = ExtractResourceActivityTest.obbFile(RuntimeEnvironment.getApplication());
			obb.getParentFile().mkdirs();
			// Files.copy throws if the target already exists, because no REPLACE_EXISTING option
			// is passed.
			Files.copy(new File(zip).toPath(), obb.toPath());
			System.out.println("OBB: " + obb);
		}
		Intent next = ExtractResourceActivityTest.launch();
		File extract = ExtractResourceActivityTest.extractFolder();
		System.out.println("Extracted under " + extract + ":");
		print(extract);
		// null means the launcher finished without starting anything. Its last toast says why.
		if (next == null) {
			System.out.println("Started nothing: " + ShadowToast.getTextOfLatestToast());
			return;
		}
		System.out.println("Started: " + next.getComponent().getClassName());

		// Builds AppActivity from the launcher's own intent, the next step Android would take.
		Robolectric.buildActivity(AppActivity.class, next).setup();
		System.out.println("getAppVersionCode: " + Luajavabridge.getAppVersionCode());
		System.out.println("getAppVersionName: " + Luajavabridge.getAppVersionName());
	}

	private static void print(File f) {
		// listFiles gives null for a plain file or a missing folder, which ends the recursion.
		File[] children = f.listFiles();
		if (children == null) {
			return;
		}
		for (File c : children) {
			System.out.println("  " + c + (c.isDirectory() ? "/" : " (" + c.length() + " bytes)"));
			print(c);
		}
	}
}
