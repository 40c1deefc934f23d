/*
 * Scans one directory, not its subdirectories, and turns each file that passes the configured
 * media filters into a MediaEntity. scanFiles reads the shared configuration from
 * OnWeekSelectListener.getInstance() and filters files by media category, format list, optional
 * formats, non-zero size and, for audio and video, duration. It then fills each entity with path,
 * size, dimensions, an MD5-based id and a bucket id derived from the folder name.
 * buildFolderSummary runs scanFiles, sorts the result and uses the first entry to describe the
 * folder.
 */
package app.media.scan;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileFilter;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import lh.LinkState;
import lh.LogDatabase;
import lh.MediaType;
import lh.OnWeekSelectListener;

import oh.MediaEntity;
import oh.MediaFolder;
import oh.MediaInfo;

import zh.CallAdapterFactory;
import zh.ChannelSearchable;
import zh.PermissionItem2;
import zh.UserInfoFormatter;

/**
 * 媒体文件扫描器
 */
public final class MediaScanner {

    /**
     * Returns null for a null or empty path, but an empty list when the folder is missing or
     * cannot be listed, so callers must handle both results.
     */
    public static ArrayList<MediaEntity> scanFiles(Context context, String path) {
        if (TextUtils.isEmpty(path))
            return null;
        ArrayList<MediaEntity> mediaList = new ArrayList<>();
        File folder = new File(path);
        if (folder.exists()) {
            // Keeps only entries that are not directories, so nested folders are never scanned.
            File[] files = folder.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    if (!pathname.isDirectory()) {
                        return true;
                    }
                    return false;
                }
            });
            // listFiles returns null when the path is not a directory or an I/O error occurs, and
            // that case yields the empty list.
            if (files == null)
                return mediaList;
            LogDatabase mediaConfigBean = OnWeekSelectListener.getInstance().getConfig();
            // If MD5 is unavailable, md stays null and each id falls back to scanTime.
            MessageDigest md = null;
            try {
                md = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            for (File file : files) {
                String extName = ChannelSearchable.getMimeType(file.getAbsolutePath());
                // A mediaType that matches none of the three categories applies no category or
                // format filter, so every file goes on to the optional-format check.
                if (mediaConfigBean.mediaType == MediaType.image()) {     //image文件类别过滤
                    if (!LinkState.isImage(extName)) {
                        continue;
                    }
                    //指定图片格式过滤
                    List<String> imageExtList = mediaConfigBean.imageFormats;
                    // A null or empty format list allows every image type. A non-empty list must
                    // contain the exact string returned by getMimeType, so a list holding one type
                    // rejects all others. The video and audio branches follow the same rule.
                    if (imageExtList != null && imageExtList.size() > 0) {
                        if (!mediaConfigBean.imageFormats.contains(extName)) {
                            continue;
                        }
                    }
                } else if (mediaConfigBean.mediaType == MediaType.video()) {    //video文件类别过滤
                    if (!LinkState.isVideo(extName)) {
                        continue;
                    }
                    //指定视频过滤
                    List<String> videoExtList = mediaConfigBean.videoFormats;
                    if (videoExtList != null && videoExtList.size() > 0) {
                        if (!mediaConfigBean.videoFormats.contains(extName)) {
                            continue;
                        }
                    }
                } else if (mediaConfigBean.mediaType == MediaType.audio()) { //audio文件类别过滤
                    if (!LinkState.isAudio(extName)) {
                        continue;
                    }
                    //指定音频格式过滤
                    List<String> audioExtList = mediaConfigBean.audioFormats;
                    if (audioExtList != null && audioExtList.size() > 0) {
                        if (!mediaConfigBean.audioFormats.contains(extName)) {
                            continue;
                        }
                    }
                }
                //未开启时过滤特定格式
                if (!mediaConfigBean.includeOptionalFormats && LinkState.isOptionalFormat(extName)) {
                    continue;
                }
                String filePath = file.getAbsolutePath();
                long size = file.length();
                // Zero-length files are skipped, so empty files never appear in the result.
                if (size > 0) {
                    // Converts the modification time from milliseconds to whole seconds; for
                    // example, 5,999 ms becomes 5.
                    long scanTime = file.lastModified() / 1000;
                    long duration = 0L;
                    int width = 0;
                    int height = 0;
                    long id = scanTime;
                    if (md != null) {
                        // digest() resets md after each call, so each id depends only on that
                        // file's path. BigInteger(1, ...) reads the 16 bytes as a positive number,
                        // and longValue keeps the low 64 bits, which can be negative.
                        md.update(filePath.getBytes());
                        id = new BigInteger(1, md.digest()).longValue();
                    }
                    // Derived from the hash code of the folder's name, not its full path.
                    long FolderId = UserInfoFormatter.toLong(folder.getName().hashCode());
                    MediaInfo ext = null;
                    // Video and audio metadata supply the duration, while images keep a duration
                    // of 0 and only report width and height.
                    if (LinkState.isVideo(extName)) {
                        ext = ChannelSearchable.getVideoInfo(context, filePath);
                        width = ext.getWidth();
                        height = ext.getHeight();
                        duration = ext.getDuration();
                    } else if (LinkState.isAudio(extName)) {
                        ext = ChannelSearchable.getAudioInfo(context, filePath);
                        width = ext.getWidth();
                        height = ext.getHeight();
                        duration = ext.getDuration();
                    } else {
                        ext = ChannelSearchable.getImageInfo(context, filePath);
                        width = ext.getWidth();
                        height = ext.getHeight();
                    }

                    //如果是音视频文件，过滤时长
                    if (!LinkState.isVideo(extName) && !LinkState.isAudio(extName)) {
                    } else {
                        //设置最小时长过滤
                        if (mediaConfigBean.minDuration > 0 && duration < mediaConfigBean.minDuration) {
                            continue;
                        }
                        //设置最大时长过滤
                        if (mediaConfigBean.maxDuration > 0 && duration > mediaConfigBean.maxDuration) {
                            continue;
                        }
                        if (duration == 0) {
                            continue;
                        }
                    }

                    MediaEntity entity = MediaEntity.create();
                    entity.setId(id);
                    entity.setPath(filePath);
                    entity.setRealPath(filePath);
                    entity.setFileName(file.getName());
                    entity.setParentFolderName(folder.getName());
                    entity.setDuration(duration);
                    // Records the configured type, not one detected from the file.
                    entity.setMediaType(mediaConfigBean.mediaType);
                    entity.setMimeType(extName);
                    entity.setWidth(width);
                    entity.setHeight(height);
                    entity.setSize(size);
                    entity.setBucketId(FolderId);
                    entity.setDateAddedTime(scanTime);
                    // compatPath gets the same path only when
                    // CallAdapterFactory.isCompatPathNeeded() is true; otherwise it is null.
                    entity.setCompatPath(CallAdapterFactory.isCompatPathNeeded() ? filePath : null);
                    mediaList.add(entity);
                }
            }
        }
        return mediaList;
    }


    /**
     * Returns null when the scan yields null or no entries. Otherwise the first entry after
     * PermissionItem2.sort supplies the folder name, first path, type and bucket id, and the whole
     * list is stored with its count.
     */
    public static MediaFolder buildFolderSummary(Context context, String path) {
        ArrayList<MediaEntity> entities = scanFiles(context, path);
        MediaFolder files = null;
        if (entities != null && entities.size() > 0) {
            PermissionItem2.sort(entities);
            MediaEntity entity = entities.get(0);
            files = new MediaFolder();
            files.setName(entity.getParentFolderName());
            files.setFirstPath(entity.getPath());
            files.setFirstMimeType(entity.getMimeType());
            files.setBucketId(entity.getBucketId());
            files.setMediaNum(entities.size());
            files.setMediaList(entities);
        }
        return files;
    }


}
