// Small working replacement for triumph-cmd (not served here), in the package the sources import.
// Registers each command under its name and aliases, and routes a typed line to the default or the
// named subcommand: permission check, sender as Player or CommandSender, and String, Double and
// List<String> (the rest of the line) arguments.
package net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation.Permission;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.BaseCommand;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Command;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.Default;
import net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core.annotation.SubCommand;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;

public final class BukkitCommandManager<S> {
    private final Plugin plugin;

    private BukkitCommandManager(Plugin plugin) {
        this.plugin = plugin;
    }

    public static BukkitCommandManager<CommandSender> create(Plugin plugin) {
        return new BukkitCommandManager<>(plugin);
    }

    public void registerCommand(BaseCommand command) {
        Command annotation = command.getClass().getAnnotation(Command.class);
        Bukkit.getServer().getCommandMap().register(plugin.getName().toLowerCase(),
                new org.bukkit.command.Command(annotation.value(), Arrays.asList(annotation.alias())) {
                    @Override
                    public boolean execute(CommandSender sender, String label, String[] args) {
                        route(command, sender, args);
                        return true;
                    }
                });
    }

    private static void route(BaseCommand command, CommandSender sender, String[] args) {
        Method target = null;
        int first = 0;
        for (Method method : command.getClass().getMethods()) {
            SubCommand sub = method.getAnnotation(SubCommand.class);
            if (sub != null && args.length > 0 && (sub.value().equalsIgnoreCase(args[0])
                    || Arrays.stream(sub.alias()).anyMatch(args[0]::equalsIgnoreCase))) {
                target = method;
                first = 1;
            } else if (target == null && method.isAnnotationPresent(Default.class)) {
                target = method;
            }
        }
        if (target == null) {
            // These replies are fixed English text, while triumph-cmd lets its messages be
            // replaced.
            sender.sendMessage("Unknown command.");
            return;
        }
        Permission permission = target.getAnnotation(Permission.class);
        if (permission != null && !sender.hasPermission(permission.value())) {
            sender.sendMessage("You do not have permission to use this command.");
            return;
        }
        Class<?>[] types = target.getParameterTypes();
        if (types[0] == Player.class && !(sender instanceof Player)) {
            sender.sendMessage("Only players can use this command.");
            return;
        }
        Object[] values = new Object[types.length];
        values[0] = sender;
        for (int i = 1, arg = first; i < types.length; i++, arg++) {
            if (types[i] == List.class) {
                values[i] = Arrays.asList(args).subList(Math.min(arg, args.length), args.length);
            } else if (arg >= args.length) {
                sender.sendMessage("Not enough arguments.");
                return;
            } else if (types[i] == Double.class) {
                try {
                    values[i] = Double.valueOf(args[arg]);
                } catch (NumberFormatException e) {
                    sender.sendMessage("Invalid number: " + args[arg]);
                    return;
                }
            } else {
                // Any other parameter type gets the raw word, so an int or Integer parameter fails
                // inside invoke, whereas triumph-cmd converts such types itself.
                values[i] = args[arg];
            }
        }
        try {
            target.invoke(command, values);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Command threw an exception", e.getCause());
        }
    }
}
