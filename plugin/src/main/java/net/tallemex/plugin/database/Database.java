/*
 * Loads store data from a MySQL database into the plugin's managers through a Hikari connection
 * pool, and writes purchases, credit changes and bazaar listings back to it. onEnable builds the
 * pool and then runs the loaders in a fixed order. It must run before any other method, because
 * dataSource stays null until then. Products depend on categories and settings already being
 * loaded. Every method borrows its own connection per call and returns it through
 * try-with-resources. Database errors are logged at SEVERE, and methods that return a value hand
 * back a fallback instead of throwing; the one exception is the LOSException from
 * getDiscountedPrice.
 */
package net.tallemex.plugin.database;

import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;

import javax.sql.DataSource;

import net.tallemex.plugin.TalleMexPlugin;
import net.tallemex.plugin.bazaar.BazaarItem;
import net.tallemex.plugin.donate.Donate;
import net.tallemex.plugin.exception.LOSException;
import net.tallemex.plugin.product.Product;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.thirdparty.com.zaxxer.hikari.HikariConfig;
import net.tallemex.plugin.thirdparty.com.zaxxer.hikari.HikariDataSource;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.util.chat.ChatUtils;
import net.tallemex.plugin.util.item.ItemUtils;
import net.tallemex.plugin.xseries.XMaterial;

import org.apache.commons.lang3.StringUtils;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.Damageable;

/**
 * Holds the pool and the connection settings, and maps table rows to plugin objects. It keeps no
 * cache of its own: every loaded value is pushed into a manager on the plugin.
 */
public class Database {

    private final TalleMexPlugin plugin;

    /**
     * Assigned only in onEnable, so calls made before onEnable fail on a null data source.
     */
    private DataSource dataSource;

    /**
     * Connection settings captured by the constructor and used only to build the JDBC URL and the
     * credentials in onEnable.
     */
    private final String host;
    private final int port;
    private final String database;
    private final String password;
    private final String username;

    /**
     * Builds the pool from the stored settings and then fills every manager from the database.
     * Calling it again creates a new pool and replaces the old reference.
     */
    public void onEnable() {
        HikariConfig config = new HikariConfig();


        config.setJdbcUrl("jdbc:mysql://" + this.host + ":" + this.port + "/" + this.database + "?useSSL=false");

        config.setPassword(this.password);
        config.setUsername(this.username);

        // Both values are in milliseconds. Pooled connections are retired after 30 seconds, and
        // idle ones after 10 seconds.
        config.setMaxLifetime(30000);
        config.setIdleTimeout(10000);

        // At most 20 connections exist at once, and the pool tries to keep 3 idle.
        config.setMaximumPoolSize(20);
        config.setMinimumIdle(3);

        config.setPoolName("TalleMex ConnectionPool");

        // Caching PreparedStatements
        config.addDataSourceProperty("cachePrepStmts", true);
        // These are MySQL Connector/J driver properties that Hikari passes through unchanged. They
        // cache up to 250 prepared statements of at most 2048 characters each, per connection.
        config.addDataSourceProperty("prepStmtCacheSize", 250);
        config.addDataSourceProperty("prepStmtCacheSqlLimit", 2048);
        config.addDataSourceProperty("useServerPrepStmts", true);
        config.addDataSourceProperty("cacheCallableStmts", true);
        // Caching ResultSets
        config.addDataSourceProperty("cacheResultSetMetadata", true);
        // These avoid repeated round trips to the server for configuration, session state,
        // autocommit and isolation.
        config.addDataSourceProperty("cacheServerConfiguration", true);
        config.addDataSourceProperty("useLocalSessionState", true);
        config.addDataSourceProperty("elideSetAutoCommits", true);
        config.addDataSourceProperty("alwaysSendSetIsolation", false);
        // Sends text as UTF-8 so coloured names and lore keep their characters.
        config.addDataSourceProperty("characterEncoding", "utf8");
        config.addDataSourceProperty("useUnicode", "true");

        // This query is run to check that a connection is still alive before it is handed out.
        config.setConnectionTestQuery("SELECT 1");

        this.dataSource = new HikariDataSource(config);

        setupAll();
    }

    /**
     * Settings must load before products, because setupProducts reads the store discount from
     * them. Categories must load before products, because a product whose category is not loaded
     * is skipped.
     */
    private void setupAll() {
        setupSettings();
        setupServers();
        setupCategories();
        setupProducts();
        setupTopDonates();
        setupLastDonate();
    }

    /**
     * Reads only the newest Settings row (the highest id) into the settings object. If the table
     * is empty, the current settings are left as they are.
     */
    public void setupSettings() {
        try (Connection connection = this.dataSource.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM Settings ORDER BY id DESC LIMIT 1");

                if (resultSet.next()) {
                    this.plugin.getSettingsManager().getSettings().setCreditMultiplier(resultSet.getInt("creditMultiplier"));
                    // The comma-separated product id list is stored as an array, for example "3,7"
                    // becomes ["3","7"]. A value of "0" is later treated as "all products".
                    this.plugin.getSettingsManager().getSettings().setStoreDiscountProducts(resultSet.getString("storeDiscountProducts").split(","));
                    this.plugin.getSettingsManager().getSettings().setStoreDiscount(resultSet.getInt("storeDiscount"));
                    // The store discount counts as enabled only when its percentage is non-zero
                    // and its expiry is either after now or equal to the sentinel timestamp
                    // compared here, which the code treats as no expiry.
                    this.plugin.getSettingsManager().getSettings().setStoreDiscountEnabled(
                                this.plugin.getSettingsManager().getSettings().getStoreDiscount() != 0 && (
                                    resultSet.getTimestamp("storeDiscountExpiryDate").after(new java.sql.Date(System.currentTimeMillis())) ||
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(resultSet.getTimestamp("storeDiscountExpiryDate")).equals("1000-01-01 00:00:00")
                                )
                    );
                }
            }
        } catch (Exception e) {
            // Catches Exception rather than only SQLException, so an unexpected null column is
            // logged here too, instead of failing the whole setup.
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Stores the most recent CreditHistory entry of type 1 or 2 with payment status 1 as the last
     * donation, with the account's realname and the price.
     */
    public void setupLastDonate() {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT CH.type, CH.price, A.realname FROM CreditHistory CH INNER JOIN Accounts A ON CH.accountID = A.id WHERE CH.type IN (?, ?) AND CH.paymentStatus = ? ORDER BY CH.id DESC LIMIT 1")) {
                // Type and status codes are bound as strings, matching how this class writes them
                // in addCreditLog.
                statement.setString(1, "1");
                statement.setString(2, "2");
                statement.setString(3, "1");

                ResultSet resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    this.plugin.getDonateManager().setLastDonate(new Donate(resultSet.getString("realname"), resultSet.getInt("price")));
                }
            }
        } catch (Exception e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Clears the month's ranking first, so a failed query leaves it empty instead of stale.
     */
    public void setupTopDonates() {
        this.plugin.getDonateManager().clearThisMonthTopDonates();

        try (Connection connection = this.dataSource.getConnection()) {
            // Sums the prices of each account's paid type 1 and 2 entries for the current month,
            // then keeps the five highest totals in descending order.
            try (PreparedStatement statement = connection.prepareStatement("SELECT SUM(CH.price) as totalPrice, COUNT(CH.id) as totalProcess, A.realname FROM CreditHistory CH INNER JOIN Accounts A ON CH.accountID = A.id WHERE CH.type IN (?, ?) AND CH.paymentStatus = ? AND CH.creationDate LIKE ? GROUP BY CH.accountID HAVING totalProcess > 0 ORDER BY totalPrice DESC LIMIT 5")) {
                statement.setString(1, "1");
                statement.setString(2, "2");
                statement.setString(3, "1");
                // Matches creationDate as text against a year-month pattern wrapped in wildcards,
                // so any timestamp inside the current month matches.
                statement.setString(4, "%" + new SimpleDateFormat("yyyy-MM").format(new java.util.Date())  + "%");

                ResultSet resultSet = statement.executeQuery();

                // Ranks are 1-based in row order. The largest total is added as rank 1, and the
                // next as rank 2.
                int index = 1;
                while (resultSet.next()) {
                    this.plugin.getDonateManager().addThisMonthTopDonate(index, new Donate(resultSet.getString("realname"), resultSet.getInt("totalPrice")));

                    index++;
                }
            }
        } catch (Exception e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Rebuilds the server list from every Servers row whose minecraftStatus is true, turning each
     * one into a menu item.
     */
    private void setupServers() {
        this.plugin.getServerManager().clear();

        try (Connection connection = this.dataSource.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM Servers");

                while (resultSet.next()) {
                    if (!resultSet.getBoolean("minecraftStatus")) continue;
                    // Without a title, the plain name shown in white is used. Any title that is
                    // set is used as given and coloured later.
                    String title = resultSet.getString("minecraftTitle") == null ? ChatColor.WHITE + resultSet.getString("name") : resultSet.getString("minecraftTitle");
                    // The description is split on CRLF into lore lines. A null description gives a
                    // single empty line.
                    List<String> lore = Arrays.asList((resultSet.getString("minecraftDescription") == null ? "" : resultSet.getString("minecraftDescription")).split("\r\n"));
                    // Null, empty, the literal "default" and an unknown material name fall back to
                    // the configured servers-menu material.
                    String material = (StringUtils.isEmpty(resultSet.getString("minecraftItem")) || resultSet.getString("minecraftItem").equals("default") || !XMaterial.matchXMaterial(resultSet.getString("minecraftItem")).isPresent()) ? plugin.getPluginConfig().getMenu().getServersMenu().getItemMaterial() : resultSet.getString("minecraftItem");

                    // The material name here is either matched already or taken from the config,
                    // so get() fails only if the configured fallback itself is not a known
                    // material.
                    ItemBuilder serverItemBuilder = ItemBuilder.from(XMaterial.matchXMaterial(material).get().parseItem());
                    serverItemBuilder.setName(ChatUtils.color(title));
                    serverItemBuilder.setLore(ChatUtils.color(lore));

                    int id = resultSet.getInt("id");
                    String name = resultSet.getString("name");

                    // Servers are registered by name and id, together with the built icon.
                    this.plugin.getServerManager().addServer(name, id, serverItemBuilder.build());
                }

            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Rebuilds categories from the ProductCategories rows with minecraftStatus set. Unlike
     * servers, an empty title counts as missing here.
     */
    private void setupCategories() {
        this.plugin.getCategoryManager().clear();

        try (Connection connection = this.dataSource.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM ProductCategories");

                while (resultSet.next()) {
                    if (!resultSet.getBoolean("minecraftStatus")) continue;
                    String title = StringUtils.isEmpty(resultSet.getString("minecraftTitle")) ? ChatColor.WHITE + resultSet.getString("name") : resultSet.getString("minecraftTitle");
                    List<String> lore = Arrays.asList((StringUtils.isEmpty(resultSet.getString("minecraftDescription")) ? "" : resultSet.getString("minecraftDescription")).split("\r\n"));
                    // As for servers, null, empty, "default" or an unknown material name falls back
                    // to the config material.
                    String material = StringUtils.isEmpty(resultSet.getString("minecraftItem")) || !XMaterial.matchXMaterial(resultSet.getString("minecraftItem")).isPresent() ? plugin.getPluginConfig().getMenu().getCategoriesMenu().getItemMaterial() : resultSet.getString("minecraftItem");

                    String categoryName = resultSet.getString("name");
                    int categoryId = resultSet.getInt("id");
                    // getInt returns 0 for a SQL NULL, so a category without a parent or server is
                    // stored with id 0.
                    int parentId = resultSet.getInt("parentID");
                    int serverId = resultSet.getInt("serverID");

                    ItemBuilder categoryItemBuilder = ItemBuilder.from(XMaterial.matchXMaterial(material).get().parseItem());
                    categoryItemBuilder.setName(ChatUtils.color(title));
                    categoryItemBuilder.setLore(ChatUtils.color(lore));

                    Category category = new Category(categoryName, categoryId, parentId, serverId, categoryItemBuilder.build());

                    this.plugin.getCategoryManager().addCategory(category);
                }

            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Loads every active product, with its commands and prices, into a new list, then swaps that
     * list into the product manager in one step. The discount values are read once from the
     * settings loaded before.
     */
    public void setupProducts() {
        boolean storeDiscountStatus = this.plugin.getSettingsManager().getSettings().isStoreDiscountEnabled();
        String[] storeDiscountProducts = this.plugin.getSettingsManager().getSettings().getStoreDiscountProducts();
        int storeDiscountPercentage = this.plugin.getSettingsManager().getSettings().getStoreDiscount();
        List<Product> newProducts = new ArrayList<>();

        try (Connection connection = this.dataSource.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM Products");


                while (resultSet.next()) {
                    if (!resultSet.getBoolean("minecraftStatus")) continue;

                    String productName = resultSet.getString("name");
                    int id = resultSet.getInt("id");
                    // Products are linked to categories that are already loaded. A disabled or
                    // unknown category makes the product disappear from the menu.
                    Category category = this.plugin.getCategoryManager().getCategory(resultSet.getInt("categoryID"));

                    if (category == null) {
                        continue;
                    }

                    int price = resultSet.getInt("price");
                    int discountedPrice = resultSet.getInt("discountedPrice");
                    Date discountExpiryDate = resultSet.getDate("discountExpiryDate");

                    String productTitle = StringUtils.isEmpty(resultSet.getString("minecraftTitle")) ? ChatColor.WHITE + resultSet.getString("name") : resultSet.getString("minecraftTitle");
                    List<String> productLore = Arrays.asList((StringUtils.isEmpty(resultSet.getString("minecraftDescription")) ? "" : resultSet.getString("minecraftDescription")).split("\r\n"));
                    String productMaterial = StringUtils.isEmpty(resultSet.getString("minecraftItem")) || !XMaterial.matchXMaterial(resultSet.getString("minecraftItem")).isPresent() ? plugin.getPluginConfig().getMenu().getProductsMenu().getDefaultMaterial() : resultSet.getString("minecraftItem");

                    List<String> commands = new ArrayList<>();

                    // Runs one extra query per product to gather its command rows, on the same
                    // connection. The list stays empty if the product has none.
                    PreparedStatement preparedStatement = connection.prepareStatement("SELECT PC.command FROM ProductCommands PC INNER JOIN Products P ON PC.productID = P.id WHERE PC.productID = ?");
                    preparedStatement.setInt(1, id);
                    ResultSet rs = preparedStatement.executeQuery();

                    while (rs.next()) {
                        commands.add(rs.getString("command"));
                    }

                    preparedStatement.close();

                    ItemBuilder productItemBuilder = ItemBuilder.from(XMaterial.matchXMaterial(productMaterial).get().parseItem());
                    productItemBuilder.setName(ChatUtils.color(productTitle));
                    productItemBuilder.setLore(ChatUtils.color(productLore));

                    // Zero means that no store discount applies to this product.
                    int newPrice = 0;

                    if (storeDiscountStatus) {
                        // The discount applies when the product's id is in the list, or when the
                        // first entry is "0", which selects every product.
                        if (Arrays.stream(storeDiscountProducts).anyMatch(p -> p.equals(id + "")) || storeDiscountProducts[0].equals("0")) {
                            // The percentage is taken off and the result rounded to the nearest
                            // whole unit. For example, price 99 with a 15 percent discount gives
                            // 99*85/100 = 84.15, which becomes 84.
                            newPrice = (int) Math.round((double) (price * (100 - storeDiscountPercentage)) / 100);
                        }
                    }

                    // The per-product discountedPrice and its expiry are stored next to the
                    // computed store price, so the product manager can choose between them.
                    Product newProduct = new Product(productName, id, category, price, discountedPrice, newPrice, discountExpiryDate.toLocalDate(), commands, productItemBuilder.build());

                    newProducts.add(newProduct);
                }
            }
        } catch (SQLException e) {
            // After a failure the products collected so far are still swapped in below, so the
            // manager can end up with only part of the list.
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        // Let's first clear the product manager:
        this.plugin.getProductManager().clear();
        // Then add our new products back.
        newProducts.forEach(this.plugin.getProductManager()::addProduct);
    }


    /**
     * Recomputes the price a player pays from fresh database rows instead of the cached settings.
     * It starts from the product manager's price, which is returned unchanged when no Settings row
     * exists or a database error occurs.
     */
    public int getDiscountedPrice(Product product) throws LOSException {
        // Fallback price as known to the product manager.
        int finalPrice = (int) plugin.getProductManager().getDiscountedPrice(product);

        try (Connection connection = this.dataSource.getConnection()) {
            try (Statement statement = connection.createStatement()) {
                ResultSet resultSet = statement.executeQuery("SELECT * FROM Settings ORDER BY id DESC LIMIT 1");

                if (resultSet.next()) {
                    // Read from the newest Settings row, just as setupSettings does.
                    String[] storeDiscountProducts = resultSet.getString("storeDiscountProducts").split(",");

                    PreparedStatement preparedStatement = connection.prepareStatement("SELECT * FROM Products WHERE id = ?");
                    preparedStatement.setInt(1, product.getId());
                    ResultSet productResult = preparedStatement.executeQuery();

                    if (!productResult.next()) {
                        // Thrown when the product row no longer exists, so the caller cannot
                        // charge a price for a deleted product.
                        throw new LOSException("Invalid product!");
                    }

                    int price = productResult.getInt("price");
                    int discountedPrice = productResult.getInt("discountedPrice");
                    LocalDate discountExpiryDate = productResult.getDate("discountExpiryDate").toLocalDate();

                    // The product's own discount is active when it is non-zero and its expiry date
                    // is either the sentinel date or later than today.
                    boolean discountedPriceStatus = discountedPrice != 0 && (DateTimeFormatter.ofPattern("yyyy-MM-dd").format(discountExpiryDate).equals("1000-01-01") || discountExpiryDate.isAfter(LocalDate.now()));
                    // Unlike setupProducts, the "all products" case here needs the whole list to
                    // equal "0", not just its first entry.
                    boolean storeDiscountStatus = (resultSet.getInt("storeDiscount") != 0) &&
                            (Arrays.stream(storeDiscountProducts).anyMatch(p -> p.equals(product.getId() + "")) || resultSet.getString("storeDiscountProducts").equals("0")) &&
                            (resultSet.getTimestamp("storeDiscountExpiryDate").after(new java.sql.Date(System.currentTimeMillis())) ||
                                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(resultSet.getTimestamp("storeDiscountExpiryDate")).equals("1000-01-01 00:00:00"));


                    // The store discount takes priority over the product's own discounted price.
                    // For example, price 200 with a 25 percent store discount and a
                    // discountedPrice of 180 gives 150.
                    if (discountedPriceStatus || storeDiscountStatus) {
                        finalPrice = storeDiscountStatus ? (int) Math.round((double) (price * (100 - resultSet.getInt("storeDiscount"))) / 100) : discountedPrice;
                    }

                    preparedStatement.close();

                }
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        return finalPrice;
    }

    /**
     * Returns the stock column of the product, or -1 when the row is missing or the query fails;
     * both cases are also logged.
     */
    public int getProductStock(Product product) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT stock FROM Products WHERE id = ?")) {
                statement.setInt(1, product.getId());
                ResultSet resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    return resultSet.getInt("stock");
                }
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        this.plugin.getLogger().log(Level.SEVERE, "Could not get stocks of a product: " + product.getId());
        return -1;
    }

    /**
     * The decrement runs in the database, so concurrent purchases do not overwrite each other's
     * read value. It puts no lower bound on the stock.
     */
    public void removeProductStock(Product product) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE Products SET stock = stock - 1 WHERE id = ?")) { // Decreases the product's stock by one.
                statement.setInt(1, product.getId());
                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Records a purchase as an order with its single product line. The work runs on a Bukkit async
     * task, so the caller's thread never waits on the database.
     */
    public void addLog(String owner, Product product, long price) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (Connection connection = this.dataSource.getConnection()) {
                // The generated keys are needed to read the new order id below.
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO Orders (accountID, coupon, total, discount, subtotal, creationDate) VALUES (?, ?, ?, ?, ?, ?)", Statement.RETURN_GENERATED_KEYS)) {
                    // The account id is looked up on the async thread, with a connection of its
                    // own. An unknown name binds id 0.
                    statement.setLong(1, getUserId(owner));
                    statement.setString(2, null);
                    statement.setLong(3, price);
                    // The order has no coupon and no discount, so the total and the subtotal are
                    // both the price that was passed in.
                    statement.setLong(4, 0);
                    statement.setLong(5, price);
                    // The time is formatted in the JVM's default time zone.
                    statement.setString(6, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));

                    statement.executeUpdate();

                    ResultSet generatedKeyResult = statement.getGeneratedKeys();
                    // If the driver returns no key, -1 is passed on as the order id.
                    int lastInsertId = -1;

                    if (generatedKeyResult.next()) {
                        lastInsertId = generatedKeyResult.getInt(1);
                    }

                    // The order line is inserted through its own connection after the order
                    // exists. The two inserts are not in one transaction.
                    addOrderProduct(lastInsertId, product);
                }
            } catch (SQLException e) {
                this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
            }
        });
    }

    /**
     * Adds one row to OrderProducts linking the order to the product, with quantity 1.
     */
    private void addOrderProduct(int id, Product product) {

        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO OrderProducts (orderID, productID, quantity) VALUES (?, ?, ?)")) {
                statement.setLong(1, id);
                statement.setLong(2, product.getId());
                statement.setLong(3, 1);

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Stores an item listed by a player in the bazaar: the readable fields for display, and the
     * full stack serialized to Base64 so it can be rebuilt exactly.
     */
    public void addBazaarItem(Player player, ItemStack itemStack) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("INSERT INTO BazaarItems (owner, itemID, `name`, lore, amount, durability, maxDurability, enchantments, base64, price, creationDate, serverID, sold) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)")) {
                statement.setLong(1, getUserId(player.getName()));
                statement.setString(2, XMaterial.matchXMaterial(itemStack).name());
                // Uses the custom display name if there is one, and otherwise the XMaterial name.
                statement.setString(3, itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName() ? itemStack.getItemMeta().getDisplayName() : XMaterial.matchXMaterial(itemStack).toString());
                // Lore lines are joined with newlines. No lore is stored as NULL.
                statement.setString(4, itemStack.hasItemMeta() && itemStack.getItemMeta().hasLore() ? String.join("\n", itemStack.getItemMeta().getLore()) : null);
                statement.setInt(5, itemStack.getAmount());
                int maxDurability = itemStack.getType().getMaxDurability();
                // Before 1.13, getDurability is the damage taken, so this stores the remaining
                // uses plus one. For example, maximum 250 with damage 10 gives 241.
                int durability = maxDurability + 1 - itemStack.getDurability();
                // From 1.13 on, the stored value is instead the raw damage read from the
                // Damageable meta.
                statement.setInt(6, XMaterial.supports(13) ? ((Damageable) itemStack.getItemMeta()).getDamage() : durability);
                statement.setInt(7, maxDurability);
                StringBuilder enchantments = new StringBuilder();
                for (Map.Entry<Enchantment, Integer> entry : itemStack.getEnchantments().entrySet()) {
                    // Enchantments are written as key:level pairs separated by commas. Newer
                    // versions use the namespaced key's path, and older ones the legacy name.
                    enchantments.append(XMaterial.supports(13) ? entry.getKey().getKey().getKey() : entry.getKey().getName())
                            .append(':')
                            .append(entry.getValue())
                            .append(',');
                }
                // Drops the trailing comma. When there are no enchantments the builder is empty
                // and NULL is stored.
                String enchantmentString = enchantments.length() > 1 ? enchantments.deleteCharAt(enchantments.lastIndexOf(",")).toString() : null;
                statement.setString(8, enchantmentString);
                statement.setString(9, ItemUtils.toBase64(itemStack));
                // New listings start with price 0 and sold "0", which is exactly what
                // getBazaarItems selects.
                statement.setInt(10, 0);
                statement.setString(11, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));
                // Tags the listing with this server's configured id.
                statement.setInt(12, this.plugin.getPluginConfig().getSettings().getServerId());
                statement.setString(13, "0");

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Deletes the listing by its row id, whatever its owner or sold state.
     */
    public void removeBazaarItem(int id) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("DELETE FROM BazaarItems WHERE id = ?")) {
                statement.setInt(1, id);

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Returns the player's listings that have price 0 and are not sold, each rebuilt from its
     * Base64 column. The list is empty if the account is unknown or the query fails.
     */
    public List<BazaarItem> getBazaarItems(Player player) {
        List<BazaarItem> items = new ArrayList<>();

        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM BazaarItems WHERE owner = ? AND price = 0 AND sold = '0'")) {
                statement.setLong(1, getUserId(player.getName()));

                ResultSet resultSet = statement.executeQuery();

                while (resultSet.next()) {
                    items.add(new BazaarItem(resultSet.getInt("id"), ItemUtils.fromBase64(resultSet.getString("base64"))));
                }
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        return items;
    }

    /**
     * Appends a CreditHistory entry for the account asynchronously, with payment id "0" and status
     * "1".
     */
    public void addCreditLog(String owner, int amount, int type, boolean multiplier) {
        Bukkit.getScheduler().runTaskAsynchronously(this.plugin, () -> {
            try (Connection connection = this.dataSource.getConnection()) {
                try (PreparedStatement statement = connection.prepareStatement("INSERT INTO CreditHistory (accountID, paymentID, paymentStatus, `type`, price, earnings, creationDate) VALUES (?, ?, ?, ?, ?, ?, ?)")) {

                    // When multiplier is set, earnings is the amount divided by the credit
                    // multiplier using integer division. For example, 250 with a multiplier of 10
                    // gives 25. Without it, earnings is always 1.
                    int earnings = multiplier ? amount / this.plugin.getSettingsManager().getSettings().getCreditMultiplier() : 1;

                    statement.setLong(1, getUserId(owner));
                    statement.setString(2, "0");
                    statement.setString(3, "1");
                    statement.setInt(4, type);
                    statement.setInt(5, amount);
                    statement.setInt(6, earnings);
                    statement.setString(7, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()));


                    statement.executeUpdate();
                }
            } catch (SQLException e) {
                this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
            }
        });
    }

    /**
     * Maps a realname to the account id. It returns 0 when no account matches or the query fails.
     * Many methods here call it, each time on a connection of its own.
     */
    public long getUserId(String name) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT * FROM Accounts WHERE realname = ?")) {
                statement.setString(1, name);

                ResultSet resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    return resultSet.getLong("id");
                }
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        return 0;
    }

    /**
     * Subtracts in SQL, so the balance can go below zero, and a name that is not found updates no
     * row unless an account with id 0 exists.
     */
    public void removeCredit(String nickname, int amount) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE Accounts SET credit = credit - ? WHERE id = ?")) {
                statement.setInt(1, amount);
                statement.setLong(2, getUserId(nickname));

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Returns the account's credit, or 0 when the account is missing or the query fails. A zero
     * result does not tell these cases apart from a real zero balance.
     */
    public int getCredits(String nickname) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("SELECT credit FROM Accounts WHERE id = ?")) {
                statement.setLong(1, getUserId(nickname));

                ResultSet resultSet = statement.executeQuery();

                if (resultSet.next()) {
                    return resultSet.getInt("credit");
                }
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }

        return 0;
    }

    /**
     * Adds in SQL, so concurrent changes to the same account are not lost.
     */
    public void addCredit(String nickname, int amount) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE Accounts SET credit = credit + ? WHERE id = ?")) {
                statement.setInt(1, amount);
                statement.setLong(2, getUserId(nickname));

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Overwrites the balance with the given amount, whatever its previous value.
     */
    public void setCredit(String nickname, int amount) {
        try (Connection connection = this.dataSource.getConnection()) {
            try (PreparedStatement statement = connection.prepareStatement("UPDATE Accounts SET credit = ? WHERE id = ?")) {
                statement.setInt(1, amount);
                statement.setLong(2, getUserId(nickname));

                statement.executeUpdate();
            }
        } catch (SQLException e) {
            this.plugin.getLogger().log(Level.SEVERE, "An exception was found in database!", e);
        }
    }

    /**
     * Only stores its arguments. No connection is opened until onEnable runs.
     */
    public Database(TalleMexPlugin plugin, String host, int port, String database, String password, String username) {
        this.plugin = plugin;
        this.host = host;
        this.port = port;
        this.database = database;
        this.password = password;
        this.username = username;
    }
}
