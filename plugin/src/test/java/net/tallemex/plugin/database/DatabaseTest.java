/*
 * Checks Database's credit, credit-log and bazaar queries against a live database reached through
 * the default config that enabling writes. connect runs once for the class: it enables a plug-in
 * into a temporary folder, builds Database from that config, and recreates the three tables.
 * accounts then clears the rows before each test, so every test starts with Steve at 100 credits
 * and Alex at 5. The test opens its own JDBC connections through open, to set up rows and to check
 * what Database wrote.
 */
package net.tallemex.plugin.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.TalleMexPluginTest;
import net.tallemex.plugin.config.Config;

import org.bukkit.entity.Player;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs against the MariaDB server that .ci/run starts on this machine, at the address config.yml
 * names. The tables hold only the columns these queries use.
 */
class DatabaseTest {
    /**
     * Read by open as well, so the test's own connections use the same host, port, name and
     * credentials as Database.
     */
    private static Config.Database connection;
    private static Database database;

    @BeforeAll
    static void connect(@TempDir Path dataFolder) throws SQLException {
        TalleMexPlugin plugin = new TalleMexPlugin();
        TalleMexPluginTest.enable(plugin, dataFolder);
        connection = plugin.getPluginConfig().getDatabase();
        // Database takes the password before the username, the reverse of the getters' order here,
        // so keep the arguments in this order.
        database = new Database(plugin, connection.getHost(), connection.getPort(), connection.getName(), connection.getPassword(), connection.getUsername());
        // Dropping first gives every run empty tables with exactly these columns, whatever an
        // earlier run left behind.
        execute("DROP TABLE IF EXISTS Accounts, CreditHistory, BazaarItems",
                "CREATE TABLE Accounts (id BIGINT AUTO_INCREMENT PRIMARY KEY, realname VARCHAR(32), credit INT)",
                "CREATE TABLE CreditHistory (id INT AUTO_INCREMENT PRIMARY KEY, accountID BIGINT, paymentID VARCHAR(16), paymentStatus VARCHAR(1), type INT, price INT, earnings INT, creationDate DATETIME)",
                "CREATE TABLE BazaarItems (id INT AUTO_INCREMENT PRIMARY KEY, owner BIGINT, itemID VARCHAR(64), name VARCHAR(64), lore TEXT, amount INT, durability INT, maxDurability INT, enchantments TEXT, base64 TEXT, price INT, creationDate DATETIME, serverID INT, sold VARCHAR(1))");
        // The pool is made before the loaders run. The plug-in stopped at SettingsManager, so it
        // has no managers, and the first loader that needs one fails.
        assertThrows(NullPointerException.class, database::onEnable);
    }

    @BeforeEach
    void accounts() throws SQLException {
        // DELETE does not reset AUTO_INCREMENT, so account ids keep growing from test to test;
        // that is why tests look them up with getUserId instead of assuming 1 and 2.
        execute("DELETE FROM Accounts", "DELETE FROM CreditHistory", "DELETE FROM BazaarItems",
                "INSERT INTO Accounts (realname, credit) VALUES ('Steve', 100), ('Alex', 5)");
    }

    private static void execute(String... statements) throws SQLException {
        // All statements share one connection and run in the given order. The first one that fails
        // throws, and the rest are skipped.
        try (Connection c = open(); Statement statement = c.createStatement()) {
            for (String sql : statements) {
                statement.execute(sql);
            }
        }
    }

    private static Connection open() throws SQLException {
        return DriverManager.getConnection("jdbc:mysql://" + connection.getHost() + ":" + connection.getPort() + "/" + connection.getName(),
                connection.getUsername(), connection.getPassword());
    }

    @Test
    void creditsAreAddedRemovedAndSetOnTheNamedAccountOnly() {
        database.addCredit("Steve", 50);
        database.removeCredit("Steve", 30);
        // 100 + 50 - 30 = 120, so add and remove each change the stored balance by exactly the
        // amount given.
        assertEquals(120, database.getCredits("Steve"));

        database.setCredit("Steve", 7);
        // 7 rather than 127 shows setCredit overwrites the balance instead of adding to it. Alex's
        // unchanged 5 shows only Steve's row was touched.
        assertEquals(7, database.getCredits("Steve"));
        assertEquals(5, database.getCredits("Alex"));
    }

    @Test
    void anUnknownNameHasIdZeroAndNoCreditsAndChangesNothing() {
        // An unknown name gives id 0, and addCredit on it neither creates an account nor changes
        // either existing one.
        assertEquals(0, database.getUserId("Herobrine"));
        database.addCredit("Herobrine", 10);
        assertEquals(0, database.getCredits("Herobrine"));
        assertEquals(100, database.getCredits("Steve"));
        assertEquals(5, database.getCredits("Alex"));
    }

    @Test
    void aCreditLogIsWrittenInTheBackgroundForTheAccount() throws Exception {
        // The row is not yet there when this call returns, which is why the query below polls.
        database.addCreditLog("Steve", 250, 3, false);

        try (Connection c = open(); PreparedStatement statement = c.prepareStatement("SELECT * FROM CreditHistory")) {
            ResultSet row = statement.executeQuery();
            // Polls up to 100 times, 50 ms apart, so about five seconds. If no row ever appears,
            // the last next() was false and the getLong below throws.
            for (int tries = 0; !row.next() && tries < 100; tries++) {
                Thread.sleep(50);
                row = statement.executeQuery();
            }
            assertEquals(database.getUserId("Steve"), row.getLong("accountID"));
            // For this call the row has paymentID "0" and paymentStatus "1", and the second and
            // third arguments land in price and type.
            assertEquals("0", row.getString("paymentID"));
            assertEquals("1", row.getString("paymentStatus"));
            assertEquals(3, row.getInt("type"));
            assertEquals(250, row.getInt("price"));
            // Without the multiplier the earnings are 1.
            assertEquals(1, row.getInt("earnings"));
        }
    }

    @Test
    void theBazaarListsOnlyUnpricedUnsoldItemsAndRemovesByIdOnly() throws SQLException {
        long steve = database.getUserId("Steve");
        // Each row fails one condition for Steve's list: item 1 has a price, item 2 is marked
        // sold, and item 3 belongs to Alex. The empty result means none of them qualified.
        execute("INSERT INTO BazaarItems (id, owner, price, sold) VALUES (1, " + steve + ", 40, '0'), (2, " + steve + ", 0, '1'), (3, "
                + database.getUserId("Alex") + ", 0, '0')");
        // Its messages are discarded and every permission check answers false, so all the lookup
        // has to go on is the name Steve.
        Player player = new Player() {
            @Override
            public String getName() {
                return "Steve";
            }

            @Override
            public void sendMessage(String message) {
            }

            @Override
            public boolean hasPermission(String permission) {
                return false;
            }
        };
        assertTrue(database.getBazaarItems(player).isEmpty());

        // Ids 1 and 3 must remain, which shows the delete matches on the id alone and not on
        // owner, price or the sold flag.
        database.removeBazaarItem(2);
        try (Connection c = open(); ResultSet rows = c.createStatement().executeQuery("SELECT id FROM BazaarItems ORDER BY id")) {
            assertTrue(rows.next());
            assertEquals(1, rows.getInt("id"));
            assertTrue(rows.next());
            assertEquals(3, rows.getInt("id"));
            assertTrue(!rows.next());
        }
    }
}
