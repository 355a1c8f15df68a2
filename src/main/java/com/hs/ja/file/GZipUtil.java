package com.hs.ja.file;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * <p><code>GZipUtil</code></p>
 * GZip/GUnzip을 구현한 Utility Class
 *
 */
public class GZipUtil {

    /**
     * 주어진 source file을 unzip 처리한다.
     * @param sourceFile 원본 파일
     * @throws IOException 에러 발생시
     */
    public static void unZipFile(File sourceFile) throws java.io.IOException {

        File destinationFile = new File(sourceFile.getPath() + ".temp.unzip");
        int i = 1;

        // Picks the first free name: ".temp.unzip", then ".temp.unzip1", ".temp.unzip2" and so on.
        while (destinationFile.exists()) {
            destinationFile = new File(sourceFile.getPath() + ".temp.unzip" + i++);
        }

        try {
            unZipFile(sourceFile, destinationFile);
        } catch (IOException iex) {

            // Removes a partial output, so the source stays untouched when unzipping fails.
            destinationFile.delete();
            throw iex;
        }
        // A failed rename falls back to a copy, and a failed copy throws.
        sourceFile.delete();
        FileIOUtil.renameTo(destinationFile, sourceFile);
    }

    /**
     * 주어진 source file을 unzip 처리후 destination file로 저장한다.
     * @param sourceFile 원본 파일
     * @param destinationFile 대상파일
     * @throws IOException 에러 발생시
     */
    public static void unZipFile(File sourceFile, File destinationFile) throws java.io.IOException {

        GZIPInputStream gzis = null;
        InputStream fis = null;
        OutputStream fos = null;

        try {
            fis = new FileInputStream(sourceFile);
            gzis = new GZIPInputStream(new BufferedInputStream(fis));
            fos = new BufferedOutputStream(new FileOutputStream(destinationFile));

            byte[] buf = new byte[1024];
            int len = 0;
            // len starts at 0, so the first write is empty. The order is write, then read, and -1
            // ends the loop.
            while (len >= 0) {
                fos.write(buf, 0, len);
                len = gzis.read(buf);
            }

            // Closed on success. The output is closed first so that buffered bytes reach the file.
            fos.close();
            gzis.close();
        } catch (IOException iex) {

            if (null != gzis) {
                gzis.close();
            } else if (null != fis) {
                // The header check failed in the GZIPInputStream constructor.
                fis.close();
            }

            if (null != fos) {
                fos.close();
            }

            // Cleanup closes that throw will hide the original exception.
            throw iex;
        }
    }

    /**
     * -z: source-file를 gzip하여 destination-file로, -u: gunzip하여 destination-file로 저장한다.
     * destination-file이 이미 있으면 -o 옵션이 있을 때만 덮어쓴다.
     */
    public static void main(String[] args) throws java.io.IOException {
        String mode = null;
        boolean overwrite = false;
        int i = 0;
        for (; i < args.length && args[i].startsWith("-"); i++) {
            if ("-u".equals(args[i]) || "-z".equals(args[i])) {
                mode = args[i];
            } else if ("-o".equals(args[i])) {
                overwrite = true;
            } else {
                mode = null;
                break;
            }
        }
        if (null == mode || args.length - i != 2) {
            usage();
            return;
        }

        File sourceFile = new File(args[i]);
        File destinationFile = new File(args[i + 1]);
        if (destinationFile.exists() && !overwrite) {
            System.out.println(destinationFile.getPath() + " already exists (use -o to overwrite)");
            return;
        }
        if ("-z".equals(mode)) {
            zipFile(sourceFile, destinationFile);
        } else {
            unZipFile(sourceFile, destinationFile);
        }
    }

    private static void usage() {

        System.out.println("Usage: com.hs.ja.file.GZipUtil [-u|-z] [-o] source-file destination-file");
        System.out.println("\t-u: unzipping");
        System.out.println("\t-z: zipping");
        System.out.println("\t-o: overwrite");
    }

    /**
     * 주어진 source file을 zip 처리한다.
     * @param sourceFile 원본 파일
     * @throws IOException 에러 발생시
     */
    public static void zipFile(File sourceFile) throws java.io.IOException {

        // Picks the first free name in the same way as unZipFile, with ".temp.zip" as the base.
        File destinationFile = new File(sourceFile.getPath() + ".temp.zip");
        int i = 1;

        while (destinationFile.exists()) {
            destinationFile = new File(sourceFile.getPath() + ".temp.zip" + i++);
        }

        try {
            zipFile(sourceFile, destinationFile);
        } catch (IOException iex) {

            destinationFile.delete();
            throw iex;
        }

        sourceFile.delete();
        FileIOUtil.renameTo(destinationFile, sourceFile);
    }

    /**
     * 주어진 source file을 zip 처리후 destination file로 저장한다.
     * @param sourceFile 원본 파일
     * @param destinationFile 대상파일
     * @throws IOException 에러 발생시
     */
    public static void zipFile(File sourceFile, File destinationFile) throws java.io.IOException {

        OutputStream fos = null;
        InputStream fis = null;

        try {
            fos = new GZIPOutputStream(new BufferedOutputStream(new FileOutputStream(destinationFile)));
            fis = new BufferedInputStream(new FileInputStream(sourceFile));

            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = fis.read(buf)) >= 0) {
                fos.write(buf, 0, len);
            }

            fis.close();
            // Closing writes the GZIP trailer; without it the output is truncated and cannot be
            // read.
            fos.close();
        } catch (IOException iex) {
            if (null != fos) {
                fos.close();
            }

            if (null != fis) {
                fis.close();
            }

            throw iex;
        }
    }

}
