// Small working replacement for triumph-cmd (not served here), in the package the sources import.
package net.tallemex.plugin.thirdparty.dev.triumphteam.cmd.bukkit.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Permission {
    String value();
}
