/*
 * Cuts a time window out of a folder of log files. extractLogs copies every file into a fresh
 * folder in the app's external cache and orders the copies by the timestamp in their names. It
 * then deletes the copies outside the window and trims the first and last kept copies line by
 * line. File-name times come from parseFileNameTime and line times from parseLineTime, which uses
 * the shared dateFormat. removeByteRange does the byte-level cut by rewriting a file through a
 * ".bak" sibling. The source folder is only read; every deletion and edit touches the copies.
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

public class LogFileManager {
    /**
     * Parses the leading token of a log line, such as a date, a 'T', a time with milliseconds and
     * a numeric zone offset like +0800; one instance is shared by all parseLineTime calls.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());

    /**
     * Walks children depth-first before deleting the directory itself; for a plain file listFiles
     * returns null, so only the final delete runs, and delete results are ignored.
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
     * Uses the first date-time group found anywhere in the name, read in the default time zone.
     */
    Date parseFileNameTime(String input) {
        Pattern pattern = Pattern.compile("(\\d{4}-\\d{2}-\\d{2}-\\d{2}-\\d{2}-\\d{2})");
        Matcher matcher = pattern.matcher(input);
        if (matcher.find()) {
            String dateStr = matcher.group(1);
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
            try {
                return formatter.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // No match or a parse failure yields the current time, so such a file is treated as being
        // from now.
        return new Date();
    }

    Date parseLineTime(String line) {
        try {
            // The sample date only supplies the prefix length, 10, so shorter lines are rejected
            // before substring.
            if (line.length() < "2024-06-25".length()) return null;
            String firstTenCharacterString = line.substring(0, "2024-06-25".length());
            Pattern pattern = Pattern.compile("^\\d{4}-\\d{2}-\\d{2}$");
            Matcher matcher = pattern.matcher(firstTenCharacterString);
            if (matcher.find()) {
                // The whole first space-separated token must fit dateFormat; a date prefix with a
                // bad time or zone throws, is caught below and yields null.
                return dateFormat.parse(line.split(" ", 2)[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String extractLogs(long startTime, long endTime, String srcFolder, Context context) throws Exception {
        try {
            if (endTime <= startTime)
                throw new Exception("endtime is less than starttime");

            File root = new File(srcFolder);
            File[] files = root.listFiles();
            if (files == null || files.length == 0) {
                throw new Exception("log folder is empty");
            }
            // A random UUID gives each call its own output folder, so earlier extracts are not
            // overwritten.
            String destPath = context.getExternalCacheDir().getPath() + File.separatorChar +
                    UUID.randomUUID().toString();
            File destFolder = new File(destPath);
            if (!destFolder.exists()) {
                destFolder.mkdir();
            }

            for (File f : files) {
                File file = new File(destFolder, f.getName());
                // Byte-for-byte copy through channels; both channels are closed by
                // try-with-resources even if the transfer fails.
                try (FileChannel source = new FileInputStream(f).getChannel();
                     FileChannel destination = new FileOutputStream(file).getChannel()) {
                    destination.transferFrom(source, 0, source.size());
                }
            }


            File[] sortedFiles = destFolder.listFiles();
            Arrays.sort(sortedFiles, (f1, f2) -> {
                String name1 = f1.getName();
                String name2 = f2.getName();
                Date date1 = parseFileNameTime(name1);
                Date date2 = parseFileNameTime(name2);
                return date1.compareTo(date2);

            });


            Date startDate = new Date(startTime);
            Date endDate = new Date(endTime);

            // Example: copies stamped 10:00, 11:00 and 12:00 with a window of 10:30 to 11:30 give
            // start index 0 and end index 1, so the 12:00 copy is dropped. Times equal to a bound
            // do not count, because after is strict.
            int fileMinStartIndex = 0;
            int fileMinEndIndex = -1;

            for (int i = 0; i < sortedFiles.length; i++) {
                File f = sortedFiles[i];
                Date parseName = parseFileNameTime(f.getName());
                if (startDate.after(parseName)) {
                    fileMinStartIndex = Math.max(fileMinStartIndex, i);
                }
                if (endDate.after(parseName)) {
                    fileMinEndIndex = Math.max(fileMinEndIndex, i);
                }
            }

            // 检查最后一个文件的时间范围
            for (int i = sortedFiles.length - 1; i >= 0; i--) {
                File f = sortedFiles[i];
                Date parseName = parseFileNameTime(f.getName());
                if (endDate.after(parseName)) {
                    fileMinEndIndex = i;
                    break;
                }
            }
            // Negative means every file is stamped at or after endDate, so nothing can fall in the
            // window.
            if (fileMinEndIndex < 0) {
                throw new Exception("log folder is empty");
            }

            ArrayList<File> finalFiles = new ArrayList<>();
            for (int i = 0; i < sortedFiles.length; i++) {
                File f = sortedFiles[i];
                // The range is inclusive at both ends; the first kept file may begin before
                // startDate and is trimmed below.
                if (i >= fileMinStartIndex && i <= fileMinEndIndex) {
                    finalFiles.add(f);
                } else {
                    f.delete();
                }
            }

            if (finalFiles.isEmpty()) {
                throw new Exception("log folder is empty");
            }

            // 对最小文件精细化处理
            File startFile = finalFiles.get(0);
            File endFile = finalFiles.get(finalFiles.size() - 1);

            long startPosition = 0;
            long endPosition = 0;
            // Skips everything up to and including the first empty line; if no empty line exists,
            // the file is read to the end, both positions stay 0 and nothing is removed.
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(startFile, "r")) {
                String line;
                while ((line = randomAccessFile.readLine()) != null) {
                    if (line.isEmpty()) {
                        startPosition = randomAccessFile.getFilePointer();
                        break;
                    }
                }
                while ((line = randomAccessFile.readLine()) != null) {
                    Date initialDate = parseLineTime(line);
                    if (null == initialDate) {
                        continue;
                    }
                    if (initialDate.after(startDate)) {
                        // readLine maps each byte to one char, so line.length() is the byte count;
                        // subtracting it plus one for a one-byte newline points back to the line's
                        // start, so the first line newer than startDate is kept.
                        endPosition = randomAccessFile.getFilePointer() - line.length() - 1;
                        break;
                    }
                }
            }

            if (endPosition > startPosition) {
                removeByteRange(startFile.getPath(), startPosition, endPosition);
            }

            // The length is read after the start trim, so when one file is both first and last,
            // its shortened size is used; if no line is later than endDate, both positions equal
            // the length and nothing is cut.
            endPosition = endFile.length();
            startPosition = endFile.length();
            try (RandomAccessFile randomAccessFile = new RandomAccessFile(endFile, "r")) {
                String line;
                while ((line = randomAccessFile.readLine()) != null) {
                    if (line.isEmpty()) break;
                }
                while ((line = randomAccessFile.readLine()) != null) {
                    Date initialDate = parseLineTime(line);
                    if (null == initialDate) continue;
                    if (initialDate.after(endDate)) {
                        // The pointer sits just past the first line later than endDate, so that
                        // line stays and everything after it is dropped.
                        startPosition = randomAccessFile.getFilePointer();
                        break;
                    }
                }
            }
            if (startPosition < endPosition) {
                removeByteRange(endFile.getPath(), startPosition, endPosition);
            }

            return destFolder.getPath();
        } catch (Exception e) {
            // Every failure, including the checked ones thrown above, reaches callers as a
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Drops bytes from startIndex inclusive to endIndex exclusive, e.g. 0 to 120 removes the first
     * 120 bytes.
     */
    void removeByteRange(String filePath, long startIndex, long endIndex) {
        try (FileInputStream inputStream = new FileInputStream(new File(filePath));
             FileOutputStream outputStream = new FileOutputStream(new File(filePath + ".bak"))) {

            byte[] buffer = new byte[8192]; // 8KB buffer size

            // Copy first part
            byte[] firstPart = new byte[(int) startIndex];
            // startIndex is cast to int to size the head buffer, and one read call fills it.
            int bytesRead = inputStream.read(firstPart);
            if (bytesRead != -1) {
                outputStream.write(firstPart, 0, bytesRead);
            }

            // Skip the part to be removed
            inputStream.skip(endIndex - startIndex);

            // Copy remaining part
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }

            File OldFile = new File(filePath);
            outputStream.close();
            inputStream.close();
            // The streams are closed before the delete and rename so the files are released;
            // try-with-resources closing them again has no further effect.
            OldFile.delete();
            File newFile = new File(filePath + ".bak");
            newFile.renameTo(OldFile);

        } catch (Exception e) {
            // Failures are only printed and the caller is not told, so the file may be left
            // untrimmed or a ".bak" file may remain.
            e.printStackTrace();
        }
    }

}
