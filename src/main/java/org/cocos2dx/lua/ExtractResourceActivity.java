/*
 * Launch activity that unpacks the app's main OBB expansion archive into data/updt on external
 * storage, then starts AppActivity. onCreate reads the package version code and compares it with
 * the one saved in version_code_prefs. Both outcomes start the same extraction task. The task
 * shows a non-cancelable progress dialog and unzips on a background thread. On success it saves
 * the current version code and launches the game; on failure it shows a toast and finishes.
 * setPreference and getPreference are static helpers over that same preference file.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.android.vending.expansion.zipfile.ZipResourceFile;
import com.vuacuopbien.haitac.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ExtractResourceActivity extends Activity {

	private static final String TAG = ExtractResourceActivity.class
			.getSimpleName();
	public final static String VERSION_CODE_PREFS = "version_code_prefs";
	public final static String VERSION_CODE_VAL = "version_code";

	private static final String OBB_PATH = "/Android/obb/";

	/**
	 * Static and set in onCreate before the task is built, because the task's field initializers
	 * read it to form the OBB folder path.
	 */
	private static String mPackageName;
	/**
	 * If the package lookup in onCreate fails this stays null, and the OBB file name built from it
	 * then contains "null".
	 */
	private String mVersionCode;

	private String FOLDER_EXTRACT = "";

	public static boolean setPreference(Context c, String key, String value) {
		SharedPreferences settings = c.getSharedPreferences(VERSION_CODE_PREFS,
				MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		
		return editor.commit();
	}

	public static String getPreference(Context c, String key) {
		SharedPreferences settings = c.getSharedPreferences(VERSION_CODE_PREFS,
				MODE_PRIVATE);
		// Returns "" when nothing has been stored, so on a first run it never equals a version
		// code.
		return settings.getString(key, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mPackageName = getApplicationContext().getPackageName();

		Log.d(TAG,
				"writeable path="
						+ getApplicationContext().getFilesDir().toString());
		// Files are extracted to data/updt on external storage, not to the files dir logged above.
		FOLDER_EXTRACT = Environment.getExternalStorageDirectory() + "/data/updt";

		PackageInfo packageInfo;

		try {
			packageInfo = getApplicationContext().getPackageManager()
					.getPackageInfo(mPackageName, 0);
			mVersionCode = Integer.toString(packageInfo.versionCode);

			Log.e(TAG, "Version Code: " + mVersionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String versionCodePrefs = getPreference(getApplicationContext(),
				VERSION_CODE_VAL);
		Log.e(TAG, "Version Code prefs: " + versionCodePrefs);

		File mFolderExtractPath = new File(FOLDER_EXTRACT);

		boolean isSameVersionCode = versionCodePrefs.equals(mVersionCode);
		boolean isFolderExtractExist = mFolderExtractPath.exists();
		
		// Both branches call initExtractActivity, so extraction runs on every launch whatever the
		// comparison gives.
		if ( isSameVersionCode && isFolderExtractExist) {
			initExtractActivity();
		} else {
			initExtractActivity();
		}

	}

	private void initExtractActivity() {
		setContentView(R.layout.activity_extract_resource);
		// AsyncTask must be created and executed on the UI thread, which onCreate provides.
		new ExtractResourceTask().execute();
	}

	private class ExtractResourceTask extends AsyncTask<Void, Void, Void> {
		File mRootPath = Environment.getExternalStorageDirectory();
		/**
		 * Field initializers run when the task is constructed, so mPackageName is already set
		 * here.
		 */
		File mObbFullPath = new File(mRootPath + OBB_PATH + mPackageName);
		private ProgressDialog mDialog;
		/**
		 * Set on the background thread by extract and read on the UI thread in onPostExecute; it
		 * stays false if the OBB folder is missing or any step throws.
		 */
		private boolean mExtracted = false;

		public ExtractResourceTask() {
			mDialog = new ProgressDialog(ExtractResourceActivity.this);
		}

		private void showDialog(String title, String message) {
			mDialog.setTitle(title);
			mDialog.setMessage(message);
			mDialog.setCancelable(false);
			mDialog.show();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// onPreExecute runs on the UI thread before doInBackground, so the dialog is up while
			// extraction runs.
			showDialog("Please wait", "Extracting resources ...");
		}

		@Override
		protected Void doInBackground(Void... unused) {

			extract();
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			Log.d(TAG, "onPostExecute");
			mDialog.dismiss();
			super.onPostExecute(unused);

			// When the OBB was missing or extraction failed, neither the version code is stored nor
			// the game started.
			if (!mExtracted) {
				Toast.makeText(ExtractResourceActivity.this, "Extracting resources failed",
						Toast.LENGTH_LONG).show();
				finish();
				return;
			}
			// The version code is stored only after a successful extraction.
			setPreference(getApplicationContext(), VERSION_CODE_VAL,
					mVersionCode);

			// This activity is not finished after AppActivity starts.
			startActivity(new Intent(ExtractResourceActivity.this,
					AppActivity.class));
		}

		private void extract() {
			if (mObbFullPath.exists()) {
				try {
					// For example, version code 12 and package p give <external
					// root>/Android/obb/p/main.12.p.obb.
					String mObbFilePath = mObbFullPath.toString()
							+ File.separator + "main." + mVersionCode + "."
							+ mPackageName + ".obb";

					Log.e(TAG, "Obb file path: " + mObbFilePath);

					// read obb file
					ZipResourceFile mExpansionFile = new ZipResourceFile(
							mObbFilePath);

					// An archive with no entries makes mZip[0] throw. That is caught below, and
					// extraction fails.
					ZipResourceFile.ZipEntryRO[] mZip = mExpansionFile
							.getAllEntries();

					Log.e(TAG,
							"zip[0].isUncompressed() : "
									+ mZip[0].isUncompressed());
					Log.e(TAG,
							"mFile.getAbsolutePath() : "
									+ mZip[0].mFile.getAbsolutePath());
					Log.e(TAG, "mFileName : " + mZip[0].mFileName);
					Log.e(TAG, "mZipFileName : " + mZip[0].mZipFileName);
					Log.e(TAG,
							"mCompressedLength : " + mZip[0].mCompressedLength);

					// The archive opened above is used only for logging; extractZip opens the same
					// file a second time as a stream.
					String mPathToExtract = FOLDER_EXTRACT;
					Log.e(TAG, "Path to extract: " + mPathToExtract);

					// Extract files
					mExtracted = extractZip(mObbFilePath, mPathToExtract);

					Log.d(TAG, "Extract completed");
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Log.e(TAG, "path not exists:" + mObbFullPath.toString());
			}
		}

		/**
		 * Unzip the archive at pathOfZip into the folder pathToExtract. Returns false when an
		 * error stopped it.
		 * 
		 * @param pathOfZip
		 * @param pathToExtract
		 */
		private boolean extractZip(String pathOfZip, String pathToExtract) {
			String filename;
			// The same 4096-byte size serves both buffered streams and the copy buffer.
			int BUFFER_SIZE = 4096;
			byte[] buffer = new byte[BUFFER_SIZE];

			try {

				File f = new File(pathToExtract);
				// A mkdirs failure is only logged; writing entries then throws, and the method
				// returns false.
				if (!f.exists()) {
					boolean success = f.mkdirs();
					if (success) {
						// Directory created successfully
						Log.e(TAG, "Create folder extract successed");
					} else {
						// Directory creation failed
						Log.e(TAG, "Create folder extract failed");
					}
				}

				FileInputStream fis = new FileInputStream(pathOfZip);
				ZipInputStream zin = new ZipInputStream(
						new BufferedInputStream(fis, BUFFER_SIZE));

				try {
					ZipEntry ze = null;
					while ((ze = zin.getNextEntry()) != null) {

						filename = ze.getName();
						// For example, an entry named ../x.txt resolves outside pathToExtract, so
						// the check below skips it.
						String path = pathToExtract + "/" + filename;
						// Skip entries that would land outside the target folder
						if (!new File(path).getCanonicalPath().startsWith(
								new File(pathToExtract).getCanonicalPath() + File.separator)) {
							continue;
						}
						// Need to create directories if not exists, or
						// it will generate an Exception...
						if (ze.isDirectory()) {
							File unzipFile = new File(path);
							if (!unzipFile.isDirectory()) {
								unzipFile.mkdirs();
							}
						} else {

							// false truncates any existing file. The entry's parent folders are
							// made first, as an archive need not list them.
							new File(path).getParentFile().mkdirs();
							FileOutputStream out = new FileOutputStream(path,
									false);
							BufferedOutputStream fout = new BufferedOutputStream(
									out, BUFFER_SIZE);

							try {
								int size;
								// Copies the current entry in chunks of up to 4096 bytes; read
								// returns -1 at the end of the entry, not the end of the archive.
								while ((size = zin.read(buffer, 0, BUFFER_SIZE)) != -1) {
									fout.write(buffer, 0, size);
								}

								zin.closeEntry();
							} catch (Exception e) {
								Log.e("Exception", "Unzip exception 1:"
										+ e.toString());
								// The rethrow reaches the catch below, which returns false; the
								// finally still closes this output file first.
								throw e;
							} finally {
								fout.flush();
								fout.close();
							}

						}
					}
				} catch (Exception e) {
					Log.e("Exception", "Unzip exception2 :" + e.toString());
					return false;
				} finally {
					// Runs both after normal completion and after the return false above, so the
					// archive stream is always closed once it is opened.
					zin.close();
				}
			} catch (Exception e) {
				Log.e("Exception", "Unzip exception :" + e.toString());
				// Catches failures outside the entry loop, such as a missing zip file when the
				// input stream is opened.
				return false;
			}
			// Reached only when every entry was either written or skipped.
			return true;
		}

	}

}
