package net.tallemex.plugin.gui;

import java.util.Iterator;
import java.util.List;
import net.tallemex.plugin.exception.LOSException;
import net.tallemex.plugin.player.CachedPlayer;
import net.tallemex.plugin.product.Product;
import net.tallemex.plugin.product.category.Category;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.gui.PaginatedBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.builder.item.ItemBuilder;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.GuiItem;
import net.tallemex.plugin.thirdparty.dev.triumphteam.gui.guis.PaginatedGui;
import net.tallemex.plugin.util.chat.Placeholder;
import net.tallemex.plugin.xseries.XMaterial;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.meta.ItemMeta;

public class ProductsGui {
    // String and index tables shared by all members of the class
    private static String[] lIIlIll;
    private static String[] lIIIlII;
    /**
     * Every lookup into lIIIlII goes through an index held here, so reordering either table
     * changes every text that is shown.
     */
    private static int[] lIIllII;

    private static void handleClick(Player player, Product product) {
        int[] stock = new int[1];
        // This check runs before stock is read. When it holds, the click only sends a message.
        if (lIIIIIIlI(site$1(site$2(product)), site$3(site$4()))) {
            site$5(player, site$6(site$7(site$8(site$9()))));
            "".length();
            if (((0x5d ^ 0x52) << (" ".length() << " ".length()) & ~((0x3d ^ 0x32) << (" ".length() << " ".length())))
                    != 0) {
                return;
            }
        } else {
            stock[0] = site$10(site$11(site$12()), product);
            // A stock result that passes this check stops the click with a message, before price
            // or balance are read.
            if (llllIIlI(stock[0])) {
                site$13(player, site$14(site$15(site$16(site$17()))));
                "".length();
                if (null != null) {
                    return;
                }
            } else {
                l1: {
                    l2: {
                        try {
                            // Any LOSException raised while reading price or balance also lands in
                            // the catch below, before anything is charged.
                            double price = site$18(site$19(site$20()), product);
                            double balance = site$21(site$22(site$23()), site$24(player));
                            // The short-funds branch runs only when balance is strictly below
                            // price. An equal balance gives 0, so the purchase goes ahead. A NaN
                            // balance or price also lets it go ahead, because the comparison then
                            // returns 1.
                            if (lIIIIIlII(lIIIIIIIl(balance, price))) {
                                String message = site$25(site$26(site$27(site$28())));
                                // The single slot written at lIIllII[1] must be below the array
                                // size lIIllII[0].
                                Placeholder[] placeholders = new Placeholder[lIIllII[0]];
                                placeholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[19]],
                                        site$29(site$30(site$31(new StringBuilder(), site$32(price)),
                                        lIIIlII[lIIllII[20]])));
                                site$33(player, site$34(message, placeholders));
                                // Leaves the whole purchase block, so nothing after this point
                                // runs: no charge, no commands and no success message.
                                break l1;
                            }
                            // The same price read at the top of the try is passed to all three
                            // later calls (58, 60 and 64), so they cannot disagree with each
                            // other.
                            site$35(site$36(site$37()), site$38(player), price);
                            CachedPlayer cachedPlayer = site$39(site$40(site$41()), site$42(player));
                            // The value from site$44, minus price, is handed to site$43. With
                            // 100.0 and a price of 30.0, 70.0 is written back.
                            site$43(cachedPlayer, site$44(cachedPlayer) - price);
                            if (lIIIIIIlI(site$45(site$46(site$47()), product), lIIllII[17])) {
                                site$48(site$49(site$50()), product);
                            }
                            site$51(site$52(site$53()), site$54(player), product, price);
                            Iterator iterator = site$55(site$56(product));
                            // Each command is run once, in the iterator's order, with its
                            // placeholder filled from the player, through the console sender.
                            while (lllIllll(site$57(iterator) ? 1 : 0)) {
                                String command = (String) site$58(iterator);
                                ConsoleCommandSender sender = site$59();
                                Placeholder[] placeholders = new Placeholder[lIIllII[0]];
                                placeholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[21]],
                                        site$60(player));
                                site$61(sender, site$62(command, placeholders));
                                "".length();
                                "".length();
                                if (" ".length() << (" ".length() << " ".length()) < " ".length() << " ".length()) {
                                    return;
                                }
                            }
                            String message = site$63(site$64(site$65(site$66())));
                            Placeholder[] placeholders = new Placeholder[lIIllII[0]];
                            placeholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[22]], site$67(product));
                            site$68(player, site$69(message, placeholders));
                        } catch (LOSException exception) {
                            site$70(player, site$71(site$72(site$73(site$74()))));
                            site$75(site$76(site$77()), product);
                            break l2;
                        }
                        "".length();
                        if (null != null) {
                            return;
                        }
                    }
                    "".length();
                    if (" ".length() << (" ".length() << " ".length()) == 0) {
                        return;
                    }
                    return;
                }
                "".length();
                if (((0x6d ^ 0x7a) & ~(0xa5 ^ 0xb2)) != 0) {
                    return;
                }
            }
        }
    }

    /**
     * Builds one paginated gui for the category, holding its subcategories and then its products,
     * and gives it to site$315 with the player at the end.
     */
    public static void open(Player player, Category category) {
        // [0] holds the stock, [1] the discount percentage
        int[] productValues = new int[2];
        PaginatedBuilder builder = site$78((PaginatedBuilder) site$79(site$80(),
                site$81(site$82(site$83(site$84(site$85()))))), site$86(site$87(site$88(site$89(site$90())))));
        String title = site$91(site$92(site$93(site$94(site$95()))));
        Placeholder[] titlePlaceholders = new Placeholder[lIIllII[0]];
        titlePlaceholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[1]], site$96(category));
        PaginatedGui gui = site$97((PaginatedBuilder) site$98((PaginatedBuilder) site$99(builder,
                site$100(site$101(site$102(title, titlePlaceholders))))));
        GuiItem previousItem = site$103((ItemBuilder) site$104((ItemBuilder) site$105(site$106(site$107(site$108())),
                site$109(site$110(site$111(site$112(site$113(site$114())))))),
                site$115(site$116(site$117(site$118(site$119(site$120())))))), event -> {
            // When this check holds, the player is sent to another GUI (CategorySelectionGui, or
            // open with the parent category). Otherwise site$136 acts on this same gui.
            if (llllIIIl(site$121(gui), lIIllII[0])) {
                if (llllIIlI(site$122(category))) {
                    site$123((CategorySelectionGui) site$124(site$125(site$126()),
                            site$127(site$128(site$129()), site$130(category))), player);
                    "".length();
                    if (((0x87 ^ 0xac) & ~(0xac ^ 0x87)) == "   ".length()) {
                        return;
                    }
                } else {
                    Category parentCategory = site$131(site$132(site$133()), site$134(category));
                    site$135(player, parentCategory);
                    "".length();
                    if (null != null) {
                        return;
                    }
                }
            } else {
                site$136(gui);
                "".length();
                "".length();
                if (null != null) {
                    return;
                }
            }
        });
        GuiItem nextItem = site$137((ItemBuilder) site$138((ItemBuilder) site$139(site$140(site$141(site$142())),
                site$143(site$144(site$145(site$146(site$147(site$148())))))),
                site$149(site$150(site$151(site$152(site$153(site$154())))))), event -> {
            site$155(gui);
            "".length();
            "".length();
            if (("   ".length() << (" ".length() << (" ".length() << " ".length()))
                    & ("   ".length() << (" ".length() << (" ".length() << " ".length())) ^ -" ".length()))
                    == -" ".length()) {
                return;
            }
        });
        ItemBuilder infoBuilder = site$156(site$157((XMaterial) site$158(site$159(site$160(site$161(site$162(site$163(site$164()))))))));
        String infoName = site$165(site$166(site$167(site$168(site$169()))));
        Placeholder[] namePlaceholders = new Placeholder[lIIllII[0]];
        namePlaceholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[0]],
                site$170(site$171(site$172(new StringBuilder(),
                site$173(site$174(site$175(site$176()), site$177(player)))), lIIIlII[lIIllII[2]])));
        ItemBuilder namedInfoBuilder = (ItemBuilder) site$178(infoBuilder, site$179(site$180(infoName, namePlaceholders)));
        List infoLore = site$181(site$182(site$183(site$184(site$185()))));
        Placeholder[] lorePlaceholders = new Placeholder[lIIllII[0]];
        lorePlaceholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[3]],
                site$186(site$187(site$188(new StringBuilder(),
                site$189(site$190(site$191(site$192()), site$193(player)))), lIIIlII[lIIllII[4]])));
        GuiItem infoItem = site$194((ItemBuilder) site$195(namedInfoBuilder, site$196(site$197(infoLore, lorePlaceholders))));
        site$198(gui, site$199(site$200(site$201(site$202(site$203())))), previousItem);
        site$204(gui, site$205(site$206(site$207(site$208(site$209())))), nextItem);
        site$210(gui, site$211(site$212(site$213(site$214(site$215())))), infoItem);
        // All subcategory items are added to the gui before any product item.
        Iterator categoryIterator = site$216(site$217(site$218(site$219()), category));
        while (lllIllll(site$220(categoryIterator) ? 1 : 0)) {
            Category subcategory = (Category) site$221(categoryIterator);
            ItemBuilder categoryBuilder = site$222(site$223(site$224(subcategory)));
            List categoryLore = site$225(site$226(site$227(site$228(site$229()))));
            Placeholder[] categoryPlaceholders = new Placeholder[lIIllII[0]];
            categoryPlaceholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[5]], site$230(subcategory));
            site$231(gui,
                    site$232((ItemBuilder) site$233(categoryBuilder, site$234(categoryLore, categoryPlaceholders)), event -> {
                site$235((Player) site$236(event), subcategory);
                "".length();
                if (null != null) {
                    return;
                }
            }));
            "".length();
            if (((0x5a ^ 0x75) << " ".length() & ~((0x36 ^ 0x19) << " ".length())) != 0) {
                return;
            }
        }
        Iterator productIterator = site$237(site$238(site$239(site$240()), category));
        while (lllIllll(site$241(productIterator) ? 1 : 0)) {
            Product product = (Product) site$242(productIterator);
            // Stock is stored again for every product before line 234 reads it. No lambda reads
            // productValues.
            productValues[0] = site$243(site$244(site$245()), product);
            double price = site$246(site$247(site$248()), product);
            // This default stays in place unless the branch at line 200 replaces it.
            String discountText = lIIIlII[lIIllII[6]];
            ItemBuilder itemBuilder = site$249(site$250(site$251(product)));
            if (llllIIII(lllIlllI(site$252(product), price))) {
                discountText = site$253(site$254(site$255(new StringBuilder(), site$256(product)),
                        lIIIlII[lIIllII[7]]));
                // Truncates toward zero. For example, with 80.0 from site$257 and a price of 61.0:
                // 100 * 19 / 80 = 23.75, stored as 23.
                productValues[1] = (int) (100.0 * (site$257(product) - price) / site$258(product));
                StringBuilder nameBuilder = site$259(new StringBuilder(),
                        site$260((ItemMeta) site$261(site$262(site$263(product)))));
                String discountName = site$264(site$265(site$266(site$267(site$268()))));
                Placeholder[] discountPlaceholders = new Placeholder[lIIllII[0]];
                discountPlaceholders[lIIllII[1]] = new Placeholder(lIIIlII[lIIllII[8]],
                        site$269(site$270(site$271(new StringBuilder(), productValues[1]), lIIIlII[lIIllII[9]])));
                site$272(itemBuilder, site$273(site$274(nameBuilder, site$275(site$276(discountName, discountPlaceholders)))));
                "".length();
            }
            List productLore = site$277(site$278(site$279(site$280(site$281()))));
            // The indices filled below (lIIllII[1], lIIllII[0] and lIIllII[2]) must all be below
            // lIIllII[3].
            Placeholder[] productPlaceholders = new Placeholder[lIIllII[3]];
            int discountIndex = lIIllII[1];
            String discountKey = lIIIlII[lIIllII[10]];
            String discountValue;
            // Which discount text is shown depends only on whether discountText still equals the
            // table entry compared here.
            if (lllIllll(site$282(discountText, lIIIlII[lIIllII[11]]) ? 1 : 0)) {
                discountValue = lIIIlII[lIIllII[12]];
                "".length();
                if (-" ".length() == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            } else {
                discountValue = site$283(site$284(site$285(site$286(site$287(site$288())))), lIIIlII[lIIllII[13]],
                        site$289(site$290(discountText)));
            }
            productPlaceholders[discountIndex] = new Placeholder(discountKey, discountValue);
            productPlaceholders[lIIllII[0]] = new Placeholder(lIIIlII[lIIllII[14]],
                    site$291(site$292(site$293(new StringBuilder(), site$294(price)), lIIIlII[lIIllII[15]])));
            int stockIndex = lIIllII[2];
            String stockKey = lIIIlII[lIIllII[16]];
            String stockValue;
            // The first check that matches decides the stock text. If one value satisfies both
            // tests, only the first branch's text is used.
            if (llllIIIl(productValues[0], lIIllII[17])) {
                stockValue = site$295(site$296(site$297(site$298(site$299()))));
                "".length();
                if ("   ".length() > " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            } else if (llllIIlI(productValues[0])) {
                stockValue = site$300(site$301(site$302(site$303(site$304()))));
                "".length();
                if (-"   ".length() > 0) {
                    return;
                }
            } else {
                stockValue = site$305(site$306(site$307(new StringBuilder(), productValues[0]), lIIIlII[lIIllII[18]]));
            }
            productPlaceholders[stockIndex] = new Placeholder(stockKey, stockValue);
            site$308(gui,
                    site$309((ItemBuilder) site$310(itemBuilder, site$311(site$312(productLore, productPlaceholders))),
                    event -> {
                // site$313 runs on the gui before the product is passed to site$314.
                site$313(gui, player);
                site$314(player, product);
                "".length();
                if (((2 ^ 0x47 ^ (4 ^ 3) << (" ".length() << " ".length()))
                        & (0x2c ^ 0x31 ^ (0x3b ^ 0x2a) << (" ".length() << " ".length()) ^ -" ".length()))
                        == " ".length() << (" ".length() << " ".length())) {
                    return;
                }
            }));
            "".length();
            if (-" ".length() >= " ".length() << " ".length()) {
                return;
            }
        }
        site$315(gui, player);
        "".length();
        if (" ".length() << (" ".length() << " ".length()) < -" ".length()) {
            return;
        }
    }

    /**
     * Works like Double.compare for ordinary values, giving -1, 0 or 1. If either argument is NaN,
     * both tests fail and the result is 1.
     */
    private static int lIIIIIIIl(double d, double d1) {
        return d < d1 ? -1 : d == d1 ? 0 : 1;
    }

    // Reads the table entries from this class's source file name
    private static void llIIlIIl() {
        // StackTraceElement.getFileName returns null when the class has no source file attribute,
        // and the substring call below then throws a NullPointerException. The frame index comes
        // from lIIllII, so lIIllII must be filled before this method runs.
        String fileName = new Exception().getStackTrace()[lIIllII[1]].getFileName();
        lIIlIll = fileName.substring(fileName.indexOf("\u00e4") + lIIllII[0], fileName.lastIndexOf("\u00fc"))
                .split("\u00f6");
        "".length();
        if (" ".length() << " ".length() != " ".length() << " ".length()) {
            return;
        }
    }

    private static boolean lIIIIIlII(int i) {
        return i < 0;
    }
}
