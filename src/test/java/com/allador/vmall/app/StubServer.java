package com.allador.vmall.app;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Starts the stand-in vmall API server from stubs/ for the tests, and points the app at it
 * through the api.host setting; stop() takes it down, and start() brings it back on the same port.
 * A server given with -Dapi.host is used as it is.
 */
public final class StubServer {

    private static final boolean given = System.getProperty("api.host") != null;
    private static Process process;
    private static int port;

    public static synchronized void start() throws Exception {
        if (given || (process != null && process.isAlive())) {
            return;
        }
        process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                "stubs/vmall-api/VmallApiServer.java", String.valueOf(port), "stubs/vmall-api/api.properties")
                .redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        if (port == 0) {
            Runtime.getRuntime().addShutdownHook(new Thread(() -> process.destroy()));
        }
        port = Integer.parseInt(line.substring(line.lastIndexOf(':') + 1));
        System.setProperty("api.host", "http://127.0.0.1:" + port);
    }

    public static synchronized void stop() throws Exception {
        if (given) {
            throw new IllegalStateException("The server given with -Dapi.host is not stopped here");
        }
        process.destroy();
        process.waitFor();
    }
}
