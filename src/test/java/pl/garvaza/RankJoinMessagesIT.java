/*
 * Starts ConsoleServer on a temporary folder that holds the built plug-in jar, named by the
 * pluginJar system property, feeds it console lines and checks what it prints. run() takes mixed
 * steps: each Config is written to config.yml just before the next line is handed over, so a
 * config can exist before the plug-in enables or change between two commands. Every output line
 * reads "[name channel] text", and the assertions match that form exactly.
 */
package pl.garvaza;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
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
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;
import org.junit.jupiter.params.provider.ValueSource;

import standin.ConsoleServer;

/** Runs the stand-in server over the built plug-in jar, as a server owner does. */
class RankJoinMessagesIT {

	/**
	 * JUnit gives each test a fresh folder, so every run starts without a config.yml.
	 */
	@TempDir
	Path dir;

	/** config.yml to write into the data folder before the console's next line. */
	record Config(String yaml) {
	}

	/** Two ranks, so that a player with both permissions is given the first. */
	private static Config config(boolean vanish, boolean hideJoin, boolean hideQuit) {
		// The placeholders are filled in order: vanish, hideJoin, hideQuit. First's 'untagged'
		// line has no tag, and the tests require that it is never printed.
		return new Config("""
				Settings:
				  Support_Vanish: %s
				  Hide_Join_Message: %s
				  Hide_Quit_Message: %s
				  BossBar_Time: 1
				  Ranks:
				    First:
				      Permission: rank.first
				      Message_Join: ['[CHAT]first {player}', 'untagged', '[CONSOLE_COMMAND]give {player}', '[PLAYER_COMMAND]spawn']
				      Message_Quit: ['[CHAT]first bye {player}', '[CONSOLE_COMMAND]take {player}', '[PLAYER_COMMAND]home']
				    Second:
				      Permission: rank.second
				      Message_Join: ['[CHAT]second {player}']
				Messages:
				  No_Permission: refused
				  Reload: reloaded
				""".formatted(vanish, hideJoin, hideQuit));
	}

	/**
	 * Counts whole-line matches only, so a command printed twice counts 2 and a longer line that
	 * contains it counts 0.
	 */
	private static long count(String output, String line) {
		return output.lines().filter(line::equals).count();
	}

	private Path configFile() {
		return dir.resolve("plugins/RankJoinMessages/config.yml");
	}

	/**
	 * Files.copy throws if the jar is already there, so run() can be called only once per test.
	 */
	private String run(Object... steps) throws IOException {
		Files.createDirectories(dir.resolve("plugins"));
		Files.copy(Path.of(System.getProperty("pluginJar")), dir.resolve("plugins/RankJoinMessages.jar"));
		Deque<Object> queue = new ArrayDeque<>(List.of(steps));
		writeConfigs(queue);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			// Writes any Config steps now at the head of the queue, then returns the next line;
			// poll() gives null once the queue is empty, which ends the server's loop.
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
		// Several Config steps in a row each overwrite the file, so the last one wins.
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
		// Files.mismatch gives -1 only when the files are equal, so the jar's default was copied
		// unchanged.
		assertEquals(-1, Files.mismatch(Path.of("src/main/resources/config.yml"), configFile()));
		assertTrue(output.contains("[CONSOLE chat] §aRankJoinMessages reloaded."), output);
	}

	@Test
	void joinSendsTheRanksLinesToEveryOnlinePlayerByTag() throws IOException {
		String output = run("join Steve", "join Alex rankjoin.vip");

		for (String name : List.of("Steve", "Alex")) {
			assertTrue(output.contains("[" + name + " chat] §6VIP Alex joined the server!\n[" + name + " action bar] §6VIP Alex is here\n["
					+ name + " title]  | §6Welcome, Alex\n[" + name + " boss bar shown] §6VIP Alex joined\n"), output);
		}
		// Each command appears once in all, though two players are online, so commands do not
		// repeat for each recipient.
		assertEquals(1, count(output, "[CONSOLE command] say VIP Alex joined"), output);
		assertEquals(1, count(output, "[Alex command] spawn"), output);
		assertFalse(output.contains("joined the game"), output);
	}

	@Test
	void quitSendsTheRanksLinesToEveryOnlinePlayer() throws IOException {
		// Steve's lines come first because players stay in join order, and Alex still gets his
		// because he is removed only after the handlers run.
		String output = run("join Steve", "join Alex rankjoin.vip", "quit Alex");

		assertTrue(output.endsWith("[Steve chat] §6VIP Alex left the server\n[Steve boss bar shown] §6VIP Alex left\n"
				+ "[Alex chat] §6VIP Alex left the server\n[Alex boss bar shown] §6VIP Alex left\n"), output);
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void theFirstMatchingRankWinsAndItsCommandLinesRunOnce(boolean vanish) throws IOException {
		// Alex lists rank.second before rank.first yet must get First, so the order in the config
		// decides. Nobody is vanished, so Support_Vanish must change nothing.
		String output = run(config(vanish, true, true), "join Steve", "join Bob rank.second", "join Alex rank.second rank.first", "quit Alex");

		assertTrue(output.startsWith("Enabled RankJoinMessages\n[Steve chat] second Bob\n[Bob chat] second Bob\n"), output);
		assertTrue(output.contains("[Bob chat] first Alex") && !output.contains("second Alex") && !output.contains("untagged"), output);
		for (String command : List.of("[CONSOLE command] give Alex", "[Alex command] spawn", "[CONSOLE command] take Alex", "[Alex command] home")) {
			assertEquals(1, count(output, command), output);
		}
	}

	@ParameterizedTest
	@ValueSource(booleans = {true, false})
	void supportVanishSilencesAVanishedPlayer(boolean vanish) throws IOException {
		String output = run(config(vanish, true, true), "vanish Alex", "join Alex rank.first", "quit Alex");

		// With Support_Vanish true the enable line is the only output; with false, Alex sees both
		// his join and his quit line.
		assertEquals(vanish, output.equals("Enabled RankJoinMessages\n"), output);
		assertEquals(!vanish, output.contains("[Alex chat] first Alex") && output.contains("[Alex chat] first bye Alex"), output);
	}

	@ParameterizedTest
	@CsvSource({"true, false", "false, true"})
	void hideSettingsDecideTheServersOwnMessages(boolean hideJoin, boolean hideQuit) throws IOException {
		// For "true, false" the expected output is the enable line, then "[Steve chat] Steve left
		// the game".
		String output = run(config(false, hideJoin, hideQuit), "join Steve", "quit Steve");

		assertEquals("Enabled RankJoinMessages\n" + (hideJoin ? "" : "[Steve chat] Steve joined the game\n")
				+ (hideQuit ? "" : "[Steve chat] Steve left the game\n"), output);
	}

	@Test
	void reloadReadsTheEditedFileForTheNextJoinAndRefusal() throws IOException {
		String edited = config(false, false, true).yaml().replace("first {player}", "changed {player}").replace("refused", "denied")
				.replace("Messages:", "    Third:\n      Permission: rank.third\n      Message_Join: ['[CHAT]third {player}']\nMessages:");
		// The edited file is written just before rankjoinreload. After that, Alex's join shows the
		// changed line and the server's text, and Steve's refusal reads "denied", so Messages were
		// read again too.
		String output = run(config(false, true, true), "join Steve", new Config(edited), "rankjoinreload", "join Alex rank.first", "join Bob rank.third", "as Steve rankjoinreload");

		assertTrue(output.contains("[CONSOLE chat] reloaded\n[Steve chat] changed Alex\n"), output);
		assertTrue(output.contains("[Steve chat] Alex joined the game\n") && output.contains("[Steve chat] third Bob\n"), output);
		assertTrue(output.endsWith("[Steve command] rankjoinreload\n[Steve chat] denied\n"), output);
	}

	@Test
	void reloadRefusesASenderWithoutPermissionAndReloadsNothing() throws IOException {
		String output = run(config(false, true, true), "join Steve", config(false, false, true), "as Steve rankjoinreload", "join Alex");

		// Nothing follows the refusal: Alex's later join shows no server join text, so the config
		// written before the reload was never loaded.
		assertTrue(output.endsWith("[Steve command] rankjoinreload\n[Steve chat] refused\n"), output);
	}
}
