/*
 * Lays out the app's storage as a directory tree and hands out directories and file paths for the
 * avatar, per-chat media, emotions, compressed videos, pictures and collected items. A single
 * shared instance gets its Context through onCreate, which resolves and caches the storage root.
 * Most other paths are built beneath that root plus an "xbl" user folder. Each directory request
 * first reads the storage state through check(). When storage is writable the folder is created
 * under the root; otherwise the path comes from AppDataDirGuesser. Caller-supplied file names pass
 * through requireInside, which rejects any name that resolves outside its directory.
 */
package com.ralnetra.filemanager;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.ralnetra.utils.FileUtil;

import java.io.File;
import java.io.IOException;

public class ExternalFileManager {
    private static final String TAG = "ExternalFileManager";
    /**
     * Shared instance created lazily by get(); the Context and cached root held in its fields are
     * seen by every caller.
     */
    private static ExternalFileManager instance;
    private Context context;

    /**
     * Resolved once by getExternalStorageRoot and never reset, so later changes in mount state do
     * not move it.
     */
    private File externalStorageRoot;
    private String packageName;

    private static final String HEAD_DIRECTORY = "head";
    public static final String HEAD_NAME = "head.jpg";

    private static final String IMAGE_DIRECTORY = "image";
    private static final String VOICE_DIRECTORY = "voice";
    private static final String FILE_DIRECTORY = "file";
    private static final String VIDEO_DIRECTORY = "video";

    private static final String WEB_ICON_DIRECTORY = "webIcon";

    private static final String EMOTION_DIRECTORY = "emotion";

    private static final String VIDEO_COMPRESS_DIRECTORY = "compressVideo";

    private static final String PICTURE_DIRECTORY = "picture";

    private static final String PICTURE_TEMP = "temp";

    private static final String PICTURE_LITTLE_IMAGE = "onlyLittleImage";

    private static final String PICTURE_CHAT_BG = "pictureChatBg";

    private static final String COLLECT_DIRECTORY = "collect";

    private static final String DOWNLOAD_DIRECTORY = "download";

    /**
     * Bit flags combined by check(): available is 1, writable is 2, and a fully mounted volume
     * yields 3.
     */
    public static final byte STORAGE_AVAILABLE = (byte) (1 << 0);
    public static final byte STORAGE_WRITEABLE = (byte) (1 << 1);

    public static ExternalFileManager get() {
        if (null == instance) {
            // Double-checked creation: the outer test skips locking once an instance exists, and
            // the inner test stops two threads that both saw null from each building one.
            synchronized (ExternalFileManager.class) {
                if (null == instance) {
                    instance = new ExternalFileManager();
                }
            }
        }
        return instance;
    }

    /**
     * Must run before any path method, because getExternalStorageRoot dereferences context and its
     * pre-KitKat branch uses packageName.
     */
    public void onCreate(Context context) {
        this.context = context;
        packageName = context.getPackageName();

        // Resolves the root eagerly so it is cached before the first path request.
        getExternalStorageRoot();
    }

    public File getExternalStorageRoot() {
        if (externalStorageRoot == null) {
            if (available()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    // getExternalFilesDirs(null) lists the app-specific directories on each
                    // external volume, and index 0 is the primary one.
                    File[] files = context.getExternalFilesDirs(null);

                    if (files.length > 0) {
                        externalStorageRoot = files[0];
                    } else {
                        externalStorageRoot = new AppDataDirGuesser().guess();
                    }
                } else {
                    // Before KitKat the root is a folder named after the package at the top of
                    // shared external storage.
                    externalStorageRoot = new File(Environment.getExternalStorageDirectory(), packageName);
                }
            } else {
                // With no external storage mounted, not even read-only, the app's internal files
                // directory is used.
                externalStorageRoot = context.getFilesDir();
            }
        }

        return externalStorageRoot;
    }

    public byte check() {
        byte result = 0;

        // Example: MEDIA_MOUNTED gives 1|2 = 3, MEDIA_MOUNTED_READ_ONLY gives 1, and any other
        // state leaves 0.
        String status = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(status)) {
            result = (byte) (STORAGE_AVAILABLE | STORAGE_WRITEABLE);
        } else if (Environment.MEDIA_MOUNTED_READ_ONLY.equals(status)) {
            result = STORAGE_AVAILABLE;
        }

        return result;
    }

    public boolean available() {
        return (check() & STORAGE_AVAILABLE) == STORAGE_AVAILABLE;
    }

    public boolean writable() {
        // Compares against exactly 3 rather than testing one bit, so a read-only volume (1) counts
        // as not writable.
        return check() == (STORAGE_AVAILABLE | STORAGE_WRITEABLE);
    }

    /**
     * 获取用户目录下指定名称的子目录
     *
     * @param name 子目录名
     */
    public File getExternalStorageForName(String name) {
        File result;
        // Only writable storage gets a folder under the user root; read-only or unmounted storage
        // falls through to AppDataDirGuesser with the bare name.
        if (writable()) {
            File file = getExternalForUser();
            if (file == null) {
                return null;
            }
            result = new File(file, name);
            // mkdirs runs only when the path is not already a directory, and the File is returned
            // whether or not creation succeeded.
            if (!result.isDirectory()) {
                result.mkdirs();
            }
        } else {
            result = new AppDataDirGuesser().guess(name);
        }
        return result;
    }

    /**
     * 获取好友或群聊目录下指定名称的子目录
     *
     * @param childname 好友或群聊目录名
     * @param name      子目录名
     */
    public File getExternalStorageForFriendOrGroup(String childname, String name) {
        File result;
        if (writable()) {
            File file = getExternalForFriendOrGroup(childname);
            if (file == null) {
                return null;
            }
            result = new File(file, name);
            if (!result.isDirectory()) {
                result.mkdirs();
            }
        } else {
            // An empty childname returns null here, just as getExternalForFriendOrGroup does in
            // the writable branch, so both branches agree on empty input.
            if (TextUtils.isEmpty(childname)) {
                return null;
            }
            // The guesser receives a relative path such as "u42" + separator + "image".
            result = new AppDataDirGuesser().guess(childname + File.separator + name);
        }
        return result;
    }

    /**
     * 获取用户根目录
     */
    public File getExternalForUser() {
        // Joins the root's path string with "xbl", e.g. root /data/x gives /data/x/xbl; no
        // directory is created here.
        String path = getExternalStorageRoot() + File.separator + "xbl";
        return new File(path);
    }

    /**
     * 获取好友或群聊目录
     */
    public File getExternalForFriendOrGroup(String name) {
        if (TextUtils.isEmpty(name)) {
            return null;
        }

        String path = getExternalForUser() + File.separator + name;
        return new File(path);
    }

    /**
     * 获取个人头像目录
     */
    public File getExternalHeadFile() {
        return getExternalStorageForName(HEAD_DIRECTORY);
    }

    public String getExternalHeadPath() {
        File avatarDirectory = getExternalHeadFile();

        // Returns an empty string instead of null so callers always get a String; otherwise the
        // path is the head directory plus head.jpg.
        if (avatarDirectory == null) {
            return "";
        } else {
            String avatarPath = avatarDirectory + File.separator + HEAD_NAME;

            return avatarPath;
        }
    }


    /**
     * 获取网络图标根目录
     */
    public File getExternalWebIconFile() {
        return getExternalStorageForName(WEB_ICON_DIRECTORY);
    }

    /**
     * 获取朋友图片目录
     *
     * @return 图片目录
     */
    public File getExternalImageFilePathOfFriend(int friendId) {
        // The chat folder name is a prefix plus the id: friend 42 gives "u42", while the group
        // methods use "g", giving root/xbl/u42/image.
        File imageFilePath = getExternalStorageForFriendOrGroup("u" + friendId, IMAGE_DIRECTORY);
        if (imageFilePath == null) {
            return null;
        }
        return imageFilePath.getAbsoluteFile();
    }

    public File getImageFilePathByMsgIdOfFriend(int friendId, String msgId) {
        File pat = getExternalImageFilePathOfFriend(friendId);
        // requireInside throws IllegalArgumentException when msgId resolves outside the image
        // directory, e.g. "../x"; otherwise it returns directory/msgId.
        File file = requireInside(pat, msgId);
        return file;
    }

    /**
     * 获取朋友音频目录
     *
     * @return 音频目录
     */
    public File getExternalVoiceFilePathOfFriend(int friendId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("u" + friendId, VOICE_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    public File getVoiceFilePathByMsgIdOfFriend(int friendId, String msgId) {
        File pat = getExternalVoiceFilePathOfFriend(friendId);
        // The ".amr" suffix is appended before the check, so msgId "m1" yields voice/m1.amr.
        File file = requireInside(pat, msgId + ".amr");
        return file;
    }

    /**
     * 获取朋友聊天文件目录
     *
     * @return 聊天文件目录
     */
    public File getExternalChatFilePathOfFriend(int friendId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("u" + friendId, FILE_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    public File getChatFilePathByMsgIdOfFriend(int friendId, String msgId) {
        File pat = getExternalChatFilePathOfFriend(friendId);
        File file = requireInside(pat, msgId);
        return file;
    }

    /**
     * 获取朋友视频目录
     *
     * @return 视频目录
     */
    public File getExternalVideoFilePathOfFriend(int friendId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("u" + friendId, VIDEO_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    public File getVideoFilePathByMsgIdOfFriend(int friendId, String msgId) {
        File pat = getExternalVideoFilePathOfFriend(friendId);
        // Videos are stored as msgId plus ".mp4" inside the friend's video folder.
        File file = requireInside(pat, msgId + ".mp4");
        return file;
    }

    /**
     * 获取群聊图片目录
     *
     * @return 图片目录
     */
    public File getExternalImageFilePathOfGroup(int groupId) {
        File imageFilePath = getExternalStorageForFriendOrGroup("g" + groupId, IMAGE_DIRECTORY);
        if (imageFilePath == null) {
            return null;
        }
        return imageFilePath.getAbsoluteFile();
    }

    public File getImageFilePathByMsgIdOfGroup(int groupId, String msgId) {
        File pat = getExternalImageFilePathOfGroup(groupId);
        File file = requireInside(pat, msgId);
        return file;
    }

    /**
     * 获取群聊音频目录
     *
     * @return 音频目录
     */
    public File getExternalVoiceFilePathOfGroup(int groupId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("g" + groupId, VOICE_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    /**
     * The parameter named friendId is passed on as the group id, so the file lands under a "g"
     * folder.
     */
    public File getVoiceFilePathByMsgIdOfGroup(int friendId, String msgId) {
        File pat = getExternalVoiceFilePathOfGroup(friendId);
        File file = requireInside(pat, msgId + ".amr");
        return file;
    }

    /**
     * 获取群聊聊天文件目录
     *
     * @return 聊天文件目录
     */
    public File getExternalChatFilePathOfGroup(int friendId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("g" + friendId, FILE_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    public File getChatFilePathByMsgIdOfGroup(int friendId, String msgId) {
        File pat = getExternalChatFilePathOfGroup(friendId);
        File file = requireInside(pat, msgId);
        return file;
    }

    /**
     * 获取群聊视频目录
     *
     * @return 视频目录
     */
    public File getExternalVideoFilePathOfGroup(int friendId) {
        File voiceFilePath = getExternalStorageForFriendOrGroup("g" + friendId, VIDEO_DIRECTORY);
        if (voiceFilePath == null) {
            return null;
        }
        return voiceFilePath.getAbsoluteFile();
    }

    public File getVideoFilePathByMsgIdOfGroup(int friendId, String msgId) {
        File pat = getExternalVideoFilePathOfGroup(friendId);
        File file = requireInside(pat, msgId + ".mp4");
        return file;
    }

    /**
     * Picks the group or friend variant; the same id value lands under "g<id>" or "u<id>"
     * accordingly.
     */
    public File getImageFilePathByMsgId(boolean isGroup, int id, String msgId) {
        return isGroup ? getImageFilePathByMsgIdOfGroup(id, msgId) : getImageFilePathByMsgIdOfFriend(id, msgId);
    }

    public File getVoiceFilePathByMsgId(boolean isGroup, int id, String msgId) {
        return isGroup ? getVoiceFilePathByMsgIdOfGroup(id, msgId) : getVoiceFilePathByMsgIdOfFriend(id, msgId);
    }

    public File getVideoFilePathByMsgId(boolean isGroup, int id, String msgId) {
        return isGroup ? getVideoFilePathByMsgIdOfGroup(id, msgId) : getVideoFilePathByMsgIdOfFriend(id, msgId);
    }

    public File getChatFilePathByMsgId(boolean isGroup, int id, String msgId) {
        return isGroup ? getChatFilePathByMsgIdOfGroup(id, msgId) : getChatFilePathByMsgIdOfFriend(id, msgId);
    }

    /**
     * 获取自定义表情包目录
     */
    public File getExternalEmotionImgFilePath() {
        File emotionFile = getExternalEmotionImgFile();
        if (emotionFile == null) {
            return null;
        }
        return emotionFile.getAbsoluteFile();
    }

    public File getExternalEmotionImgFile() {
        return getExternalStorageForName(EMOTION_DIRECTORY);
    }

    public String getEmotionImgFilePath(String messageId) {
        File directory = getExternalEmotionImgFilePath();
        // The returned File is discarded; the call is made only for its exception, and the path
        // string is built again by concatenation.
        requireInside(directory, messageId);
        return directory + File.separator + messageId;
    }

    public File getExternalCompressVideoFile() {
        return getExternalStorageForName(VIDEO_COMPRESS_DIRECTORY);
    }

    /**
     * 获取压缩视频目录
     */
    public File getExternalCompressVideoFilePath() {
        File compressVideoFile = getExternalCompressVideoFile();
        if (compressVideoFile == null) {
            return null;
        }
        return compressVideoFile.getAbsoluteFile();
    }


    /**
     * 获取临时图片目录
     *
     * @return 图片目录
     */
    public File getExternalPictureTemp() {
        return getExternalStorageForName(PICTURE_TEMP);
    }

    /**
     * 获取图片目录
     *
     * @return 图片目录
     */
    public File getExternalPictureFile() {
        return getExternalStorageForName(PICTURE_DIRECTORY);
    }

    /**
     * 获取小图文件路径
     */
    public String getLittleImageFilePath(String messageId) {
        // Same pattern as the emotion path: the check can throw, and the result is directory,
        // separator, messageId.
        File directory = getExternalLittleImageFile();
        requireInside(directory, messageId);
        return directory + File.separator + messageId;
    }

    public File getExternalLittleImageFile() {
        return getExternalStorageForName(PICTURE_LITTLE_IMAGE);
    }

    /**
     * 获取聊天背景文件路径
     */

    public String getPictureChatBgImageFilePath(String messageId) {
        File directory = getExternalPictureChatBgImageFile();
        requireInside(directory, messageId);
        return directory + File.separator + messageId;
    }

    public File getExternalPictureChatBgImageFile() {
        return getExternalStorageForName(PICTURE_CHAT_BG);
    }

    /**
     * 获取收藏目录
     */
    public File getExternalCollectFile() {
        return getExternalStorageForName(COLLECT_DIRECTORY);
    }

    /**
     * 获取收藏文件地址
     *
     * @param collectId 收藏id
     */
    public String getCollectFilePath(String collectId) {
        File directory = getExternalCollectFile();
        requireInside(directory, collectId);
        return directory + File.separator + collectId;
    }

    /**
     * 获取收藏文件所在目录，目录不存在时返回 null
     *
     * @param collectId 收藏id
     */
    public File getCollectFileDirectoryFile(String collectId) {
        // Unlike the other collect methods, this creates nothing and returns null when the entry
        // is absent.
        File directory = getExternalCollectFile();
        requireInside(directory, collectId);
        String path = directory + File.separator + collectId;
        File file = new File(path);
        if (!file.exists()) {
            return null;
        } else {
            return file;
        }
    }

    /**
     * 获取收藏文件下载的文件地址
     *
     * @param collectId 收藏id
     * @param fileName  收藏文件名
     * @return 文件路径
     */
    public String getCollectExternalDownloadFilePath(String collectId, String fileName) {
        File directory = getExternalCollectFile();
        // Validates collectId against the collect directory first, and then fileName against the
        // per-collection folder at 504.
        requireInside(directory, collectId);
        String path = directory + File.separator + collectId;
        File file = new File(path);
        requireInside(file, fileName);
        // mkdirs runs only after both checks pass, so no folder is created for a name that was
        // rejected.
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator + fileName;
    }

    /**
     * Canonicalizes both paths, which resolves ".." and symbolic links, and then requires the
     * child path to start with the root path plus a separator. Example: root /r/emotion with name
     * "../x" gives /r/x and throws, while "a" gives /r/emotion/a and passes. A name of "."
     * resolves to the root itself and also throws. An IOException during resolution is rethrown as
     * IllegalArgumentException.
     */
    private static File requireInside(File base, String name) {
        // With a null base the root becomes the current working directory, and new File(null,
        // name) behaves like new File(name), so the name is checked against that directory.
        File root = base != null ? base : new File("");
        File child = new File(base, name);
        try {
            String rootPath = root.getCanonicalPath();
            String childPath = child.getCanonicalPath();
            // The trailing separator stops a sibling like /r/emotionX from passing as a child of
            // /r/emotion; a root that already ends in a separator, such as "/", is kept as is.
            String prefix = rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator;
            if (!childPath.startsWith(prefix)) {
                throw new IllegalArgumentException("File name outside of directory: " + name);
            }
        } catch (IOException e) {
            throw new IllegalArgumentException("Cannot resolve file name: " + name, e);
        }
        return child;
    }

    /**
     * 获取照片存储根目录
     */
    public String getEditFilePath() {
        // Unlike the other methods this ignores the cached root: it uses the shared public
        // Pictures directory, creating it and then a fixed subfolder if missing.
        File directorydown = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_PICTURES);
        if (!directorydown.exists()) {
            directorydown.mkdirs();
        }

        File findType = new File(directorydown, "HavenChat");
        if (!findType.exists()) {
            findType.mkdirs();
        }
        return findType.getAbsolutePath();
    }

    /**
     * 清理数据用的
     */
    public void deleteAllFile() {
        // Deletes the whole user folder (root/xbl), including every directory that the writable
        // branch created beneath it.
        FileUtil.deleteFileDirectory(getExternalForUser());
    }
}
