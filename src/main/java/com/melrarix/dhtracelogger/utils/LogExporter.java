/*
 * Exports the part of a folder's log files that falls in a time range. Every file is copied into a
 * new folder named by a random UUID under the app's external cache directory, and the copies are
 * sorted by the timestamp in their names. Copies outside the range are deleted, and the first and
 * last kept copy are trimmed by the timestamps at the start of their lines. The copy folder's path
 * is returned and the source files are only read. File times come from a yyyy-MM-dd-HH-mm-ss group
 * in the name, line times from the first space-separated token.
 */
package com.melrarix.dhtracelogger.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogExporter {

    /**
     * Parses line timestamps only; the Z part means the token must end with a numeric zone offset
     * such as +0800.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    /**
     * Children are removed depth-first before the folder itself; a missing path does nothing and
     * failed deletes are ignored.
     */
    public static void deleteRecursively(File file) {
        if (!file.exists()) {
            return;
        }
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteRecursively(f);
                } else {
                    f.delete();
                }
            }
        }
        file.delete();
    }

    /**
     * Names without a timestamp sort after those with one: f1 without and f2 with gives
     * Boolean.compare(true, false) = 1. Two such names compare equal.
     */
    private int compareByTime(File f1, File f2) {
        String name1 = f1.getName();
        String name2 = f2.getName();
        boolean has1 = hasFileTime(name1);
        boolean has2 = hasFileTime(name2);
        if (!has1 || !has2) {
            return Boolean.compare(!has1, !has2);
        }
        Date date1 = parseFileTime(name1);
        Date date2 = parseFileTime(name2);
        return date1.compareTo(date2);
    }

    private boolean hasFileTime(String filename) {
        return Pattern.compile("(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})").matcher(filename).find();
    }

    Date parseFileTime(String filename) {
        Pattern pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})");
        Matcher matcher = pattern.matcher(filename);
        if (matcher.find()) {
            String val = matcher.group(1);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            try {
                return formatter.parse(val);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // A name with no timestamp, or one that fails to parse, counts as the current time.
        return new Date();
    }

    Date parseLineTime(String line) {
        try {
            // A line counts as stamped only if its first 10 characters look like yyyy-MM-dd; other
            // lines, including continuation lines, give null.
            if (line.length() >= 10) {
                String head = line.substring(0, 10);
                Pattern pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
                Matcher matcher = pattern.matcher(head);
                if (matcher.find()) {
                    String[] arr = line.split(" ", 2);
                    return dateFormat.parse(arr[0]);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Copies the logs to a new cache folder and keeps only the part between startTime and endTime
    public String exportLogs(long startTime, long endTime, String srcDirectory, Context context) throws Exception {
        try {
            if (endTime <= startTime) {
                throw new Exception("endtime is less than starttime");
            }
            File mResultFile;
            // Only the top level of srcDirectory is listed.
            File[] files = new File(srcDirectory).listFiles();
            if (files == null || files.length == 0) {
                throw new Exception("log folder is empty");
            }
            File mdir = context.getExternalCacheDir();

            String expResPath = mdir.getPath() + File.separatorChar + UUID.randomUUID().toString();
            mResultFile = new File(expResPath);
            if (!mResultFile.exists()) {
                mResultFile.mkdir();
            }
            for (File f : files) {
                File mTemp = new File(mResultFile, f.getName());
                try (FileChannel src = new FileInputStream(f).getChannel(); FileChannel dst = new FileOutputStream(mTemp).getChannel()) {
                    dst.transferFrom(src, 0, src.size());
                }
            }
            files = mResultFile.listFiles();

            Arrays.sort(files, (file1, file2) -> compareByTime(file1, file2));
            Date start = new Date(startTime);
            Date end = new Date(endTime);
            int idxStart = 0;
            int idxEnd = -1;
            // The files are sorted ascending, so idxStart ends as the last file older than start,
            // the one that may hold the start moment. idxEnd ends as the last file older than end.
            // With files stamped 10:00, 11:00 and 12:00 and a range of 10:30 to 11:30, idxStart is
            // 0 and idxEnd is 1.
            for (int i = 0; i < files.length; i++) {
                Date fileTime = parseFileTime(files[i].getName());
                if (start.after(fileTime)) idxStart = Math.max(idxStart, i);
                if (end.after(fileTime)) idxEnd = Math.max(idxEnd, i);
            }

            for (int i = files.length - 1; i >= 0; i--) {
                if (end.after(parseFileTime(files[i].getName()))) {
                    idxEnd = i;
                    break;
                }
            }

            // No file is older than the end time, so nothing in the range can exist.
            if (idxEnd < 0) {
                throw new Exception("log folder is empty");
            }

            ArrayList<File> filesSorted = new ArrayList<>();
            for (int i = 0; i < files.length; i++) {
                if (i >= idxStart && i <= idxEnd) {
                    filesSorted.add(files[i]);
                } else {
                    // Copies outside the kept index range are removed from the export folder.
                    files[i].delete();
                }
            }
            if (filesSorted.isEmpty()) {
                throw new Exception("log folder is empty");
            }

            File firstFile = filesSorted.get(0);

            File lastFile = filesSorted.get(filesSorted.size() - 1);
            long posStart = 0;
            long posEnd = 0;
            // The header ends at the first empty line; entries before the start time are cut after it
            try (RandomAccessFile reader = new RandomAccessFile(firstFile, "r")) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) {
                        // If no empty line exists, posStart stays 0 and the reader is at the end,
                        // so no trim happens.
                        posStart = reader.getFilePointer();
                        break;
                    }
                }
                while ((line = reader.readLine()) != null) {
                    Date dd = parseLineTime(line);
                    if (dd != null && dd.after(start)) {
                        // Subtracting the line and one terminator byte gives the offset where the
                        // first line after start begins.
                        posEnd = reader.getFilePointer() - line.length() - 1;
                        break;
                    }
                }
            }
            // Removes the entries between the header and that line, keeping the header.
            if (posEnd > posStart) {
                trimFile(firstFile.getPath(), posStart, posEnd);
            }
            // With posStart equal to posEnd, the last file is left whole unless a line after the
            // end time is found. When only one file is kept, this reads the copy already trimmed
            // above.
            posStart = lastFile.length();
            posEnd = lastFile.length();

            // Entries after the first line later than the end time are cut
            try (RandomAccessFile reader = new RandomAccessFile(lastFile, "r")) {
                String line;
                while ((line = reader.readLine()) != null) {
                    if (line.isEmpty()) break;
                }
                while ((line = reader.readLine()) != null) {
                    Date dd = parseLineTime(line);
                    if (dd != null && dd.after(end)) {
                        // posStart points just past the first line later than end, so that line
                        // stays and everything after it up to the file's length is removed.
                        posStart = reader.getFilePointer();
                        break;
                    }
                }
            }
            if (posStart < posEnd) {
                trimFile(lastFile.getPath(), posStart, posEnd);
            }
            return mResultFile.getPath();
        } catch (Exception e) {
            // Every failure, including the range and empty-folder checks, reaches the caller as a
            // RuntimeException wrapping the cause.
            throw new RuntimeException(e);
        }
    }

    // Removes the bytes from start to end from the file
    void trimFile(String path, long start, long end) {
        try {
            File src = new File(path);
            File tmp = new File(path + ".bak");
            try (FileInputStream fis = new FileInputStream(src); FileOutputStream fos = new FileOutputStream(tmp)) {
                byte[] buff = new byte[8192];
                byte[] header = new byte[(int) start];
                int r = fis.read(header);
                if (r != -1) {
                    fos.write(header, 0, r);
                }
                fis.skip(end - start);
                int len;
                while ((len = fis.read(buff)) != -1) {
                    fos.write(buff, 0, len);
                }
            }
            src.delete();
            tmp.renameTo(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
