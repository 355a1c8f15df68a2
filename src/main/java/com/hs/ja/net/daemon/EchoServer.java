package com.hs.ja.net.daemon;

import com.hs.ja.io.IOutputCommand;
import com.hs.ja.net.BasicNetCommand;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * <p>Title: EchoServer</p>
 * <p>Description: SocketDispatcher를 이용하여 EchoServer를 구현하는 서비스 프로그래밍의 예제 1. </p>
 */

public class EchoServer
		extends     BasicNetCommand
		implements  IDispatchService {

    // 실행
    public static void main(String [] args) {

        // Any identifier works here; it is only passed through to the dispatcher.
        int serverID = 1;

        if (args.length == 0) {
            System.out.println("Usage: java com.hs.ja.net.daemon.EchoServer port-number");
            System.exit(-1);
        }

        try {
            int port = Integer.parseInt(args[0]);
            // One EchoServer instance serves all connections, one client at a time.
            Thread dispatcher = new SocketDispatcher(serverID, port, new EchoServer());
            dispatcher.start();
        } catch(Exception ex) {
            ex.printStackTrace(System.err);
        }
    }

    // 서비스
    public void run() {
        if (this.isConnect()) {
            try {
                StringBuffer readData = new StringBuffer();

                BufferedReader bufReader =
                    new BufferedReader(new InputStreamReader(
                                        this.getInputCommand().getInputStream()));

                char[] buf = new char[512];
                int    readCnt = 0;

                PrintWriter printWriter = new PrintWriter(System.out);
                System.out.println("----------------------------------------");

                // Reads until the client closes or half-closes its output, or until the data read
                // ends with an empty line, as an HTTP request head does.
                while (-1 != (readCnt = bufReader.read(buf))) {
                    if (0 < readCnt) {
                        // Echoes the request to the console as it arrives, flushing each chunk.
                        printWriter.write(buf, 0, readCnt); printWriter.flush();
                        readData.append(buf, 0, readCnt);
                        if (readData.toString().endsWith("\r\n\r\n")) {
                            break;
                        }
                    }
                }

                // HTTP 응답 생성.
                IOutputCommand outputCommand = this.getOutputCommand();
                // The response has no Content-Length, so its end is marked only by close() in the
                // finally block.
                outputCommand.send("HTTP/1.1 200 OK\r\n");
                outputCommand.send("Content-Type: text/plain\r\n");
                outputCommand.send("\r\n");
                outputCommand.send(readData.toString());
            } catch (Exception ex) {
                ex.printStackTrace(System.out);
            } finally {
                this.close();
            }
        }
    }


}
