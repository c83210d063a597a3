// Small working replacement for triumph-cmd (not served here), in the package the sources import.
package net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.core;

public abstract class BaseCommand {
}
