/*
 * Stand-in for the APK expansion zip library's ZipResourceFile, reading the archive with
 * java.util.zip: the entries of one zip file with their names and sizes.
 */
package com.android.vending.expansion.zipfile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unlike the library class, which also opens entries as streams, this stub only lists the entries
 * of one zip and closes the archive after reading.
 */
public class ZipResourceFile {
    private final List<ZipEntryRO> entries = new ArrayList<ZipEntryRO>();

    public ZipResourceFile(String zipFileName) throws IOException {
        File file = new File(zipFileName);
        ZipFile zip = new ZipFile(file);
        try {
            Enumeration<? extends ZipEntry> e = zip.entries();
            while (e.hasMoreElements()) {
                entries.add(new ZipEntryRO(zipFileName, file, e.nextElement()));
            }
        } finally {
            zip.close();
        }
    }

    public ZipEntryRO[] getAllEntries() {
        return entries.toArray(new ZipEntryRO[entries.size()]);
    }

    public static final class ZipEntryRO {
        public final File mFile;
        public final String mFileName;
        public final String mZipFileName;
        public final long mCompressedLength;
        private final int mMethod;

        ZipEntryRO(String zipFileName, File file, ZipEntry entry) {
            mZipFileName = zipFileName;
            mFile = file;
            mFileName = entry.getName();
            mCompressedLength = entry.getCompressedSize();
            mMethod = entry.getMethod();
        }

        public boolean isUncompressed() {
            return mMethod == ZipEntry.STORED;
        }
    }
}
