package com.soldador.godrejinstachef;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;

/** Runs the stub CMS (stubs/StubCms.java) in a process of its own while a run needs the server. */
class Cms {
	static final File LOG = new File("target/cms.log");

	/** Starts the stub; its output goes to target/cms.log, or to this console when shown. */
	static Process start(boolean shown) throws Exception {
		// The stub source file is launched with the same Java that runs the tests.
		ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
				"stubs/StubCms.java").redirectErrorStream(true);
		if (shown) {
			pb.inheritIO();
		} else {
			pb.redirectOutput(LOG);
		}
		Process cms = pb.start();
		// Up to 300 tries 100 ms apart, about 30 s. The loop gives up early if the process has
		// died.
		for (int i = 0; i < 300 && cms.isAlive(); i++) {
			// A connection means the stub is listening on port 443.
			try (Socket s = new Socket("localhost", 443)) {
				return cms;
			} catch (IOException notYet) {
				Thread.sleep(100);
			}
		}
		throw new IllegalStateException("the stub CMS did not start; see " + LOG);
	}

	static void stop(Process cms) throws InterruptedException {
		cms.destroy();
		// Waiting for the exit lets the next start find the port free.
		cms.waitFor();
	}

	static String log() throws IOException {
		// The whole log is read on each call; callers slice it by offset.
		return new String(Files.readAllBytes(LOG.toPath()));
	}
}
