package com.hs.ja.file;

import java.io.File;
import java.io.IOException;

/**
 * <p><code>FileUtil</code></p>
 *
 */
public class FileUtil {

    /**
     * 파일의 존재 유무 체크한다.
     *
     * @param filePath 파일의 절대 경로
     * @return 파일이 존재할시 true, 아니면 false
     */
    public static boolean isExist(String filePath) {

        if (null != filePath) {
            File file = new File(filePath);
            return file.exists();
        }
        return false;
    }

    /**
     * 원본파일명에서 파일이름만 추출한다.
     *
     * @param filepath 원본파일명
     * @return 파일명
     */
    public static String getFilename(String filepath) {
        int idx = 0;

        // The last separator of either kind wins, so "a/b\c" and "a\b/c" both give "c".
        if ((idx = filepath.lastIndexOf("\\")) > filepath.lastIndexOf("/")) {
            return filepath.substring(idx + 1);
        }

        if ((idx = filepath.lastIndexOf("/")) >= 0) {
            return filepath.substring(idx + 1);
        }

        return filepath;
    }

    /**
     * 원본파일명에서 확장자만 추출한다.
     *
     * @param filename 원본파일명
     * @param includeDot 확장자 구분자인 "." 포함 여부
     * @return 확장자명
     */
    public static String getExtension(String filename, boolean includeDot) {

        if (null == filename) {
            return null;
        }

        String ext = "";

        // Uses the last dot anywhere in the string. "a.b/c" gives "b/c", and a name with no dot
        // gives "".
        int idx = filename.lastIndexOf(".");
        if (idx >= 0) {

            if (includeDot) {
                ext = filename.substring(idx);
            } else {
                ext = filename.substring(idx + 1);
            }
        }

        return ext;
    }

    /**
     * Deletes a directory recursively.
     * @param dir Directory to delete.
     * @throws IOException in case deletion is unsuccessful
     */
    public static void deleteDir(java.io.File dir) throws java.io.IOException {
        String[] list = dir.list();
        // A path that is not a directory, or that cannot be read, gives null and returns quietly
        // without deleting anything.
        if(list==null) return;
        for (int i = 0; i < list.length; i++) {
            File child = new File(dir, list[i]);
            if (child.isDirectory()) {
                // Delete child dir
                deleteDir(child);
            } else {
                // Delete file
                child.delete();
            }
        }

        // Only this final delete reports failure, as an IOException.
        if (!dir.delete())
            throw new java.io.IOException("Unable to delete directory " + dir.getAbsolutePath());
    }


}
