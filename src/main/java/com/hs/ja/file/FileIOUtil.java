package com.hs.ja.file;

import com.hs.ja.io.InputStreamData;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * <p><code>FileIOUtil</code></p>
 *
 */
public class FileIOUtil {

    /**
     * Chunk size for the stream-copy loops.
     */
    private static final int BUFFER_SIZE = 512;

    /**
     * 주어진 파일에 Data를 추가해 입력한다.
     *
     * @param filePath 주어진 파일 이름
     * @param data String 데이터
     * @throws IOException 에러발생시
     */
    public static void append(String filePath, String data) throws java.io.IOException {
        // getBytes uses the platform default charset.
        write(filePath, data.getBytes(), true);
    }

    /**
     * 주어진 파일에 Data를 추가해 입력한다.
     * data를 추가했는데, 해당파일이 없을 시에는 새롭게 만들어서 추가한다.
     *
     * @param file 주어진 file
     * @param data String 데이터
     * @throws IOException 에러발생시
     */
    public static void append(File file, String data) throws java.io.IOException {
        write(file, data.getBytes(), true);
    }

    /**
     * 파일 내용을 다른 파일로 복사한다.
     *
     * @param from 원본 파일 포인터.
     * @param to 대상 파일 포인터.
     * @return 복사 셩공한 데이터 개수.
     * @throws IOException 에러 발생시.
     */
    public static int copyTo(File from, File to) throws java.io.IOException {
        FileInputStream fileInputStream = new FileInputStream(from);
        try {
            // Truncates and overwrites "to". The return value is the number of bytes copied.
            return FileIOUtil.write(fileInputStream, to);
        } finally {
            fileInputStream.close();
        }
    }

    /**
     * 파일내용을 바이트단위로 추출한다.
     *
     * @param file 파일객체
     * @return Byte 컨텐트
     * @throws IOException 에러 발생시
     */
    public static byte[] getByteContents(File file) throws java.io.IOException {

        java.io.BufferedInputStream inputStream = null;
        try {
            inputStream = new BufferedInputStream(new FileInputStream(file));

            return getByteContents(inputStream);
        } finally {
            if (null != inputStream) {
                inputStream.close();
            }
        }
    }

    /**
     * 파일내용을 추출한다.
     *
     * @param file 파일객체
     * @return String 컨텐트
     * @throws IOException 에러 발생시
     */
    public static String getContents(File file) throws java.io.IOException {
        byte[] contents = getByteContents(file);
        if (null != contents) {
            // Decodes with the platform default charset.
            return new String(contents);
        } else {
            return null;
        }
    }

    /**
     * 파일내용을 추출한다.
     *
     * @param file 파일객체
     * @return String 컨텐트
     * @throws IOException 에러 발생시
     */
    public static String getContent(File file) throws java.io.IOException {
        return getContents(file);
    }


    /**
     * Input 스트림을 바이트단위 배열로 추출한다.
     *
     * @param inputStream 입력 스트림
     * @return Byte 컨텐트
     * @throws IOException 에러 발생시
     */
    public static byte[] getByteContents(InputStream inputStream) throws java.io.IOException {

        // Reads to the end of the stream. An empty stream gives null rather than an empty array.
        java.io.ByteArrayOutputStream outputStream = new java.io.ByteArrayOutputStream();
        if (InputStreamData.write(inputStream, outputStream) > 0) {
            return outputStream.toByteArray();
        } else {
            return null;
        }
    }

    /**
     * Input 스트림 내용을 문자열로 변환한다.
     *
     * @param inputStream 입력 스트림
     * @return String 컨텐트
     * @throws FileNotFoundException 에러 발생시
     * @throws IOException 에러 발생시
     */
    public static String getContents(InputStream inputStream) throws FileNotFoundException, java.io.IOException {

        byte[] contents = getByteContents(inputStream);
        if (null != contents) {
            return new String(contents);
        } else {
            return null;
        }
    }

    /**
     * Input 스트림 내용을 문자열로 변환한다.
     *
     * @param inputStream 입력 스트림
     * @return String 컨텐트
     * @throws FileNotFoundException 에러 발생시
     * @throws IOException 에러 발생시
     */
    public static String getContent(InputStream inputStream) throws FileNotFoundException, java.io.IOException {
        return getContents(inputStream);
    }

    /**
     * 파일내용을 문자열로 추출한다.
     *
     * @param filePath 파일 이름
     * @return String 컨텐트
     * @throws IOException 에러 발생시
     */
    public static String getContent(String filePath) throws java.io.IOException {
        return getContents(filePath);
    }

    /**
     * 파일내용을 문자열로 추출한다.
     *
     * @param filePath 파일 이름
     * @return String 컨텐트
     * @throws IOException 에러 발생시
     */
    public static String getContents(String filePath) throws IOException {
        File file = new File(filePath);
        // A missing file gives null rather than an exception, and so does an empty file.
        if (file.exists()) {
            return getContents(file);
        } else {
            return null;
        }
    }

    /**
     * 버퍼리더로 재 입력받을 문자열을 가져온다.
     *
     * @param in BufferedReader 객체
     * @param noneStartString 무시되어야 할 문자열.
     * @return String 문자열
     * @throws IOException IO 관련 에러.
     */
    public static String readLine(BufferedReader in,
            String noneStartString) throws IOException {
            String string = null;
            while ((string = in.readLine()) != null) {
                // Lines starting with the prefix and empty lines are skipped. Whitespace-only
                // lines are returned. An empty prefix skips every line.
                if (string.startsWith(noneStartString)) {
                    continue;
                }
                if (string.length() > 0) {
                    return string;
                }
            }
            return null;
        }

    /**
     * 파일명 변경하여 대상파일에 덮어쓴다.
     *
     * @param from 원본파일
     * @param to 대상파일
     * @throws IOException IO 관련 에러.
     */
    public static void renameTo(File from, File to) throws java.io.IOException {
        // When the rename fails this falls back to a copy, and then "from" is deleted.
        if (!from.renameTo(to)) {
            copyTo(from, to);
            from.delete();
        }
    }

    /**
     * bytes array 주어진 파일에 입력한다. 주어진 파일이 없으면 해당파일을 만들고 그다으 주어진 데이터를 입력한다.
     *
     * @param file 파일명
     * @param data Byte array 형식 데이터
     * @throws IOException IO 관련 에러.
     */
    public static void write(File file, byte[] data) throws java.io.IOException {
        write(file, data, false);
    }

    /**
     * input stream data를 주어진 파일에 쓴다. 주어진 파일이 없으면 해당 파일을 생성하여 쓴다.
     *
     * @param is 파일을 생성하려는 데이터
     * @param file 생성하려는 파일명.
     * @return 입력 성공 bytes 개수.
     * @throws IOException IO 관련 에러.
     */
    public static int write(InputStream is, File file) throws java.io.IOException {

        int size = 0;
        FileOutputStream fos = null;
        try {
            byte buf[] = new byte[BUFFER_SIZE];
            int cnt = 0;
            fos = new FileOutputStream(file);
            // The loop stops on a 0-byte read as well as at end of stream. The stream is not
            // closed here.
            while ((cnt = is.read(buf)) > 0) {
                fos.write(buf, 0, cnt);
                size += cnt;
            }
        } finally {
            if (null != fos) {
                fos.close();
            }
        }
        // Counts only bytes written. An int overflows past 2 GB.
        return size;
    }

    /**
     * input stream data를 주어진 파일에 쓴다. 주어진 파일이 없으면 해당 파일을 생성하여 쓴다.
     *
     * @param is 파일을 생성하려는 데이터
     * @param filename 생성하려는 파일명.
     * @return 입력 성공 bytes 개수.
     * @throws IOException IO 관련 에러.
     */
    public static int write(InputStream is, String filename) throws java.io.IOException {
        return write(is, new File(filename));
    }

    /**
     * input stream data를 주어진 파일에 쓴다. 주어진 파일이 없으면 해당 파일을 생성하여 쓴다.
     * boolean 값에 따라 주어진 파일에 데이터를 추가할 수 있다.
     *
     * @param is 파일을 생성하려는 데이터
     * @param fileName 생성하려는 파일명.
     * @param append true이면 주어진 파일에 추가입력, false이면 새롭게 입력.
     * @return 입력 성공 bytes 개수.
     * @throws IOException IO 관련 에러.
     */
    public static int write(InputStream is, String fileName,
            boolean append) throws java.io.IOException {

        int size = 0;
        FileOutputStream fos = null;
        try {
            byte buf[] = new byte[BUFFER_SIZE];
            int cnt = 0;
            fos = new FileOutputStream(fileName, append);
            while ((cnt = is.read(buf)) > 0) {
                fos.write(buf, 0, cnt);
                size += cnt;
            }
        } finally {
            if (null != fos) {
                fos.close();
            }
        }
        return size;
    }

    /**
     * bytes array 주어진 파일에 입력한다. 주어진 파일이 없으면 해당파일을 만들고 그다으 주어진 데이터를 입력한다.
     * 주어진 파일에 append 속성에 따라 데이터 입력여부를 결정할 수 있다.
     * 즉, append true이면 기존 파일에 데이터를 추가 입력한다.
     *
     * @param fileName 파일명
     * @param data Byte array 형식 데이터
     * @param append true이면 주어진 파일에 추가입력, false이면 새롭게 입력.
     * @throws IOException IO 관련 에러.
     */
    public static void write(String fileName, byte[] data, boolean append) throws java.io.IOException {
        // Creates or truncates the file unless append is true. A null array throws.
        FileOutputStream fos = new FileOutputStream(fileName, append);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    /**
     * bytes array 주어진 파일에 입력한다. 주어진 파일이 없으면 해당파일을 만들고 그다으 주어진 데이터를 입력한다.
     * 주어진 파일에 append 속성에 따라 데이터 입력여부를 결정할 수 있다.
     * 즉, append true이면 기존 파일에 데이터를 추가 입력한다.
     *
     * @param file 파일
     * @param data Byte array 형식 데이터
     * @param append true이면 주어진 파일에 추가입력, false이면 새롭게 입력.
     * @throws IOException IO 관련 에러.
     */
    public static void write(File file, byte[] data, boolean append) throws java.io.IOException {
        FileOutputStream fos = new FileOutputStream(file, append);
        try {
            fos.write(data);
        } finally {
            fos.close();
        }
    }

    /**
     * bytes array 주어진 파일에 입력한다. 주어진 파일이 없으면 해당파일을 만들고 그다으 주어진 데이터를 입력한다.
     *
     * @param filePath 주어진 파일 이름
     * @param data String 데이터
     * @throws IOException 에러발생시
     */
    public static void write(String filePath, String data) throws FileNotFoundException, java.io.IOException {
        write(new File(filePath), data.getBytes());
    }
}
