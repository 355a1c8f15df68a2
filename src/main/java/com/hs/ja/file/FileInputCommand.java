package com.hs.ja.file;

import com.hs.ja.io.BasicInputCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * <p><code>FileInputCommand</code></p>
 *
 */
public class FileInputCommand extends BasicInputCommand {

    /**
     * Default Constructor.
     */
    public FileInputCommand() {
    }

    /**
     * Constructor with file input stream.
     *
     * @param inputStream
     */
    public FileInputCommand(FileInputStream inputStream) {
        super(inputStream);
    }

    /**
     * Constructor with file input.
     *
     * @param file
     * @throws FileNotFoundException
     */
    public FileInputCommand(File file) throws FileNotFoundException {
        // The stream opened here belongs to the command from now on; this class never closes it.
        this(new FileInputStream(file));
    }

    /**
     * Constructor with file path input.
     *
     * @param filePath 파일경로
     * @throws FileNotFoundException 파일에러
     */
    public FileInputCommand(String filePath) throws FileNotFoundException {
        // Opens the file at once, so a missing path throws FileNotFoundException here.
        this(new FileInputStream(filePath));
    }

}
