package pl.garvaza;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.ConsoleServer;

/** Runs the stand-in server over the built plug-in jar, as a server owner does. */
class RankJoinMessagesIT {

    @TempDir
    Path dir;

    /** config.yml to write into the data folder before the console's next line. */
    record Config(String yaml) {
    }

    private Path configFile() {
        return dir.resolve("plugins/RankJoinMessages/config.yml");
    }

    private String run(Object... steps) throws IOException {
        Files.createDirectories(dir.resolve("plugins"));
        Files.copy(Path.of(System.getProperty("pluginJar")), dir.resolve("plugins/RankJoinMessages.jar"));
        Deque<Object> queue = new ArrayDeque<>(List.of(steps));
        writeConfigs(queue);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new ConsoleServer(dir.toFile(), new PrintStream(out, true, UTF_8)).run(new BufferedReader(Reader.nullReader()) {
                @Override
                public String readLine() throws IOException {
                    writeConfigs(queue);
                    return (String) queue.poll();
                }
            });
        } catch (Exception e) {
            throw new AssertionError(out.toString(UTF_8), e);
        }
        return out.toString(UTF_8);
    }

    private void writeConfigs(Deque<Object> queue) throws IOException {
        while (queue.peek() instanceof Config config) {
            Files.createDirectories(configFile().getParent());
            Files.writeString(configFile(), config.yaml());
            queue.poll();
        }
    }

    @Test
    void startWritesTheDefaultConfigAndRegistersTheReloadCommand() throws IOException {
        String output = run("rankjoinreload");

        assertTrue(output.startsWith("Enabled RankJoinMessages"), output);
        assertEquals(-1, Files.mismatch(Path.of("src/main/resources/config.yml"), configFile()));
        assertTrue(output.contains("[CONSOLE chat] §aRankJoinMessages reloaded."), output);
    }
}
